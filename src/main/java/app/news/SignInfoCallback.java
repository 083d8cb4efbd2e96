/*
 * Handles the sign-info reply for NewsFragment. On success it records on the fragment whether the
 * user signed today and the day count, then lets the fragment decide on a login or sign prompt.
 * Failures are only logged.
 */
package app.news;

import app.ad.host.BaseFragment;
import app.loading.util.AppLog;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.sign.MSignData;

public class SignInfoCallback extends BaseFragment.FragmentLoadingCallback<BaseResultBean<MSignData>>
{
    public final NewsFragment fragment;

    public SignInfoCallback(NewsFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MSignData> resultBean) {
        if(resultBean.doesSuccess())
        {
            AppLog.log("NewsFragment","getSignInfo 成功");
            // Only an isSignToday value of 1 counts as signed.
            fragment.signedToday = resultBean.getData().getSign().getUser().getIsSignToday() == 1;
            fragment.signDays = resultBean.getData().getSign().getUser().getIsSignDays();
            // Runs after both fields are set, so the sign dialog decision uses fresh data.
            fragment.checkPendingDialogs();
        }
        else
        {
            AppLog.log("NewsFragment","getSignInfo 失败");
        }

    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        AppLog.log("NewsFragment","getSignInfo 失败");
    }
}
