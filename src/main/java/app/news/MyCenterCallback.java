/*
 * Handles the reply to the fragment's my-center request. A successful result goes into the
 * fragment's view model, whose observer fills the coin and money labels, and three of its values
 * are copied into the SdkConfig singleton. A failed result or a transport error is only logged.
 */
package app.news;

import app.ad.host.BaseFragment;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;

import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.home.MMyCenter;

public class MyCenterCallback extends BaseFragment.FragmentLoadingCallback<BaseResultBean<MMyCenter>>
{
    public final NewsFragment fragment;

    public MyCenterCallback(NewsFragment fragment,boolean showLoading) {
        // The qualified fragment.super call is needed because FragmentLoadingCallback is an inner
        // class of BaseFragment and needs an enclosing instance; showLoading is passed on to it.
        fragment.super(showLoading);
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(BaseResultBean<MMyCenter> resultBean) {
        if(resultBean.doesSuccess())
        {
            AppLog.log("NewsFragment","getMyCenter 成功");
            fragment.viewModel.setMyCenter(resultBean.getData());

            // onResume later writes getMoney into the coin label, so that label shows the credits
            // value stored here.
            SdkConfig.getInstance().setCoins(resultBean.getData().getTodaycoin());
            SdkConfig.getInstance().setMoney(resultBean.getData().getCredits());
            SdkConfig.getInstance().setTodayCoin(resultBean.getData().getWelfare());
        }
        else
        {
            AppLog.log("NewsFragment","getMyCenter 失败");
        }
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        AppLog.log("NewsFragment","getMyCenter 失败");
    }
}
