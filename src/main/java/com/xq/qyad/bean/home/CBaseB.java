/*
 * Holds device and environment attributes with plain getters and setters. These include
 * identifiers, brand and model, OS levels, the package name and int-typed flags for emulator,
 * root, Xposed, VPN, SIM, USB, charging and Wi-Fi. Only three fields start with explicit values:
 * baoming 0, channel "tuiguang" and local true. Every other field stays null or 0 until its setter
 * runs. The class does no validation, so any value passed to a setter is stored as given.
 */
package com.xq.qyad.bean.home;

public class CBaseB {

    private String uid;
    private String ai;
    private String i;
    /**
     * The explicit 0 equals the int default, so an unset baoming and one set to 0 cannot be told
     * apart.
     */
    private int baoming=0;
    /**
     * Stays "tuiguang" until setChannel runs. Passing null replaces it with null rather than
     * restoring the default.
     */
    private String channel="tuiguang";
    private String sim;
    /**
     * The flags are ints rather than booleans, so any integer can be stored here, not just two
     * states.
     */
    private int isEmulator;
    private int isCharging;
    private String net;
    private int isUsbMode;
    private String brand;
    private String model;
    /**
     * sdk_int is numeric while sdk_release is a String, so the two carry the OS level in different
     * forms.
     */
    private int sdk_int;
    private int isVpnUsed;
    private int isSimUsed;
    private String oaid;
    /**
     * version is a String while osversion is an int, so code comparing versions must handle them
     * differently.
     */
    private String version;
    private int osversion;
    private int isWifi;
    private int isXposedExist;
    private String sdk_release;
    /**
     * Kept as text, not a numeric time, so no parsing or range check happens here.
     */
    private String stamptime;
    private int isRootPhone;
    /**
     * The only field that defaults to true. Its getter is named getLocal rather than isLocal.
     */
    private boolean local=true;
    private String modeldefault;
    private String packageName;

    public String getAi() {
        return ai;
    }

    public int getBaoming() {
        return baoming;
    }

    public String getBrand() {
        return brand;
    }

    public String getChannel() {
        return channel;
    }

    public String getI() {
        return i;
    }

    public int getIsCharging() {
        return isCharging;
    }

    public int getIsEmulator() {
        return isEmulator;
    }

    public int getIsRootPhone() {
        return isRootPhone;
    }

    public int getIsSimUsed() {
        return isSimUsed;
    }

    public int getIsUsbMode() {
        return isUsbMode;
    }

    public int getIsVpnUsed() {
        return isVpnUsed;
    }

    public int getIsWifi() {
        return isWifi;
    }

    public int getIsXposedExist() {
        return isXposedExist;
    }

    /**
     * Returns true for an object that never had setLocal called.
     */
    public boolean getLocal() {
        return local;
    }

    public String getModel() {
        return model;
    }

    public String getModeldefault() {
        return modeldefault;
    }

    public String getNet() {
        return net;
    }

    public String getOaid() {
        return oaid;
    }

    public int getOsversion() {
        return osversion;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getSdk_int() {
        return sdk_int;
    }

    public String getSdk_release() {
        return sdk_release;
    }

    public String getSim() {
        return sim;
    }

    public String getStamptime() {
        return stamptime;
    }

    public String getUid() {
        return uid;
    }

    public String getVersion() {
        return version;
    }

    public void setAi(String ai) {
        this.ai = ai;
    }

    public void setBaoming(int baoming) {
        this.baoming = baoming;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setI(String i) {
        this.i = i;
    }

    public void setIsCharging(int isCharging) {
        this.isCharging = isCharging;
    }

    public void setIsEmulator(int isEmulator) {
        this.isEmulator = isEmulator;
    }

    public void setIsRootPhone(int isRootPhone) {
        this.isRootPhone = isRootPhone;
    }

    public void setIsSimUsed(int isSimUsed) {
        this.isSimUsed = isSimUsed;
    }

    public void setIsUsbMode(int isUsbMode) {
        this.isUsbMode = isUsbMode;
    }

    public void setIsVpnUsed(int isVpnUsed) {
        this.isVpnUsed = isVpnUsed;
    }

    public void setIsWifi(int isWifi) {
        this.isWifi = isWifi;
    }

    public void setIsXposedExist(int isXposedExist) {
        this.isXposedExist = isXposedExist;
    }

    public void setLocal(boolean local) {
        this.local = local;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setModeldefault(String modeldefault) {
        this.modeldefault = modeldefault;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setOsversion(int osversion) {
        this.osversion = osversion;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setSdk_int(int sdk_int) {
        this.sdk_int = sdk_int;
    }

    public void setSdk_release(String sdk_release) {
        this.sdk_release = sdk_release;
    }

    public void setSim(String sim) {
        this.sim = sim;
    }

    public void setStamptime(String stamptime) {
        this.stamptime = stamptime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
