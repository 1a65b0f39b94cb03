package net.zenvotro.component.protocol.p7xx.model;

/** Gson target; the callers read no field of it. */
public class M714Result {
}
