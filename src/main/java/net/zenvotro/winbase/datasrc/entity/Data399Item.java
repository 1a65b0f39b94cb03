package net.zenvotro.winbase.datasrc.entity;

import java.io.Serializable;

/**
 * One entry of a 399 data list: its display type, pictures, video, texts and the treecode a tap
 * opens.
 */
public class Data399Item implements Serializable {
    public String type;
    public String type2;
    public String url;
    public String smallUrl;
    public String playUrl;
    public String treecode;
    public String commonTreeCode;
    public String brandCode;
    public String dealerCode;
    public String param1;
    public String remark;
    public String activityTime;
    public String nowTime;
}
