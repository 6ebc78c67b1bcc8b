/*
 * MVP contract for the circle feature: publishing, listing, commenting on, liking, deleting,
 * shielding and reporting posts, plus unread-message counts and type lists. Request types vary by
 * operation: PageRequest for paged and detail queries, ReleaseRequest for a new post,
 * MommentMessage for a comment, and a raw okhttp RequestBody for the rest. Results reach the View
 * wrapped in DataResult.
 */
package com.priredor.meidianapp.mvp.contact;

import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.ReleaseRequest;

import java.util.List;

import okhttp3.RequestBody;

public class CircleContact {
    public interface Presenter extends BaseContract.BasePresenter<View> {
        void releasePost(ReleaseRequest body);

        void getPostList(PageRequest body);

        /**
         * The comment goes in as a MommentMessage, and commentPostSuccess receives a
         * MommentMessage back inside a DataResult.
         */
        void commentPost(MommentMessage mommentMessage);

        void zanPost(RequestBody body);

        void getPostDetailComment(PageRequest body);

        void getShowType();

        /**
         * The unread count comes back as an Integer in getCircleUnreadMsgCountSuccess.
         */
        void getCircleUnreadMsgCount(RequestBody body);

        void checkFirstRelease(RequestBody body);

        void getPostDetail(PageRequest body);

        void getMyPostList(PageRequest body);

        void deletePost(RequestBody body);

        void deleteComment(RequestBody body);

        void addShieldUser(RequestBody body);

        void addShieldMoment(RequestBody body);

        void addWhistleblowing(RequestBody body);
    }

    public interface View extends BaseContract.BaseView {
        void releasePostSuccess(DataResult<String> dataResult);

        /**
         * Post lists wrap a ListResponse inside DataResult. Detail comments in
         * getPostDetailCommentListSuccess use the same shape.
         */
        void getPostListSuccess(DataResult<ListResponse<CirclePost>> dataResult);

        void commentPostSuccess(DataResult<MommentMessage>  dataResult);

        void zanPostSuccess(DataResult<Boolean>  dataResult);

        void getPostDetailCommentListSuccess(DataResult<ListResponse<MommentMessage>>  dataResult);

        void getShowTypeSuccess(DataResult<List<CircleType>>  dataResult);

        void getCircleUnreadMsgCountSuccess(DataResult<Integer>  dataResult);

        /**
         * This callback carries the same name as the Presenter request rather than a "Success"
         * suffix. It receives an Integer result.
         */
        void checkFirstRelease(DataResult<Integer>  dataResult);

        void getPostDetailSuccess(DataResult<CirclePost> dataResult);

        void deletePostSuccess(DataResult<String> dataResult);

        void deleteCommentSuccess(DataResult<String> dataResult);

        void addShieldUserSuccess(DataResult<String> dataResult);

        void addShieldMomentSuccess(DataResult<String> dataResult);

        void addWhistleblowingSuccess(DataResult<String> dataResult);
    }
}
