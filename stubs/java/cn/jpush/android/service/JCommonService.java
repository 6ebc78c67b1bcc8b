// Stand-in for the JPush SDK (cn.jpush.android.service.JCommonService): the service an app subclasses and
// declares so that JPush can keep its connection alive. No push connection exists here, so it binds to
// nothing.
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
