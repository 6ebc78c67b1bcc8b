// Stand-in for RetrofitUrlManager (me.jessyan.retrofiturlmanager.RetrofitUrlManager): the app calls only
// getInstance().with(builder) and switches no base urls, so with() hands the builder back as it is.
package me.jessyan.retrofiturlmanager;

import okhttp3.OkHttpClient;

public class RetrofitUrlManager {

    private static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder;
    }
}
