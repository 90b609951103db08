/*
 * Holds a rank theme: a list of Item entries, header fields, a more link made of a skip type and a
 * MoreSkipParam, and a TopAd block. TopAd pairs a list of Ad entries with an int array of
 * positions. Each Ad can itself hold a list of Ads whose fields repeat those of Ad, giving a
 * three-level ad tree. All classes only store and return values. The array and lists are handed
 * out by reference, so edits through a getter change the bean, and every unset reference reads as
 * null.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so each class gets an id computed
 * from its own shape; adding a field to Ads, for instance, changes the computed id of Ads.
 */
public class HomeRankThemeBean implements Serializable {
    private HomeRankThemeBean.MoreSkipParam moreSkipParam;
    /**
     * Items keep the order of the list; the bean neither sorts them nor stores a rank number, so
     * position in the list is the only order it carries.
     */
    private List<HomeRankThemeBean.Item> items;
    private String icon;
    /**
     * moreSkipType is stored apart from moreSkipParam; either may be set while the other stays at
     * 0 or null.
     */
    private int moreSkipType;
    private String moreTitle;
    /**
     * topAd is null until setTopAd is called, so readers must check it before reaching into its
     * ads or positions.
     */
    private HomeRankThemeBean.TopAd topAd;

    public HomeRankThemeBean.MoreSkipParam getMoreSkipParam() {
        return moreSkipParam;
    }

    public void setMoreSkipParam(HomeRankThemeBean.MoreSkipParam moreSkipParam) {
        this.moreSkipParam = moreSkipParam;
    }

    public List<HomeRankThemeBean.Item> getItems() {
        return items;
    }

    public void setItems(List<HomeRankThemeBean.Item> items) {
        this.items = items;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getMoreSkipType() {
        return moreSkipType;
    }

    public void setMoreSkipType(int moreSkipType) {
        this.moreSkipType = moreSkipType;
    }

    public String getMoreTitle() {
        return moreTitle;
    }

    public void setMoreTitle(String moreTitle) {
        this.moreTitle = moreTitle;
    }

    public HomeRankThemeBean.TopAd getTopAd() {
        return topAd;
    }

    public void setTopAd(HomeRankThemeBean.TopAd topAd) {
        this.topAd = topAd;
    }


    /**
     * Each entry holds its own id, name, cover, intro, newest content and status, so it carries
     * the manga details itself rather than a reference to another bean.
     */
    public static class Item implements Serializable {
        private int mangaChange;
        private String mangaCoverimageUrl;
        private int mangaHot;
        private int mangaId;
        private String mangaIntro;
        private int mangaIsOver;
        private String mangaName;
        private String mangaNewestContent;
        /**
         * mangaScore is a float while mangaHot and mangaChange are ints; a score such as 9.5 keeps
         * its fraction here but becomes 9 if a caller casts it to int.
         */
        private float mangaScore;

        public int getMangaChange() {
            return mangaChange;
        }

        public void setMangaChange(int mangaChange) {
            this.mangaChange = mangaChange;
        }

        public String getMangaCoverimageUrl() {
            return mangaCoverimageUrl;
        }

        public void setMangaCoverimageUrl(String mangaCoverimageUrl) {
            this.mangaCoverimageUrl = mangaCoverimageUrl;
        }

        public int getMangaHot() {
            return mangaHot;
        }

        public void setMangaHot(int mangaHot) {
            this.mangaHot = mangaHot;
        }

        public int getMangaId() {
            return mangaId;
        }

        public void setMangaId(int mangaId) {
            this.mangaId = mangaId;
        }

        public String getMangaIntro() {
            return mangaIntro;
        }

        public void setMangaIntro(String mangaIntro) {
            this.mangaIntro = mangaIntro;
        }

        public int getMangaIsOver() {
            return mangaIsOver;
        }

        public void setMangaIsOver(int mangaIsOver) {
            this.mangaIsOver = mangaIsOver;
        }

        public String getMangaName() {
            return mangaName;
        }

        public void setMangaName(String mangaName) {
            this.mangaName = mangaName;
        }

        public String getMangaNewestContent() {
            return mangaNewestContent;
        }

        public void setMangaNewestContent(String mangaNewestContent) {
            this.mangaNewestContent = mangaNewestContent;
        }

        public float getMangaScore() {
            return mangaScore;
        }

        public void setMangaScore(float mangaScore) {
            this.mangaScore = mangaScore;
        }
    }

    /**
     * Holds the ad list and the position array as two separate fields, and nothing ties their
     * lengths together; a list of 3 ads with an array of 2 positions is accepted, so code that
     * pairs them by index must stay within the shorter length.
     */
    public static class TopAd implements Serializable {
        private List<HomeRankThemeBean.TopAd.Ad> ads;
        /**
         * A primitive int array, so its elements read 0 when an array is created by size; the bean
         * never creates the array itself and leaves it null until set.
         */
        private int[] adIndexPosition;

        public List<HomeRankThemeBean.TopAd.Ad> getAds() {
            return ads;
        }

        public void setAds(List<HomeRankThemeBean.TopAd.Ad> ads) {
            this.ads = ads;
        }

        /**
         * Returns the array itself, not a copy, so writing to an element of the result changes
         * this bean; after setAdIndexPosition(null) it returns null, not an empty array.
         */
        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }


        /**
         * An Ad carries its own eleven placement fields and may also hold a nested list of Ads
         * with the same eleven fields, so the same values can appear at two levels; the class does
         * not merge or compare them.
         */
        public static class Ad implements Serializable {
            private List<HomeRankThemeBean.TopAd.Ad.Ads> ads;
            private int adId;
            private String adSignUrl;
            /**
             * effectiveCloseTime, height and width are plain ints with no unit stated and no
             * bounds, so zero or negative values pass through the setters unchanged.
             */
            private int effectiveCloseTime;
            private int height;
            /**
             * isIntergrated, isShowAdSign and shouldShowClose are ints rather than booleans; each
             * reads 0 until set and accepts any int.
             */
            private int isIntergrated;
            private int isShowAdSign;
            private int shouldShowClose;
            /**
             * vendor as an int and vendorName and vendorPid as strings are three separate fields;
             * setting one does not fill the others.
             */
            private int vendor;
            private String vendorName;
            private String vendorPid;
            private int width;

            public List<HomeRankThemeBean.TopAd.Ad.Ads> getAds() {
                return ads;
            }

            public void setAds(List<HomeRankThemeBean.TopAd.Ad.Ads> ads) {
                this.ads = ads;
            }

            public int getAdId() {
                return adId;
            }

            public void setAdId(int adId) {
                this.adId = adId;
            }

            public String getAdSignUrl() {
                return adSignUrl;
            }

            public void setAdSignUrl(String adSignUrl) {
                this.adSignUrl = adSignUrl;
            }

            public int getEffectiveCloseTime() {
                return effectiveCloseTime;
            }

            public void setEffectiveCloseTime(int effectiveCloseTime) {
                this.effectiveCloseTime = effectiveCloseTime;
            }

            public int getHeight() {
                return height;
            }

            public void setHeight(int height) {
                this.height = height;
            }

            public int getIsIntergrated() {
                return isIntergrated;
            }

            public void setIsIntergrated(int isIntergrated) {
                this.isIntergrated = isIntergrated;
            }

            public int getIsShowAdSign() {
                return isShowAdSign;
            }

            public void setIsShowAdSign(int isShowAdSign) {
                this.isShowAdSign = isShowAdSign;
            }

            public int getShouldShowClose() {
                return shouldShowClose;
            }

            public void setShouldShowClose(int shouldShowClose) {
                this.shouldShowClose = shouldShowClose;
            }

            public int getVendor() {
                return vendor;
            }

            public void setVendor(int vendor) {
                this.vendor = vendor;
            }

            public String getVendorName() {
                return vendorName;
            }

            public void setVendorName(String vendorName) {
                this.vendorName = vendorName;
            }

            public String getVendorPid() {
                return vendorPid;
            }

            public void setVendorPid(String vendorPid) {
                this.vendorPid = vendorPid;
            }

            public int getWidth() {
                return width;
            }

            public void setWidth(int width) {
                this.width = width;
            }


            /**
             * Mirrors Ad field for field but has no nested list of its own, so the ad tree ends at
             * this level; the two classes share no supertype, so moving values between them means
             * copying each field.
             */
            public static class Ads implements Serializable {
                private int adId;
                private String adSignUrl;
                private int effectiveCloseTime;
                private int height;
                private int isIntergrated;
                private int isShowAdSign;
                private int shouldShowClose;
                private int vendor;
                private String vendorName;
                private String vendorPid;
                private int width;

                public int getAdId() {
                    return adId;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public String getAdSignUrl() {
                    return adSignUrl;
                }

                public void setAdSignUrl(String adSignUrl) {
                    this.adSignUrl = adSignUrl;
                }

                public int getEffectiveCloseTime() {
                    return effectiveCloseTime;
                }

                public void setEffectiveCloseTime(int effectiveCloseTime) {
                    this.effectiveCloseTime = effectiveCloseTime;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getIsIntergrated() {
                    return isIntergrated;
                }

                public void setIsIntergrated(int isIntergrated) {
                    this.isIntergrated = isIntergrated;
                }

                public int getIsShowAdSign() {
                    return isShowAdSign;
                }

                public void setIsShowAdSign(int isShowAdSign) {
                    this.isShowAdSign = isShowAdSign;
                }

                public int getShouldShowClose() {
                    return shouldShowClose;
                }

                public void setShouldShowClose(int shouldShowClose) {
                    this.shouldShowClose = shouldShowClose;
                }

                public int getVendor() {
                    return vendor;
                }

                public void setVendor(int vendor) {
                    this.vendor = vendor;
                }

                public String getVendorName() {
                    return vendorName;
                }

                public void setVendorName(String vendorName) {
                    this.vendorName = vendorName;
                }

                public String getVendorPid() {
                    return vendorPid;
                }

                public void setVendorPid(String vendorPid) {
                    this.vendorPid = vendorPid;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }
            }
        }
    }

    /**
     * Has the same fields as HomeMangaThemeBean.MoreSkipParam yet is a separate class, so code
     * handling both kinds of theme cannot pass one where the other is expected.
     */
    public static class MoreSkipParam implements Serializable {
        /**
         * category and subcategory are independent ints; the bean does not check that a
         * subcategory belongs to its category.
         */
        private int category;
        private int subcategory;
        private String url;

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public int getSubcategory() {
            return subcategory;
        }

        public void setSubcategory(int subcategory) {
            this.subcategory = subcategory;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
