/*
 * Holds a task-list result split into three sections: award_task, a TaskAward with its Log_list
 * entries; signs, a Sign wrapping a SignUser; and task_list, a TaskDaily wrapping a list of
 * MTaskItem. Reaching a daily task or the sign state means walking two levels, such as
 * getTask_list().getDaily() or getSigns().getUser(). Each level is null until set, so any step can
 * yield null. All nested types are non-static inner classes, so outside code creates them only
 * through an MTaskListData instance, as in data.new Sign(). Apart from SignUser's two derived
 * values, the types are plain getters and setters.
 */
package com.xq.qyad.bean.task;

import java.util.List;

public class MTaskListData {

    private TaskAward award_task;
    private Sign signs;
    private TaskDaily task_list;

    public TaskAward getAward_task() {
        return award_task;
    }

    public Sign getSigns() {
        return signs;
    }

    public TaskDaily getTask_list() {
        return task_list;
    }

    public void setAward_task(TaskAward award_task) {
        this.award_task = award_task;
    }

    public void setSigns(Sign signs) {
        this.signs = signs;
    }

    public void setTask_list(TaskDaily task_list) {
        this.task_list = task_list;
    }

    /**
     * Same fields and same derivation rule as MSignData.User. The two classes are separate, so a
     * change to the rule has to be made in both.
     */
    public class SignUser {
        private int is_sign;
        private int sign_day;

        /**
         * Gives sign_day when is_sign is 2 and sign_day - 1 otherwise. For example, is_sign 2 with
         * sign_day 3 yields 3, while is_sign 1 with sign_day 3 yields 2. sign_day 0 with is_sign
         * not 2 yields -1.
         */
        public int getIsSignDays() {
            if (is_sign == 2){
                return sign_day;
            }else {
                return sign_day-1;
            }
        }

        /**
         * Returns 1 only when is_sign is 2 and 0 for every other value, including the default 0
         * before setIs_sign runs.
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

        public void setIs_sign(int is_sign) {
            this.is_sign = is_sign;
        }

        public void setSign_day(int sign_day) {
            this.sign_day = sign_day;
        }
    }

    /**
     * Wrapper whose only content is the SignUser; getUser returns null until setUser runs.
     */
    public class Sign {

        private SignUser user;

        public SignUser getUser() {
            return user;
        }

        public void setUser(SignUser user) {
            this.user = user;
        }
    }

    /**
     * daily is returned as the stored reference, and an absent list stays null rather than
     * becoming empty.
     */
    public class TaskDaily {
        private List<MTaskItem> daily;
        public List<MTaskItem> getDaily() {
            return daily;
        }

        public void setDaily(List<MTaskItem> daily) {
            this.daily = daily;
        }
    }

    /**
     * Times are stored as long and counts as int. Nothing here checks that start_time precedes
     * end_time or sign_start_time precedes sign_end_time, or relates success_count or success_day
     * to the size of log_list.
     */
    public class TaskAward {

        private int id;
        private String title;
        private long start_time;
        private long end_time;
        private int success_count;
        private int success_day;
        private long sign_start_time;
        private long sign_end_time;
        private int status;
        /**
         * user_task_id is a String while id is an int, and the two are stored separately.
         */
        private String user_task_id;
        private int credit;
        private List<Log_list> log_list;
        /**
         * This sign_day is its own field, separate from SignUser.sign_day in the signs section,
         * and this class never syncs the two.
         */
        private int sign_day;

        public int getCredit() {
            return credit;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getId() {
            return id;
        }

        public List<Log_list> getLog_list() {
            return log_list;
        }

        public int getSign_day() {
            return sign_day;
        }

        public long getSign_end_time() {
            return sign_end_time;
        }

        public long getSign_start_time() {
            return sign_start_time;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public int getSuccess_count() {
            return success_count;
        }

        public int getSuccess_day() {
            return success_day;
        }

        public String getTitle() {
            return title;
        }

        public String getUser_task_id() {
            return user_task_id;
        }

        public void setCredit(int credit) {
            this.credit = credit;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setLog_list(List<Log_list> log_list) {
            this.log_list = log_list;
        }

        public void setSign_day(int sign_day) {
            this.sign_day = sign_day;
        }

        public void setSign_end_time(long sign_end_time) {
            this.sign_end_time = sign_end_time;
        }

        public void setSign_start_time(long sign_start_time) {
            this.sign_start_time = sign_start_time;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setSuccess_count(int success_count) {
            this.success_count = success_count;
        }

        public void setSuccess_day(int success_day) {
            this.success_day = success_day;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser_task_id(String user_task_id) {
            this.user_task_id = user_task_id;
        }
    }

    /**
     * One log entry of a TaskAward. It holds task_time and sign_time plus separate status and
     * sign_status codes, each set independently.
     */
    public class Log_list {

        private int sign_status;
        private int status;
        private int task_id;
        private int user_id;
        /**
         * addtime, sign_time and task_time are longs, and this class fixes no unit for them.
         */
        private long addtime;
        private long sign_time;
        private long task_time;
        private int id;

        public long getAddtime() {
            return addtime;
        }

        public int getId() {
            return id;
        }

        public int getSign_status() {
            return sign_status;
        }

        public long getSign_time() {
            return sign_time;
        }

        public int getStatus() {
            return status;
        }

        public int getTask_id() {
            return task_id;
        }

        public long getTask_time() {
            return task_time;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setSign_status(int sign_status) {
            this.sign_status = sign_status;
        }

        public void setSign_time(long sign_time) {
            this.sign_time = sign_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTask_id(int task_id) {
            this.task_id = task_id;
        }

        public void setTask_time(long task_time) {
            this.task_time = task_time;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

    }

}
