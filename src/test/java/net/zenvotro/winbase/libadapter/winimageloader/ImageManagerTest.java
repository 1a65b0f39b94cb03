package net.zenvotro.winbase.libadapter.winimageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.file.IFileCompressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageManagerTest {

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400 && !done.call(); i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void imageUrlShowsInImageView() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);
        Bitmap red = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        red.compress(Bitmap.CompressFormat.PNG, 100, png);
        final byte[] bytes = png.toByteArray();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/logo.png", ex -> {
            ex.getResponseHeaders().add("Content-Type", "image/png");
            ex.sendResponseHeaders(200, bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        server.start();
        try {
            final ImageView view = new ImageView(app);
            ImageManager.getInstance().displayImage(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/logo.png", view);
            idleUntil(() -> view.getDrawable() instanceof BitmapDrawable);

            Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
            assertEquals(4, shown.getWidth());
            assertEquals(Color.RED, shown.getPixel(2, 2));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void picCompressWritesSmallerJpeg() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WinBase.setApplication(app);
        int[] pixels = new int[2000 * 1500];
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xff000000 | random.nextInt(0x1000000);
        }
        File src = new File(app.getCacheDir(), "photo.jpg");
        try (OutputStream os = new FileOutputStream(src)) {
            Bitmap.createBitmap(pixels, 2000, 1500, Bitmap.Config.ARGB_8888)
                    .compress(Bitmap.CompressFormat.JPEG, 95, os);
        }
        final AtomicReference<File> result = new AtomicReference<>();
        ImageManager.getInstance().picCompress(src.getPath(), "photo_small.jpg", app, new IFileCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(File file) {
                result.set(file);
            }

            @Override
            public void onError(Throwable e) {
                throw new AssertionError(e);
            }
        });
        idleUntil(() -> result.get() != null);

        File out = result.get();
        assertEquals("photo_small.jpg", out.getName());
        assertTrue(out.length() + " < " + src.length(), out.length() < src.length());
        assertEquals(1000, BitmapFactory.decodeFile(out.getPath()).getWidth());
    }
}
