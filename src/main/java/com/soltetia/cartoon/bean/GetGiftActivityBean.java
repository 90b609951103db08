/*
 * Wraps a single RegActivity, which holds an int status and two Info records of the same shape.
 * Info groups an action type, image URL, button text and message, and both bootInfo and
 * completeInfo use it, so a change to Info alters both. Every nested level implements
 * Serializable, so the whole chain serializes together.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class GetGiftActivityBean implements Serializable {
    /**
     * Null until set, so callers must check it before reading its status or Info records.
     */
    private GetGiftActivityBean.RegActivity regActivitys;

    public GetGiftActivityBean.RegActivity getRegActivitys() {
        return regActivitys;
    }

    public void setRegActivitys(GetGiftActivityBean.RegActivity regActivitys) {
        this.regActivitys = regActivitys;
    }


    public static class RegActivity implements Serializable {
        /**
         * Plain int that reads 0 until set; the bean does not choose between bootInfo and
         * completeInfo from it.
         */
        private int status;
        private GetGiftActivityBean.RegActivity.Info bootInfo;
        private GetGiftActivityBean.RegActivity.Info completeInfo;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public GetGiftActivityBean.RegActivity.Info getBootInfo() {
            return bootInfo;
        }

        public void setBootInfo(GetGiftActivityBean.RegActivity.Info bootInfo) {
            this.bootInfo = bootInfo;
        }

        public GetGiftActivityBean.RegActivity.Info getCompleteInfo() {
            return completeInfo;
        }

        public void setCompleteInfo(GetGiftActivityBean.RegActivity.Info completeInfo) {
            this.completeInfo = completeInfo;
        }


        /**
         * Declared static, so it can be created without an enclosing RegActivity instance.
         */
        public static class Info implements Serializable {
            /**
             * Reads 0 until set; nothing here links it to the button text or image URL.
             */
            private int actionType;
            private String imageUrl;
            private String buttonTxt;
            private String msg;

            public int getActionType() {
                return actionType;
            }

            public void setActionType(int actionType) {
                this.actionType = actionType;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getButtonTxt() {
                return buttonTxt;
            }

            public void setButtonTxt(String buttonTxt) {
                this.buttonTxt = buttonTxt;
            }

            public String getMsg() {
                return msg;
            }

            public void setMsg(String msg) {
                this.msg = msg;
            }
        }
    }
}
