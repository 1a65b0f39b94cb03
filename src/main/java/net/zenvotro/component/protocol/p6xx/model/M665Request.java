package net.zenvotro.component.protocol.p6xx.model;

/**
 * The request 665 carries. Nothing in the app fills one yet, so it has no fields; the protocol
 * sends it as its JSON form.
 */
public class M665Request {
}
