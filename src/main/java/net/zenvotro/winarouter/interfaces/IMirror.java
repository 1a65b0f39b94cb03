/*
 * Marker interface with no members; Mirror_hxd_winguiprovider implements it.
 */
package net.zenvotro.winarouter.interfaces;

public interface IMirror {
}
