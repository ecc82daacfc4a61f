package net;

/** A failed login-SDK request: SDK result code and message. */
public class ResponseError {
    public final int code;
    public final Object message;

    public ResponseError(int code, Object message) {
        this.code = code;
        this.message = message;
    }

    public static ResponseError fromCode(int code) {
        String message;
        switch (code) {
            case 102102:
                message = "网络异常";
                break;
            case 102223:
                message = "数据解析异常";
                break;
            case 200050:
                message = "EOF异常";
                break;
            default:
                message = "未知错误";
                break;
        }
        return new ResponseError(code, message);
    }
}
