/*
 * Wraps a Promise and exposes only resolve, reject and getTag, each forwarding to it; only this
 * package can construct one.
 */
package net.zenvotro.winarouter;

public class VPromise {
    private Promise mTarget;

    VPromise(Promise sync) {
        mTarget = sync;
    }

    public <R> void resolve(R result) {
        mTarget.resolve(result);
    }

    public void reject(Exception excep) {
        mTarget.reject(excep);
    }

    public String getTag() {
        return mTarget.getTag();
    }
}
