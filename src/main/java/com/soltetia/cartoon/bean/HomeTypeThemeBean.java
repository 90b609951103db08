/*
 * Wraps a list of Item entries, each with an id, a type number, image and link strings and a skip
 * type, for serialized transfer. Accessors store and return values as given, with no checks.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeTypeThemeBean implements Serializable {
    /**
     * Null until setItems runs. getItems hands back this same list, so changes made through it
     * show up here.
     */
    private ArrayList<HomeTypeThemeBean.Item> items;

    public ArrayList<HomeTypeThemeBean.Item> getItems() {
        return items;
    }

    public void setItems(ArrayList<HomeTypeThemeBean.Item> items) {
        this.items = items;
    }


    /**
     * Must stay Serializable, because the outer class holds Items in its list and serializing it
     * writes each element.
     */
    public static class Item implements Serializable {
        private int id;
        private String imageUrl;
        private String skipId;
        private int skipType;
        private String skipUrl;
        private int type;
        private String url;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
