package net.zenvotro.winbase.parser;

/**
 * The base addresses that the navi document names.
 */
public enum BaseUrlType {
    WEB_ADDRESS, MESSAGE, SERVICE_ADDRESS, LOGIN, SMSR, ADDRESS, ADDRESS1
}
