/*
 * Downloads image URLs into the local image cache on background threads and reports each image and
 * the end of the batch to a listener. Each public download call first builds a job holding one
 * record per URL, keyed by file name and marked downloading, and makes it the active job. Each URL
 * is then answered from the cache at once, reported as no-network, or fetched by its own
 * ImageDownloadThread. The success and failure handlers update the active job's record and post to
 * the main looper. There the listener hears about the image and, once no record is still pending,
 * about the job's completion, after which the active job is cleared.
 */
package net.zenvotro.component.resmgr.image;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.db.NotExistInDBException;
import net.zenvotro.winbase.libadapter.winimageloader.ImageManager;
import net.zenvotro.winbase.utils.UtilsClose;
import net.zenvotro.winbase.utils.UtilsFile;
import net.zenvotro.winbase.utils.UtilsNetwork;
import net.zenvotro.winbase.winlog.WinLog;

import org.json.JSONException;

public class ResourceImageDownloader {

    /**
     * Both timeouts are in milliseconds and are set in the static block: 10 s to connect and 30 s
     * to read. They are passed to ImageManager.downloaderImage.
     */
    public static int CONNECT_TIMEOUT;
    public static int READ_TIMEOUT;

    // Logging
    public static final String TAG = ResourceImageDownloader.class.getSimpleName();


    /**
     * Declaration order matters: isFinished treats anything ordered before failed (base,
     * downloading) as pending, and failed or sucess as settled. Reordering the constants changes
     * when a job counts as done.
     */
    private enum ResImageDownloadState {
        base,
        downloading,
        failed,
        sucess
    }

    /**
     * Passed to onDownloadJobComplete: nonetwork when a cache miss finds no connection, and finish
     * when the active job has no pending records.
     */
    public enum ImageDownloadResult {
        nonetwork,
        finish,
        failed,
        success
    }

    static {
        CONNECT_TIMEOUT = 10 * 1000;
        READ_TIMEOUT = 30 * 1000;
    }

    public Context mContext;
    /**
     * Counter behind job names; it is incremented before use, so the first job is named "1".
     */
    private int mJobNumer;
    private HashMap<String, ImageLoadJob> mLoadJobs;
    /**
     * The job that status changes go to. It is set by each createImageLoadJob, read from worker
     * threads and the main thread, and nulled when a job finishes or no network is found.
     */
    private ImageLoadJob mActiveJob;
    private IImageDownloaderListener mImageDownloaderListener;

    public ResourceImageDownloader(Context context) {
        mContext = context;
        mJobNumer = 0;
        mLoadJobs = new HashMap<String, ImageLoadJob>();
    }

    public void setListener(IImageDownloaderListener listener) {
        mImageDownloaderListener = listener;
    }

    public void removeListener() {
        mImageDownloaderListener = null;
    }

    private String getJobName() {
        mJobNumer++;
        return String.valueOf(mJobNumer);
    }

    private boolean createImageLoadJob(String url) {
        String key = getJobName();
        ImageLoadJob job = new ImageLoadJob(key);
        mActiveJob = job;
        mActiveJob.addRecorde(url);
        mLoadJobs.put(key, job);

        return true;
    }

    /**
     * Records that share a file name collapse into one entry because addRecorde keys by file name.
     */
    private boolean createImageLoadJob(ArrayList<String> files) {
        String key = getJobName();
        ImageLoadJob job = new ImageLoadJob(key);
        mActiveJob = job;
        for (int i = 0; i < files.size(); i++) {
            mActiveJob.addRecorde(files.get(i));
        }

        mLoadJobs.put(key, job);
        return true;
    }

    public void downloadOneImageFile(String url) {
        createImageLoadJob(url);

        downloadImageFile(url);

        return;
    }

    /**
     * The first pass collects every child URL and registers it in the job before any download
     * starts. This way isFinished cannot report the job done while later URLs still lack a record.
     * Children whose lookup throws are logged and left out of both passes.
     */
    public void downloadAllChildImage(ResourceObject resobj, ResourceImageHelper.ResourceImageType type) {

        int childs = resobj.getAllChilds().size();
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < childs; i++) {
            String rc = resobj.getChild(i);
            try {
                ResourceObject ro = ResourceObject.get(rc);
                String path = ResourceImageHelper.getImageUrl(ro, type);
                if (path != null && !path.equals("")) {
                    files.add(path);
                }
            } catch (NotExistInDBException ex) {
                WinLog.e(ex);
            } catch (JSONException ex) {
                WinLog.e(ex);
            }
        }

        createImageLoadJob(files);

        // The second pass looks each child up again and downloads each non-empty URL it yields.
        for (int i = 0; i < childs; i++) {
            String rc = resobj.getChild(i);
            try {
                ResourceObject ro = ResourceObject.get(rc);
                String path = ResourceImageHelper.getImageUrl(ro, type);
                if (path != null && !path.equals("")) {
                    downloadImageFile(path);
                }
            } catch (NotExistInDBException ex) {
                WinLog.e(ex);
            } catch (JSONException ex) {
                WinLog.e(ex);
            }
        }
    }

    /**
     * All URLs are registered in one job before the first download, for the same reason as in
     * downloadAllChildImage.
     */
    public void downloadAllImages(ArrayList<String> files) {

        createImageLoadJob(files);

        for (int i = 0; i < files.size(); i++) {
            downloadImageFile(files.get(i));
        }
    }

    /**
     * A cache hit reports success right away on the calling thread. A miss with no connection
     * sends nonetwork and drops the active job, so later results in the same batch update no job.
     * In a batch, each such URL sends nonetwork again; for example, three uncached URLs while
     * offline give three nonetwork calls.
     */
    private void downloadImageFile(String url) {
        String path = ResourceImageHelper.getCachedImagePath(url);
        if (TextUtils.isEmpty(path)) {
            if(!UtilsNetwork.isNetworkConnected(mContext.getApplicationContext())) {
                if (mImageDownloaderListener != null) {
                    mImageDownloaderListener.onDownloadJobComplete(ImageDownloadResult.nonetwork);
                }
                mActiveJob = null;
            } else {
                new ImageDownloadThread(url).start();
            }
        } else {
            sendDownloadSuccessMessage(url);
        }
    }

    /**
     * One thread is started per uncached URL. It streams the download into the file at
     * getImagePath and then reports success or failure.
     */
    public class ImageDownloadThread extends Thread {

        private String mUri;

        public ImageDownloadThread(String uri) {
            mUri = uri;
        }

        @Override
        public void run() {
            OutputStream os = null;
            InputStream is = null;
            try {

                is = ImageManager.getInstance().downloaderImage(mContext, mUri, CONNECT_TIMEOUT, READ_TIMEOUT);

                os = new FileOutputStream(new File(ResourceImageHelper.getImagePath(mUri)));

                byte[] buffer = new byte[4096];
                int len;
                // Copies in 4096-byte chunks until read returns -1 at end of stream.
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                WinLog.t("save file: " + ResourceImageHelper.getImagePath(mUri) + " success !!");

                sendDownloadSuccessMessage(mUri);
            } catch (Exception e) {
                // If the output file was already opened, the partial file is closed and deleted so
                // no truncated image stays at the cache path. If the download itself failed
                // earlier, os is null and nothing is deleted.
                if (os != null) {
                    UtilsClose.close(os);
                    new File(ResourceImageHelper.getImagePath(mUri)).delete();
                }
                sendDownloadFailedMessage(mUri);
                WinLog.e(e);
            } finally {
                UtilsClose.close(os);
                UtilsClose.close(is);
            }
        }
    }


    /**
     * The record is updated on the calling thread, usually the worker, before the main-thread
     * post. The listener gets the same uri and path arguments as on success; the failure shows
     * only in the job record.
     */
    private void sendDownloadFailedMessage(final String imageuri) {
        ImageLoadJob job = mActiveJob;
        if (job != null) {
            job.changeStatus(imageuri, ResImageDownloadState.failed, null);
        }
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(new Runnable() {

            @Override
            public void run() {
                if (mImageDownloaderListener != null) {
                    mImageDownloaderListener.onDownloadLoadImageComplete(imageuri, ResourceImageHelper.getImagePath(imageuri));
                }
                // mActiveJob is read again when the runnable runs on the main thread, not taken
                // from the local job captured above.
                if (mActiveJob != null && mActiveJob.isFinished()) {
                    if (mImageDownloaderListener != null) {
                        mImageDownloaderListener.onDownloadJobComplete(ImageDownloadResult.finish);
                    }
                    mActiveJob = null;
                }
            }
        });
    }

    /**
     * Marks the record sucess with its cache path and then, on the main thread, notifies the
     * listener and checks whether the active job has finished.
     */
    private void sendDownloadSuccessMessage(final String imageuri) {
        ImageLoadJob job = mActiveJob;
        if (job != null) {
            job.changeStatus(imageuri, ResImageDownloadState.sucess, ResourceImageHelper.getImagePath(imageuri));
        }
        Handler mainHander = new Handler(Looper.getMainLooper());
        mainHander.post(new Runnable() {

            @Override
            public void run() {
                if (mImageDownloaderListener != null) {
                    mImageDownloaderListener.onDownloadLoadImageComplete(imageuri, ResourceImageHelper.getImagePath(imageuri));
                }
                if (mActiveJob != null && mActiveJob.isFinished()) {
                    if (mImageDownloaderListener != null) {
                        mImageDownloaderListener.onDownloadJobComplete(ImageDownloadResult.finish);
                    }
                    mActiveJob = null;
                }
            }
        });
    }

    /**
     * Status and, only after a successful download, the saved file path for one URL within a job.
     */
    public static class ImageFileLoadRecoder {

        private String mFilePath;
        private ResImageDownloadState mStatus;

        public void setFileStatus(ResImageDownloadState status) {
            mStatus = status;
        }

        public void setDownloadLoadedFile(String file) {
            mFilePath = file;
        }

        public ResImageDownloadState getFileStatus() {
            return mStatus;
        }

        public String getLoadedImageFile() {
            return mFilePath;
        }
    }

    /**
     * Tracks the records of one batch keyed by file name; the name passed to the constructor is
     * not kept.
     */
    public static class ImageLoadJob {

        public static final String LOAD_ONE_IMAGE = "one";
        public static final String LOAD_ALL_IMAGE = "all";
        public static final String LOAD_ALL_CHILD_IMAGE = "all_child";
        public static final String LOAD_ALL_CHILD_ACTION_IMAGE = "all_child_action";

        private HashMap<String, ImageFileLoadRecoder> mLoadedRecords;

        public ImageLoadJob(String name) {
            mLoadedRecords = new HashMap<String, ImageFileLoadRecoder>();
        }

        /**
         * Adding a file name that is already present replaces its record with a new one marked
         * downloading.
         */
        public void addRecorde(String uri) {
            String filename = UtilsFile.getFileName(uri);
            ImageFileLoadRecoder record = new ImageFileLoadRecoder();
            record.setFileStatus(ResImageDownloadState.downloading);

            WinLog.t("add record for key: " + filename);
            mLoadedRecords.put(filename, record);
        }

        /**
         * Unknown file names are ignored, so results for URLs outside this job leave it unchanged.
         * The file path is stored only on success.
         */
        public void changeStatus(String uri, ResImageDownloadState status, String filepath) {
            String filename = UtilsFile.getFileName(uri);
            if (mLoadedRecords.containsKey(filename)) {
                ImageFileLoadRecoder record = mLoadedRecords.get(filename);
                record.setFileStatus(status);
                if (status == ResImageDownloadState.sucess) {
                    record.setDownloadLoadedFile(filepath);
                }
            }
        }

        /**
         * Returns true when every record is failed or sucess, and also for an empty job. For
         * example, records {downloading, sucess} give false, because downloading compares below
         * failed.
         */
        public boolean isFinished() {
            boolean isfinish = true;
            for (String key : mLoadedRecords.keySet()) {
                ImageFileLoadRecoder record = mLoadedRecords.get(key);
                if (record.getFileStatus()
                        .compareTo(ResImageDownloadState.failed) < 0) {
                    isfinish = false;
                    break;
                }
            }

            return isfinish;
        }

        public HashMap<String, ImageFileLoadRecoder> getLoadedRecords() {
            return mLoadedRecords;
        }

        public boolean isValidJob() {
            return !mLoadedRecords.isEmpty();
        }

    }

    /**
     * Both methods run on the main thread through posted runnables, except the nonetwork call to
     * onDownloadJobComplete. That call runs on whatever thread called downloadImageFile.
     */
    public interface IImageDownloaderListener {

        void onDownloadJobComplete(ImageDownloadResult result);

        void onDownloadLoadImageComplete(String uri, String filepath);
    }
}
