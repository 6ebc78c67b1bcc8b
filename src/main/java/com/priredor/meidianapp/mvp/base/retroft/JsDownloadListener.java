package com.priredor.meidianapp.mvp.base.retroft;

/**
 * Callbacks that report a file download's start, content length, progress, failure and completion.
 */
public interface JsDownloadListener {



    void onStartDownload();

    /**
     * 下载的进度回调
     *
     * @param progress 当前进度
     * @param total    总的进度
     */
    void onProgress(long progress, final int total);

    void onContentLength(final long length);// 下载文件大小

    void onFail(String erroInfo);// 下载失败

    void onFinishDownload();// 下载完成

}
