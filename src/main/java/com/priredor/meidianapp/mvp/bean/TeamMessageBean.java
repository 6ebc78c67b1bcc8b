package com.priredor.meidianapp.mvp.bean;

/**
 * 团队消息。
 */
public class TeamMessageBean {
}
