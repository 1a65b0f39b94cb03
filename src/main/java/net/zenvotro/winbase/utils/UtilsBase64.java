/*
 * Null-tolerant wrappers around Android Base64, with optional URL encoding or decoding around it.
 * Most methods return null for null input, but decodeToStringSafe returns an empty string instead.
 * Output made with the DEFAULT flag contains line breaks; NO_WRAP output does not.
 */
package net.zenvotro.winbase.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import net.zenvotro.winbase.winlog.WinLog;

public class UtilsBase64 {

	public static String encodeToStringWithURLEncode(byte[] data) throws UnsupportedEncodingException {
		String base;
		if (data == null) {
			base = null;
		} else {
			base = Base64.encodeToString(data, Base64.DEFAULT);
			// URL-encodes the Base64 text, turning +, / and =, plus the line breaks from DEFAULT,
			// into percent escapes so the text can travel in a URL or form.
			base = URLEncoder.encode(base, "UTF-8");
		}
		return base;
	}

	public static String encodeToBase64(byte [] data){
		String base;
		
		if(data == null){
			base = null;
		}else{
			base = Base64.encodeToString(data, Base64.DEFAULT);
		}
		
		return base;
	}
	
	public static byte[] encodeToBytesWithURLEncode(byte[] data) throws UnsupportedEncodingException{
		byte[] base;
	
		if(data == null){
			base = null;
		}else{
			base = encodeToStringWithURLEncode(data).getBytes();
		}
		
		return base;
	}
	
	public static String encodeToString(byte[] data) {
		String base;
		if (data == null) {
			base = null;
		} else {
			// NO_WRAP gives a single line, without the newlines that encodeToBase64 output
			// contains.
			base = Base64.encodeToString(data, Base64.NO_WRAP);
		}
		return base;
	}

	public static String decodeToString(byte[] data) {
		String base;
		if (data == null) {
			base = null;
		} else {
			base = new String(
				Base64.decode(data, Base64.NO_WRAP));
		}
		return base;
	}
	
	public static String decodeToStringSafe(byte[] data) {
		String base;
		if (data == null) {
			base = "";
		} else {
			// URL_SAFE expects the - and _ alphabet in place of + and /.
			base = new String(
				Base64.decode(data, Base64.URL_SAFE));
		}
		return base;
	}

	public static byte[] decodeToBytes(byte[] data) {
		byte[] base;
		if (data == null) {
			base = null;
		} else {
			base = Base64.decode(data, Base64.NO_WRAP);
		}
		return base;
	}

	/**
	 * 解码释放
	 * @param data
	 * @return
	 */
	public static byte[] decodeToBytesWithURLDecode(byte[] data) {
		byte []base;
		if (data == null) {
			base = null;
		} else {
			String s = new String(data);
			base = decodeToBytesWithURLDecode(s);
		}
		return base;
	}

	/**
	 * 解码释放
	 * @param s
	 * @return
	 */
	public static byte[] decodeToBytesWithURLDecode(String s) {
		byte []base;
		if (s == null) {
			base = null;
		} else {
			try {
				// URLDecoder将"+"字符当做转义字符给过滤掉了，所以在网络传输的时候部被转义
				s = URLDecoder.decode(s, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// If URL decoding fails, the string is still Base64-decoded as it stands.
				WinLog.e(e);
			}
			// 将数据进行解码
			base = Base64.decode(s, Base64.DEFAULT);
		}
		return base;
	}

	/**
	 * 直接解码不进行URL解码
	 * @param s
	 * @return
	 */
	public static byte[] decodeToBytesWithoutURLDecode(String s) {
		byte []base;
		if (s == null) {
			base = null;
		} else {
			// Use this when the text was never URL-encoded, since URL decoding would turn any +
			// into a space and corrupt the data.
			base = Base64.decode(s, Base64.DEFAULT);
		}
		return base;
	}
}
