package net.zenvotro.component.libadapter.winshare;

/**
 * A WeChat mini program card to share: the program's original id (userName) and page path, the
 * fallback web page for old WeChat versions, the card's title and description, and the
 * transaction that matches WeChat's answer to the request.
 */
public class WXMiniProgramObject {
    private String mTitle;
    private String mDescription;
    private String mPath;
    private String mUserName;
    private String mWebpageUrl;
    private String mTransaction;

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }

    public String getWebpageUrl() {
        return mWebpageUrl;
    }

    public void setWebpageUrl(String webpageUrl) {
        mWebpageUrl = webpageUrl;
    }

    public String getTransaction() {
        return mTransaction;
    }

    public void setTransaction(String transaction) {
        mTransaction = transaction;
    }
}
