/*
 * Handles the reply to a rewarded-video claim. On success it stores the granted amount in the
 * fragment's pendingReward for openRewardTab, adds it to the SdkConfig coin total and reloads the
 * task data so the bubbles refresh. Failures are only logged and leave pendingReward at the zero
 * set before the request.
 */
package app.news;

import app.ad.host.BaseFragment;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MAdSuccess;

public class VideoRewardCallback extends BaseFragment.FragmentLoadingCallback<BaseResultBean<MAdSuccess>>
{
    public final NewsFragment fragment;

    public VideoRewardCallback(NewsFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MAdSuccess> resultBean) {
        if(resultBean.doesSuccess())
        {
            AppLog.log("NewsFragment","sendVideoLooked 成功");
            fragment.pendingReward = resultBean.getData().getAmount();
            SdkConfig.getInstance().addCoins(resultBean.getData().getAmount());
            fragment.loadTaskInfo();
        }
        else
        {
            AppLog.log("NewsFragment","sendVideoLooked 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        AppLog.log("NewsFragment","sendVideoLooked 失败");
    }
}
