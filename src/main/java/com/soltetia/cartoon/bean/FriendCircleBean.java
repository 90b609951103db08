/*
 * Holds a list of entries, each a Result that carries an int type and a Value. A Value can hold a
 * post, a user, a manga, a chapter string, an id and a time. The nested classes are static, so a
 * Result or Value can be created without an outer FriendCircleBean. All three implement
 * Serializable, but writing the whole tree succeeds only if every referenced bean type is
 * serializable too.
 */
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
        private FriendCircleBean.Result.Value value;
        /**
         * type is a plain int with no checks, and nothing here links its value to which Value
         * fields are filled.
         */
        private int type;

        public FriendCircleBean.Result.Value getValue() {
            return value;
        }

        public void setValue(FriendCircleBean.Result.Value value) {
            this.value = value;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }


        public static class Value implements Serializable {
            /**
             * Any of these fields may be null, and the class does not require any particular one
             * to be set.
             */
            private FriendPostBean post;
            private String id;
            private String happenTime;
            private UserInfoBean user;
            private MangaInfoBean manga;
            private String chapter;

            public FriendPostBean getPost() {
                return post;
            }

            public void setPost(FriendPostBean post) {
                this.post = post;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getHappenTime() {
                return happenTime;
            }

            public void setHappenTime(String happenTime) {
                this.happenTime = happenTime;
            }

            public UserInfoBean getUser() {
                return user;
            }

            public void setUser(UserInfoBean user) {
                this.user = user;
            }

            public MangaInfoBean getManga() {
                return manga;
            }

            public void setManga(MangaInfoBean manga) {
                this.manga = manga;
            }

            public String getChapter() {
                return chapter;
            }

            public void setChapter(String chapter) {
                this.chapter = chapter;
            }
        }
    }
}
