/*
 * Shows the app's version name with a V prefix and a customer-service WeChat id from SdkConfig,
 * with a back button that closes the screen. onCreate wires the listener and fills both labels
 * once; nothing refreshes them afterwards.
 */
package com.xq.qyad.ui.login;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.statusbar.StatusBarUtil;
import app.ad.host.BaseActivity;
import app.shared.core.binding.AboutBinding;
import app.loading.util.SdkConfig;

import com.my.yykd.R;

public class AboutActivity extends BaseActivity {

    public AboutBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        this.binding = AboutBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        StatusBarUtil.setup(this);
        bindListeners();
        showVersionInfo();
    }

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Reads versionName for this package from PackageManager. On NameNotFoundException it returns
     * an empty string, so the label shows just "V".
     */
    public final String getVersionName(Context context) {
        String versionNo = "";
        try {
            versionNo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionNo;
    }

    public final void showVersionInfo() {
        binding.version.setText("V" + getVersionName(this));
        binding.wechatService.setText("微信客服：" + SdkConfig.getInstance().getWxkf());
    }

    public final void bindListeners() {
        this.binding.back.setOnClickListener((v) -> this.onBackClick(v));
    }
}
