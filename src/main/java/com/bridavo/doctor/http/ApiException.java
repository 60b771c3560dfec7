package com.bridavo.doctor.http;

/**
 * A reply the server marked as failed: its status code, message and data, as ApiCallback and the
 * request helper build it from BaseResponse.
 */
public class ApiException extends RuntimeException {
    public final int status;
    public final String msg;
    public final Object data;

    public ApiException(int status, String msg, Object data) {
        super(msg);
        this.status = status;
        this.msg = msg;
        this.data = data;
    }
}
