/*
 * Wraps one OSS client for the whole app. Screens push their ALiYunListener with registerListener
 * and pop it with release, and each upload captures the listener on top when it starts. Progress,
 * success and failure reach that listener only while it is still registered; success and failure
 * are moved to the main thread. Deletes accept either an object name or the full address.
 */
package com.priredor.meidianapp.utils;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.DeleteObjectRequest;
import com.alibaba.sdk.android.oss.model.DeleteObjectResult;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.priredor.meidianapp.MdApp;
import com.priredor.meidianapp.mvp.bean.StsTokenProvider;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;

/**
 * Uploads the app's pictures and videos to OSS and deletes them again. One shared instance: each
 * screen registers its listener and tags its uploads through updateType.
 *
 * The OSS service is a setting: md.oss.endpoint (default md.server + "oss") and md.oss.bucket
 * (default "meidian"). Requests go path-style to the endpoint:
 * PUT and DELETE {endpoint}/{bucket}/{objectName}, and a stored file is read back at
 * ENDPOINT + objectName. Object names are "image/yyyyMMdd/{uuid}[_{w*h}].ext" or
 * "video/yyyyMMdd/{uuid}.ext".
 */
public class ALiYunManager {

    private static final String TAG = "ALiYunManager";

    /**
     * Read once when the class loads, so a system property set later has no effect;
     * AppConfig.SERVER supplies the default base.
     */
    private static final String OSS_ENDPOINT = System.getProperty("md.oss.endpoint", AppConfig.SERVER + "oss");

    private static final String BUCKET = System.getProperty("md.oss.bucket", "meidian");

    /**
     * 文件访问地址前缀：ENDPOINT + 对象名 = 文件地址
     */
    public static final String ENDPOINT = OSS_ENDPOINT + "/" + BUCKET + "/";

    private static ALiYunManager instance;

    /**
     * Which screen started the uploads; listeners act only while it still holds their value.
     */
    public int updateType;

    private final OSS oss;

    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread first
     * called getInstance.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** The registered listeners, the latest first: a screen opened over another registers over it. */
    private final Deque<ALiYunListener> listeners = new ConcurrentLinkedDeque<>();

    private ALiYunManager() {
        ClientConfiguration conf = new ClientConfiguration();
        // Bucket in the path and the endpoint's own path kept, so every request goes to the
        // endpoint address itself.
        conf.setPathStyleAccessEnable(true);
        conf.setCustomPathPrefixEnable(true);
        conf.setHttpDnsEnable(false);
        // Values are in milliseconds, 15 s to connect and 60 s per socket read or write, and a
        // failed request is retried up to twice before the failure callback.
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(60 * 1000);
        conf.setMaxErrorRetry(2);
        oss = new OSSClient(MdApp.getInstance(), OSS_ENDPOINT, new StsTokenProvider(), conf);
    }

    public static synchronized ALiYunManager getInstance() {
        if (instance == null) {
            instance = new ALiYunManager();
        }
        return instance;
    }

    public void registerListener(ALiYunListener listener) {
        // Removing first means a listener registered twice appears once, at the top; e.g.
        // registering A, then B, then A again leaves A above B.
        listeners.remove(listener);
        listeners.push(listener);
    }

    /**
     * Drops the latest registered listener, so the screen below gets its own callbacks again; uploads it started
     * still running finish without callbacks.
     */
    public void release() {
        // poll takes the head, which is the latest pushed listener, whoever calls it, so release
        // calls must mirror registrations in reverse order; on an empty deque it does nothing.
        listeners.poll();
    }

    /**
     * @param key  handed back to the listener with every callback of this upload
     * @param path local file
     * @param type 1 picture, 2 video
     */
    public void addUploadFile(String key, String path, int type) {
        // Any type other than 2 is stored under image/, so 1 and any unknown value both count as
        // pictures.
        upload(key, path, objectName(path, null, type));
    }

    /**
     * @param size the picture's "width*height", kept in the object name for the picture viewer
     */
    public void addUploadFile(String key, String path, String size, int type) {
        upload(key, path, objectName(path, size, type));
    }

    /**
     * Deletes a stored file, given its object name or its full address.
     */
    public void deleteFile(String name) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // A full address is cut back to its object name, e.g. ENDPOINT + "image/x.jpg" deletes
        // "image/x.jpg"; any other string is used unchanged as the name.
        String objectName = name.startsWith(ENDPOINT) ? name.substring(ENDPOINT.length()) : name;
        // Delete results only go to the log; the caller gets no callback either way.
        oss.asyncDeleteObject(new DeleteObjectRequest(BUCKET, objectName),
                new OSSCompletedCallback<DeleteObjectRequest, DeleteObjectResult>() {
                    @Override
                    public void onSuccess(DeleteObjectRequest request, DeleteObjectResult result) {
                        Log.d(TAG, "deleted " + objectName);
                    }

                    @Override
                    public void onFailure(DeleteObjectRequest request, ClientException clientException, ServiceException serviceException) {
                        Log.e(TAG, "delete failed " + objectName, serviceException != null ? serviceException : clientException);
                    }
                });
    }

    private void upload(Object key, String path, String objectName) {
        // the upload reports to the screen that started it, while that screen is still registered
        ALiYunListener owner = listeners.peek();
        PutObjectRequest put = new PutObjectRequest(BUCKET, objectName, path);
        // Progress arrives on the upload thread.
        put.setProgressCallback((request, currentSize, totalSize) -> {
            // owner is null when nothing was registered at start, and a screen released mid-upload
            // is no longer in the deque, so it stops getting progress.
            if (owner != null && listeners.contains(owner)) {
                owner.onProgress(key, currentSize, totalSize);
            }
        });
        // The result is handed over on the main thread.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                // The check runs inside the posted task, so a listener released between completion
                // and delivery is skipped.
                mainHandler.post(() -> {
                    if (owner != null && listeners.contains(owner)) {
                        owner.onSuccess(key, objectName);
                    }
                });
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                Log.e(TAG, "upload failed " + path, serviceException != null ? serviceException : clientException);
                // code is the HTTP status for a server error and -1 for a client-side error, e.g.
                // a 403 from the server arrives as 403.
                int code = serviceException != null ? serviceException.getStatusCode() : -1;
                mainHandler.post(() -> {
                    if (owner != null && listeners.contains(owner)) {
                        owner.onFailure(key, code);
                    }
                });
            }
        });
    }

    private static String objectName(String path, String size, int type) {
        String dir = type == 2 ? "video/" : "image/";
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date());
        // 32 hex characters without dashes, so names from the same day do not clash.
        String name = UUID.randomUUID().toString().replace("-", "");
        if (!TextUtils.isEmpty(size)) {
            name += "_" + size;
        }
        // Only the part after the last slash is searched for a dot, so a dot in a directory name
        // is never taken as the extension.
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        int dot = fileName.lastIndexOf('.');
        // Example: "/sdcard/a.b/clip" with type 2 has no dot in "clip", so it gets ".mp4" and the
        // name "video/{day}/{uuid}.mp4"; "photo.PNG" keeps ".PNG" as it is.
        String ext = dot >= 0 ? fileName.substring(dot) : (type == 2 ? ".mp4" : ".jpg");
        return dir + day + "/" + name + ext;
    }

    /**
     * Every callback carries the key passed to addUploadFile. onSuccess gets the object name
     * rather than the full address, so prefix ENDPOINT to display the file.
     */
    public interface ALiYunListener {

        void onProgress(Object key, long currentSize, long totalSize);

        void onSuccess(Object key, String objectName);

        void onFailure(Object key, int code);
    }
}
