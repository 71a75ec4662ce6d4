package api;

import java.util.List;

/**
 * The JSON envelope of the services' answers: the payload in data, the failures in errors and,
 * where the call renews it, the session token. Each parser binds T and Gson fills the fields.
 */
public class ApiResponse<T> {
    protected T data;
    protected List<ApiError> errors;
    protected String token;

    public T getData() {
        return data;
    }

    public List<ApiError> getErrors() {
        return errors;
    }

    public String getToken() {
        return token;
    }
}
