package selratec.net.zenvotro.wincrm.frame.fragment.messagemanagement.domain;

/**
 * These codes are the wire values and are not contiguous, since 7 to 9 are unused. Do not derive a
 * code from ordinal().
 */
public enum MessageType {
    NEWORDER(1),//1.新订单
    FINISHORDER(2),//2订单完成
    REFUNDED(3),//3.退款成功
    CANCLED(4),//4.订单取消
    APPLICATIONREFUND(5),//5.申请退款
    SELFFOUND(6),//6.有人自提
    REQUESTMONEY(10),//10.　企业付款
    MONEYSUCCESS(11),//11.　付款成功
    MONEYFAILED(12),//12． 付款失败
    HUIMESSAGE(13);//13． 惠消息
    private final int mValue;

    MessageType(int value) {
        this.mValue = value;

    }

    public int getValue() {
        return mValue;
    }
};
