package net.zenvotro.component.protocol.winretailsr.model;

/** Gson target; the callers read no field of it. */
public class RetailSrHeaderStatisticsResponse {
}
