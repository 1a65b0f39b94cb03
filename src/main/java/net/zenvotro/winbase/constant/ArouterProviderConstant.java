/*
 * Provider name strings plus a separate SCHEME value, all compile-time constants with no state or
 * methods.
 */
package net.zenvotro.winbase.constant;

public class ArouterProviderConstant {

	/**
	 * module_winbase
	 */
	public static final String MODULE_WIN_GUI = "winguiprovider";
	public static final String MODULE_MAP = "mapprovider";
    public static final String MODULE_BLUETOOTH = "bluetoothprovider";

	/**
	 *  访问对应module的schema
	 */
	public static final String SCHEME = "hxd";
}
