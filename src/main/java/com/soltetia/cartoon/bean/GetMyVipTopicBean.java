/*
 * The outer class has no fields or methods of its own; it only scopes the Serializable Topic
 * holder. Topic's string and int fields are set and read through plain accessors, with no parsing
 * or validation.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetMyVipTopicBean implements Serializable {


    /**
     * The route fields (routeUrl, routeParams) and the skip fields (skipType, skipId, skipUrl) are
     * stored independently. Nothing here chooses between them or checks that a set is complete.
     */
    public static class Topic implements Serializable {
        private String routeUrl;
        private String imageUrl;
        private String routeParams;
        private String skipId;
        private int skipType;
        private String skipUrl;

        public String getRouteUrl() {
            return routeUrl;
        }

        public void setRouteUrl(String routeUrl) {
            this.routeUrl = routeUrl;
        }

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

        public String getSkipId() {
            return skipId;
        }

        public void setSkipId(String skipId) {
            this.skipId = skipId;
        }

        public int getSkipType() {
            return skipType;
        }

        public void setSkipType(int skipType) {
            this.skipType = skipType;
        }

        public String getSkipUrl() {
            return skipUrl;
        }

        public void setSkipUrl(String skipUrl) {
            this.skipUrl = skipUrl;
        }
    }
}
