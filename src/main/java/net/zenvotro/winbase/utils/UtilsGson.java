/*
 * Thin wrappers over Gson that turn JSON text into an object or a list, and a list back into JSON
 * text. Each call builds its own Gson instance.
 */
package net.zenvotro.winbase.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Json解析通用类，用Google的Gson来解析
 */
public class UtilsGson {

	public static <T> T parseJsonWithGson(String jsonData, Class<T> type) {
		T result = null;
		// Null or empty input returns null; errors from Gson are not caught here.
		if (!TextUtils.isEmpty(jsonData)) {
			Gson gson = new Gson();
			result = gson.fromJson(jsonData, type);
		}
		return result;
	}

	public static <T> String toJsonArrayWithSerializeNulls(List<T> list) {
		// serializeNulls writes null fields as explicit nulls. On failure the empty string is
		// returned.
		Gson gson = new GsonBuilder().serializeNulls().create();
		String result = "";
		try {
			result = gson.toJson(list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static <T> List<T> parseJsonArrayWithGson(String jsonData,
			Class<T> type) {
		List<T> result = null;
		if (!TextUtils.isEmpty(jsonData)) {
			Gson gson = new GsonBuilder().create();

			try {
				JsonParser parse = new JsonParser();
				// Input that is not a JSON array throws here and is caught, leaving the result
				// null. An element that fails to convert is skipped, so an array of three with one
				// bad entry yields two items.
				JsonArray jarray = parse.parse(jsonData).getAsJsonArray();
				if (jarray != null) {
					result = new ArrayList<T>();
					for (JsonElement elm : jarray) {
						try {
							T t = gson.fromJson(elm, type);
							result.add(t);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return result;
	}
}
