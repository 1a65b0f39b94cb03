package net.zenvotro.winupgrade;

import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.zenvotro.rely.protocol.WinRelyProtocol;
import net.zenvotro.winbase.libadapter.newframe.ResponseData;

/**
 * Asks for the newest release of a package that is newer than versionCode; data is empty when
 * there is none.
 */
public final class FindAppVersion extends WinRelyProtocol<AppVersion> {

    static final String FIND_APP_VERSION = "api-customer/api/customer/security/11902/v1/findAppVersion";

    private final String mPackageName;
    private final int mVersionCode;

    public FindAppVersion(String packageName, int versionCode) {
        mPackageName = packageName;
        mVersionCode = versionCode;
    }

    @Override
    protected String getUrl() {
        return FIND_APP_VERSION;
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject o = new JsonObject();
        o.addProperty("packageName", mPackageName);
        o.addProperty("versionCode", mVersionCode);
        o.addProperty("device", 1);
        return o;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("packageName", mPackageName);
        map.put("versionCode", "" + mVersionCode);
        map.put("device", "1");
        return map;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }

    @Override
    protected Type getPojoType() {
        return new TypeToken<ResponseData<AppVersion>>() {
        }.getType();
    }
}
