package net.zenvotro.component.protocol.retailexpress.datamodle;

/** Gson target; the callers read no field of it. */
public class WinPojoWareHouseState {
}
