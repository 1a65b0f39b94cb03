package net.zenvotro.winbase.utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

import net.zenvotro.winbase.R;

/**
 * Runtime permissions by index: 4 camera, 5 location, 6 phone state, 7 writing and 8 reading
 * external storage. The permissions the app cannot start without (location, phone state, reading
 * storage) are asked with request code 100.
 */
public class UtilsPermission {
    public static final int MUST_PERMISSION_REQUEST_CODE = 100;
    private static final String[] PERMISSIONS = {null, null, null, null,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE};
    private static final int[] MUST_PERMISSIONS = {5, 6, 8};

    public interface IPermissionDialogCallback {
        void onNegativieButtonClick();
    }

    private static String[] missing(Context context, int... indexes) {
        List<String> missing = new ArrayList<String>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (int index : indexes) {
                String permission = PERMISSIONS[index];
                if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
        }
        return missing.toArray(new String[missing.size()]);
    }

    /** True when one of the indexed permissions still has to be asked for. */
    public static boolean needPermission(Context context, int... indexes) {
        return missing(context, indexes).length > 0;
    }

    /** Asks for the missing ones; the request code is the first index. */
    public static void requestPermission(Activity activity, int... indexes) {
        String[] missing = missing(activity, indexes);
        if (missing.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing, indexes[0]);
        }
    }

    public static boolean needMustPermission(Context context) {
        return needPermission(context, MUST_PERMISSIONS);
    }

    public static void requesetMustPermission(Activity activity) {
        String[] missing = missing(activity, MUST_PERMISSIONS);
        if (missing.length > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestPermissions(missing, MUST_PERMISSION_REQUEST_CODE);
        }
    }

    /** True when every result of the request was granted. */
    public static boolean isSuccessfulGetPermission(int requestCode, int[] grantResults) {
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void permissionDialog(Activity activity) {
        permissionDialog(activity, "", null);
    }

    /**
     * Says which permissions are refused; the positive button opens the app's settings, the
     * negative one runs the callback.
     */
    public static void permissionDialog(final Activity activity, String permissionMessage,
                                        final IPermissionDialogCallback callback) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.permission_title)
                .setMessage(activity.getString(R.string.permission_message, permissionMessage))
                .setCancelable(false)
                .setPositiveButton(R.string.permission_setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivity(intent);
                    }
                })
                .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onNegativieButtonClick();
                        }
                    }
                })
                .show();
    }

    public static void notificationSetting(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }
}
