package com.priredor.meidianapp.mvp.request;

/**
 * 排行榜请求。
 */
public class RankRequest {
}
