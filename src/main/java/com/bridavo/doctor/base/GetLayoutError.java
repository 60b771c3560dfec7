package com.bridavo.doctor.base;

/**
 * Thrown when an activity gives no layout to inflate.
 */
public class GetLayoutError extends RuntimeException {
    public GetLayoutError(String message) {
        super(message);
    }
}
