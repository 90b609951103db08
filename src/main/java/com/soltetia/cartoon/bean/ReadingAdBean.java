package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class ReadingAdBean implements Serializable {
    private ReadingAdBean ads;
    private ReadingAdBean.AdAfterLastPage adAfterLastPage;
    private ArrayList<AdCommDetailBean> adRecommend;

    public ReadingAdBean getAds() {
        return ads;
    }

    public void setAds(ReadingAdBean ads) {
        this.ads = ads;
    }

    public ReadingAdBean.AdAfterLastPage getAdAfterLastPage() {
        return adAfterLastPage;
    }

    public void setAdAfterLastPage(ReadingAdBean.AdAfterLastPage adAfterLastPage) {
        this.adAfterLastPage = adAfterLastPage;
    }

    public ArrayList<AdCommDetailBean> getAdRecommend() {
        return adRecommend;
    }

    public void setAdRecommend(ArrayList<AdCommDetailBean> adRecommend) {
        this.adRecommend = adRecommend;
    }


    public static class AdAfterLastPage implements Serializable {
        private int isOpen;
        private int onlyInLastSection;

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getOnlyInLastSection() {
            return onlyInLastSection;
        }

        public void setOnlyInLastSection(int onlyInLastSection) {
            this.onlyInLastSection = onlyInLastSection;
        }
    }
}
