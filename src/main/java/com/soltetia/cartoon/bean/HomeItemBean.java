/*
 * Holds a list of HomeItem title and type pairs plus a single int value, as a serializable get/set
 * container with no logic.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeItemBean implements Serializable {
    /**
     * Declared as ArrayList rather than List, so setItems accepts only ArrayList instances; the
     * getter returns the stored list itself, which stays null until set.
     */
    private ArrayList<HomeItemBean.HomeItem> items;
    private int useToPay;

    public ArrayList<HomeItemBean.HomeItem> getItems() {
        return items;
    }

    public void setItems(ArrayList<HomeItemBean.HomeItem> items) {
        this.items = items;
    }

    public int getUseToPay() {
        return useToPay;
    }

    public void setUseToPay(int useToPay) {
        this.useToPay = useToPay;
    }


    public static class HomeItem implements Serializable {
        private String title;
        private int type;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
