package com.priredor.meidianapp.mvp.bean;

/**
 * 接收删除帖子成功的实体
 */
public class DelPostBean {
}
