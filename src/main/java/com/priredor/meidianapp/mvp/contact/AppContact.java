/*
 * MVP contract for app-wide settings: app and OSS settings, notification info, update check, face
 * token, and switching notifications on or off. Results reach the View as DataResult values typed
 * per call.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.OssSetting;
import com.priredor.meidianapp.mvp.bean.UpdateInfo;
import com.priredor.meidianapp.mvp.request.NotifiRequest;

import java.util.List;

public class AppContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void getAppSetting();

        void getNotificationInfo();

        void getOssSetting();

        void getFaceToken();

        void checkUpdate();

        /**
         * openNotifi and closeNotifi take the same NotifiRequest type and report back through
         * openSuccess and closeSuccess as a Boolean DataResult.
         */
        void openNotifi(NotifiRequest body);

        void closeNotifi(NotifiRequest body);

    }

    public interface View extends BaseContract.BaseView {

        void getAppSettingSuccess(DataResult<AppSetting> result);

        /**
         * Notification info is delivered as a list of CircleType.
         */
        void getNotificationInfoSuccess(DataResult<List<CircleType>> result);

        void getOssSettingSuccess(DataResult<OssSetting> result);

        void checkUpdateSuccess(DataResult<UpdateInfo> result);

        void openSuccess(DataResult<Boolean> result);

        void closeSuccess(DataResult<Boolean> result);
    }
}
