package net.zenvotro.component.protocol.winretailsr.model;

/** Request body, serialized by GsonUtil; the callers set no field of it. */
public class RetailSrMyStoreRequest {
}
