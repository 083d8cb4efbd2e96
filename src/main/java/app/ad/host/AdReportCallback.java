/*
 * Handles the server's reply to an ad report from AdHostActivity: it logs a successful result, and
 * logs and toasts the server message for a failed one.
 */
package app.ad.host;

import app.loading.util.AppLog;
import app.loading.util.ToastUtils;

import com.xq.qyad.bean.BaseResultBean;

public class AdReportCallback extends BaseActivity.LoadingCallback<BaseResultBean> {
    public final AdHostActivity host;

    public AdReportCallback(AdHostActivity host) {
        // This qualified super call binds the host as the enclosing instance of the inner callback
        // class, as Java requires when subclassing a non-static inner class.
        host.super();
        this.host = host;
    }

    @Override
    public void onSuccess(BaseResultBean t) {
        if (t.doesSuccess()) {
            AppLog.info("BaseAdActivity", "sendAdReportShow 成功");
        } else {
            AppLog.info("BaseAdActivity", "sendAdReportShow 失败");
            ToastUtils.showShort(t.getMsg());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        AppLog.info("BaseAdActivity", "sendAdReportShow 失败");
    }
}
