/*
 * MVP contract for feedback. It submits personal or team feedback as a FeedbackBean, lists it by
 * PageRequest, loads a single item and marks items as read.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.FeedbackBean;
import com.priredor.meidianapp.mvp.bean.TeamFeedBack;
import com.priredor.meidianapp.mvp.request.PageRequest;

import java.util.List;

import okhttp3.RequestBody;

public class FeedBackContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void addFeedback(FeedbackBean body);
        void getFeedBackList(PageRequest body);
        void getFeedBackDetail(RequestBody body);
        void addTeamFeedback(FeedbackBean body);
        void readFeedBack(RequestBody body);
    }

    public interface View extends BaseContract.BaseView {
        /**
         * Shares its name with the Presenter's addFeedback and receives that call's String result.
         */
        void addFeedback(DataResult<String> t);
        /**
         * The list holds TeamFeedBack items, and the detail callback receives a single
         * TeamFeedBack.
         */
        void getFeedBackListSuccess(DataResult<List<TeamFeedBack>> t);
        void getFeedbackDetailSuccess(DataResult<TeamFeedBack> t);
        void readFeedbackSuccess(DataResult<String> t);
    }
}
