/*
 * Settings screen showing the logged-in user's avatar and nickname, the app version, and the
 * combined size of the internal and external cache directories. onCreate binds the buttons, fills
 * the labels through showInfo, then rebinds the two agreement links to open their screens. Logout
 * opens the login screen with type 0, the version row shows a fixed toast, and the clean row asks
 * for confirmation in a dialog.
 */
package com.xq.qyad.ui.login;

import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import app.statusbar.StatusBarUtil;
import app.ad.host.BaseActivity;
import app.ui.binding.SetBinding;
import app.core.main.image.CircleImageTransform;
import app.loading.util.AppLog;
import app.loading.util.IntentNavigator;
import app.loading.util.SdkConfig;
import app.loading.util.ToastUtils;

import com.my.yykd.R;
import com.xq.qyad.bean.home.MLogin;

import java.io.File;
import java.math.BigDecimal;

public class SetActivity extends BaseActivity {

    private static final String TAG = "SetActivity";

    public SetBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        this.binding = SetBinding.inflate(getLayoutInflater());
        setContentView(this.binding.getRoot());
        StatusBarUtil.setup(this);
        bindClickListeners();
        showInfo();
        // These replace the xy and ys listeners from bindClickListeners, so the links open the
        // agreement screens instead of only logging.
        binding.xy.setOnClickListener((v) -> this.onShowServiceAgreementClick(v));
        binding.ys.setOnClickListener((v) -> this.onShowPrivacyPolicyClick(v));
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onLogoutClick(View view) {
        doLogout();
    }

    private void onCleanClick(View view) {
        showCleanDialog();
    }

    private void onVersionClick(View view) {
        showLatestVersion();
    }

    private void onUserAgreementClick(View view) {
        openUserAgreement();
    }

    private void onPrivacyPolicyClick(View view) {
        openPrivacyPolicy();
    }

    public final void openUserAgreement() {
        AppLog.debug(TAG, "onXYClick");
    }

    public final void openPrivacyPolicy() {
        AppLog.debug(TAG, "onYSClick");
    }


    private void onShowServiceAgreementClick(View view) {
        IntentNavigator.startServiceAgreement(this);
    }

    private void onShowPrivacyPolicyClick(View view) {
        IntentNavigator.startPrivacyPolicy(this);
    }

    public final void doLogout() {
        AppLog.debug(TAG, "doLogout");
        // Type 0 makes LoginActivity show both the WeChat and the Alipay option.
        IntentNavigator.startLogin(this,0);
    }

    public final void bindClickListeners() {
        this.binding.back.setOnClickListener((v) -> this.onBackClick(v));
        this.binding.logout.setOnClickListener((v) -> this.onLogoutClick(v));
        this.binding.clean.setOnClickListener((v) -> this.onCleanClick(v));
        this.binding.versionLayout.setOnClickListener((v) -> this.onVersionClick(v));
        this.binding.xy.setOnClickListener((v) -> this.onUserAgreementClick(v));
        this.binding.ys.setOnClickListener((v) -> this.onPrivacyPolicyClick(v));
    }

    /**
     * Divides by 1024 until the value in the next unit would drop below 1, then rounds half-up to
     * two places. For example, 1536 becomes 1.5 KB, printed as "1.50KB". Below 1024 the raw double
     * is printed, so 500 gives "500.0B".
     */
    public static String formatSize(double size) {
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // Building from Double.toString keeps the decimal as printed, so half-up rounding acts
            // on a value like 1.005 rather than on its binary approximation.
            BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
            return result1.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
            return result2.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
            return result3.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal result4 = new BigDecimal(teraBytes);
        return result4.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }

    /**
     * Recurses into subdirectories and adds up file lengths. If listing fails, e.g. listFiles
     * returns null or dir itself is null, the exception is caught here and the total gathered so
     * far is returned. Callers then see a partial or zero size rather than an exception.
     */
    public static long calculateDirSize(File dir) throws Exception {
        long size = 0;
        try {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isDirectory()) {
                    size = size + calculateDirSize(fileList[i]);
                } else {
                    size = size + fileList[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }

    public static String getCacheSize(Context context) {
        long cacheSize = 0;
        try {
            cacheSize = calculateDirSize(context.getCacheDir());
            // The external cache is added only while external storage is mounted; a null
            // getExternalCacheDir result counts as 0 through calculateDirSize.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                cacheSize = cacheSize + calculateDirSize(context.getExternalCacheDir());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure shows a size of 0MB instead of an error.
            return "0MB";
        }
        return formatSize(cacheSize);
    }

    /**
     * Returns an empty string when the package lookup fails, so the label shows just "V".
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

    public final void showInfo() {
        MLogin loginBean = SdkConfig.getInstance().getLogin();
        // Without a stored login, the avatar and name views keep their layout defaults, while the
        // version and cache size are still filled.
        if (loginBean != null) {
            Glide.with(this).load(loginBean.getAvatar())
                    .transform(new CircleImageTransform(this))
                    .into(binding.myhead);
            binding.name.setText(loginBean.getNickname());
        }
        binding.version.setText("V" + getVersionName(this));
        binding.size.setText(getCacheSize(this));
    }

    public final void showLatestVersion() {
        AppLog.debug(TAG, "onVersionClick");
        ToastUtils.showShort("已是最新版");
    }

    public final void showCleanDialog() {
        AppLog.debug(TAG, "onCleanClick");
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("确定要清除缓存么？");
        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                binding.size.setText("0MB");
                ToastUtils.showShort("清除成功");
                dlg.dismiss();
            }
        });
        dialog.setNegativeButton("关闭", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dlg, int which) {
                dlg.dismiss();
            }
        });
        dialog.show();
    }
}
