/*
 * Column names of the stored photo records; WinPhotoInfoDbManager passes PHOTONAME, PHOTOTIME and
 * ORDERID through the database's encrypt before using them in queries.
 */
package net.zenvotro.wincrm.frame.common.task;

public class WinPhotoInfoDbColumns {
    public static final String PHOTOURI = "photoUri";
    public static final String PHOTONAME = "photoName";
    public static final String PHOTO = "photo";
    public static final String ORDERID = "orderId";
    public static final String PHOTOTIME = "photoTime";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String PHOTOPOSITION = "photoPosition";
    public static final String CAMERATYPE = "cameraType";
}
