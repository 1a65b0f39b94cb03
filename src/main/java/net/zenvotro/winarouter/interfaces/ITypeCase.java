/*
 * Generic interface with a type parameter T but no members.
 */
package net.zenvotro.winarouter.interfaces;

public interface ITypeCase<T> {

}
