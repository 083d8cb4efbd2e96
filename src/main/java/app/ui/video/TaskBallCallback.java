/*
 * Receives the task float ball response for a BdVideoFragment. On success it stores the bean in
 * the fragment and shows its point view; on failure or error it only logs.
 */
package app.ui.video;

import android.view.View;

import app.loading.util.AppLog;
import app.ad.host.BaseFragment;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MTaskBall;

public class TaskBallCallback extends BaseFragment.FragmentLoadingCallback<BaseResultBean<MTaskBall>> {

    private final BdVideoFragment fragment;

    public TaskBallCallback(BdVideoFragment fragment, boolean showLoading) {
        // A qualified super call: FragmentLoadingCallback is an inner class of BaseFragment, so
        // the given fragment becomes its enclosing instance.
        fragment.super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MTaskBall> data) {
        if (data.doesSuccess()) {
            AppLog.debug(BdVideoFragment.TAG, "getTaskFloatBall 成功");
            fragment.taskBall = data.getData();
            fragment.pointView.setTaskInfo(3,fragment.taskBall);
            fragment.pointView.setVisibility(View.VISIBLE);
        } else {
            AppLog.debug(BdVideoFragment.TAG, "getTaskFloatBall 失败");
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        AppLog.debug(BdVideoFragment.TAG, "getTaskFloatBall 失败");
    }
}
