package com.bridavo.doctor.bean.msg;

/** Video call states reported to the server. */
public enum VideoNotifyStatus {
    CALL(1),
    CONNECTED(2),
    END_CALL(3);

    private final int code;

    VideoNotifyStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
