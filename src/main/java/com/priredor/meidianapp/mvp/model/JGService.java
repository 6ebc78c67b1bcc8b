/*
 * Extends JPush's JCommonService without adding or overriding anything.
 */
package com.priredor.meidianapp.mvp.model;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {
}
