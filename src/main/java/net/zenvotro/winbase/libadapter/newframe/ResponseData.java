package net.zenvotro.winbase.libadapter.newframe;

/**
 * Envelope of a new-frame reply: {"code":200,"message":...,"subCode":1,"subMessage":...,"data":...}.
 * code is the transport status (200 ok), subCode the business result (1 ok).
 */
public class ResponseData<T> {
    private int code;
    private String message;
    private int subCode;
    private String subMessage;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getSubCode() {
        return subCode;
    }

    public void setSubCode(int subCode) {
        this.subCode = subCode;
    }

    public String getSubMessage() {
        return subMessage;
    }

    public void setSubMessage(String subMessage) {
        this.subMessage = subMessage;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
