/*
 * Declares the server endpoints as a Retrofit interface, which RetrofitClient.createService turns
 * into a working client. Every method is a POST whose whole body is the caller's RequestBody, such
 * as a JsonRequestBody. Each returns an RxJava Observable that sends the request only once
 * subscribed, for example through RetrofitClient.subscribe, and then emits the parsed
 * BaseResultBean. Methods with a type argument let the converter build the wrapped value as that
 * bean class. Methods returning the raw BaseResultBean leave the wrapped type unspecified.
 */
package app.net;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.config.MBlackApp;
import com.xq.qyad.bean.dt.MTaskBall;
import com.xq.qyad.bean.dt.MTaskLXSuccess;
import com.xq.qyad.bean.dt.MTaskSuccess;
import com.xq.qyad.bean.home.MMyCenter;
import com.xq.qyad.bean.home.MVersion;
import com.xq.qyad.bean.sign.MSignData;
import com.xq.qyad.bean.sign.MSignSuccess;
import com.xq.qyad.bean.task.MAdSuccess;
import com.xq.qyad.bean.task.MTaskBubbleData;
import com.xq.qyad.bean.task.MTaskListData;
import com.xq.qyad.bean.tx.MTXData;
import com.xq.qyad.bean.zp.MZPBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 网络请求接口
 */
public interface ApiService {

    //悬浮球信息
    String PATH_GET_FLOAT_BALL_INFO = "Taskfloatball/index";
//    获取提现信息
    String PATH_GET_CASH_INFO = "cashinfo/home103";
//    悬浮球升级
    String PATH_UPGRADE_FLOAT_BALL = "Taskfloatball/ball_upgrade";
//    幸运轮盘
    String PATH_GET_LUCK_WHEEL = "zhuanpan/qp_index";

    @POST(PATH_GET_CASH_INFO)
    Observable<BaseResultBean<MTXData>> getCashInfo(@Body RequestBody requestBody);

//    领取悬浮球升级奖励
    @POST(PATH_UPGRADE_FLOAT_BALL)
    Observable<BaseResultBean<MTaskBall>> upgradeTaskBall(@Body RequestBody requestBody);

//    幸运轮盘信息
    @POST(PATH_GET_LUCK_WHEEL)
    Observable<BaseResultBean<MZPBean>> getLuckyWheel(@Body RequestBody requestBody);

//    获取悬浮球信息
    @POST(PATH_GET_FLOAT_BALL_INFO)
    Observable<BaseResultBean<MTaskBall>> getTaskFloatBall(@Body RequestBody requestBody);
//    日活上报
    @POST("adreport/daily_active")
    Observable<BaseResultBean> reportDailyActive(@Body RequestBody requestBody);

    // 变现广告上报
    @POST("adreport")
    Observable<BaseResultBean> reportAd(@Body RequestBody requestBody);

//    获取基础配置
    @POST("Version/config")
    Observable<BaseResultBean<MBaseConfig>> getConfig(@Body RequestBody requestBody);

    //幸运轮盘广告奖励
    @POST("zp/ad_reward")
    Observable<BaseResultBean<MAdSuccess>> rewardLuckyAd(@Body RequestBody requestBody);

//    个人中心
    @POST("MyCenter/mycenter")
    Observable<BaseResultBean<MMyCenter>> myCenter(@Body RequestBody requestBody);

//    提现
    @POST("cashinfo/cashout103")
    Observable<BaseResultBean> cashout(@Body RequestBody requestBody);

//    黑名单app
    @POST("prevention/black_app")
    Observable<BaseResultBean<MBlackApp>> getBlackApplication(@Body RequestBody requestBody);

    //  版本更新
    @POST("version/version_check")
    Observable<BaseResultBean<MVersion>> getVersion(@Body RequestBody requestBody);

//    获取任务列表
    @POST("Taskinfo/task_index")
    Observable<BaseResultBean<MTaskListData>> taskIndex(@Body RequestBody requestBody);

//    获取签到信息
    @POST("taskinfo/task_sign_info")
    Observable<BaseResultBean<MSignData>> taskSignInfo(@Body RequestBody requestBody);

//    领取签到奖励
    @POST("taskcenter/sign_award")
    Observable<BaseResultBean<MSignSuccess>> signAward(@Body RequestBody requestBody);

//    领取任务奖励
    @POST("Taskinfo/get_award")
    Observable<BaseResultBean> getAward(@Body RequestBody requestBody);

//    领取奖励
    @POST("taskcenter/lx_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> lx_send_award(@Body RequestBody requestBody);

//    领取奖励
    @POST("taskcenter/lh_send_award")
    Observable<BaseResultBean<MTaskLXSuccess>> lh_send_award(@Body RequestBody requestBody);

//    领取任务奖励
    @POST("taskcenter/send_award")
    Observable<BaseResultBean<MTaskSuccess>> send_award(@Body RequestBody requestBody);

//    惊喜气泡
    @POST("Taskbubble/index")
    Observable<BaseResultBean<MTaskBubbleData>> taskBubbleIndex(@Body RequestBody requestBody);

//    领取悬浮球奖励
    @POST("Taskfloatball/ball_award")
    Observable<BaseResultBean<MTaskBall>> ball_award(@Body RequestBody requestBody);
}
