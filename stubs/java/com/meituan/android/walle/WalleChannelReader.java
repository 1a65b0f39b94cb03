// Stand-in for Meituan Walle's channel reader (com.meituan.android:walle), which no registry here serves.
package com.meituan.android.walle;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * Reads the channel that Walle writes into the APK Signing Block (v2 signing), as the ID-value
 * pair 0x71777777 whose value is JSON {"channel": ...}.
 */
public final class WalleChannelReader {

    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;
    private static final long SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private WalleChannelReader() {
    }

    /**
     * The channel of the installed APK, or null when there is no APK file (as under a test host),
     * no signing block or no channel in it.
     */
    public static String getChannel(Context context) {
        ApplicationInfo info = context == null ? null : context.getApplicationInfo();
        if (info == null || info.sourceDir == null) {
            return null;
        }
        File apk = new File(info.sourceDir);
        if (!apk.isFile()) {
            return null;
        }
        try {
            String json = readChannelBlock(apk);
            if (json == null) {
                return null;
            }
            return new JSONObject(json).optString("channel", null);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(File apk) throws IOException {
        RandomAccessFile f = new RandomAccessFile(apk, "r");
        try {
            long cdOffset = centralDirectoryOffset(f);
            if (cdOffset < 32) {
                return null;
            }
            // The signing block ends right before the central directory: size (uint64) then the magic.
            ByteBuffer footer = read(f, cdOffset - 24, 24);
            long blockSize = footer.getLong(0);
            if (footer.getLong(8) != SIG_BLOCK_MAGIC_LO || footer.getLong(16) != SIG_BLOCK_MAGIC_HI) {
                return null;
            }
            long start = cdOffset - blockSize - 8;
            if (blockSize < 24 || start < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // Pairs sit between the leading size field and the trailing size and magic.
            ByteBuffer pairs = read(f, start + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long len = pairs.getLong();
                if (len < 4 || len > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                int valueLen = (int) (len - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    byte[] value = new byte[valueLen];
                    pairs.get(value);
                    return new String(value, Charset.forName("UTF-8"));
                }
                pairs.position(pairs.position() + valueLen);
            }
            return null;
        } finally {
            f.close();
        }
    }

    /**
     * Finds the End of Central Directory record (it may be followed by a comment of up to 65535
     * bytes) and returns the central directory's offset, or -1.
     */
    private static long centralDirectoryOffset(RandomAccessFile f) throws IOException {
        long len = f.length();
        if (len < EOCD_MIN_SIZE) {
            return -1;
        }
        int tail = (int) Math.min(len, EOCD_MIN_SIZE + 0xffff);
        ByteBuffer buf = read(f, len - tail, tail);
        for (int i = tail - EOCD_MIN_SIZE; i >= 0; i--) {
            if (buf.getInt(i) == EOCD_SIGNATURE
                    && (buf.getShort(i + 20) & 0xffff) == tail - EOCD_MIN_SIZE - i) {
                return buf.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile f, long pos, int size) throws IOException {
        byte[] b = new byte[size];
        f.seek(pos);
        f.readFully(b);
        return ByteBuffer.wrap(b).order(ByteOrder.LITTLE_ENDIAN);
    }
}
