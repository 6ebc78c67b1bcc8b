/*
 * Plain holder for an error code and a message, each with a setter. Only the message has a getter,
 * so the code shows up solely in the toString output.
 */
package com.priredor.meidianapp.utils;

/**
 * An error as the screens see it: ExceptionHelper fills the code and message from the throwable.
 */
public class HttpException {

    private int errorCode;
    private String errorMessage;

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "HttpException{" +
                "errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                '}';
    }
}
