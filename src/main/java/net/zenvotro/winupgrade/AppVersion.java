package net.zenvotro.winupgrade;

/**
 * The newest release of this app as findAppVersion answers it.
 */
public class AppVersion {
    private int versionCode;
    private String versionName;
    private int force;
    private String tip;
    private String url;

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public boolean isForce() {
        return force == 1;
    }

    public String getTip() {
        return tip;
    }

    public String getUrl() {
        return url;
    }
}
