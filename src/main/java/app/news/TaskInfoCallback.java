/*
 * Takes the task-bubble reply and gives its data to the fragment's view model. The fragment
 * observes that model's getTaskBubble LiveData to redraw the bubbles, countdown and task card.
 * Failures are only logged and leave the earlier data in place.
 */
package app.news;

import app.ad.host.BaseFragment;
import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.task.MTaskBubbleData;

/**
 * Extends PlainCallback, unlike the other reply handlers here, which extend
 * FragmentLoadingCallback.
 */
public class TaskInfoCallback extends BaseFragment.PlainCallback<BaseResultBean<MTaskBubbleData>>
{
    public final NewsFragment fragment;

    public TaskInfoCallback(NewsFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBubbleData> resultBean) {
        if(resultBean.doesSuccess())
        {
            AppLog.log("NewsFragment","getTaskInfo 成功");
            fragment.viewModel.setTaskBubble(resultBean.getData());
        }
        else
        {
            AppLog.log("NewsFragment","getTaskInfo 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        AppLog.log("NewsFragment","getTaskInfo 失败");
    }
}
