/*
 * Holds a list of Manga entries and one TopAd block whose nested types carry the ad data. Each
 * Manga has text fields, a float score and several int codes. Every type, down to the innermost
 * Ads, implements Serializable. The Ads fields whose types come from the advertising library
 * serialize only if those types also implement Serializable, since a non-null non-serializable
 * field makes Java serialization fail. All methods are plain accessors with no logic.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import melsavex.com.yqadvertising_comm.GetAditemBean;
import melsavex.com.yqadvertising_comm.MangaPlatformAdBean;
import melsavex.com.yqadvertising_comm.MaterialBean;

public class GetRankBean implements Serializable {
    /**
     * Typed as List, unlike the ArrayList fields in TopAd, so any List implementation can be set;
     * the getter returns the stored instance.
     */
    private List<GetRankBean.Manga> mangas;
    private GetRankBean.TopAd topAd;

    public List<GetRankBean.Manga> getMangas() {
        return mangas;
    }

    public void setMangas(List<GetRankBean.Manga> mangas) {
        this.mangas = mangas;
    }

    public GetRankBean.TopAd getTopAd() {
        return topAd;
    }

    public void setTopAd(GetRankBean.TopAd topAd) {
        this.topAd = topAd;
    }


    public static class Manga implements Serializable {
        private String mangaAuthor;
        /**
         * mangaChange, mangaHot, mangaIsNewest and mangaIsOver are ints that read 0 when unset,
         * and no setter checks their range.
         */
        private int mangaChange;
        private String mangaCoverimageUrl;
        private int mangaHot;
        private int mangaId;
        private String mangaIntro;
        private int mangaIsNewest;
        private int mangaIsOver;
        private String mangaName;
        private String mangaNewestContent;
        /**
         * Stored separately from mangaNewestContent, and neither setter updates the other.
         */
        private int mangaNewsectionId;
        /**
         * A float, so scores keep their fractional part but are subject to binary rounding; for
         * example, 8.7f is held as about 8.6999998.
         */
        private float mangaScore;

        public String getMangaAuthor() {
            return mangaAuthor;
        }

        public void setMangaAuthor(String mangaAuthor) {
            this.mangaAuthor = mangaAuthor;
        }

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

        public int getMangaIsNewest() {
            return mangaIsNewest;
        }

        public void setMangaIsNewest(int mangaIsNewest) {
            this.mangaIsNewest = mangaIsNewest;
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

        public int getMangaNewsectionId() {
            return mangaNewsectionId;
        }

        public void setMangaNewsectionId(int mangaNewsectionId) {
            this.mangaNewsectionId = mangaNewsectionId;
        }

        public float getMangaScore() {
            return mangaScore;
        }

        public void setMangaScore(float mangaScore) {
            this.mangaScore = mangaScore;
        }
    }

    /**
     * Ads are nested three levels deep: TopAd holds a list of Ad, and each Ad holds its own list
     * of Ads. For example, two Ad groups of three Ads each give six Ads entries under one TopAd.
     */
    public static class TopAd implements Serializable {
        /**
         * A raw int array. The getter returns the same array, so writes through it change this
         * bean, and nothing here checks that its length matches ads.size().
         */
        private int[] adIndexPosition;
        private ArrayList<GetRankBean.TopAd.Ad> ads;

        public int[] getAdIndexPosition() {
            return adIndexPosition;
        }

        public void setAdIndexPosition(int[] adIndexPosition) {
            this.adIndexPosition = adIndexPosition;
        }

        public ArrayList<GetRankBean.TopAd.Ad> getAds() {
            return ads;
        }

        public void setAds(ArrayList<GetRankBean.TopAd.Ad> ads) {
            this.ads = ads;
        }


        /**
         * Its only field has the same name, ads, as the field in TopAd but a different element
         * type. So getAds() on a TopAd and on an Ad return lists of different classes.
         */
        public static class Ad implements Serializable {
            private ArrayList<GetRankBean.TopAd.Ad.Ads> ads;

            public ArrayList<GetRankBean.TopAd.Ad.Ads> getAds() {
                return ads;
            }

            public void setAds(ArrayList<GetRankBean.TopAd.Ad.Ads> ads) {
                this.ads = ads;
            }


            /**
             * Mixes three beans from the imported library with vendor, size and sign fields. The
             * beans start null, so the only way to tell which were filled is a null check.
             */
            public static class Ads implements Serializable {
                /**
                 * Because the field itself is named getAditem, its accessors are getGetAditem and
                 * setGetAditem.
                 */
                private GetAditemBean getAditem;
                private String vendorPid;
                private MaterialBean materialBean;
                private int vendor;
                private String vendorName;
                /**
                 * isIntergrated and isShowAdSign are int codes, not booleans, and default to 0
                 * until set.
                 */
                private int isIntergrated;
                /**
                 * The accessors keep the field's m prefix, giving getmMangaPlatformAdBean and
                 * setmMangaPlatformAdBean.
                 */
                private MangaPlatformAdBean mMangaPlatformAdBean;
                private int adId;
                /**
                 * height and width are plain ints with no unit or bound enforced. Both read 0
                 * until set, so any code that divides by them must guard against zero.
                 */
                private int height;
                private int width;
                /**
                 * Stored as given; nothing here checks isShowAdSign before returning it.
                 */
                private String adSignUrl;
                private int isShowAdSign;

                public GetAditemBean getGetAditem() {
                    return getAditem;
                }

                public void setGetAditem(GetAditemBean getAditem) {
                    this.getAditem = getAditem;
                }

                public String getVendorPid() {
                    return vendorPid;
                }

                public void setVendorPid(String vendorPid) {
                    this.vendorPid = vendorPid;
                }

                public MaterialBean getMaterialBean() {
                    return materialBean;
                }

                public void setMaterialBean(MaterialBean materialBean) {
                    this.materialBean = materialBean;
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

                public int getIsIntergrated() {
                    return isIntergrated;
                }

                public void setIsIntergrated(int isIntergrated) {
                    this.isIntergrated = isIntergrated;
                }

                public MangaPlatformAdBean getmMangaPlatformAdBean() {
                    return mMangaPlatformAdBean;
                }

                public void setmMangaPlatformAdBean(MangaPlatformAdBean mMangaPlatformAdBean) {
                    this.mMangaPlatformAdBean = mMangaPlatformAdBean;
                }

                public int getAdId() {
                    return adId;
                }

                public void setAdId(int adId) {
                    this.adId = adId;
                }

                public int getHeight() {
                    return height;
                }

                public void setHeight(int height) {
                    this.height = height;
                }

                public int getWidth() {
                    return width;
                }

                public void setWidth(int width) {
                    this.width = width;
                }

                public String getAdSignUrl() {
                    return adSignUrl;
                }

                public void setAdSignUrl(String adSignUrl) {
                    this.adSignUrl = adSignUrl;
                }

                public int getIsShowAdSign() {
                    return isShowAdSign;
                }

                public void setIsShowAdSign(int isShowAdSign) {
                    this.isShowAdSign = isShowAdSign;
                }
            }
        }
    }
}
