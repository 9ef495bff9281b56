/*
 * Stand-in for the downloader library's BaseException: a plain replacement written from this
 * project's callers, an Exception that carries its error code.
 */
package com.ss.android.socialbase.downloader.exception;

public class BaseException extends Exception {

    private final int errorCode;

    public BaseException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
