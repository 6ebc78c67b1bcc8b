package com.priredor.meidianapp.mvp.base.retroft;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.priredor.meidianapp.utils.HttpException;
import com.socks.library.KLog;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

/**
 * Turns any error from a request stream into an HttpException with a numeric code and a message,
 * so views get errors in one shape through errorMessage.
 */
public class ExceptionHelper {

    public static HttpException handleException(Throwable e) {
        e.printStackTrace();

        HttpException httpException = new HttpException();
        String errorMessages = null;
        // 1000 stays for timeouts, refused connections and unknown hosts; parse errors get 1001,
        // ApiException 1002, IllegalArgumentException 1003 and anything else 1004.
        int errorCode = 1000;
        if (e instanceof SocketTimeoutException) {
            KLog.e("TAG", "网络连接异常: SocketTimeoutException");
            errorMessages = e.getMessage();
        } else if (e instanceof ConnectException) {
            KLog.e("TAG", "网络连接异常: " + e.getMessage());
            errorMessages = e.getMessage();
        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            KLog.e("TAG", "数据解析异常: " + e.getMessage());
            errorMessages = e.getMessage();
            errorCode = 1001;
        } else if (e instanceof ApiException) {
            // The message comes from the cause: new ApiException("x") yields code 1002 with
            // message "x".
            errorMessages = ((ApiException) e).getCause().getMessage();
            errorCode = 1002;
        } else if (e instanceof UnknownHostException) {
            KLog.e("TAG", "网络连接异常: " + e.getMessage());
            errorMessages = e.getMessage();
        } else if (e instanceof IllegalArgumentException) {
            KLog.e("TAG", "下载文件已存在: " + e.getMessage());
            errorMessages = e.getMessage();
            errorCode = 1003;
        } else {
            errorMessages = e.getMessage();
            // The message is already taken above; the try only guards the log call.
            try {
                KLog.e("TAG", "错误: " + e.getMessage());
            } catch (Exception eMessage) {
                KLog.e("TAG", "未知错误Debug调试 ");
            }
            errorCode = 1004;
        }

        httpException.setErrorCode(errorCode);
        httpException.setErrorMessage(errorMessages);

        return httpException;
    }
}
