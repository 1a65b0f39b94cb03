/*
 * Unwraps reflection wrappers to reach the exception a reflectively invoked method actually threw.
 */
package net.zenvotro.winarouter.utils;

import java.lang.reflect.InvocationTargetException;

public class Utilities {

    public static Throwable getRealException(Throwable excep) {
        // Recurses through nested wrappers, e.g. a wrapper around a wrapper around
        // IllegalStateException yields the IllegalStateException; a null target ends the recursion
        // and returns null.
        return (excep instanceof InvocationTargetException)
                ? getRealException(((InvocationTargetException) excep).getTargetException())
                : excep;
    }

}
