/*
 * Holds a sign-in summary: point totals as ints, a completion percentage as text, monthSign as a
 * list of strings, and a list of TaskListBean tasks. Each task has its own percent, completion
 * flag, icon, name and point amount. Every value passes through plain accessors with no checks, so
 * lists are null and ints are 0 until set.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * Description:签到回调
 */

public class UserSignHome {

    private int integrationNum;
    /**
     * The percentage is kept as a string, and no parsing or range check happens here.
     */
    private String taskCompletePecent;
    private List<TaskListBean> taskList;
    /**
     * No format is enforced on the entries. The getter returns the same list object, or null if it
     * was never set.
     */
    private List<String> monthSign;
    private int totalSignNum;
    /**
     * totalIntegrationNum, integrationNum and userIntegration are stored independently, and
     * nothing here keeps them consistent with each other.
     */
    private int totalIntegrationNum;
    private int userIntegration;

    public int getIntegrationNum() {
        return integrationNum;
    }

    public void setIntegrationNum(int integrationNum) {
        this.integrationNum = integrationNum;
    }

    public String getTaskCompletePecent() {
        return taskCompletePecent;
    }

    public void setTaskCompletePecent(String taskCompletePecent) {
        this.taskCompletePecent = taskCompletePecent;
    }

    public List<TaskListBean> getTaskList() {
        return taskList;
    }

    public void setTaskList(List<TaskListBean> taskList) {
        this.taskList = taskList;
    }

    public List<String> getMonthSign() {
        return monthSign;
    }

    public void setMonthSign(List<String> monthSign) {
        this.monthSign = monthSign;
    }

    public int getTotalSignNum() {
        return totalSignNum;
    }

    public void setTotalSignNum(int totalSignNum) {
        this.totalSignNum = totalSignNum;
    }

    public int getTotalIntegrationNum() {
        return totalIntegrationNum;
    }

    public void setTotalIntegrationNum(int totalIntegrationNum) {
        this.totalIntegrationNum = totalIntegrationNum;
    }

    public int getUserIntegration() {
        return userIntegration;
    }

    public void setUserIntegration(int userIntegration) {
        this.userIntegration = userIntegration;
    }

    /**
     * One task row. complete and percent are separate fields that nothing ties together, so each
     * is set on its own.
     */
    public static class TaskListBean {

        private String percent;
        private boolean complete;
        private String icon;
        private String name;
        /**
         * Despite its name this is a primitive int, so it cannot be null and defaults to 0.
         */
        private int integrationNumInteger;

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public boolean isComplete() {
            return complete;
        }

        public void setComplete(boolean complete) {
            this.complete = complete;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIntegrationNumInteger() {
            return integrationNumInteger;
        }

        public void setIntegrationNumInteger(int integrationNumInteger) {
            this.integrationNumInteger = integrationNumInteger;
        }
    }

}
