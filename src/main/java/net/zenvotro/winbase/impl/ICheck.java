/*
 * Contract for a selectable item exposing a name, a code and a checked flag.
 */
package net.zenvotro.winbase.impl;

public interface ICheck {
    String getName();

    String getCode();

    boolean getCheckState();

    void setCheckState(boolean state);
}
