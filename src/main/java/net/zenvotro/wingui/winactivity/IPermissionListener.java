package net.zenvotro.wingui.winactivity;

/**
 * Receives the result of a permission request that a screen made.
 */
public interface IPermissionListener {
    void onPermissionGranted(int requestCode, String[] permissions, int[] grantResults);
}
