package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FriendCircleBean implements Serializable {
    private ArrayList<FriendCircleBean.Result> result;

    public ArrayList<FriendCircleBean.Result> getResult() {
        return result;
    }

    public void setResult(ArrayList<FriendCircleBean.Result> result) {
        this.result = result;
    }


    public static class Result implements Serializable {
        private float value;
        private int type;

        public float getValue() {
            return value;
        }

        public void setValue(float value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
