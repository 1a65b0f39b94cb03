package net.zenvotro.component.protocol.newprotocol.winsr;

/** Gson target; the callers read no field of it. */
public class SpecialOrderData {
}
