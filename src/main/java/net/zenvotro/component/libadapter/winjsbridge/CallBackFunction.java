package net.zenvotro.component.libadapter.winjsbridge;

/**
 * The answer path of one bridge call: the text given here goes back to the side that called.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
