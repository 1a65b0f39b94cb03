package net.zenvotro.component.protocol.p3xx.model;

/** Gson target; the callers read no field of it. */
public class KindAdList {
}
