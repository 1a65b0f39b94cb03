package net.zenvotro.component.protocol.retailhdh.modle;

/** Gson target; the callers read no field of it. */
public class HdhActivityEntity {
}
