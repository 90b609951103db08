/*
 * Holds a startup message as plain mutable fields: a title, content, version and a route URL with
 * its parameters, plus a SuspensionActivity, an InterstitialActivity and a list of PopActivity
 * records in nested classes. Nothing validates, copies or derives a value, so each getter returns
 * exactly what its setter last stored, or null and 0 when nothing was set. All four classes
 * implement Serializable, and their fields are Strings, ints, an ArrayList or those nested types,
 * so a whole instance can be serialized together.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * With no serialVersionUID declared, Java derives one from the class structure, so adding,
 * removing or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class GetStartUpMessageBean implements Serializable {
    private GetStartUpMessageBean.SuspensionActivity suspensionActivity;
    private GetStartUpMessageBean.InterstitialActivity interstitialActivity;
    /**
     * Declared as the concrete ArrayList rather than List, so the setter accepts only an
     * ArrayList; the getter hands out the same list object, so adding or removing entries through
     * it changes this bean.
     */
    private ArrayList<GetStartUpMessageBean.PopActivity> popActivities;
    private String version;
    private String content;
    private String title;
    private String routeParams;
    private String routeUrl;

    public GetStartUpMessageBean.SuspensionActivity getSuspensionActivity() {
        return suspensionActivity;
    }

    public void setSuspensionActivity(GetStartUpMessageBean.SuspensionActivity suspensionActivity) {
        this.suspensionActivity = suspensionActivity;
    }

    public GetStartUpMessageBean.InterstitialActivity getInterstitialActivity() {
        return interstitialActivity;
    }

    public void setInterstitialActivity(GetStartUpMessageBean.InterstitialActivity interstitialActivity) {
        this.interstitialActivity = interstitialActivity;
    }

    public ArrayList<GetStartUpMessageBean.PopActivity> getPopActivities() {
        return popActivities;
    }

    public void setPopActivities(ArrayList<GetStartUpMessageBean.PopActivity> popActivities) {
        this.popActivities = popActivities;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRouteParams() {
        return routeParams;
    }

    public void setRouteParams(String routeParams) {
        this.routeParams = routeParams;
    }

    public String getRouteUrl() {
        return routeUrl;
    }

    public void setRouteUrl(String routeUrl) {
        this.routeUrl = routeUrl;
    }


    /**
     * InterstitialActivity is static, so it can be built without an outer instance; its int fields
     * start at 0 when unset, so a 0 read from popDayLimit or popLimit cannot be told apart from a
     * value that was never supplied.
     */
    public static class InterstitialActivity implements Serializable {
        private String imageUrl;
        private int activityId;
        private int popDayLimit;
        private int popLimit;
        /**
         * 0 means the activity is not unique, so the locally stored record is shown.
         */
        private int unique;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public int getPopDayLimit() {
            return popDayLimit;
        }

        public void setPopDayLimit(int popDayLimit) {
            this.popDayLimit = popDayLimit;
        }

        public int getPopLimit() {
            return popLimit;
        }

        public void setPopLimit(int popLimit) {
            this.popLimit = popLimit;
        }

        public int getUnique() {
            return unique;
        }

        public void setUnique(int unique) {
            this.unique = unique;
        }
    }

    /**
     * PopActivity stores its counters (_curDataPopCount, _hadPopCount) beside its limits
     * (popDayLimit, popLimit), but nothing here compares them, so any check that a count has
     * reached a limit is done by the caller.
     */
    public static class PopActivity implements Serializable {
        private int activityId;
        private int _curDataPopCount;
        private String _curData;
        private int _hadPopCount;
        private int popDayLimit;
        private int popLimit;

        public int getActivityId() {
            return activityId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        /**
         * The accessor names keep the field's leading underscore, so code that derives property
         * names from getters sees _curDataPopCount rather than curDataPopCount.
         */
        public int get_curDataPopCount() {
            return _curDataPopCount;
        }

        public void set_curDataPopCount(int _curDataPopCount) {
            this._curDataPopCount = _curDataPopCount;
        }

        public String get_curData() {
            return _curData;
        }

        public void set_curData(String _curData) {
            this._curData = _curData;
        }

        public int get_hadPopCount() {
            return _hadPopCount;
        }

        public void set_hadPopCount(int _hadPopCount) {
            this._hadPopCount = _hadPopCount;
        }

        public int getPopDayLimit() {
            return popDayLimit;
        }

        public void setPopDayLimit(int popDayLimit) {
            this.popDayLimit = popDayLimit;
        }

        public int getPopLimit() {
            return popLimit;
        }

        public void setPopLimit(int popLimit) {
            this.popLimit = popLimit;
        }
    }

    /**
     * SuspensionActivity pairs an image URL with its own routeUrl and routeParams, independent of
     * the outer bean's route fields; setting one pair never changes the other.
     */
    public static class SuspensionActivity implements Serializable {
        private String imageUrl;
        private String routeParams;
        private String routeUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getRouteParams() {
            return routeParams;
        }

        public void setRouteParams(String routeParams) {
            this.routeParams = routeParams;
        }

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }
    }
}
