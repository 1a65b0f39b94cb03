/*
 * Carries route parameters in one HashMap. The nested Builder writes typed values under fixed keys
 * such as "_int_p1", and the getters on the built object read the same keys back and cast them.
 * build() does not return the ARouterParams itself but a new HashMap holding it under
 * "arouterParams", so a receiver must take that entry out before calling any getter. A getter only
 * works for a value stored with the type its setter writes; a value of another type put there
 * through appendParams makes the cast fail.
 */
package net.zenvotro.winbase.constant;

import android.app.Activity;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ARouterParams {

	/**
	 * Raw, unsynchronised map shared by typed and free-form entries. Putting the same key twice
	 * keeps only the last value, so appendParams("_int_p1", 7) followed by getIntParam1() returns
	 * 7.
	 */
	protected HashMap mData = new HashMap();
		
	
	/**
	 * Like every primitive getter below, this casts the Object to its wrapper type and unboxes it.
	 * An unset key yields null and throws NullPointerException, and a value of another wrapper
	 * type, such as an Integer read by getLongParam1, throws ClassCastException.
	 */
	public boolean getBooleanParam1() {
		return (boolean) mData.get("_boolean_p1");
	}
	
	public boolean getBooleanParam2() {
		return (boolean) mData.get("_boolean_p2");
	}
	
	public boolean getBooleanParam3() {
		return (boolean) mData.get("_boolean_p3");
	}
	
	public boolean getBooleanParam4() {
		return (boolean) mData.get("_boolean_p4");
	}
	
	public byte getByteParam1() {
		return (byte) mData.get("_byte_p1");
	}
	
	public byte getByteParam2() {
		return (byte) mData.get("_byte_p2");
	}
	
	public short getShortParam1() {
		return (short) mData.get("_short_p1");
	}
	
	public short getShortParam2() {
		return (short) mData.get("_short_p2");
	}
	
	public long getLongParam1() {
		return (long) mData.get("_long_p1");
	}
	
	public long getLongParam2() {
		return (long) mData.get("_long_p2");
	}
	
	public char getCharParam1() {
		return (char) mData.get("_char_p1");
	}
	
	public char getCharParam2() {
		return (char) mData.get("_char_p2");
	}

	/**
	 * Reference-typed getters return null for an unset key instead of throwing, so callers must
	 * check the result before using it.
	 */
	public String getStringParam1() {
		return (String)mData.get("_string_p1");
	}
	
	public String getStringParam2() {
		return (String)mData.get("_string_p2");
	}
	
	public String getStringParam3() {
		return (String)mData.get("_string_p3");
	}
	
	public String getStringParam4() {
		return (String)mData.get("_string_p4");
	}
	
	public int getIntParam1() {
		return (int)mData.get("_int_p1");
	}
	
	public int getIntParam2() {
		return (int)mData.get("_int_p2");
	}
	
	public int getIntParam3() {
		return (int)mData.get("_int_p3");
	}
	
	public int getIntParam4() {
		return (int)mData.get("_int_p4");
	}
	
	public float getFloatParam1() {
		return (float) mData.get("_float_p1");
	}
	
	public float getFloatParam2() {
		return (float) mData.get("_float_p2");
	}
	
	public float getFloatParam3() {
		return (float) mData.get("_float_p3");
	}
	
	public float getFloatParam4() {
		return (float) mData.get("_float_p4");
	}
	
	public double getDoubleParam1() {
		return (double) mData.get("_double_p1");
	}
	
	public double getDoubleParam2() {
		return (double) mData.get("_double_p2");
	}
	
	public double getDoubleParam3() {
		return (double) mData.get("_double_p3");
	}
	
	public double getDoubleParam4() {
		return (double) mData.get("_double_p4");
	}
	
	/**
	 * The list is returned as stored, with no copy, so changes made by the receiver are visible to
	 * whoever passed it in; the same holds for the maps.
	 */
	public List getListParam1() {
		return (List) mData.get("_list_p1");
	}
	
	public List getListParam2() {
		return (List) mData.get("_list_p2");
	}
	
	public Map getMapParam1() {
		return (Map) mData.get("_map_p1");
	}
	
	public Map getMapParam2() {
		return (Map) mData.get("_map_p2");
	}
	
	/**
	 * Activity and Context are held by strong reference for as long as this object or the map
	 * built around it is reachable.
	 */
	public Activity getActivityParam() {
		return (Activity) mData.get("_activity_p");
	}

	public Context getContextParam() {
		return (Context) mData.get("_context_p");
	}
	
	/**
	 * Reads any key, including the typed keys used above, and returns null when the key is absent.
	 */
	public Object getAppendParam(String pKey) {
		return mData.get(pKey);
	}

	/**
	 * Every setter writes into the one ARouterParams created in the constructor and returns this,
	 * so calls chain. The builder keeps that reference after build(), so later setter calls still
	 * change the object already handed out.
	 */
	public static class Builder {
		private ARouterParams mParam;

		public Builder() {
			mParam = new ARouterParams();
		}

		public Builder setByteParam1(byte p1) {
			mParam.mData.put("_byte_p1", p1);
			return this;
		}
		
		public Builder setByteParam2(byte p2) {
			mParam.mData.put("_byte_p2", p2);
			return this;
		}

		public Builder setShortParam1(short p1) {
			mParam.mData.put("_short_p1", p1);
			return this;
		}
		
		public Builder setShortParam2(short p2) {
			mParam.mData.put("_short_p2", p2);
			return this;
		}

		public Builder setCharParam1(char p1) {
			mParam.mData.put("_char_p1", p1);
			return this;
		}
		
		public Builder setCharParam2(char p2) {
			mParam.mData.put("_char_p2", p2);
			return this;
		}

		public Builder setLongParam1(long p1) {
			mParam.mData.put("_long_p1", p1);
			return this;
		}
		
		public Builder setLongParam2(long p2) {
			mParam.mData.put("_long_p2", p2);
			return this;
		}
		
		public Builder setStringParam1(String p1) {
			mParam.mData.put("_string_p1", p1);
			return this;
		}
		
		public Builder setStringParam2(String p2) {
			mParam.mData.put("_string_p2", p2);
			return this;
		}

		public Builder setStringParam3(String p3) {
			mParam.mData.put("_string_p3", p3);
			return this;
		}
		
		public Builder setStringParam4(String p4) {
			mParam.mData.put("_string_p4", p4);
			return this;
		}

		public Builder setIntParam1(int p1) {
			mParam.mData.put("_int_p1", p1);
			return this;
		}
		
		public Builder setIntParam2(int p2) {
			mParam.mData.put("_int_p2", p2);
			return this;
		}
		
		public Builder setIntParam3(int p3) {
			mParam.mData.put("_int_p3", p3);
			return this;
		}
		
		public Builder setIntParam4(int p4) {
			mParam.mData.put("_int_p4", p4);
			return this;
		}

		public Builder setBooleanParam1(boolean p1) {
			mParam.mData.put("_boolean_p1", p1);
			return this;
		}
		
		public Builder setBooleanParam2(boolean p2) {
			mParam.mData.put("_boolean_p2", p2);
			return this;
		}
		
		public Builder setBooleanParam3(boolean p3) {
			mParam.mData.put("_boolean_p3", p3);
			return this;
		}
		
		public Builder setBooleanParam4(boolean p4) {
			mParam.mData.put("_boolean_p4", p4);
			return this;
		}

		public Builder setDoubleParam1(double p1) {
			mParam.mData.put("_double_p1", p1);
			return this;
		}
		
		public Builder setDoubleParam2(double p2) {
			mParam.mData.put("_double_p2", p2);
			return this;
		}
		
		public Builder setDoubleParam3(double p3) {
			mParam.mData.put("_double_p3", p3);
			return this;
		}
		
		public Builder setDoubleParam4(double p4) {
			mParam.mData.put("_double_p4", p4);
			return this;
		}

		public Builder setFloatParam1(float p1) {
			mParam.mData.put("_float_p1", p1);
			return this;
		}
		
		public Builder setFloatParam2(float p2) {
			mParam.mData.put("_float_p2", p2);
			return this;
		}
		
		public Builder setFloatParam3(float p3) {
			mParam.mData.put("_float_p3", p3);
			return this;
		}
		
		public Builder setFloatParam4(float p4) {
			mParam.mData.put("_float_p4", p4);
			return this;
		}

		public Builder setListParam1(List p1) {
			mParam.mData.put("_list_p1", p1);
			return this;
		}
		
		public Builder setListParam2(List p2) {
			mParam.mData.put("_list_p2", p2);
			return this;
		}
		
		public Builder setMapParam1(Map p1) {
			mParam.mData.put("_map_p1", p1);
			return this;
		}
		
		public Builder setMapParam2(Map p2) {
			mParam.mData.put("_map_p2", p2);
			return this;
		}

		public Builder setActivityParam(Activity p) {
			mParam.mData.put("_activity_p", p);
			return this;
		}

		public Builder setContextParam(Context p) {
			mParam.mData.put("_context_p", p);
			return this;
		}

		/**
		 * The key is not checked, so a key equal to a typed slot replaces that slot's value, and a
		 * null value is stored and later read back as null.
		 */
		public Builder appendParams(String pKey, Object pParam) {
			mParam.mData.put(pKey, pParam);

			return this;
		}

		/**
		 * Each call makes a new outer map, but every map wraps the same ARouterParams instance;
		 * two build() calls give two maps whose "arouterParams" entries are the same object.
		 */
		public HashMap build() {
			HashMap body = new HashMap<>();
			body.put("arouterParams", mParam);
			return body;
		}

	}

}
