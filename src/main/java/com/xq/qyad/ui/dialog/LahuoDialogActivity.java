/*
 * Shows a dialog that asks the user to open an installed app, named by the packageName extra, and
 * pays coins once the user comes back after staying away long enough. The open button launches the
 * app and stamps startTime. onResume compares the return time with that stamp and, after at least
 * minDuration milliseconds, swaps the waiting view for the receive button. The receive button
 * posts the log id with downType 1 to the award endpoint, while a failed launch posts downType 3
 * at once. A successful reply adds the returned amount to the local coin total and closes the
 * dialog.
 */
package com.xq.qyad.ui.dialog;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.ad.host.BaseActivity;
import app.loading.util.AppLog;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;
import app.net.ApiService;
import app.net.RetrofitClient;
import app.ui.binding.LhBinding;

import com.my.yykd.R;
import com.xq.qyad.bean.BaseResultBean;
import com.xq.qyad.bean.dt.MLHBean;
import com.xq.qyad.bean.dt.MTaskLXSuccess;

import java.util.List;

public class LahuoDialogActivity extends BaseActivity {

    public LhBinding binding;
    public String logId;
    public String packageName;
    public String coinValue;

    /**
     * Zero until openApp launches the app; onResume treats zero as "no app launched yet".
     */
    public long startTime;     // 打开App的时间戳
    public long resumeTime;
    /**
     * Threshold in milliseconds for resumeTime minus startTime: a return after 4999 ms is too
     * short, and one after 5000 ms unlocks the receive button.
     */
    public long minDuration = 5000; // 5秒

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_lh);
        binding = LhBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The three extras supply logId and packageName for the launch and the award request, and
        // coinValue only for display; a missing extra leaves its field null.
        logId = getIntent().getStringExtra("logId");
        packageName = getIntent().getStringExtra("packageName");
        coinValue = getIntent().getStringExtra("coinValue");

        binding.todo.setOnClickListener(this::onOpenClick);
        binding.get.setOnClickListener(this::onConfirmClick);
        binding.close.setOnClickListener(this::onCloseClick);
        binding.num.setText(coinValue);
    }

    private void onOpenClick(View view) {
        openApp();
        // Runs after openApp, whose last step makes the button clickable again, so the open button
        // ends up disabled after a click.
        binding.todo.setClickable(false);
    }

    private void onConfirmClick(View view) {
        reportToServer(1);
    }

    private void onCloseClick(View view) {
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        resumeTime = System.currentTimeMillis();
        AppLog.debug("LaxinDialogActivity", "openBackAppTime === " + resumeTime);
        if (startTime != 0) {
            long duration = resumeTime - startTime;
            // Example: a launch stamped at 100000 and a return at 103000 give 3000 ms, which only
            // logs; a return at 106000 gives 6000 ms and reveals the receive button.
            if (duration >= minDuration) {
                AppLog.debug("LaxinDialogActivity", "拉活成功");
                binding.get.setVisibility(View.VISIBLE);
                binding.undo.setVisibility(View.INVISIBLE);
            } else {
                AppLog.debug("LaxinDialogActivity", "时长不够");
            }
        }
    }


    public final void openApp() {
        AppLog.debug("LaxinDialogActivity", "doOpenApp === ");
        startTime = System.currentTimeMillis();
        // A missing app, or one without a launcher activity, is reported with downType 3. A
        // confirmed return is reported with downType 1 from the receive button.
        Intent intent = isAppInstalled(packageName) ? getPackageManager().getLaunchIntentForPackage(packageName) : null;
        if (intent != null) {
            startActivity(intent);
        } else {
            // Clearing the stamp keeps onResume from unlocking the receive button when no app was
            // launched.
            startTime = 0;
            ToastUtils.showShort("找不到当前应用");
            reportToServer(3);
        }
        binding.todo.setClickable(true);
    }

    public final boolean isAppInstalled(String packageName) {
        PackageManager manager = getPackageManager();
        List<PackageInfo> infos = manager.getInstalledPackages(0);
        for (int i = 0; i < infos.size(); i++) {
            String name = infos.get(i).packageName;
            // Matches without regard to case; a null packageName never matches, so the method
            // returns false.
            if (name.equalsIgnoreCase(packageName))
                return true;
        }
        return false;
    }

    public final void reportToServer(int downType) {
        AppLog.debug("LaxinDialogActivity", "sendToServer === ");
        ApiService service = RetrofitClient.getInstance().createService(ApiService.class);
        RetrofitClient.getInstance().subscribe(service.lh_send_award(getRequestBody(new MLHBean(logId, downType))), new RewardCallback(this, downType));
    }

    private static class RewardCallback extends LoadingCallback<BaseResultBean<MTaskLXSuccess>> {
        final LahuoDialogActivity activity;
        final int type;

        RewardCallback(LahuoDialogActivity activity, int type) {
            // Qualified superclass constructor call: LoadingCallback is an inner class, so the
            // activity is passed as its enclosing instance.
            activity.super();
            this.activity = activity;
            this.type = type;
        }

        @Override
        public void onSuccess(BaseResultBean<MTaskLXSuccess> response) {
            // On success, coins are added and the dialog closes for either downType, but only
            // downType 1 shows the reward toast; a rejected reply only logs and leaves the dialog
            // open.
            if (response.doesSuccess()) {
                AppLog.debug("LaxinDialogActivity", "拉活 成功");
                SdkConfig config = SdkConfig.getInstance();
                config.addCoins(response.getData().getAmount());
                if (type == 1) {
                    ToastUtils.showShort("任务完成，恭喜您获得" + response.getData().getAmount() + "金币");
                }
                activity.finish();
            } else {
                AppLog.debug("LaxinDialogActivity", "拉活 失败");
            }
        }

        @Override
        public void onError(Throwable e) {
            super.onError(e);
            AppLog.debug("LaxinDialogActivity", "拉活 失败");
        }
    }

}
