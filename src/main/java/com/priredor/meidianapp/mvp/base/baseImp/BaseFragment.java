/*
 * Base fragment for the MVP screens, following the activity base's order of create, attach,
 * bindView and initData, but spread over fragment callbacks. onCreateView inflates and binds the
 * layout and creates the presenter only once, keeping the root view for later view re-creations.
 * onViewCreated attaches the presenter and runs bindView and initData each time a view is created,
 * and onDestroy unbinds and detaches.
 */
package com.priredor.meidianapp.mvp.base.baseImp;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.utils.DialogHelper;
import com.priredor.meidianapp.utils.HttpException;
import com.priredor.meidianapp.utils.ToastUtils;
import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.components.support.RxFragment;

public abstract class BaseFragment<P extends BaseContract.BasePresenter> extends RxFragment implements IBase, BaseContract.BaseView {
    protected View mRootView;
    protected P mPresenter;
    protected Context mContext;
    protected Bundle args;
    protected Dialog mLoadingDialog = null;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached root view is reused instead of inflating again; it is removed from its old
        // parent first, because a view can have only one parent and the fragment manager adds it
        // to the new container.
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
        } else {
            // This runs only on first creation, so ButterKnife binding and initPresenter happen
            // once per fragment instance.
            mRootView = createView(inflater, container, savedInstanceState);
        }
        mContext = mRootView.getContext();
        // A fresh loading dialog replaces the previous one each time the view is created.
        mLoadingDialog = DialogHelper.getLoadingDialog(getActivity());
        return mRootView;
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getContentLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        mPresenter = initPresenter();
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs on every view creation, including reuse of the cached root, so bindView and
        // initData can run more than once with the same presenter.
        attachView();
        bindView(view, savedInstanceState);
        initData();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments set through newInstance are read once here, before the view is created.
        args = getArguments();
    }


    protected abstract P initPresenter();


    /**
     * Creates the fragment through its no-argument constructor by reflection and attaches the
     * bundle as its arguments; the result is cast unchecked to the type the caller expects.
     */
    public static <T extends Fragment> T newInstance(Class clz, Bundle bundle) {
        Fragment fragment = null;
        try {
            fragment = (Fragment) clz.newInstance();
        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        fragment.setArguments(bundle);
        return (T) fragment;
    }

    @Override
    @Nullable
    public View getView() {
        return mRootView;
    }

    private void attachView() {
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void showLoadingDialog(String msg) {
        if (mLoadingDialog == null) {
            mLoadingDialog = DialogHelper.getLoadingDialog(getContext());
        }
        if (msg == null || "".equals(msg)) {
            msg = "加载中...";
        }
        TextView loadingMsg = mLoadingDialog.findViewById(R.id.tv_load_dialog);
        loadingMsg.setText(msg);
        // Showing is skipped while the host activity is finishing.
        if (!getActivity().isFinishing()) {
            mLoadingDialog.show();
        }
    }

    @Override
    public void errorMessage(HttpException e) {

    }

    protected void showToast(String msg){
        if(!TextUtils.isEmpty(msg))
            ToastUtils.showToast(getContext(), msg);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLife() {
        return this.bindToLifecycle();
    }

    /**
     * Delegates to the host activity, which must be a BaseActivity for the cast to succeed.
     */
    public void closeKeyBoard() {
        ((BaseActivity)getActivity()).closeKeyBoard();
    }
}
