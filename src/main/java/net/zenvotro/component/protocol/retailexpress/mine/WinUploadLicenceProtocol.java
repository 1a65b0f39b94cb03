/*
 * Sends a distributor's business licence picture URL, QR code picture URL and QR scan content as a
 * JSON body to the modify path. The full constructor chains to the no-arg one, so the server is
 * resolved from the MESSAGE base URL before the fields are set.
 */
package net.zenvotro.component.protocol.retailexpress.mine;

import com.google.gson.JsonObject;

import java.util.HashMap;

import net.zenvotro.component.protocol.newprotocol.WinNProtocolBase;
import net.zenvotro.winbase.WinBase;
import net.zenvotro.winbase.parser.BaseUrlType;
import net.zenvotro.winbase.parser.NaviHelper;

/**
 * 上传执照和二维码
 */
public class WinUploadLicenceProtocol extends WinNProtocolBase<String> {

    private String mDistributorId;
    private String mLicencePicPath;
    private String mQrPicPath;
    private String mQrContent;
    private String mUserId;

    /**
     * Leaves every field null, so a request built this way sends all five keys as JSON null.
     */
    public WinUploadLicenceProtocol() {
        mServer = NaviHelper.getInstance(WinBase.getApplicationContext()).getBaseUrl(BaseUrlType.MESSAGE);
    }

    /**
     * userId comes before qrContent here, unlike the field order. All five parameters are Strings,
     * so a swapped argument still compiles and goes out under the wrong key.
     */
    public WinUploadLicenceProtocol(String distributorId, String licencePicPath, String qrPicPath,
                                    String userId, String qrContent) {
        this();
        mDistributorId = distributorId;
        mLicencePicPath = licencePicPath;
        mQrPicPath = qrPicPath;
        mUserId = userId;
        mQrContent = qrContent;
    }

    @Override
    protected String getUrl() {
        return "api-ms/hph/distributor/info/api/1777/v1/distributor/info/modify";
    }

    @Override
    protected JsonObject getPostBody() {
        JsonObject params = new JsonObject();
        params.addProperty("id", mDistributorId);//经销商id
        params.addProperty("businessLicensePath", mLicencePicPath);//执照路径（url）
        params.addProperty("qrCode", mQrPicPath);//二维码图片路径（url）
        params.addProperty("userId", mUserId);//操作人ID
        params.addProperty("qrContent", mQrContent);//扫码内容
        return params;
    }

    @Override
    protected HashMap<String, String> getParameter() {
        return null;
    }

    @Override
    protected byte getProtocolType() {
        return 2;
    }
}
