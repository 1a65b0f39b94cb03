package net.zenvotro.component.protocol.p7xx.model;

import java.io.Serializable;

/**
 * The Alipay parameters of M709.
 */
public class AlipayModel implements Serializable {

    private String mAlipayparter;
    private String mAlipayseller;
    private String mAlipayprivatekey;
    private String mAlipaypublickey;

    public void setAlipayparter(String alipayparter) {
        mAlipayparter = alipayparter;
    }

    public void setAlipayseller(String alipayseller) {
        mAlipayseller = alipayseller;
    }

    public void setAlipayprivatekey(String alipayprivatekey) {
        mAlipayprivatekey = alipayprivatekey;
    }

    public void setAlipaypublickey(String alipaypublickey) {
        mAlipaypublickey = alipaypublickey;
    }
}
