/*
 * Handles the reply to a task reward claim. On success it adds the granted amount to the SdkConfig
 * coin total, reloads the task data so the card shows the new status, and shows a fixed success
 * toast. A failed result shows the server message instead, and a transport error is only logged.
 */
package app.news;

import app.ad.host.BaseFragment;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskSuccess;

public class TaskFinishCallback extends BaseFragment.FragmentLoadingCallback<BaseResultBean<MTaskSuccess>>
{
    public final NewsFragment fragment;

    public TaskFinishCallback(NewsFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskSuccess> resultBean) {
        String message = "";
        if(resultBean.doesSuccess())
        {
            AppLog.log("NewsFragment","sendFinish 成功");

            SdkConfig.getInstance().addCoins(resultBean.getData().getAmount());
            fragment.loadTaskInfo();
            message = "成功完成任务，奖励已发放";
        }
        else
        {
            AppLog.log("NewsFragment","sendFinish 失败");
            message = resultBean.getMsg();
        }
        ToastUtils.showShort(message);
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        AppLog.log("NewsFragment","sendFinish 失败");
    }
}
