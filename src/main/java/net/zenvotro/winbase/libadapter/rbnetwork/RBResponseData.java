package net.zenvotro.winbase.libadapter.rbnetwork;

/**
 * Envelope of an RB reply: {"code":0,"message":...,"data":...}; code 0 is success.
 */
public class RBResponseData<T> {
    private int code;
    private String message;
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

    public T getData() {
        return data;
    }
}
