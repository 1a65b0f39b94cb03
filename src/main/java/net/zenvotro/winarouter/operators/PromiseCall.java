/*
 * Wraps an upstream promise and, for each resolved value, converts it before applying a function.
 * The value is parsed into the type named by the function's generic argument, and mFunc runs on
 * the converted value. Only a parse failure is turned into a rejection; upstream rejections pass
 * straight through.
 */
package net.zenvotro.winarouter.operators;

import net.zenvotro.winarouter.IReject;
import net.zenvotro.winarouter.IResolve;
import net.zenvotro.winarouter.exceptions.ValueParseException;
import net.zenvotro.winarouter.utils.ReflectTool;
import net.zenvotro.winarouter.utils.ValueParser;

public final class PromiseCall<T, R> extends AbstractPromiseWithUpstream<T, R> {

    private final IFunc<T, R> mFunc;

    public PromiseCall(CPromise<T> source, IFunc<T, R> func) {
        super(source);
        this.mFunc = func;
    }

    @Override
    public void callActual(final IResolve<R> resolve, final IReject reject) {
        // Unlike PromiseMap, this goes through call on the source rather than callActual.
        this.mSource.call(
                new IResolve<Object>() {
                    @Override
                    public void call(Object value) {
                        try {
                            // Looked up again for every value; the returned name tells ValueParser
                            // which type to produce.
                            String generic = ReflectTool.tryGetGeneric(mFunc);
                            // The cast to T is unchecked, so a parse result of the wrong type
                            // surfaces only when mFunc uses it; exceptions thrown by mFunc itself
                            // are not caught here.
                            resolve.call(mFunc.call((T)ValueParser.parse(value, generic)));
                        } catch (ValueParseException excep) {
                            reject.call(excep);
                        }
                    }
                }
                , reject
        );
    }

}
