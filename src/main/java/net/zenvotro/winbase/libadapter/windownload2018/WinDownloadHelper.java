package net.zenvotro.winbase.libadapter.windownload2018;

public class WinDownloadHelper {

    public static IWinDownload getNewInstance() {
        return new WinHttpDownload();
    }
}
