package net.zenvotro.component.libadapter.winpdf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.io.File;

/**
 * Opens a PDF file that is on the device.
 */
public class WinpdfHelper {

    /**
     * Shows the PDF at that path page by page in WinPdfActivity; before Android 5 (no PdfRenderer)
     * hands the file to a PDF viewer app.
     */
    public static void openPdfPath(Activity activity, String path) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent = new Intent(activity, WinPdfActivity.class).putExtra(WinPdfActivity.EXTRA_PATH, path);
        } else {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), "application/pdf");
        }
        activity.startActivity(intent);
    }
}
