package net.zenvotro.winbase.libadapter.windownload2018;

import java.io.File;

/**
 * Checks a downloaded file before it counts as finished.
 */
public interface IDownloadValid {

    boolean fileValid(File file);
}
