package net.zenvotro.wincrm.winjsbridge;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import java.io.File;

import net.zenvotro.component.libadapter.winpdf.WinpdfHelper;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadHelper;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadListener;
import net.zenvotro.winbase.libadapter.windownload2018.WinDownloadStrategy;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * A PDF on the web (its address in "filePath"): the download manager fetches it into the app's
 * cache, it is shown as a local PDF is, and this screen closes (also when the download fails).
 */
public class WebPdfFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity activity = getActivity();
        String url = activity.getIntent().getStringExtra("filePath");
        final Handler main = new Handler(Looper.getMainLooper());
        String name = "web_" + Math.abs(url.hashCode()) + ".pdf";
        // A fresh copy each time: the download would otherwise go on from an earlier file's bytes.
        new File(activity.getCacheDir(), name).delete();
        WinDownloadHelper.getNewInstance().start(url, name, activity.getCacheDir().getPath(), new WinDownloadStrategy(),
                new WinDownloadListener<String>() {
                    @Override
                    public void onNext(String path) {
                        close(activity, main, path);
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void updateProgress(long readLength, long countLength) {
                    }

                    @Override
                    public void onError(Throwable e) {
                        WinLog.e(e);
                        close(activity, main, null);
                    }

                    @Override
                    public void onPause() {
                    }
                }, null);
    }

    private static void close(final Activity activity, Handler main, final String path) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (path != null) {
                    WinpdfHelper.openPdfPath(activity, path);
                }
                activity.finish();
            }
        });
    }
}
