package com.priredor.meidianapp.mvp.bean;

/**
 * 用户等级。
 */
public class Level {
}
