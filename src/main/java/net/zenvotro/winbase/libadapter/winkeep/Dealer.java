package net.zenvotro.winbase.libadapter.winkeep;

import java.io.Serializable;

/**
 * A dealer that can supply a product: who, where, how far, and its service terms.
 */
public class Dealer implements Serializable {
    public String dealerId;
    public String name;
    public String address;
    public String contact;
    public String number;
    public String distance;
    public String dealertips;
    public double lat;
    public double lon;
    public String afterSaleService;
    public String qualitySafe;
    public String deliveryTime;
    public String headPic;
    public String extraInfo;
    public String dealerSourceType;
}
