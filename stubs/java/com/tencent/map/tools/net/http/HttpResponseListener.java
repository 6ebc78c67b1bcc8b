// Stand-in for the Tencent map SDK's HTTP callback (com.tencent.map.tools.net.http.HttpResponseListener).
// Called on the main thread.
package com.tencent.map.tools.net.http;

public interface HttpResponseListener<T> {
    void onSuccess(int statusCode, T result);

    void onFailure(int statusCode, String message, Throwable throwable);
}
