/*
 * Declares no members, so implementing it adds no methods.
 */
package net.zenvotro.winarouter.interfaces;

public interface IRouter {

}
