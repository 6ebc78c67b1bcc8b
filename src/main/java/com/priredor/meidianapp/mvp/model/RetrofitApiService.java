/*
 * Declares the Retrofit HTTP interface that the model layer uses to reach its backend. Each method
 * maps one server action to a POST on a path relative to the Retrofit base URL, except one GET
 * that takes a full URL and a query map at call time. Calls return RxJava 2 Observables, so a
 * request goes out only when something subscribes, and a second subscription sends it again. Data
 * goes out in one of two ways. A typed request or bean object is serialized by the registered
 * converter. A raw okhttp RequestBody, already built by the caller, is sent unchanged. Most
 * replies are decoded into a DataResult wrapper, some page through ListResponse inside it, and a
 * few come back as a bare bean.
 */
package com.priredor.meidianapp.mvp.model;

import com.priredor.meidianapp.mvp.bean.ActivityBean;
import com.priredor.meidianapp.mvp.bean.ActivityDetailBean;
import com.priredor.meidianapp.mvp.bean.AdvertisementBean;
import com.priredor.meidianapp.mvp.bean.AppSetting;
import com.priredor.meidianapp.mvp.bean.BannerBean;
import com.priredor.meidianapp.mvp.bean.BuildData;
import com.priredor.meidianapp.mvp.bean.BuildingBean;
import com.priredor.meidianapp.mvp.bean.CheckBean;
import com.priredor.meidianapp.mvp.bean.CirclePost;
import com.priredor.meidianapp.mvp.bean.CircleType;
import com.priredor.meidianapp.mvp.bean.CityBean;
import com.priredor.meidianapp.mvp.bean.DataResult;
import com.priredor.meidianapp.mvp.bean.DistrictBean;
import com.priredor.meidianapp.mvp.bean.DoorBean;
import com.priredor.meidianapp.mvp.bean.Energy;
import com.priredor.meidianapp.mvp.bean.EnergyData;
import com.priredor.meidianapp.mvp.bean.FeedbackBean;
import com.priredor.meidianapp.mvp.bean.GoldenDetai;
import com.priredor.meidianapp.mvp.bean.Goods;
import com.priredor.meidianapp.mvp.bean.HdBean;
import com.priredor.meidianapp.mvp.bean.HistoryRubbishDetail;
import com.priredor.meidianapp.mvp.bean.HomeData;
import com.priredor.meidianapp.mvp.bean.InviteBean;
import com.priredor.meidianapp.mvp.bean.Level;
import com.priredor.meidianapp.mvp.bean.ListResponse;
import com.priredor.meidianapp.mvp.bean.LocationBean;
import com.priredor.meidianapp.mvp.bean.LoginRespon;
import com.priredor.meidianapp.mvp.bean.MaterialBean;
import com.priredor.meidianapp.mvp.bean.MemberBean;
import com.priredor.meidianapp.mvp.bean.MomentBean;
import com.priredor.meidianapp.mvp.bean.MomentMessage;
import com.priredor.meidianapp.mvp.bean.MommentMessage;
import com.priredor.meidianapp.mvp.bean.NearByTeam;
import com.priredor.meidianapp.mvp.bean.NeighborhoodBean;
import com.priredor.meidianapp.mvp.bean.Order;
import com.priredor.meidianapp.mvp.bean.OssSetting;
import com.priredor.meidianapp.mvp.bean.ProvinceBean;
import com.priredor.meidianapp.mvp.bean.PutData;
import com.priredor.meidianapp.mvp.bean.RankInfo;
import com.priredor.meidianapp.mvp.bean.RubbishBean;
import com.priredor.meidianapp.mvp.bean.RubbishDetail;
import com.priredor.meidianapp.mvp.bean.RubbishTotal;
import com.priredor.meidianapp.mvp.bean.ScoreExchangeBean;
import com.priredor.meidianapp.mvp.bean.StreetBean;
import com.priredor.meidianapp.mvp.bean.SystemMaterialBean;
import com.priredor.meidianapp.mvp.bean.TeamBaseBean;
import com.priredor.meidianapp.mvp.bean.TeamDetailBean;
import com.priredor.meidianapp.mvp.bean.TeamFeedBack;
import com.priredor.meidianapp.mvp.bean.TeamManger;
import com.priredor.meidianapp.mvp.bean.TeamMessageBean;
import com.priredor.meidianapp.mvp.bean.TeamType;
import com.priredor.meidianapp.mvp.bean.UnitBean;
import com.priredor.meidianapp.mvp.bean.UpdateInfo;
import com.priredor.meidianapp.mvp.bean.User;
import com.priredor.meidianapp.mvp.bean.UserInfoAll;
import com.priredor.meidianapp.mvp.bean.UserIntegral;
import com.priredor.meidianapp.mvp.bean.UserIntegralTime;
import com.priredor.meidianapp.mvp.bean.UserMessageBean;
import com.priredor.meidianapp.mvp.bean.UserRank;
import com.priredor.meidianapp.mvp.bean.UserScore;
import com.priredor.meidianapp.mvp.bean.WxUser;
import com.priredor.meidianapp.mvp.request.LoginRequest;
import com.priredor.meidianapp.mvp.request.NotifiRequest;
import com.priredor.meidianapp.mvp.request.PageRequest;
import com.priredor.meidianapp.mvp.request.RankRequest;
import com.priredor.meidianapp.mvp.request.RegisterRequest;
import com.priredor.meidianapp.mvp.request.ReleaseRequest;
import com.priredor.meidianapp.mvp.request.RubblishPageRequest;
import com.priredor.meidianapp.mvp.request.ScanRequest;
import com.priredor.meidianapp.mvp.request.UserScoreRequest;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit generates the implementation at runtime. Paths here have no leading slash, so they are
 * appended to the base URL's own path, which means that URL must end with a slash or its last
 * segment is dropped. HTTP error codes and network failures reach subscribers through onError
 * rather than as values.
 */
public interface RetrofitApiService {
    @POST("APPBase/GetSTSCredentials")
    Observable<OssSetting> getOssSetting();

    /**
     * WxUser is serialized by the registered converter. The payload is a LoginRespon inside
     * DataResult, the same type that Login and bingWx return.
     */
    @POST("Account/UserWechatLogin")
    Observable<DataResult<LoginRespon>> LoginByWx(@Body WxUser wxUser);

    /**
     * A prebuilt RequestBody skips the converter, so the caller sets the content type and
     * encoding. Parameter names such as register never reach the server, because Retrofit sends
     * only the body.
     */
    @POST("Account/UserWechatBind")
    Observable<DataResult<LoginRespon>> bingWx(@Body RequestBody register);

    /**
     * Both this method and getAPPSettting2 decode to AppSetting but call different paths, so
     * swapping one for the other changes which server action runs.
     */
    @POST("APPBase/GetAppSetting1")
    Observable<DataResult<AppSetting>> getAPPSetttings();

    @POST("APPBase/GetAppSetting2")
    Observable<DataResult<AppSetting>> getAPPSettting2();

    /**
     * A DataResult<String> payload, used here and by many other actions, holds whatever text the
     * server puts there. This interface neither parses nor checks it.
     */
    @POST("SMS/ValidateCode")
    Observable<DataResult<String>> checkVerifi(@Body RequestBody req);

    @POST("SMS/SendMobilePhoneMsg")
    Observable<DataResult<String>> sendMsg(@Body RequestBody mobilePhone);

    /**
     * Unlike most account actions, registration sends a typed RegisterRequest and gets an Integer
     * payload back.
     */
    @POST("Account/UserRegister")
    Observable<DataResult<Integer>> register(@Body RegisterRequest user);

    /**
     * The login path carries a version suffix. Moving to another login version means editing this
     * path string, not the callers.
     */
    @POST("UserLogin/NewUserSignInV3_1_2")
    Observable<DataResult<LoginRespon>> Login(@Body LoginRequest user);

    /**
     * Nothing in this declaration identifies the user. Any session data has to come from outside
     * it, for example headers added on the OkHttp client.
     */
    @POST("Account/UserLoginOut")
    Observable<DataResult<String>> LoginOut();

    @POST("APPBase/GetLatestVersion")
    Observable<DataResult<UpdateInfo>> checkUpdate();

    @POST("Desktop/GetAdvertisement")
    Observable<DataResult<List<AdvertisementBean>>> getAdvertisement();

    /**
     * Decoded directly into BannerBean. This desktop read, like getHomeData, getMaterials and
     * getMoments, skips the DataResult wrapper used elsewhere.
     */
    @POST("Desktop/GetBanners")
    Observable<BannerBean> GetBanners();

    @POST("Desktop/GetDesktopAllInfo")
    Observable<HomeData> getHomeData();

    /**
     * Shares RubblishPageRequest with getTodayRubbishList, but the shapes differ: history returns
     * one HistoryRubbishDetail, while today returns a list of RubbishDetail.
     */
    @POST("Account/GetHistoryRubbishList")
    Observable<DataResult<HistoryRubbishDetail>> getHistoryRubbishList(@Body RubblishPageRequest mobilePhone);

    @POST("Account/GetTodayRubbishList")
    Observable<DataResult<List<RubbishDetail>>> getTodayRubbishList(@Body RubblishPageRequest mobilePhone);

    /**
     * PageRequest is one typed body reused by many list and detail actions. Whether its unset
     * fields are sent as nulls depends on the converter's settings.
     */
    @POST("Account/GetScoreRankList")
    Observable<DataResult<List<UserRank>>> getScoreRankList(@Body PageRequest mobilePhone);

    /**
     * The like and cancel-like calls take the same kind of raw body at sibling paths. Nothing here
     * tracks the current like state, so the caller must choose the right one.
     */
    @POST("Account/ScoreRankLike")
    Observable<DataResult<String>> scoreRankLike(@Body RequestBody request);

    @POST("Account/ScoreRankCancelLike")
    Observable<DataResult<String>> scoreRankCancelLike(@Body RequestBody request);

    @POST("Account/CheckInvitationCode")
    Observable<DataResult<String>> checkInvita(@Body RequestBody mobilePhone);

    @POST("Account/IsPhoneExist")
    Observable<DataResult<String>> checkMobileRegist(@Body RequestBody mobilePhone);

    @POST("Account/GetMyScoreRankInfo")
    Observable<DataResult<UserRank>> getMyScoreRankInfo(@Body PageRequest mobilePhone);

    @POST("APPBase/GetRubbishTypeList")
    Observable<DataResult<List<RubbishBean>>> getRubbishTypeList();

    @POST("Desktop/GetDesktopMaterials")
    Observable<MaterialBean> getMaterials();

    /**
     * This type list takes a caller-built body named device and returns a single PutData, not the
     * list of RubbishBean that getRubbishTypeList yields.
     */
    @POST("APPBase/GetDeviceRubbishTypeList")
    Observable<DataResult<PutData>> getDeviceRubbishTypeList(@Body RequestBody device);

    /**
     * Returns a plain List inside DataResult, while getGoodsList and similar calls page through
     * ListResponse, so callers unwrap the two shapes differently.
     */
    @POST("Desktop/GetMaterialsByPage")
    Observable<DataResult<List<MaterialBean>>> getMaterialsByPage(@Body PageRequest mobilePhone);

    @POST("Account/GetMyInfo")
    Observable<DataResult<User>> getMyData(@Body RequestBody mobilePhone);

    @POST("Account/UpdateUserHead")
    Observable<DataResult<String>> updateHead(@Body RequestBody mobilePhone);

    @POST("Desktop/GetDesktopMoments")
    Observable<MomentBean> getMoments();

    @POST("Account/GetUserInfo")
    Observable<DataResult<UserInfoAll>> getUserInfo(@Body RequestBody phone);

    /**
     * Returns ProvinceBean with no wrapper. The lookups below cover provinces, cities, districts,
     * streets, neighborhoods, buildings, units and doors in that order, each taking a caller-built
     * body named pid.
     */
    @POST("APPBase/GetAreaBaseInfo")
    Observable<ProvinceBean> getAreaBaseInfo();

    @POST("APPBase/GetAreaProvinces")
    Observable<DataResult<List<ProvinceBean>>> getAreaProvince();

    @POST("APPBase/GetAreaCitys")
    Observable<DataResult<List<CityBean>>> getAreaCitys(@Body RequestBody pid);

    @POST("APPBase/GetAreaDistricts")
    Observable<DataResult<List<DistrictBean>>> getDistrict(@Body RequestBody pid);

    @POST("APPBase/GetAreaStreets")
    Observable<DataResult<List<StreetBean>>> getAreaStreet(@Body RequestBody pid);

    @POST("APPBase/GetAreaNeighborhoods")
    Observable<DataResult<List<NeighborhoodBean>>> getAreaNeighborhood(@Body RequestBody pid);

    @POST("APPBase/InsertTempNeighborhood")
    Observable<DataResult<Integer>> insertTempNeighborhood(@Body RequestBody request);

    /**
     * Companies decode into NeighborhoodBean, the same type as neighborhoods, so any change to
     * that bean affects both lists.
     */
    @POST("APPBase/GetCompanys")
    Observable<DataResult<List<NeighborhoodBean>>> getCompany(@Body RequestBody pid);

    @POST("APPBase/InsertTempCompany")
    Observable<DataResult<Integer>> insertTempCompany(@Body RequestBody request);

    @POST("APPBase/GetAreaBuildings")
    Observable<DataResult<List<BuildingBean>>> getABuilding(@Body RequestBody pid);

    @POST("APPBase/GetAreaUnits")
    Observable<DataResult<List<UnitBean>>> getAreaUnit(@Body RequestBody pid);

    @POST("APPBase/GetAreaDoors")
    Observable<DataResult<List<DoorBean>>> getAreaDoors(@Body RequestBody pid);

    /**
     * Unlike getAreaDoors, which yields DoorBean, this building-doors path yields BuildData
     * entries.
     */
    @POST("APPBase/GetAreaBuildingDoors")
    Observable<DataResult<List<BuildData>>> getAllDoors(@Body RequestBody pid);

    /**
     * Like LoginOut, this sends an empty POST body. The check-in request itself carries no user
     * data.
     */
    @POST("Account/UserCheckIn")
    Observable<DataResult<String>> checkIn();

    /**
     * The score and exchange lists decode straight into UserScore and ScoreExchangeBean, without
     * DataResult. They share UserScoreRequest with getAccountInfo, which is wrapped.
     */
    @POST("Account/GetScoreList")
    Observable<UserScore> getScoreList(@Body UserScoreRequest user);

    @POST("Account/GetScoreExchangeList")
    Observable<ScoreExchangeBean> getScoreExchangeList(@Body UserScoreRequest user);

    @POST("WelfareMall/GetAccountInfo")
    Observable<DataResult<User>> getAccountInfo(@Body UserScoreRequest user);

    /**
     * Sends a raw body and gets a User payload back, the same type that getAccountInfo returns.
     */
    @POST("WelfareMall/ScoreExchangerecord")
    Observable<DataResult<User>> exchangeScore(@Body RequestBody user);

    @POST("WelfareMall/GetQuerGoodsList")
    Observable<DataResult<ListResponse<Goods>>> getGoodsList(@Body PageRequest page);

    @POST("WelfareMall/GetGoodsDetailInfo")
    Observable<DataResult<Goods>> getGoodsDetail(@Body RequestBody id);

    @POST("Account/GetUserNoticeList")
    Observable<DataResult<ListResponse<UserMessageBean>>> getUserNoticeList(@Body PageRequest id);

    @POST("WelfareMall/GetQueryFutureGoldenDetailList")
    Observable<DataResult<ListResponse<GoldenDetai>>> getGoldenDetail(@Body PageRequest id);

    /**
     * getMyPostList, getPostList and getActivityWonderFulList decode the whole reply into
     * CirclePost. getPostDetail wraps one CirclePost in DataResult, and getPersonalStatus pages
     * CirclePost through ListResponse.
     */
    @POST("Moment/GetMyPostQueryList")
    Observable<CirclePost> getMyPostList(@Body PageRequest id);

    @POST("Account/GetImgValidateCode")
    Observable<DataResult<String>> getImgCode(@Body RequestBody id);

    @POST("Account/GetMyDailyAtenRecordList")
    Observable<DataResult<List<CheckBean>>> getMyDailyAtenRecordList(@Body PageRequest id);

    @POST("Account/GetEnergyDetail")
    Observable<DataResult<List<Energy>>> getEnergyDetail(@Body PageRequest id);

    @POST("Account/GetNotificationTypeList")
    Observable<DataResult<List<CircleType>>> getNotificationInfo();

    @POST("Account/GetUserScoreInfo")
    Observable<DataResult<UserIntegral>> getUserScoreInfo();

    /**
     * Energy, activity time and monthly time all come back as DataResult<String>. Any numeric use
     * of them needs parsing by the caller.
     */
    @POST("Account/GetEnergy")
    Observable<DataResult<String>> getEnergy(@Body PageRequest id);

    @POST("Account/MyAccumulatedActivityTime")
    Observable<DataResult<String>> getMyHdDuration(@Body PageRequest id);

    @POST("Account/GetMySameMonthCumulativeTime")
    Observable<DataResult<String>> getMySameMonthCumulativeTime(@Body PageRequest id);

    @POST("Account/MyActivitiesList")
    Observable<DataResult<ListResponse<HdBean>>> getMyHdList(@Body PageRequest id);

    @POST("Account/GetEnergyTypeList")
    Observable<DataResult<EnergyData>> getEnergyTypeList();

    @POST("Moment/GetSelectTeamsList")
    Observable<DataResult<List<TeamType>>> getSelectTeamsList(@Body UserScoreRequest request);

    @POST("Moment/GetShildMomentList")
    Observable<DataResult<List<CirclePost>>> getShildMomentList();

    @POST("Account/GetInviteList")
    Observable<DataResult<InviteBean>> getInviteList(@Body PageRequest pageRequest);


    @POST("Account/UpdatePassword2")
    Observable<DataResult<String>> updatePwd(@Body RequestBody user);

    @POST("Account/GetPersonalInfo")
    Observable<DataResult<User>> getPersonalInfo(@Body PageRequest request);

    /**
     * UserInfoAll is both the payload read by getUserInfo and the body sent here, so a field added
     * to it changes both calls.
     */
    @POST("Account/UpdateUserInfo")
    Observable<DataResult<String>> updateUserInfo(@Body UserInfoAll userInfo);

    @POST("Account/GetSEMonthList")
    Observable<DataResult<List<UserIntegralTime>>> getSEMonthList();

    /**
     * Comment lists use MommentMessage, while MomentMessageList uses the differently spelled
     * MomentMessage. The two types are separate and not interchangeable.
     */
    @POST("Moment/GetMomentMessageDetailsList")
    Observable<DataResult<ListResponse<MommentMessage>>> getPostDetailCommentList(@Body PageRequest pageRequest);

    @POST("Moment/GetMomentPostDetils")
    Observable<DataResult<CirclePost>> getPostDetail(@Body PageRequest pageRequest);

    @POST("Moment/GetUnreadMessagesInfo")
    Observable<DataResult<Integer>> getCircleUnreadMsgCount(@Body RequestBody pageRequest);

    @POST("Moment/MomentMessageList")
    Observable<DataResult<ListResponse<MomentMessage>>> MomentMessageList(@Body PageRequest pageRequest);

    /**
     * Returns a Boolean payload, as do zanPost, closeNotifi, openNotifi and checkScanLoginInfo.
     */
    @POST("Moment/ReadMomentMessagesInfo")
    Observable<DataResult<Boolean>> ReadMomentMessagesInfo(@Body RequestBody body);

    @POST("Moment/GetMomentPowersList")
    Observable<DataResult<List<CircleType>>> getShowTypeList();

    /**
     * ReleaseRequest is also the body of getActivityMomentList, so both posting paths share one
     * request shape.
     */
    @POST("Moment/PostMomentInfo")
    Observable<DataResult<String>> releasePost(@Body ReleaseRequest circle);

    @POST("Moment/MomentPraisePoints")
    Observable<DataResult<Boolean>> zanPost(@Body RequestBody circle);

    @POST("Moment/DeleteMomentPostInfo")
    Observable<DataResult<String>> deletePost(@Body RequestBody circle);

    @POST("Moment/GetSocialCircleQueryList")
    Observable<CirclePost> getPostList(@Body PageRequest request);

    @POST("Team/GetQueryWonderfulMomentList")
    Observable<CirclePost> getActivityWonderFulList(@Body PageRequest request);

    /**
     * MommentMessage is both the body sent and the payload received, so its serialized and parsed
     * fields must agree.
     */
    @POST("Moment/MomentCommentPost")
    Observable<DataResult<MommentMessage>> commnetPost(@Body MommentMessage pageRequest);

    @POST("Moment/DeleCommentPost ")
    Observable<DataResult<String>> deleteCommnet(@Body RequestBody pageRequest);

    /**
     * FeedbackBean is reused as the body of addTeamFeedback at the Team path.
     */
    @POST("Account/AddFeedback")
    Observable<DataResult<String>> addFeedback(@Body FeedbackBean feedbackBean);

    @POST("Account/GetUserLevelList")
    Observable<DataResult<List<Level>>> getLevelList();

    @POST("Account/GetPersonalDynamicsList")
    Observable<DataResult<ListResponse<CirclePost>>> getPersonalStatus(@Body PageRequest feedbackBean);

    @POST("Account/GetSysNoticeList")
    Observable<DataResult<ListResponse<SystemMaterialBean>>> getSysNoticeList(@Body PageRequest request);

    /**
     * closeNotifi and openNotifi send the same NotifiRequest type to opposite paths. The current
     * setting is not kept here.
     */
    @POST("Account/CloseNotice")
    Observable<DataResult<Boolean>> closeNotifi(@Body NotifiRequest request);

    @POST("Account/OpenNotice")
    Observable<DataResult<Boolean>> openNotifi(@Body NotifiRequest request);

    /**
     * Order is the payload for submitting, for a single order's detail, and, inside ListResponse,
     * for the paged order list.
     */
    @POST("WelfareMall/SubmitOrders")
    Observable<DataResult<Order>> submitOrder(@Body RequestBody mobilePhone);

    @POST("WelfareMall/GetOrderDetailsInfo")
    Observable<DataResult<Order>> getOrderDetail(@Body RequestBody mobilePhone);

    @POST("WelfareMall/GetQueryOrderList")
    Observable<DataResult<ListResponse<Order>>> getOrderList(@Body PageRequest mobilePhone);

    //查询数据
    @GET()
    Observable<LocationBean> getLocal(@Url String url, @QueryMap Map<String, Object> map);

    /**
     * Although it sits under the Account path, this returns a list of NearByTeam, the same type as
     * getMyTeam, getNearbySearch and getSearchTeam.
     */
    @POST("Account/GetMyTeamList")
    Observable<DataResult<List<NearByTeam>>> getJoinTeamList(@Body PageRequest mobilePhone);

    @POST("Account/CheckScanningLoginInfo")
    Observable<DataResult<Boolean>> checkScanLoginInfo(@Body ScanRequest request);

    /**
     * Face data travels inside the caller's RequestBody unchanged. This method adds no encoding of
     * its own.
     */
    @POST("Account/SaveFaceFeatrue")
    Observable<DataResult<String>> saveFaceFeature(@Body RequestBody body);

    @POST("Account/GetUserMomenntInfo")
    Observable<DataResult<User>> getUserMomentInfo(@Body RequestBody body);

    @POST("Team/GetMyTeams")
    Observable<DataResult<List<NearByTeam>>> getMyTeam(@Body RequestBody mobilePhone);

    @POST("Team/GetTeamDetail")
    Observable<DataResult<TeamDetailBean>> getTeamDetail(@Body RequestBody mobilePhone);

    /**
     * Check-in and check-out call sibling Team paths with raw bodies. Nothing in this interface
     * enforces calling one before the other.
     */
    @POST("Team/TeamActivityMembersCheckIn")
    Observable<DataResult<String>> getTeamActivityCheckIn(@Body RequestBody mobilePhone);

    @POST("Team/TeamActivityMembersCheckOut")
    Observable<DataResult<String>> getTeamActivityCheckOut(@Body RequestBody mobilePhone);

    @POST("Team/LeaderDisbandTeam")
    Observable<DataResult<String>> disbandTeam(@Body RequestBody mobilePhone);

    @POST("Team/ExitTeam")
    Observable<DataResult<String>> getTeamExit(@Body RequestBody mobilePhone);

    @POST("Team/GetQueryTeamMessateList")
    Observable<DataResult<TeamMessageBean>> getTeamMessageList(@Body RequestBody mobilePhone);

    @POST("Team/NearbySearchTeam")
    Observable<DataResult<List<NearByTeam>>> getNearbySearch(@Body RequestBody mobilePhone);

    /**
     * Returns a plain list of MemberBean, whereas the check-in and sign-up member lists return
     * MemberBean paged through ListResponse.
     */
    @POST("Team/GetTeamMember")
    Observable<DataResult<List<MemberBean>>> getTeamMemberList(@Body PageRequest mobilePhone);

    @POST("Team/ApprovalActionInfo")
    Observable<DataResult<String>> getTeamActivityApprpval(@Body RequestBody mobilePhone);


    /**
     * The activity list takes a raw body, but getTeamActivityDetail takes a PageRequest, so the
     * two calls cannot share one request object.
     */
    @POST("Team/GetQueryTeamActivityList")
    Observable<DataResult<ListResponse<HdBean>>> getTeamActivityList(@Body RequestBody mobilePhone);

    @POST("Team/GetTeamActivityDetailInfo")
    Observable<DataResult<ActivityDetailBean>> getTeamActivityDetail(@Body PageRequest mobilePhone);

    @POST("Team/GetActivityDetailedInfo")
    Observable<DataResult<ActivityBean>> getActivityDetailInfo(@Body RequestBody request);

    @POST("Team/GetActivityCheckInList")
    Observable<DataResult<ListResponse<MemberBean>>> getTeamCheckInMemberList(@Body PageRequest pageRequest);

    @POST("Team/UpTeamNickname")
    Observable<DataResult<String>> updateNickname(@Body RequestBody mobilePhone);

    @POST("Team/GetQueryTeamManageList")
    Observable<DataResult<List<TeamManger>>> getTeamManagerList(@Body PageRequest pageRequest);

    @POST("Team/GetActivitySignUpInfoList")
    Observable<DataResult<ListResponse<MemberBean>>> getTeamSignUpMemberList(@Body PageRequest pageRequest);

    /**
     * Joining, exiting and cancelling activities all send a PageRequest, so the activity reference
     * travels in that shared page type.
     */
    @POST("Team/JoinInActivities")
    Observable<DataResult<String>> getJoinActivity(@Body PageRequest pageRequest);

    @POST("Team/ExitActivities")
    Observable<DataResult<String>> exitActivity(@Body PageRequest pageRequest);

    @POST("Team/CancelActivities")
    Observable<DataResult<String>> getCancelActivity(@Body PageRequest pageRequest);

    /**
     * Posts to the path that initiates a team activity. The body is built entirely by the caller.
     */
    @POST("Team/InitiatingTeamActivity")
    Observable<DataResult<String>> getActivityEdit(@Body RequestBody mobilePhone);

    /**
     * Posts an activity moment using ReleaseRequest and gets back a String payload, not a list.
     */
    @POST("Moment/PostActivityMomentInfo")
    Observable<DataResult<String>> getActivityMomentList(@Body ReleaseRequest request);

    /**
     * The two clock-in reads differ only in path and each returns one CheckBean.
     * getClockInRecordList returns several.
     */
    @POST("TeamActivity/GetClockInRecordInfo")
    Observable<DataResult<CheckBean>> getClockInRecordInfo(@Body PageRequest request);

    @POST("TeamActivity/GetDailyClockInRecordInfo")
    Observable<DataResult<CheckBean>> getDailyClockInRecordInfo(@Body PageRequest request);

    @POST("Team/GetTeamFeedback")
    Observable<DataResult<TeamFeedBack>> getFeedBackDetail(@Body RequestBody pageRequest);

    @POST("Team/GetTeamFBList")
    Observable<DataResult<List<TeamFeedBack>>> getFeedBackList(@Body PageRequest request);

    @POST("Team/AuditTeamMemberInfo")
    Observable<DataResult<String>> auditTeamMemberInfo(@Body RequestBody request);

    @POST("Team/LeaderReadFeedback")
    Observable<DataResult<String>> readFeekBack(@Body RequestBody request);

    @POST("Team/KickOutTeamMember")
    Observable<DataResult<String>> kickOutTeamMember(@Body RequestBody request);

    @POST("Team/AddTeamFeedback")
    Observable<DataResult<String>> addTeamFeedback(@Body FeedbackBean feedbackBean);

    @POST("TeamActivity/GetClockInRecordList")
    Observable<DataResult<List<CheckBean>>> getClockInRecordList(@Body PageRequest request);

    @POST("Account/GetTotalRubbish")
    Observable<DataResult<RubbishTotal>> getTotalRubbish(@Body RequestBody request);

    /**
     * The shield list calls take no body. The add and cancel calls below come in pairs, one pair
     * for users and one for moments, each with its own raw body.
     */
    @POST("Moment/GetShildUserList")
    Observable<DataResult<List<User>>> getShildUserList();

    @POST("Moment/AddShieldUser")
    Observable<DataResult<String>> addShieldUser(@Body RequestBody request);

    @POST("Moment/CancelShieldUser")
    Observable<DataResult<String>> cancelShieldUser(@Body RequestBody request);

    @POST("Moment/AddShieldMoment")
    Observable<DataResult<String>> addShieldMoment(@Body RequestBody request);

    @POST("Moment/CancelShieldMoment")
    Observable<DataResult<String>> cancelShieldMoment(@Body RequestBody request);

    @POST("Moment/Addwhistleblowing")
    Observable<DataResult<String>> addWhistleblowing(@Body RequestBody request);


    @POST("Team/CreateTeam")
    Observable<DataResult<String>> getCreateTeam(@Body RequestBody request);

    @POST("Team/GetTeamSimpleInfo")
    Observable<DataResult<TeamBaseBean>> getTeamSimpleInfo(@Body RequestBody request);

    @POST("Team/EditTeam")
    Observable<DataResult<String>> getTeamEdit(@Body RequestBody request);

    /**
     * RankRequest drives both ranking calls: the list comes paged through ListResponse, and the
     * top entry comes as a single RankInfo.
     */
    @POST("Moment/GetRankingListInfo")
    Observable<DataResult<ListResponse<RankInfo>>> getRankingInfo(@Body RankRequest request);

    @POST("Moment/GetDistRankingListInfo")
    Observable<DataResult<RankInfo>> getRankingTopInfo(@Body RankRequest request);

    /**
     * Adding and deleting a team show both return an Integer payload. qrId is only a parameter
     * name and is never sent.
     */
    @POST("Team/AddTeamShow")
    Observable<DataResult<Integer>> getAddTeamShow(@Body RequestBody qrId);

    @POST("Team/DeleteTeamShow")
    Observable<DataResult<Integer>> deleteTeamShow(@Body RequestBody qrId);

    @POST("Team/SearchTeam")
    Observable<DataResult<List<NearByTeam>>> getSearchTeam(@Body RequestBody qrId);

    @POST("Team/SignUpTeam")
    Observable<DataResult<String>> getAddTeam(@Body RequestBody qrId);

    @POST("Moment/CheckMomentFirstPost")
    Observable<DataResult<Integer>> isFirstRelease(@Body RequestBody qrId);

    /**
     * Returns one NearByTeam, unlike the other endpoints that use this type, which return lists of
     * it.
     */
    @POST("Team/GetMyTeamsCount")
    Observable<DataResult<NearByTeam>> getTeamCount(@Body PageRequest request);

    /**
     * Like most actions here, this sends a caller-built body and gets back a DataResult, here with
     * an Integer payload.
     */
    @POST("Desktop/MaterialsTranspond")
    Observable<DataResult<Integer>> materialsTranspond(@Body RequestBody request);

}
