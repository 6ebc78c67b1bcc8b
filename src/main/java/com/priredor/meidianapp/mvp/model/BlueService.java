/*
 * An Android Service with no binding support: onBind returns null, so bind requests get no
 * interface.
 */
package com.priredor.meidianapp.mvp.model;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

public class BlueService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
