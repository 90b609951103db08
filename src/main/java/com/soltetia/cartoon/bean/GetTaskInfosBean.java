/*
 * Groups task data into a list of TaskThemeBean entries, each with a title and its own list of
 * TaskInfoBean items, beside a todayReward string; the accessors store and return list references
 * as given, so an unset list is null and must be checked before iterating.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GetTaskInfosBean implements Serializable {
    private List<GetTaskInfosBean.TaskThemeBean> taskThemes;
    private String todayReward;

    public List<GetTaskInfosBean.TaskThemeBean> getTaskThemes() {
        return taskThemes;
    }

    public void setTaskThemes(List<GetTaskInfosBean.TaskThemeBean> taskThemes) {
        this.taskThemes = taskThemes;
    }

    public String getTodayReward() {
        return todayReward;
    }

    public void setTodayReward(String todayReward) {
        this.todayReward = todayReward;
    }


    /**
     * TaskThemeBean is static, so it can be created and filled without an outer GetTaskInfosBean
     * instance.
     */
    public static class TaskThemeBean implements Serializable {
        private List<TaskInfoBean> taskInfos;
        private String title;

        public List<TaskInfoBean> getTaskInfos() {
            return taskInfos;
        }

        public void setTaskInfos(List<TaskInfoBean> taskInfos) {
            this.taskInfos = taskInfos;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
