/*
 * Keeps session state in a process-wide singleton: the login, the server base config, coin and
 * money balances, and ad limits derived from that config. Login and base config are persisted as
 * JSON through PrefsUtils and restored lazily on first read, so init must supply the Application
 * context before any of that happens. Getters for config-derived fields call loadBaseConfig first;
 * until a config exists, they return the field defaults.
 */
package app.loading.util;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.blackapp.BlackAppManager;

import com.xq.qyad.bean.config.MBaseConfig;
import com.xq.qyad.bean.home.MLogin;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SdkConfig {
    public static volatile SdkConfig sInstance;
    public static Context appContext;

    public MLogin login;
    public MBaseConfig baseConfig;
    public Long coins = 0L;
    public Long money = 0L;
    public String wxkf;
    public String todayCoin = "0";
    public Boolean needUpdate = false;
    public Boolean blacklisted = false;
    public int dailyLimit = 50;
    public int todayVideoCount;
    public boolean insertScreenEnabled = true;
    public String adNum = "YOUR_AD_CODE_ID";

    /**
     * Double-checked locking on the volatile sInstance creates exactly one instance, even when the
     * first calls arrive concurrently.
     */
    public static SdkConfig getInstance() {
        if (sInstance == null) {
            synchronized (SdkConfig.class) {
                if (sInstance == null) {
                    sInstance = new SdkConfig();
                }
            }
        }
        return sInstance;
    }

    public void setTodayVideoCount(int todayVideoCount) {
        this.todayVideoCount = todayVideoCount;
    }

    /**
     * Only the local count rises; the next applyBaseConfig overwrites it with the server's
     * today_video.
     */
    public void incrementTodayVideoCount() {
        this.todayVideoCount++;
    }

    public void setWxkf(String wxkf) {
        this.wxkf = wxkf;
    }

    /**
     * Keeps the object, saves its JSON so loadBaseConfig can restore it later, then copies its
     * fields. config must be non-null, because applyBaseConfig dereferences it.
     */
    public void setBaseConfig(MBaseConfig config) {
        this.baseConfig = config;
        PrefsUtils.saveBaseConfig(JsonUtils.toJson(config));
        applyBaseConfig();
    }

    public void setTodayCoin(String todayCoin) {
        this.todayCoin = todayCoin;
    }

    /**
     * Runs only while baseConfig is null. An empty stored string leaves it null and keeps the
     * defaults in place, such as a dailyLimit of 50.
     */
    public final void loadBaseConfig() {
        if (baseConfig == null) {
            String str = PrefsUtils.getBaseConfig();
            if (!TextUtils.isEmpty(str)) {
                baseConfig = JsonUtils.fromJson(str, MBaseConfig.class);
                applyBaseConfig();
            }
        }
    }

    public MLogin getLogin() {
        if (login == null) {
            String str = PrefsUtils.getLoginData();
            if (!TextUtils.isEmpty(str)) {
                login = JsonUtils.fromJson(str, MLogin.class);
            }
        }
        return login;
    }

    public Long getCoins() {
        return coins;
    }

    /**
     * Money is divided by 10000 and truncated to two decimals: 12345 gives 1.2345, shown as
     * "1.23"; 5 gives 0.0005, shown as "0.0".
     */
    public String getMoneyText() {
        return String.valueOf(this.roundToScale(Double.valueOf(getMoney() / 10000.0), 2));
    }

    public Long getMoney() {
        return this.money;
    }

    public String getAdNum() {
        loadBaseConfig();
        return adNum;
    }

    public Context getContext() {
        return appContext;
    }

    public Boolean getNeedUpdate() {
        return needUpdate;
    }

    public String getWxkf() {
        loadBaseConfig();
        return wxkf;
    }

    public String getTodayCoin() {
        return todayCoin;
    }

    public void init(@NonNull Application application) {
        appContext = application.getApplicationContext();
    }

    public Boolean isBlacklisted() {
        loadBaseConfig();
        return blacklisted;
    }

    /**
     * 还有看广告次数
     *
     * @return true表示可以继续看广告
     */
    public boolean hasDailyQuota() {
        loadBaseConfig();
        // Quota remains while the local count is below the limit: 49 of 50 is true, and 50 of 50
        // is false.
        return todayVideoCount < dailyLimit;
    }

    /**
     * 插屏开关
     */
    public boolean isInsertScreenEnabled() {
        loadBaseConfig();
        return insertScreenEnabled;
    }

    public boolean isAdEnabled() {
        return true;
    }

    /**
     * Truncates toward zero rather than rounding: 1.239 with scale 2 gives 1.23, and -1.239 gives
     * -1.23. Going through Double.toString keeps the decimal digits the double prints. null counts
     * as 0.0, and a negative scale throws.
     */
    public double roundToScale(
            Double value,
            int scale
    ) {
        if (scale < 0) {
            throw new IllegalArgumentException("The scale must be a positive integer or zero");
        }
        return (value == null ? new BigDecimal("0.0") :
                new BigDecimal(Double.toString(value))).divide(new BigDecimal("1"), scale, RoundingMode.DOWN).
                doubleValue();
    }

    /**
     * 将 MBaseConfig 中的配置应用到各字段
     */
    public final void applyBaseConfig() {
        // The flag is set when the server value is 1 or BlackAppManager reports detection, so
        // either source alone is enough.
        setBlacklisted(baseConfig.getIs_black() == 1 || BlackAppManager.getInstance().isDetected());
        setDailyLimit(baseConfig.getToday_all_video());
        setTodayVideoCount(baseConfig.getToday_video());
        setWxkf(baseConfig.getWxkf());
        setInsertScreenEnabled(baseConfig.getInsert_screen() == 1);
        setAdNum(baseConfig.getDefauleCSJAdNum());
    }

    public void setDailyLimit(int dailyLimit) {
        this.dailyLimit = dailyLimit;
    }

    public void setInsertScreenEnabled(boolean insertScreenEnabled) {
        this.insertScreenEnabled = insertScreenEnabled;
    }

    public void setBlacklisted(Boolean data) {
        this.blacklisted = data;
    }


    public void setLogin(MLogin data) {
        this.login = data;
        PrefsUtils.saveLoginData(JsonUtils.toJson(data));
    }


    /**
     * An unparsable string leaves coins unchanged and only prints the stack trace.
     */
    public void setCoins(String data) {
        try {
            this.coins = Long.parseLong(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same increment is added to both coins and money.
     */
    public void addCoins(long increment) {
        try {
            this.coins += increment;
            this.money += increment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setMoney(String data) {
        try {
            this.money = Long.parseLong(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAdNum(String addNum) {
        this.adNum = addNum;
    }

    public void setNeedUpdate(Boolean data) {
        this.needUpdate = data;
    }


}
