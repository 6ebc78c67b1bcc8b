/*
 * Converts a Retrofit response body into the requested type with Gson, after first parsing the
 * same text as a DataResult. A status code of 401 ends the session: it opens the login screen and
 * blanks the saved token, post cache and push alias. The body is still converted and returned
 * afterwards.
 */
package com.priredor.meidianapp.mvp.base.retroft.covert.custom;

import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.ui.activity.LoginActivity;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JPushUtils;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class CustomResponseConverter<T> implements Converter<ResponseBody, T> {

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    public CustomResponseConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // The body can be read only once, so it is buffered as a string that both checkCode and
        // the adapter parse.
        String response = value.string();
        try {
            //检查服务器返回码
            checkCode(response);
            return adapter.read(gson.newJsonReader(new StringReader(response)));
        } finally {
            // finally closes the body even if checkCode or the adapter throws.
            value.close();
        }
    }


    /**
     *检查服务器返回码
     */
    private void checkCode(String response) {
        DataResult data = gson.fromJson(response, DataResult.class);
        // 401: 登录超时，清除登录信息并跳转登录页
        if (null != data) {
            if (data.getStatusCode() == 401) {
                loginOut("登录超时,请重新登录");
            }
        }
    }

    /**
     * 清除登录信息并跳转登录页, showing the reason there; the server's log-out push ends the session
     * the same way.
     */
    public static void loginOut(String loginText) {
        Intent intent = new Intent(MdApp.getInstance(), LoginActivity.class);
        // Starting an activity from the application context rather than from an activity requires
        // this flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("isLoginOut", true);
        intent.putExtra("login_text", loginText);
        MdApp.getInstance().startActivity(intent);
        DataManager.getInstance().setPrefEntry("login_token", "");
        DataManager.getInstance().setPrefEntry("post_cache", "");
        JPushUtils.shareInstance().setAlias("");
    }
}
