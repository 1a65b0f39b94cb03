package net.zenvotro.component.protocol.p2xx.modle;

/** Gson target; the callers read no field of it. */
public class M22501Response {
}
