// Stand-in for the Baidu face SDK (com.baidu.idl.face.platform.utils.DensityUtils).
package com.baidu.idl.face.platform.utils;

import android.content.Context;

public class DensityUtils {

    public static int dip2px(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
