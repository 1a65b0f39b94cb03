/*
 * Static helpers that read, write, copy, check and delete files on device storage and in the app's
 * assets, plus one instance getter for the external storage root. Each method opens its own
 * streams and closes them in a finally block through UtilsClose, so no handle outlives a call.
 * Many methods catch exceptions, log them through WinLog and signal failure by returning false, an
 * empty string or nothing. readFileUTF8 instead lets IOException reach the caller.
 */
package net.zenvotro.winbase.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DecimalFormat;
import java.util.Locale;

import net.zenvotro.winbase.winlog.WinLog;

/**
 * 基础工具包，文件处理类
 */
public class UtilsFile {

	private static final String DOT = ".";
	/**
	 * External storage root with a trailing slash. It is captured once when the instance is built
	 * and returned unchanged by getSDPath.
	 */
	private String mSdPath;

	public UtilsFile() {
		mSdPath = Environment.getExternalStorageDirectory() + "/";
	}

	/**
	 * 获取文件名的扩展(格式化为小写)
	 * 
	 * @param fileName
	 * @return 如果没有扩展名，则返回空字符串
	 */
	public static String getExtension(String fileName) {
		String extension = "";
		// The last dot wins, so "a.tar.GZ" gives "gz", and a name ending in a dot gives "".
		// Lowercasing uses a fixed locale, so the result does not depend on the device language.
		int i = fileName.lastIndexOf(DOT);
		if (-1 == i) {
			return extension;
		} else {
			extension = fileName.substring(i + 1);
		}
		if (TextUtils.isEmpty(extension)) {
			extension = "";
		} else {
			extension = extension.trim().toLowerCase(Locale.US);
		}
		return extension;
	}

	public static String readFileUTF8(File file) throws IOException {
		String contents = "";
		FileInputStream fis = new FileInputStream(file);
		try {
			// The buffer is sized from available() and filled by a single read call, so the text
			// holds only what that one read returns.
			int len = fis.available();
			// Anything over 10 * 1024 * 1024 = 10485760 bytes is rejected with an
			// IllegalAccessError, not an IOException.
			if (len < 0 || len > 10 * 1024 * 1024) {
				throw new IllegalAccessError("file is too large :"
						+ file.getAbsolutePath());
			}
			// If available() reports 0, the buffer is still 16 bytes; an empty file then reads -1
			// and contents stays "".
			if (len < 16) {
				len = 16;
			}
			byte[] data = new byte[len];
			int readed = fis.read(data);
			// an empty file yields -1
			if (readed > 0) {
				contents = new String(data, 0, readed, "UTF-8");
			}
		} finally {
			UtilsClose.close(fis);
		}
		return contents;
	}

	/**
	 * 把字符串以文件流形式写入到sd卡
	 * 
	 * @param src
	 *            写入的资源
	 * @param path
	 *            输入路径
	 * @param filename
	 *            文件名
	 * @param append
	 *            是否追加
	 */
	public static void writeToSDCardAsc(String src, String path,
			String filename, boolean append) {
		// 不能存储则返回
		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return;
		}
		// Missing parent folders are created first. If that fails, or the file cannot be created,
		// the method logs and returns without writing.
		File folder = new File(path);
		OutputStreamWriter osw = null;
		try {
			File file = new File(path + File.separator + filename);
			if (!folder.exists()) {
				boolean ret = folder.mkdirs();
				if (!ret) {
					WinLog.e("mkdir failed");
					return;
				}
			}

			if (!file.exists()) {
				boolean ret = file.createNewFile();
				if (!ret) {
					WinLog.e("create new file failed");
					return;
				}

			}
			// With append true, src is added after the existing content; with false, the file is
			// truncated. The writer uses the platform default charset.
			osw = new OutputStreamWriter(new FileOutputStream(file, append));
			osw.write(src);
			osw.flush();
		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.closeWriter(osw);
		}
	}

	/**
	 * 复制文件
	 * 
	 * @param oldPath
	 *            文件源路径
	 * @param newPath
	 *            文件要copy到的路径
	 * @return 结果
	 */
	public static boolean copyFile(String oldPath, String newPath) {
		boolean copyFile = false;
		InputStream inStream = null;
		FileOutputStream fs = null;
		try {
			int byteRead = 0;
			File oldfile = new File(oldPath);
			// A missing source returns false and leaves newPath untouched; an existing destination
			// is overwritten.
			if (!oldfile.exists()) {
				return copyFile;
			}
			inStream = new FileInputStream(oldPath);
			fs = new FileOutputStream(newPath);
			// Data moves in 1024-byte chunks until read reports end of stream, so the whole file
			// is never held in memory.
			byte[] buffer = new byte[1024];
			while ((byteRead = inStream.read(buffer)) != -1) {
				fs.write(buffer, 0, byteRead);
			}
			copyFile = true;
		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.close(inStream);
			UtilsClose.close(fs);
		}
		return copyFile;
	}

	/**
	 * 拷贝文件，从一个file到另外一个file
	 * 
	 * @param from
	 * @param to
	 * @return
	 */
	public static boolean copy(File from, File to) {
		boolean bCopy = false;
		FileInputStream fin = null;
		FileOutputStream fos = null;
		try {
			fin = new FileInputStream(from);
			fos = new FileOutputStream(to);
			// The result is whatever UtilsStream.copy reports. Failing to open either file is
			// logged and yields false.
			bCopy = UtilsStream.copy(fin, fos);
		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.close(fin);
			UtilsClose.close(fos);
		}
		return bCopy;
	}

	/**
	 * 
	 * 拷贝so文件专用
	 * 
	 * @param fromFile
	 * @param toFile
	 * @return
	 */
	public static boolean copyForSo(String fromFile, String toFile) {

		boolean result = false;
		File root = new File(fromFile);
		if (!root.exists()) {
			return result;
		}

		// The target folder is created even when the source cannot be listed.
		File[] currentFiles = root.listFiles();
		File targetDir = new File(toFile);
		if (!targetDir.exists()) {
			targetDir.mkdirs();
		}
		if (currentFiles == null) {
			return result;
		}
		// Recurses into subfolders and copies only entries whose names contain ".so". Each name is
		// cut at its first underscore, so folder "armeabi_v7a" maps to "armeabi" and file
		// "libfoo.so_2" is saved as "libfoo.so". The return value is the outcome of the last .so
		// copy at this level; results of nested calls are not used.
		for (File currentFile : currentFiles) {
			if (currentFile.isDirectory()) {
				String[] sourceDirs = currentFile.getName().split("_");
				copyForSo(currentFile.getPath() + File.separator, toFile
						+ File.separator + sourceDirs[0] + File.separator);
			} else {
				WinLog.t("path:" + currentFile.getPath());
				if (currentFile.getName().contains(".so")) {
					String[] sourceNames = currentFile.getName().split("_");
					result = copyFile(currentFile.getPath(), toFile
							+ File.separator + sourceNames[0]);
					WinLog.t("result:" + result);
				}
			}
		}
		return result;
	}

	/**
	 * 
	 * 比较文件的大小获取
	 * 
	 * @param locationFile
	 */
	public static void compareToFileSize(File locationFile) {
		FileInputStream fis = null;
		try {
			if (locationFile.exists() && locationFile.isFile()) {
				// 以流的形式读取
				fis = new FileInputStream(locationFile);
				// 获取文件的大小，byte为单位
				long byteSize = fis.available();
				// Size in KB is rounded to two decimals and compared with 200. At 204800 bytes it
				// is 200.00 and the file stays; at 204811 bytes it is 200.01 and the file is
				// deleted.
				DecimalFormat df = new DecimalFormat("#.00");
				Double fileSize = Double.parseDouble(df.format(byteSize * 1.0
						/ 1024));
				if (fileSize.compareTo(200.00) > 0) {
					locationFile.delete();
				}
			}

		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.close(fis);
		}

	}

	/**
	 * 由指定的源文件名判断文件是否存在
	 * 
	 * @param filepath
	 * @return true为文件存在 false文件不存在
	 */
	public static boolean checkFileExist(String filepath) {
		File file = new File(filepath);
		return file.exists();
	}

	/**
	 * 从asset中根据文件名读取字符串
	 * 
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getString(Context context, String fileName,
			String encoding) {
		StringBuilder result = new StringBuilder();
		InputStreamReader inputReader = null;
		BufferedReader bufReader = null;
		try {
			InputStream inputStream;
			// The leading assets folder is dropped, so "/assets/conf.json" opens asset "conf.json".
			if (fileName.startsWith("/assets/") || fileName.startsWith("assets/")) {
				inputStream = context.getAssets().open(
						fileName.substring(fileName.indexOf("assets/") + 7));
			} else {
				inputStream = new FileInputStream(fileName);
			}
			inputReader = new InputStreamReader(inputStream, encoding);
			bufReader = new BufferedReader(inputReader);

			String line = "";
			// Lines are joined with no separator, so "a\nb" comes back as "ab". On an error,
			// whatever was read before it is returned.
			while ((line = bufReader.readLine()) != null) {
				result.append(line);
			}
		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.close(inputReader);
			UtilsClose.close(bufReader);
		}
		return result.toString();

	}

	/**
	 * 
	 * 根据uri 获取文件名
	 * 
	 * @param uri
	 * @return
	 */
	public static String getFileName(String uri) {
		// Takes the text after the last slash, so "dir/img.png" gives "img.png". A string with no
		// slash is returned whole, because -1 + 1 is 0.
		return uri == null ? "" : uri.substring(uri.lastIndexOf("/") + 1,
				uri.length());
	}

	/**
	 * 判断文件是否存在
	 * 
	 * @param path
	 * @return
	 */
	public static boolean isExist(String path) {
		boolean bFlag = false;
		try {
			// Unlike checkFileExist, a null path raises inside the try and is logged, so the
			// method returns false instead of throwing.
			File file = new File(path);
			if (file.exists()) {
				bFlag = true;
			}
		} catch (Exception ex) {
			WinLog.e(ex);
		}

		return bFlag;
	}

	/**
	 * 删除文件.
	 * 
	 * @param file
	 */
	public static void delFile(File file) {
		if (file != null && file.exists()) {
			boolean ret = file.delete();
			if (!ret) {
				WinLog.e("delete file is failed, the file is "
						+ file.getAbsolutePath());
			}
		}
	}

	/**
	 * 
	 * @param fileName
	 *            删除文件的文件名，需为全路径
	 */
	public static void delFile(String fileName) {
		File file = new File(fileName);
		// Only regular files are deleted; a directory path is left alone.
		if (file.isFile() && file.exists()) {
			boolean flag = file.delete();
			if (!flag) {
				WinLog.e("delete file failed,file name is " + fileName);
			}
		}
	}

	/**
	 * 将位图写入到SD卡上
	 * 
	 * @param bitmap
	 * @param file
	 */
	public static void writeBitmapToSdcard(Bitmap bitmap, File file) {
		FileOutputStream os = null;
		try {
			// An existing file is kept and nothing is written, whereas writeShareBitmapToSdcard
			// replaces it.
			if (file.exists()) {
				return;
			}
			boolean ret = file.createNewFile();
			if (!ret) {
				WinLog.e("create new file failed, name is" + file.getName());
			}

			os = new FileOutputStream(file);
			boolean flag = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			if (!flag) {
				WinLog.t("save match image failed");
			}

		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.close(os);
		}
	}

	/**
	 * 将位图写入到SD卡上
	 * 
	 * @param bitmap
	 * @param file
	 */
	public static void writeShareBitmapToSdcard(Bitmap bitmap, File file) {
		FileOutputStream os = null;

		try {
			// The old file is removed first, so the new image fully replaces it.
			if (file.exists()) {
				file.delete();
			}

			boolean ret = file.createNewFile();
			if (!ret) {
				WinLog.e("create new file failed, name is" + file.getName());
			}

			os = new FileOutputStream(file);
			boolean flag = bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			if (!flag) {
				WinLog.t("save match image failed");
			}
		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.close(os);
		}
	}

	/**
	 * from asset get file to sdcard
	 * 
	 * @param context
	 * @param inPath
	 * @param outPath
	 */
	public static void copyFilesFassets(Context context, String inPath,
			String outPath) {
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			File fileOut = new File(outPath);
			// Copying runs only while outPath does not exist, so repeated calls copy the asset
			// once.
			if (fileOut.exists()) {
				return;
			}

			is = context.getAssets().open(inPath);
			fos = new FileOutputStream(fileOut);
			byte[] buffer = new byte[1024];
			int byteCount = 0;
			while ((byteCount = is.read(buffer)) > 0) {
				fos.write(buffer, 0, byteCount);
			}
			fos.flush();
			is.close();
			fos.close();
		} catch (Exception e) {
			WinLog.e(e);
		} finally {
			UtilsClose.close(fos);
			UtilsClose.close(is);
		}
	}

	public String getSDPath() {
		return mSdPath;
	}
}
