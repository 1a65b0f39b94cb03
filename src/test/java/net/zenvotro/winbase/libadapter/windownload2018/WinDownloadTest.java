package net.zenvotro.winbase.libadapter.windownload2018;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.libadapter.windownload.WinDownLoadManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WinDownloadTest {

    private final byte[] mData = new byte[300 * 1024];
    private final List<String> mRanges = new ArrayList<>();
    private HttpServer mServer;
    private File mDir;
    private String mUrl;
    /** Requests still to be cut off halfway. */
    private int mCutOffs = 0;

    /** Records what a download reports. */
    private static class Recorder implements WinDownloadListener<String> {
        final CountDownLatch ended = new CountDownLatch(1);
        long read = -1;
        long count = -1;
        int errors = 0;
        boolean completed = false;

        @Override
        public void onNext(String s) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onComplete() {
            completed = true;
            ended.countDown();
        }

        @Override
        public void updateProgress(long readLength, long countLength) {
            read = readLength;
            count = countLength;
        }

        @Override
        public void onError(Throwable e) {
            errors++;
        }

        @Override
        public void onPause() {
        }
    }

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);
        // As the app's start does; an earlier test's application may have stopped the queue on terminate.
        WinDownLoadManager.getInstance().startDownloadQueue(app);
        mDir = new File(app.getFilesDir(), "download");
        new Random(3).nextBytes(mData);
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        mServer.createContext("/app.apk", ex -> {
            String range = ex.getRequestHeaders().getFirst("Range");
            mRanges.add(range);
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
            ex.sendResponseHeaders(range == null ? 200 : 206, mData.length - from);
            if (mCutOffs > 0) {
                mCutOffs--;
                ex.getResponseBody().write(mData, from, (mData.length - from) / 2);
                ex.getResponseBody().flush();
                ex.close();
                return;
            }
            ex.getResponseBody().write(mData, from, mData.length - from);
            ex.close();
        });
        mServer.start();
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort() + "/app.apk";
    }

    @After
    public void tearDown() {
        mServer.stop(0);
    }

    @Test
    public void downloadFinishesWithProgress() throws Exception {
        Recorder recorder = new Recorder();
        IWinDownload download = WinDownloadHelper.getNewInstance();
        download.start(mUrl, "app.apk", mDir.getPath(), new WinDownloadStrategy(), recorder, null);

        assertTrue(recorder.ended.await(10, TimeUnit.SECONDS));
        assertEquals(mData.length, recorder.read);
        assertEquals(mData.length, recorder.count);
        assertArrayEquals(mData, Files.readAllBytes(new File(mDir, "app.apk").toPath()));
        assertTrue(WinDownloadHelper.getNewInstance().isFinished(mUrl));
    }

    @Test
    public void failedAttemptIsRetriedFromBytesOnDisk() throws Exception {
        mCutOffs = 1;
        Recorder recorder = new Recorder();
        WinDownloadHelper.getNewInstance().start(mUrl, "app.apk", mDir.getPath(),
                new WinDownloadStrategy().setError(0).setRetrys(1), recorder, null);

        assertTrue(recorder.ended.await(10, TimeUnit.SECONDS));
        assertEquals(1, recorder.errors);
        assertEquals(2, mRanges.size());
        assertTrue(mRanges.get(1), mRanges.get(1).matches("bytes=[1-9][0-9]*-"));
        assertArrayEquals(mData, Files.readAllBytes(new File(mDir, "app.apk").toPath()));
    }
}
