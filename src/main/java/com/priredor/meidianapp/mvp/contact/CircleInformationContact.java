/*
 * MVP contract for circle message notices. The Presenter fetches a paged message list or sends a
 * read update, and the View receives the matching results.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MomentMessage;
import com.priredor.meidianapp.mvp.request.PageRequest;

import okhttp3.RequestBody;

public class CircleInformationContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void momentMessageList(PageRequest body);

        void ReadMomentMessagesInfo(RequestBody body);

    }

    public interface View extends BaseContract.BaseView {
        /**
         * The View callbacks reuse the Presenter method names and are told apart only by their
         * DataResult parameter types.
         */
        void momentMessageList(DataResult<ListResponse<MomentMessage>> s);

        void ReadMomentMessagesInfo(DataResult<Boolean> s);
    }
}
