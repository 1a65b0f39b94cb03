package net.zenvotro.component.protocol.datamodle;

/**
 * The address change 152 carries. Nothing in the app fills one yet, so it has no fields; the
 * protocol sends it as its JSON form.
 */
public class M152Request {
}
