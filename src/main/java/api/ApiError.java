package api;

/**
 * One entry of an envelope's errors: the code (such as "TokenNotValid") and its message.
 */
public class ApiError {
    protected String code;
    protected String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
