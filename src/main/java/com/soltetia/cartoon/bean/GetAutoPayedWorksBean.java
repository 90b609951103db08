/*
 * Holds a version string and an ArrayList of nested Work entries. Each Work carries id, cover URL,
 * description and name strings plus three int fields. All values pass through plain accessors
 * unchanged. Unset strings and the list are null, and unset ints are 0.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class GetAutoPayedWorksBean implements Serializable {
    /**
     * Typed as ArrayList, so setWorks only accepts that concrete class. The getter hands out the
     * stored list itself.
     */
    private ArrayList<GetAutoPayedWorksBean.Work> works;
    private String version;

    public ArrayList<GetAutoPayedWorksBean.Work> getWorks() {
        return works;
    }

    public void setWorks(ArrayList<GetAutoPayedWorksBean.Work> works) {
        this.works = works;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }


    /**
     * A static nested class, so a Work can be built and serialized without an enclosing bean
     * instance.
     */
    public static class Work implements Serializable {
        /**
         * A String, unlike the int ids in several sibling beans, so comparisons must use equals
         * rather than ==.
         */
        private String worksId;
        private int worksType;
        /**
         * This and worksIsHide are int flags rather than booleans, so any int value is stored;
         * both start at 0.
         */
        private int isAutoPay;
        private int worksIsHide;
        private String worksCoverimageUrl;
        private String worksDescription;
        private String worksName;

        public String getWorksId() {
            return worksId;
        }

        public void setWorksId(String worksId) {
            this.worksId = worksId;
        }

        public int getWorksType() {
            return worksType;
        }

        public void setWorksType(int worksType) {
            this.worksType = worksType;
        }

        public int getIsAutoPay() {
            return isAutoPay;
        }

        public void setIsAutoPay(int isAutoPay) {
            this.isAutoPay = isAutoPay;
        }

        public int getWorksIsHide() {
            return worksIsHide;
        }

        public void setWorksIsHide(int worksIsHide) {
            this.worksIsHide = worksIsHide;
        }

        public String getWorksCoverimageUrl() {
            return worksCoverimageUrl;
        }

        public void setWorksCoverimageUrl(String worksCoverimageUrl) {
            this.worksCoverimageUrl = worksCoverimageUrl;
        }

        public String getWorksDescription() {
            return worksDescription;
        }

        public void setWorksDescription(String worksDescription) {
            this.worksDescription = worksDescription;
        }

        public String getWorksName() {
            return worksName;
        }

        public void setWorksName(String worksName) {
            this.worksName = worksName;
        }
    }
}
