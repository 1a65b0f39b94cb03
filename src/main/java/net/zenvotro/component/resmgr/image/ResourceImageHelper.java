package net.zenvotro.component.resmgr.image;

import android.text.TextUtils;

import java.io.File;
import java.security.MessageDigest;

import net.zenvotro.component.resmgr.object.ResourceObjAction;
import net.zenvotro.component.resmgr.object.ResourceObjData;
import net.zenvotro.component.resmgr.object.ResourceObjTitle;
import net.zenvotro.component.resmgr.object.ResourceObject;
import net.zenvotro.winbase.utils.UtilsDir;
import net.zenvotro.winbase.winlog.WinLog;

/**
 * The pictures of a resource node by kind, and where a downloaded picture is kept: one file per
 * URL in the image folder, named by the URL's MD5.
 */
public class ResourceImageHelper {

    /**
     * The kinds of a node's pictures. res..all are the node's own content pictures (EnumSet.range
     * over them is used), all stands for every kind and has no URL of its own.
     */
    public enum ResourceImageType {
        action_normal, action_pressed, bg, tips, title_bg, res, show, show2, all
    }

    /** The URL of the node's picture of that kind, or null when it has none. */
    public static String getImageUrl(ResourceObject res, ResourceImageType type) {
        if (res == null || type == null) {
            return null;
        }
        ResourceObjAction action = res.getAction();
        ResourceObjData data = res.getResData();
        ResourceObjTitle title = res.getTitle();
        String url = null;
        switch (type) {
            case action_normal:
                url = action == null ? null : action.getNormalUrl();
                break;
            case action_pressed:
                url = action == null ? null : action.getPressedUrl();
                break;
            case bg:
                url = data.getBgImage();
                break;
            case tips:
                url = data.getTipsUrl();
                break;
            case title_bg:
                url = title == null ? null : title.getBgUrl();
                break;
            case res:
                url = data.getResUrl();
                break;
            case show:
                url = data.getResSubUrl();
                break;
            default:
                break;
        }
        return TextUtils.isEmpty(url) ? null : url;
    }

    /** The file a picture of that URL is (or will be) stored in. */
    public static String getImagePath(String url) {
        File dir = new File(UtilsDir.getImgPath());
        if (!dir.exists() && !dir.mkdirs()) {
            WinLog.e("cannot create " + dir);
        }
        return new File(dir, md5(url)).getAbsolutePath();
    }

    /** The stored file of that URL, or "" when it has not been downloaded. */
    public static String getCachedImagePath(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        File file = new File(getImagePath(url));
        return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : "";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
