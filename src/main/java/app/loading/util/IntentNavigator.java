/*
 * Static launchers that each build an explicit Intent for one screen, attach the extras that
 * screen reads, and start it from the given Context. No method adds intent flags, so the new
 * activity joins the caller's task. The extra keys here are the contract with the target
 * activities and must match what they read. MainActivity is reached through three methods that
 * differ only in the int "index" extra (0, 1 or 2).
 */
package app.loading.util;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.xq.qyad.ui.MainActivity;
import com.xq.qyad.ui.RewardDialogAdActivity;
import com.xq.qyad.ui.ccy.CCYAdActivity;
import com.xq.qyad.ui.dati.DatiAdActivity;
import com.xq.qyad.ui.dialog.LahuoDialogActivity;
import com.xq.qyad.ui.dialog.LaxinDialogActivity;
import com.xq.qyad.ui.dialog.VersionDialogActivity;
import com.xq.qyad.ui.login.LoginActivity;
import com.xq.qyad.ui.mine.CoinMyActivity;
import com.xq.qyad.ui.sign.SignAdActivity;
import com.xq.qyad.ui.tixian.TixianActivity;
import com.xq.qyad.ui.webview.QYWebActivity;
import com.xq.qyad.ui.zhuanpan.ZpAdActivity;

public class IntentNavigator {

    /**
     * task_id is put as a long, so the receiver must read it with getLongExtra.
     */
    public static void startCcyAd(Context context, long taskId) {
        final Intent intent = new Intent();
        intent.setClass(context, CCYAdActivity.class);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    public static void startCoinMy(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, CoinMyActivity.class);
        context.startActivity(intent);
    }

    public static void startDatiAd(Context context, long taskId) {
        final Intent intent = new Intent();
        intent.setClass(context, DatiAdActivity.class);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    /**
     * All three values travel as Strings; coinValue is not parsed here.
     */
    public static void startLahuoDialog(Context context,
            String logId, String packageName, String coinValue) {
        final Intent intent = new Intent();
        intent.setClass(context, LahuoDialogActivity.class);
        intent.putExtra("logId", logId);
        intent.putExtra("packageName", packageName);
        intent.putExtra("coinValue", coinValue);
        context.startActivity(intent);
    }

    /**
     * Uses the same logId and coinValue keys as startLahuoDialog, without a package name.
     */
    public static void startLaxinDialog(Context context,
            String logId, String coinValue) {
        final Intent intent = new Intent();
        intent.setClass(context, LaxinDialogActivity.class);
        intent.putExtra("logId", logId);
        intent.putExtra("coinValue", coinValue);
        context.startActivity(intent);
    }

    /**
     * type is passed through unchecked as an int extra.
     */
    public static void startLogin(Context context, int type) {
        final Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * The title is built here rather than in the dialog. coinValue "50" gives 恭喜获得50金币
     * (congratulations, 50 coins gained); null or empty falls back to 金币奖励发放成功 (coin reward
     * issued).
     */
    public static void startRewardDialog(Context context, String coinValue) {
        final Intent intent = new Intent();
        intent.setClass(context, RewardDialogAdActivity.class);
        intent.putExtra("title", !TextUtils.isEmpty(coinValue)
                ? "恭喜获得" + coinValue + "金币"
                : "金币奖励发放成功");
        context.startActivity(intent);
    }

    public static void startSignAd(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, SignAdActivity.class);
        context.startActivity(intent);
    }

    /**
     * Opens MainActivity with index 2. Because no flags are set, whether an existing instance is
     * reused depends on its launch mode.
     */
    public static void startMainTab2(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("index", 2);
        context.startActivity(intent);
    }

    public static void startWithdraw(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, TixianActivity.class);
        context.startActivity(intent);
    }

    /**
     * All three strings are passed as given; a null value is stored as a null extra.
     */
    public static void startVersionDialog(Context context, String url, String content, String version) {
        final Intent intent = new Intent();
        intent.setClass(context, VersionDialogActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("content", content);
        intent.putExtra("version", version);
        context.startActivity(intent);
    }

    public static void startMainTab1(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("index", 1);
        context.startActivity(intent);
    }

    /**
     * Opens the in-app web page for the service agreement, with the toolbar hidden through
     * qy_web_noToolbar.
     */
    public static void startServiceAgreement(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, QYWebActivity.class);
        intent.putExtra("qy_web_url", "http://web.example/h5/fwxy.html");
        intent.putExtra("qy_web_noToolbar", true);
        context.startActivity(intent);
    }

    /**
     * Works like startServiceAgreement, but for the privacy policy page.
     */
    public static void startPrivacyPolicy(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, QYWebActivity.class);
        intent.putExtra("qy_web_url", "http://web.example/h5/ystk.html");
        intent.putExtra("qy_web_noToolbar", true);
        context.startActivity(intent);
    }

    /**
     * Uses the same task_id long extra as startCcyAd and startDatiAd.
     */
    public static void startSpinWheel(Context context, long taskId) {
        final Intent intent = new Intent();
        intent.setClass(context, ZpAdActivity.class);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    /**
     * The index 0 form of the MainActivity launch.
     */
    public static void startMainTab0(Context context) {
        final Intent intent = new Intent();
        intent.setClass(context, MainActivity.class);
        intent.putExtra("index", 0);
        context.startActivity(intent);
    }

}
