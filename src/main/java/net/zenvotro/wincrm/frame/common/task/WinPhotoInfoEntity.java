package net.zenvotro.wincrm.frame.common.task;

/**
 * One photo waiting to be uploaded, as the local database keeps it: the picture as Base64 text,
 * its name and file, the order it belongs to, when and where it was taken, and by which camera.
 * Column names are the field names (WinPhotoInfoDbColumns).
 */
public class WinPhotoInfoEntity {
    public long _id;
    public String photoUri;
    public String photoName;
    public String photo;
    public String orderId;
    public String photoTime;
    public String latitude;
    public String longitude;
    public String photoPosition;
    public String cameraType;
}
