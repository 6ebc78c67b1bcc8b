/*
 * Navigation helpers: each static method builds an explicit Intent for one screen, attaches any
 * data under fixed extra names and starts it from the given context. Bean objects (BannerBean,
 * MaterialBean, Goods, Order) travel as extras, so they must be Parcelable or Serializable, and
 * each receiving activity must read them under the same keys and types. No intent flags are added,
 * so callers should pass an Activity context; Android can reject a start from another context that
 * lacks FLAG_ACTIVITY_NEW_TASK.
 */
package com.priredor.meidianapp.utils;

import android.content.Context;
import android.content.Intent;

import com.priredor.meidianapp.mvp.bean.BannerBean;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.mvp.ui.activity.AboutusActivity;
import com.priredor.meidianapp.mvp.ui.activity.CircleInformationListActivity;
import com.priredor.meidianapp.mvp.ui.activity.DeviceLoginFailActivity;
import com.priredor.meidianapp.mvp.ui.activity.DeviceLoginSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.EnergyDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.ForgotPwdActivity;
import com.priredor.meidianapp.mvp.ui.activity.GoodsDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.HomeActivity;
import com.priredor.meidianapp.mvp.ui.activity.IntegralRankActivity;
import com.priredor.meidianapp.mvp.ui.activity.LoginActivity;
import com.priredor.meidianapp.mvp.ui.activity.MyHdActivity;
import com.priredor.meidianapp.mvp.ui.activity.MyNlActivity;
import com.priredor.meidianapp.mvp.ui.activity.MyTeamActivity;
import com.priredor.meidianapp.mvp.ui.activity.NetSetActivity;
import com.priredor.meidianapp.mvp.ui.activity.NotificationSetActivity;
import com.priredor.meidianapp.mvp.ui.activity.OrderActivity;
import com.priredor.meidianapp.mvp.ui.activity.OrderDetailActivity;
import com.priredor.meidianapp.mvp.ui.activity.RegisterSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.ReleaseActivity;
import com.priredor.meidianapp.mvp.ui.activity.SetActivity;
import com.priredor.meidianapp.mvp.ui.activity.SetPwdSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.SubmitOrderSuccessActivity;
import com.priredor.meidianapp.mvp.ui.activity.TeamManagerActivity;
import com.priredor.meidianapp.mvp.ui.activity.UserIntegralActivity;
import com.priredor.meidianapp.mvp.ui.activity.WebViewActivity;

public class JumpManager {

    /**
     * Like the other helpers without data arguments, this only names the target activity and
     * attaches no extras.
     */
    public static void jumnpToLogin(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    public static void jumnpToForgoePwd(Context context) {
        context.startActivity(new Intent(context, ForgotPwdActivity.class));
    }

    public static void jumnpToSetPwdSuccess(Context context) {
        context.startActivity(new Intent(context, SetPwdSuccessActivity.class));
    }

    public static void jumnpToRegisterSuccess(Context context) {
        context.startActivity(new Intent(context, RegisterSuccessActivity.class));
    }

    /**
     * Jump_Type is sent by all three WebView overloads, but the payload key differs: web_url plus
     * web_title here, web_banner and web_bean in the other two. The keys are case-sensitive and
     * must match what WebViewActivity reads.
     */
    public static void jumnpToWebView(Context context, String url, String title, int jumpType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("web_url", url);
        intent.putExtra("Jump_Type", jumpType);
        intent.putExtra("web_title", title);
        context.startActivity(intent);
    }

    /**
     * Sends the whole banner bean under web_banner; neither web_url nor web_title is set, so the
     * receiver must handle those extras being absent.
     */
    public static void jumnpToWebView(Context context, BannerBean bannerBean, int jumpType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Jump_Type", jumpType);
        intent.putExtra("web_banner", bannerBean);
        context.startActivity(intent);
    }

    /**
     * Same shape as the banner overload, but the bean goes under web_bean.
     */
    public static void jumnpToWebView(Context context, MaterialBean materialBean, int jumpType) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("Jump_Type", jumpType);
        intent.putExtra("web_bean", materialBean);
        context.startActivity(intent);
    }

    /**
     * score travels as an int under the key score; the overload below sends no score, so the
     * receiver falls back to whatever default it reads with.
     */
    public static void jumnpToMain(Context context, int score) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtra("score", score);
        context.startActivity(intent);
    }

    public static void jumnpToMain(Context context) {
        context.startActivity(new Intent(context, HomeActivity.class));
    }

    public static void jumnpToEnergyDetail(Context context) {
        context.startActivity(new Intent(context, EnergyDetailActivity.class));
    }

    /**
     * goodsId is put as an int extra, so GoodsDetailActivity must read it with an int getter under
     * the same key.
     */
    public static void jumnpToGoodsDetail(Context context, int goodsId) {
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra("goodsId", goodsId);
        context.startActivity(intent);
    }

    /**
     * Passes the whole Goods object under goods rather than only an id, so the detail screen needs
     * no lookup by id to receive it.
     */
    public static void jumnpToOrderDetail(Context context, Goods goods) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        intent.putExtra("goods", goods);
        context.startActivity(intent);
    }

    public static void jumnpToMyOrder(Context context) {
        context.startActivity(new Intent(context, OrderActivity.class));
    }

    /**
     * The Order object goes under order; the receiving screen reads it from that extra.
     */
    public static void jumnpToSubmitOrderSuccess(Context context, Order order) {
        Intent intent = new Intent(context, SubmitOrderSuccessActivity.class);
        intent.putExtra("order", order);
        context.startActivity(intent);
    }

    public static void jumnpToSet(Context context) {
        context.startActivity(new Intent(context, SetActivity.class));
    }

    public static void jumnpToUserIntegral(Context context) {
        context.startActivity(new Intent(context, UserIntegralActivity.class));
    }

    public static void jumnpToMyTeam(Context context){
        context.startActivity(new Intent(context, MyTeamActivity.class));
    }

    public static void jumnpToMyHd(Context context){
        context.startActivity(new Intent(context, MyHdActivity.class));
    }

    public static void jumnpToMyNl(Context context){
        context.startActivity(new Intent(context, MyNlActivity.class));
    }

    public static void jumnpToNotificationSet(Context context){
        context.startActivity(new Intent(context, NotificationSetActivity.class));
    }

    public static void jumnpToNetSet(Context context){
        context.startActivity(new Intent(context, NetSetActivity.class));
    }

    public static void jumnpToAboutUs(Context context){
        context.startActivity(new Intent(context, AboutusActivity.class));
    }

    public static void jumnpToMsgList(Context context){
        context.startActivity(new Intent(context, CircleInformationListActivity.class));
    }

    public static void jumnpToTeamManager(Context context){
        context.startActivity(new Intent(context, TeamManagerActivity.class));
    }

    /**
     * This and the next method open separate result screens and pass no data, so the login outcome
     * is conveyed only by which activity opens.
     */
    public static void jumnpToDeviceLoginSuccess(Context context){
        context.startActivity(new Intent(context, DeviceLoginSuccessActivity.class));
    }

    public static void jumnpToDeviceLoginFail(Context context){
        context.startActivity(new Intent(context, DeviceLoginFailActivity.class));
    }

    public static void jumnpToRelease(Context context) {
        context.startActivity(new Intent(context, ReleaseActivity.class));
    }

    public static void jumnpToRankActivity(Context context){
        context.startActivity(new Intent(context, IntegralRankActivity.class));
    }

}
