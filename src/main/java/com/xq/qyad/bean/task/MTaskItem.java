/*
 * Flat bean for one task entry, carrying its identity, display text and images, reward amounts,
 * count limits, timing values and sign-in fields. It has no logic, only a getter and a setter per
 * field. Unlike the inner classes of MTaskListData, it is a top-level class, so it can be created
 * on its own; it is the element type of MTaskListData.TaskDaily's daily list. Numbers start at 0
 * and strings at null until their setter runs, and no setter checks ranges or relations between
 * fields.
 */
package com.xq.qyad.bean.task;

public class MTaskItem {

    /**
     * 任务id
     */
    private long id;
    /**
     * logid is kept as a String while id is a long. The two are stored independently, and neither
     * is derived from the other.
     */
    private String logid;
    private String match_url;

    private String h5_advalue;

    private String relate_task;

    private String title;
    private String desc;
    private String icon;
    private String pic;
    /**
     * num sits beside times and vtimes, but none of the three is checked against the others; a
     * vtimes larger than times is stored as given.
     */
    private int num;
    /**
     * 任务总次数
     */
    private int times;
    /**
     * 任务剩余次数
     */
    private int vtimes;
    private int type;
    private String actionvalue;
    /**
     * show_amount is a String stored apart from the int amount. Setting one never updates the
     * other, so both must be set wherever both are read.
     */
    private String show_amount;
    private int amount;
    private int action;
    private String packagename;
    private int task_status;
    /**
     * rate_ad_1 and rate_ad_2 are plain ints with no range check; no scale for them is enforced
     * here.
     */
    private int rate_ad_1;
    private int rate_ad_2;
    private int is_bei;
    /**
     * scene and itemid are ints while id is a long, and itemid is stored separately from id.
     */
    private int scene;
    private int itemid;

    /**
     *签到奖励规则id
     */
    private int sign_scheme;
    /**
     * 连续签到天数
     */
    private int sign_day;

    /**
     *
     * 试玩时间
     */
    private int play_time;
    /**
     * do_time, sy_time and jg_time sit beside play_time and cdtime. All five are independent ints,
     * and no code here computes one from another.
     */
    private int do_time;
    private int sy_time;
    private int jg_time;

    /**
     * 冷却时间
     */
    private int cdtime;

    public int getScene() {
        return scene;
    }

    /**
     * Returns the long id; narrowing it to an int elsewhere would truncate values above
     * Integer.MAX_VALUE.
     */
    public long getId() {
        return id;
    }

    public int getVtimes() {
        return vtimes;
    }

    public String getMatch_url() {
        return match_url;
    }

    public String getTitle() {
        return this.title;
    }

    public String getDesc() {
        return this.desc;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getPic() {
        return this.pic;
    }

    public String getPackagename() {
        return this.packagename;
    }

    public String getActionvalue() {
        return this.actionvalue;
    }

    public int getAction() {
        return this.action;
    }

    public int getAmount() {
        return this.amount;
    }

    public String getShow_amount() {
        return this.show_amount;
    }

    public int getNum() {
        return this.num;
    }

    public int getType() {
        return this.type;
    }

    public int getTimes() {
        return this.times;
    }

    public int getTask_status() {
        return task_status;
    }

    public String getLogid() {
        return logid;
    }

    public String getH5_advalue() {
        return h5_advalue;
    }

    public String getRelate_task() {
        return relate_task;
    }

    public int getIs_bei() {
        return is_bei;
    }

    public int getItemid() {
        return itemid;
    }

    public int getSign_scheme() {
        return sign_scheme;
    }

    public int getSign_day() {
        return sign_day;
    }

    public int getPlay_time() {
        return play_time;
    }

    public int getRate_ad_1() {
        return rate_ad_1;
    }

    public int getRate_ad_2() {
        return rate_ad_2;
    }

    public int getJg_time() {
        return jg_time;
    }

    public int getSy_time() {
        return sy_time;
    }

    public int getDo_time() {
        return do_time;
    }

    public int getCdtime() {
        return cdtime;
    }

    public void setPlay_time(int play_time) {
        this.play_time = play_time;
    }

    public void setRate_ad_1(int rate_ad_1) {
        this.rate_ad_1 = rate_ad_1;
    }

    public void setRate_ad_2(int rate_ad_2) {
        this.rate_ad_2 = rate_ad_2;
    }

    public void setJg_time(int jg_time) {
        this.jg_time = jg_time;
    }

    public void setSy_time(int sy_time) {
        this.sy_time = sy_time;
    }

    public void setDo_time(int do_time) {
        this.do_time = do_time;
    }

    public void setCdtime(int cdtime) {
        this.cdtime = cdtime;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMatch_url(String match_url) {
        this.match_url = match_url;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setPackagename(String packagename) {
        this.packagename = packagename;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setShow_amount(String show_amount) {
        this.show_amount = show_amount;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setVtimes(int vtimes) {
        this.vtimes = vtimes;
    }

    public void setLogid(String logid) {
        this.logid = logid;
    }

    public void setH5_advalue(String h5_advalue) {
        this.h5_advalue = h5_advalue;
    }

    public void setRelate_task(String relate_task) {
        this.relate_task = relate_task;
    }

    public void setIs_bei(int is_bei) {
        this.is_bei = is_bei;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public void setItemid(int itemid) {
        this.itemid = itemid;
    }

    public void setSign_scheme(int sign_scheme) {
        this.sign_scheme = sign_scheme;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    /**
     * Takes a long, matching the field; an int argument widens implicitly, so setId(5) compiles.
     */
    public void setId(long id) {
        this.id = id;
    }
}
