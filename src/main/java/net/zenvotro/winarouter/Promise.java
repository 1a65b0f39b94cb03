package net.zenvotro.winarouter;

/**
 * Carries the outcome of one routed call from the module back to the caller's callbacks. Only the
 * first resolve or reject counts; later ones are ignored.
 */
public class Promise {
    private final String mTag;
    private final IResolve<Object> mResolve;
    private final IReject mReject;
    private boolean mDone = false;

    public Promise(String tag, IResolve<Object> resolve, IReject reject) {
        mTag = tag;
        mResolve = resolve;
        mReject = reject;
    }

    public void resolve(Object result) {
        synchronized (this) {
            if (mDone) {
                return;
            }
            mDone = true;
        }
        mResolve.call(result);
    }

    public void reject(Exception excep) {
        synchronized (this) {
            if (mDone) {
                return;
            }
            mDone = true;
        }
        if (mReject != null) {
            mReject.call(excep);
        } else {
            // Nobody asked for failures: they are only printed.
            excep.printStackTrace();
        }
    }

    public String getTag() {
        return mTag;
    }
}
