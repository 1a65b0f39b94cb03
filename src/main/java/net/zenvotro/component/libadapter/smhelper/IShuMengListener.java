/*
 * Callback through which ShuMengHelper receives the id string from its reflective lookup.
 */
package net.zenvotro.component.libadapter.smhelper;

public interface IShuMengListener {

    void handler(String sm);
}
