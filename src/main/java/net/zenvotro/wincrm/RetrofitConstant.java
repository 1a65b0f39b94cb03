/*
 * Shared constants for building multipart uploads and query strings. The boundary is a random UUID
 * drawn once when the class loads. It therefore stays the same for a whole process and differs
 * between runs.
 */
package net.zenvotro.wincrm;

import java.util.UUID;

public final class RetrofitConstant {

    public static final int ERROR_CODE_NULL_OBJ = 4;
    public static final int HTTP_REQUEST_TIMEOUT_MS = 40;
    public static final String CHARSET = "UTF-8";
    public static final String CON_TYPE_KEY = "Content-Type";
    private static final String CONTENT_TYPE = "multipart/form-data";
    private static final String BOUNDARY = UUID.randomUUID().toString();
    /**
     * Header value has the form "multipart/form-data;boundary=<uuid>".
     */
    public static final String CON_TYPE_HEADER = CONTENT_TYPE + ";" + "boundary=" + BOUNDARY;
    private static final String LINE_END = "\r\n";
    private static String PREFIX = "--";
    public static final String CON_DISPOSITION = "Content-Disposition: form-data; name=\"file\"; filename=\"";
    /**
     * Per-part header ending in CRLF: "Content-Type: application/octet-stream; charset=UTF-8\r\n".
     */
    public static final String CON_TYPE_PART = CON_TYPE_KEY + ": application/octet-stream; charset=" + CHARSET + "\r\n";
    public static final String CONNECTION = "connection";
    public static final String KEEP_ALIVE = "keep-alive";
    public static final String CHARSERT = "Charsert";

    /**
     * Concatenated as GET_APPEND_TYPE + type + GET_APPEND_INFO + info, these form a query such as
     * "?type=1&info=abc".
     */
    public static final String GET_APPEND_TYPE = "?type=";
    public static final String GET_APPEND_INFO = "&info=";

}
