package net.zenvotro.component.protocol.newprotocol.winsr;

/** Request body, serialized by Gson; the callers set no field of it. */
public class SrNewSpecialParam {
}
