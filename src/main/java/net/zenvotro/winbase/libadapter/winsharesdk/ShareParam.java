package net.zenvotro.winbase.libadapter.winsharesdk;

/**
 * What to share and where: the platform, texts, links and picture (a local path or a URL), with
 * their own texts for WeChat Moments.
 */
public class ShareParam {
    private String mPlatform;
    private String mShareText;
    private String mTitle;
    private String mTitleUrl;
    private String mUrl;
    private String mImagePath;
    private String mImageUrl;
    private String mWechatMomentsText;
    private String mWechatMomentsTitle;

    public String getPlatform() {
        return mPlatform;
    }

    public void setPlatform(String platform) {
        mPlatform = platform;
    }

    public String getShareText() {
        return mShareText;
    }

    public void setShareText(String shareText) {
        mShareText = shareText;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getmTitleUrl() {
        return mTitleUrl;
    }

    public void setmTitleUrl(String titleUrl) {
        mTitleUrl = titleUrl;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getImagePath() {
        return mImagePath;
    }

    public void setImagePath(String imagePath) {
        mImagePath = imagePath;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    public String getWechatMomentsText() {
        return mWechatMomentsText;
    }

    public void setWechatMomentsText(String wechatMomentsText) {
        mWechatMomentsText = wechatMomentsText;
    }

    public String getWechatMomentsTitle() {
        return mWechatMomentsTitle;
    }

    public void setWechatMomentsTitle(String wechatMomentsTitle) {
        mWechatMomentsTitle = wechatMomentsTitle;
    }
}
