package net.zenvotro.component.protocol.prodsearch.model;

/** Gson target; the callers read no field of it. */
public class WinProdSearchEntity {
}
