package net.zenvotro.wingui.winactivity;

/**
 * The layer of the activity chain between the dialog activities and WinStatBaseActivity: it hands
 * permission results to the listener that asked for them.
 */
public class WinImmersionBarActivity extends WinDialogBaseActivity {
    private IPermissionListener mPermissionListener;

    public void setPermissionListener(IPermissionListener listener) {
        mPermissionListener = listener;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPermissionListener != null) {
            mPermissionListener.onPermissionGranted(requestCode, permissions, grantResults);
        }
    }
}
