package com.cyletec.librxutils.exception;

/**
 * A failure reported by the backend (a response whose errcode is not success), carrying the
 * message to show the user. The message may be null, in which case nothing is shown.
 */
public class ApiException extends RuntimeException {

    private final int errcode;

    public ApiException(String message) {
        this(-1, message);
    }

    public ApiException(int errcode, String message) {
        super(message);
        this.errcode = errcode;
    }

    public int getErrcode() {
        return errcode;
    }
}
