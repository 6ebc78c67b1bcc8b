/*
 * Hosts the login and register fragments in one container and switches between them by showing one
 * and hiding the other. bindView first looks for fragments the fragment manager has kept across
 * recreation. It creates and adds both only when none are found, so a recreated screen never holds
 * duplicates. showLoginText sets isLoginOut, which onBackPressed reads; it runs on first start and
 * again for every new intent. Results of activities started from either fragment are passed on to
 * UMShareAPI.
 */
package com.priredor.meidianapp.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.base.baseImp.BaseActivity;
import com.priredor.meidianapp.mvp.base.baseImp.BaseContract;
import com.priredor.meidianapp.mvp.ui.fragment.LoginFragment;
import com.priredor.meidianapp.mvp.ui.fragment.RegistFragment;
import com.umeng.socialize.UMShareAPI;

/**
 * 登录/注册: the 登录 tab holds LoginFragment and the 注册 tab RegistFragment. Started with
 * "isLoginOut" = true and the reason in "login_text" when the server answers 401; the reason is
 * shown above the tabs and Back then leaves the app instead of returning to the logged-out screens.
 */
public class LoginActivity extends BaseActivity {
    /**
     * The tags are the only way bindView finds the fragments again after recreation.
     */
    private static final String LOGIN_TAG = "login";
    private static final String REGIST_TAG = "regist";

    @BindView(R.id.tv_tab_login)
    TextView tvTabLogin;
    @BindView(R.id.tv_tab_regist)
    TextView tvTabRegist;
    @BindView(R.id.tv_login_text)
    TextView tvLoginText;

    private Fragment loginFragment;
    private Fragment registFragment;
    private boolean isLoginOut;

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        loginFragment = fragmentManager.findFragmentByTag(LOGIN_TAG);
        registFragment = fragmentManager.findFragmentByTag(REGIST_TAG);
        // Only the login fragment is checked, because both are added in the same transaction and
        // so exist together or not at all.
        if (loginFragment == null) {
            loginFragment = LoginFragment.newInstance();
            registFragment = RegistFragment.newInstance();
            // commitNow adds both fragments before setTabSelect shows and hides them in a second
            // immediate transaction.
            fragmentManager.beginTransaction()
                    .add(R.id.fl_login_content, loginFragment, LOGIN_TAG)
                    .add(R.id.fl_login_content, registFragment, REGIST_TAG)
                    .commitNow();
        }
        // Always starts on the login tab, including after recreation while the register tab was
        // showing.
        setTabSelect(0);
    }

    @Override
    public void initData() {
        showLoginText(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent rather than the one that
        // started the screen.
        setIntent(intent);
        showLoginText(intent);
    }

    private void showLoginText(Intent intent) {
        // Read again for each intent, so a later intent without the flag restores normal Back.
        isLoginOut = intent.getBooleanExtra("isLoginOut", false);
        String loginText = intent.getStringExtra("login_text");
        // With the flag set but no text, the label stays hidden while Back still leaves the app.
        if (isLoginOut && !TextUtils.isEmpty(loginText)) {
            tvLoginText.setText(loginText);
            tvLoginText.setVisibility(View.VISIBLE);
        } else {
            tvLoginText.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.tv_tab_login, R.id.tv_tab_regist})
    public void onViewClicked(View view) {
        // The keyboard is closed first so it does not stay open for an input on the page being
        // hidden.
        closeKeyBoard();
        switch (view.getId()) {
            case R.id.tv_tab_login:
                setTabSelect(0);
                break;
            case R.id.tv_tab_regist:
                setTabSelect(1);
                break;
        }
    }

    /**
     * 0 shows the login page and 1 the register page.
     */
    private void setTabSelect(int position) {
        // Needs both fragments already added, which bindView ensures before its first call.
        getSupportFragmentManager().beginTransaction()
                .show(position == 0 ? loginFragment : registFragment)
                .hide(position == 0 ? registFragment : loginFragment)
                .commitNow();
        // Selection drives the styling: the selected tab is drawn at 20 sp in the theme colour and
        // the other at 16 sp in gray.
        tvTabLogin.setSelected(position == 0);
        tvTabRegist.setSelected(position == 1);
        tvTabLogin.setTextColor(tvTabLogin.isSelected() ? ContextCompat.getColor(this, R.color.app_theme_color) : ContextCompat.getColor(this, R.color.gray_80));
        tvTabRegist.setTextColor(tvTabRegist.isSelected() ? ContextCompat.getColor(this, R.color.app_theme_color) : ContextCompat.getColor(this, R.color.gray_80));
        tvTabLogin.setTextSize(tvTabLogin.isSelected() ? 20 : 16);
        tvTabRegist.setTextSize(tvTabRegist.isSelected() ? 20 : 16);
    }

    @Override
    public void onBackPressed() {
        if (isLoginOut) {
            // The screens below belong to the session that ended.
            finishAffinity();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // WeChat sign-in of both pages returns here.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
