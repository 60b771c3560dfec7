package com.bridavo.doctor.consts;

/** States of a consultation order, as the server numbers them. */
public enum OrderTypeConst {
    WAITING_DIAGNOSIS(1),
    IN_PROCESS(2),
    COMPLETED(3),
    REFUNDED(4);

    private final int value;

    OrderTypeConst(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public static boolean isRefundOrder(int status) {
        return status == REFUNDED.value;
    }
}
