package net.zenvotro.component.protocol.huitv.model;

/** Gson target; the callers read no field of it. */
public class FindPojo {
}
