/*
 * Describes an activity result with two payload objects. A PopActivity carries a title, content,
 * two button labels and a route for each button. A RouteActivity holds one route URL and a
 * parameter string. activityType and isSuccess are int codes stored beside them, and nothing in
 * this class ties a code to which payload is filled. Both payload objects start null, so callers
 * must check each one. Every type is a Serializable holder with plain accessors.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetPasswordActivetyBean implements Serializable {
    private GetPasswordActivetyBean.PopActivity popActivity;
    private int activityType;
    /**
     * An int rather than a boolean, so any value is stored unchanged, and it reads 0 if never set.
     */
    private int isSuccess;
    private GetPasswordActivetyBean.RouteActivity routeActivity;

    public GetPasswordActivetyBean.PopActivity getPopActivity() {
        return popActivity;
    }

    public void setPopActivity(GetPasswordActivetyBean.PopActivity popActivity) {
        this.popActivity = popActivity;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(int isSuccess) {
        this.isSuccess = isSuccess;
    }

    public GetPasswordActivetyBean.RouteActivity getRouteActivity() {
        return routeActivity;
    }

    public void setRouteActivity(GetPasswordActivetyBean.RouteActivity routeActivity) {
        this.routeActivity = routeActivity;
    }


    public static class PopActivity implements Serializable {
        /**
         * Labels and events are separate fields. Setting a label does not create an event object;
         * each event stays null until its own setter runs.
         */
        private String buttonContent1;
        private String buttonContent2;
        private GetPasswordActivetyBean.PopActivity.ButtonEvent1 buttonEvent1;
        private GetPasswordActivetyBean.PopActivity.ButtonEvent2 buttonEvent2;
        private String content;
        private String title;

        public String getButtonContent1() {
            return buttonContent1;
        }

        public void setButtonContent1(String buttonContent1) {
            this.buttonContent1 = buttonContent1;
        }

        public String getButtonContent2() {
            return buttonContent2;
        }

        public void setButtonContent2(String buttonContent2) {
            this.buttonContent2 = buttonContent2;
        }

        public GetPasswordActivetyBean.PopActivity.ButtonEvent1 getButtonEvent1() {
            return buttonEvent1;
        }

        public void setButtonEvent1(GetPasswordActivetyBean.PopActivity.ButtonEvent1 buttonEvent1) {
            this.buttonEvent1 = buttonEvent1;
        }

        public GetPasswordActivetyBean.PopActivity.ButtonEvent2 getButtonEvent2() {
            return buttonEvent2;
        }

        public void setButtonEvent2(GetPasswordActivetyBean.PopActivity.ButtonEvent2 buttonEvent2) {
            this.buttonEvent2 = buttonEvent2;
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


        /**
         * ButtonEvent1 and ButtonEvent2 have identical fields but are distinct types. One can't be
         * passed where the other is expected, and a change to one has to be repeated in the other
         * to keep them alike.
         */
        public static class ButtonEvent1 implements Serializable {
            private String routeUrl;
            private String routeParams;

            public String getRouteUrl() {
                return routeUrl;
            }

            public void setRouteUrl(String routeUrl) {
                this.routeUrl = routeUrl;
            }

            public String getRouteParams() {
                return routeParams;
            }

            public void setRouteParams(String routeParams) {
                this.routeParams = routeParams;
            }
        }

        public static class ButtonEvent2 implements Serializable {
            private String routeUrl;
            private String routeParams;

            public String getRouteUrl() {
                return routeUrl;
            }

            public void setRouteUrl(String routeUrl) {
                this.routeUrl = routeUrl;
            }

            public String getRouteParams() {
                return routeParams;
            }

            public void setRouteParams(String routeParams) {
                this.routeParams = routeParams;
            }
        }
    }

    /**
     * Has the same two strings as the button event types, but in a separate class. The URL and its
     * parameters are kept as raw strings, with no parsing or encoding applied here.
     */
    public static class RouteActivity implements Serializable {
        private String routeParams;
        private String routeUrl;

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
