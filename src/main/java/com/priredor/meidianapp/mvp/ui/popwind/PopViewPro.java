/*
 * Shows the privacy-agreement popup. initPopView inflates the layout, wires both buttons to this
 * class and builds the agreement text. In that text, two bracketed titles become green,
 * un-underlined links that open web pages whose URLs come from DataManager preferences. Tapping
 * agree stores "first_start" as false, starts SplashActivity and finishes the host activity.
 * Tapping cancel only finishes the activity.
 */
package com.priredor.meidianapp.mvp.ui.popwind;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.priredor.meidianapp.R;
import com.priredor.meidianapp.mvp.ui.activity.SplashActivity;
import com.priredor.meidianapp.utils.DataManager;
import com.priredor.meidianapp.utils.JumpManager;

/**
 * 隐私协议
 */
public class PopViewPro extends BasePopView {
    public TextView txt_title;
    public TextView txt_sure,txt_cancel;

    public PopViewPro(Activity activity) {
        super(activity);
    }

    @Override
    protected View initPopView(LayoutInflater inflater) {
        View inflate = inflater.inflate(R.layout.pop_pro, null);
        txt_title = inflate.findViewById(R.id.txt_title);
        txt_sure = inflate.findViewById(R.id.txt_sure);
        txt_cancel = inflate.findViewById(R.id.txt_cancel);

        txt_sure.setOnClickListener(this);
        txt_cancel.setOnClickListener(this);
        // setTitle needs txt_title to be bound already, so it runs after the findViewById calls.
        setTitle();
        return inflate;
    }


    public void setTitle() {
        String content = "感谢您使用“公益报国”，请您在使用“公益报国”app前审慎阅读、充分了解“服务协议”和“隐私政策”的各项条款，包括但不限于：为您提供的实时定位、内容分享、社群活动等服务，在必要时我们需要收集您的设备信息、操作日志等个人信息。您可以在“设置”中查看、变更、删除个人信息并管理您的授权。您可通过阅读《服务协议》、《隐私政策》来了解更多详情。如您同意，请点击“同意”开始接受我们的服务。";

        String keyword;
        int keywordIndex;
        keyword = "《";
        keywordIndex = content.indexOf(keyword);
        // Offsets are counted from the first 《 in content. Each bracketed title, 《服务协议》 and
        // 《隐私政策》, is 6 characters including its brackets. So end1 = start1 + 6 ends just past the
        // first 》, start2 = end1 + 1 skips the 、 between them, and end2 = start2 + 6 ends after
        // the second 》. Changing the wording inside or between the brackets shifts these spans.
        int start1 = keywordIndex;
        int end1 = start1 + 6;
        int start2 = end1 + 1;
        int end2 = start2 + 6;
        SpannableStringBuilder ssb = new SpannableStringBuilder(content);

        // The first span covers the service-agreement title and opens the page stored under
        // agreementsHtmUrl.
        ssb.setSpan(new ClickableSpan() {// 获取需要被点击的内容
            @Override
            public void onClick(@NonNull View widget) {
                // 处理点击逻辑
                JumpManager.jumnpToWebView(activity, DataManager.getInstance().getPrefEntry("agreementsHtmUrl"), "公益报国用户协议", 2);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {// 设置文字状态
                ds.setColor(Color.parseColor("#00BD70"));// 设置文字颜色
                ds.setUnderlineText(false);// 设置是否显示下划线
            }
        }, start1, end1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // The second span covers the privacy-policy title and opens the page stored under
        // privacyPolicyHtmlUrl.
        ssb.setSpan(new ClickableSpan() {// 获取需要被点击的内容
            @Override
            public void onClick(@NonNull View widget) {
                // 处理点击逻辑
                JumpManager.jumnpToWebView(activity, DataManager.getInstance().getPrefEntry("privacyPolicyHtmlUrl"), "隐私政策", 3);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {// 设置文字状态
                ds.setColor(Color.parseColor("#00BD70"));// 设置文字颜色
                ds.setUnderlineText(false);// 设置是否显示下划线
            }
        }, start2, end2, Spanned.SPAN_INCLUSIVE_INCLUSIVE);


        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        txt_title.setMovementMethod(LinkMovementMethod.getInstance());// 点击设置

        txt_title.setText(ssb); //注意必须先设置ClickableSpan，再设置setText

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_sure:
                // Only the agree path clears the first_start flag; cancel leaves it unchanged and
                // just closes the activity.
                DataManager.getInstance().setBooleanPre("first_start", false);
                activity.startActivity(new Intent(activity, SplashActivity.class));
                activity.finish();
                break;
            case R.id.txt_cancel:
                activity.finish();
                break;
        }
    }
}
