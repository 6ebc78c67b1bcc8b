/*
 * Unchecked exception for failed API calls; ExceptionHelper maps it to error code 1002 using its
 * cause's message.
 */
package com.priredor.meidianapp.mvp.base.retroft;

public class ApiException extends RuntimeException {

    private int code;


    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    /**
     * Wraps the message in a new Throwable cause because ExceptionHelper reads it through
     * getCause(); code stays 0 with this constructor.
     */
    public ApiException(String message) {
        //异常信息
        super(new Throwable(message));
    }


}
