/*
 * Holds a sign-in result made of a Sign section and a list of task entries. It is a set of plain
 * getter/setter beans with no logic beyond the two derived values in User. Sign groups a text, an
 * Info list, a scheme number and a User, while Info and TaskListItem are flat records. Each nested
 * type is a non-static inner class, so outside code can create one only through an existing
 * MSignData instance, as in outer.new Sign(), and each such object keeps a reference to that
 * instance. Fields are 0 or null until a setter runs, and the getters return the stored list
 * references, not copies.
 */
package com.xq.qyad.bean.sign;

import java.util.List;

public class MSignData {

    /**
     * Null until setSign is called; nothing in this class creates it.
     */
    private Sign sign;
    private List<TaskListItem> task_list;

    public Sign getSign() {
        return sign;
    }

    /**
     * Returns the stored list itself, so adding or removing items through it changes this object's
     * list.
     */
    public List<TaskListItem> getTask_list() {
        return task_list;
    }

    public void setSign(Sign sign) {
        this.sign = sign;
    }

    public void setTask_list(List<TaskListItem> task_list) {
        this.task_list = task_list;
    }

    /**
     * Inner class that needs an enclosing MSignData to be created. Its scheme field is separate
     * from each Info's scheme, and nothing here keeps the two in step.
     */
    public class Sign {

        private String content;
        private List<Info> info;
        private int scheme;
        private User user;

        public String getContent() {
            return content;
        }

        public List<Info> getInfo() {
            return info;
        }

        public int getScheme() {
            return scheme;
        }

        public User getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setInfo(List<Info> info) {
            this.info = info;
        }

        public void setScheme(int scheme) {
            this.scheme = scheme;
        }

        public void setUser(User user) {
            this.user = user;
        }
    }

    /**
     * Flat record. amount is a String while the min/max bounds are ints, and no setter checks that
     * a min stays at or below its max.
     */
    public class Info {

        private int act_max_amount;
        private int act_min_amount;
        private String amount;
        private String channel;
        private int credit;
        private int id;
        private int is_bei;
        private int num;
        private String pic;
        private int scheme;
        private int show_max_amount;
        private int show_min_amount;
        private int tag;
        private int type;
        private int vcode;

        public int getAct_max_amount() {
            return act_max_amount;
        }

        public int getAct_min_amount() {
            return act_min_amount;
        }

        public String getAmount() {
            return amount;
        }

        public String getChannel() {
            return channel;
        }

        public int getCredit() {
            return credit;
        }

        public int getId() {
            return id;
        }

        public int getIs_bei() {
            return is_bei;
        }

        public int getNum() {
            return num;
        }

        public String getPic() {
            return pic;
        }

        public int getScheme() {
            return scheme;
        }

        public int getShow_max_amount() {
            return show_max_amount;
        }

        public int getShow_min_amount() {
            return show_min_amount;
        }

        public int getTag() {
            return tag;
        }

        public int getType() {
            return type;
        }

        public int getVcode() {
            return vcode;
        }

        public void setAct_max_amount(int act_max_amount) {
            this.act_max_amount = act_max_amount;
        }

        public void setAct_min_amount(int act_min_amount) {
            this.act_min_amount = act_min_amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIs_bei(int is_bei) {
            this.is_bei = is_bei;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setScheme(int scheme) {
            this.scheme = scheme;
        }

        public void setShow_max_amount(int show_max_amount) {
            this.show_max_amount = show_max_amount;
        }

        public void setShow_min_amount(int show_min_amount) {
            this.show_min_amount = show_min_amount;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVcode(int vcode) {
            this.vcode = vcode;
        }
    }

    /**
     * Task entry of the sign data. It is a different type from MTaskItem in the task package,
     * though both carry id, num and vtimes.
     */
    public class TaskListItem {

        private String desc;
        private String icon;
        private int id;
        private String name;
        private int num;
        private int vtimes;

        public String getDesc() {
            return desc;
        }

        public String getIcon() {
            return icon;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getNum() {
            return num;
        }

        public int getVtimes() {
            return vtimes;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setVtimes(int vtimes) {
            this.vtimes = vtimes;
        }
    }

    /**
     * Keeps the raw is_sign and sign_day and derives two values from them. Only an is_sign of
     * exactly 2 is treated as signed.
     */
    public class User {

        private int is_sign;

        private int sign_day;

        /**
         * Returns sign_day when is_sign is 2 and one less otherwise. For example, sign_day 5 gives
         * 5 with is_sign 2, and 4 with is_sign 0 or 1. With sign_day 0 and is_sign not 2 the
         * result is -1, since no floor is applied.
         */
        public int getIsSignDays() {
            if (is_sign == 2){
                return sign_day;
            }else {
                return sign_day-1;
            }
        }

        /**
         * Maps is_sign to a 0/1 flag: 2 gives 1, and every other value, including the default 0,
         * gives 0.
         */
        public int getIsSignToday() {
            return is_sign == 2 ? 1 : 0;
        }

        public int getIs_sign() {
            return is_sign;
        }

        public int getSign_day() {
            return sign_day;
        }

        /**
         * Both derived getters read is_sign on each call and cache nothing, so a new value here
         * changes their results at once.
         */
        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setSign_day(int sign_day) {
            this.sign_day = sign_day;
        }
    }

}
