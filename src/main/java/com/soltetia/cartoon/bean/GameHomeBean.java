/*
 * Serializable record of a game's home data: lists of club posts, recommended games, related
 * gifts, screenshots, tags and watchers. It also holds the game's category, club, cover, contact,
 * download, icon, id, intro, join count, name and package fields. Each getter and setter hands
 * over the same reference, so editing a list fetched with a getter changes the bean too. Nothing
 * computes one field from another.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class GameHomeBean implements Serializable {
    /**
     * Each club post is a map from String keys to String values rather than a typed bean. Callers
     * look values up by key, and HashMap.get returns null for a missing key.
     */
    private ArrayList<HashMap<String,String>> clubPosts;
    /**
     * A list here, while GameGiftRecordBean holds a single RecommendedGiftBean under the same
     * name.
     */
    private ArrayList<RecommendedGiftBean> recommendedGame;
    /**
     * relatedGifts reuses GameGiftItemBean, the same type that GameGiftRecordBean lists as
     * giftRecord.
     */
    private ArrayList<GameGiftItemBean> relatedGifts;
    private ArrayList<ScreenshotBean> screenshots;
    private ArrayList<String> tag;
    private ArrayList<WatcherBean> watchers;
    private String category;
    /**
     * clubId, clubName and clubTotalMembers are stored apart from the game's own id and name, and
     * the bean does not check that they match.
     */
    private String clubId;
    private String clubName;
    /**
     * clubTotalMembers and joinNum are separate ints, both 0 until set.
     */
    private int clubTotalMembers;
    private String cover;
    /**
     * customerServiceQQ and groupQQ are kept as Strings, so leading zeros or other text are stored
     * exactly as given.
     */
    private String customerServiceQQ;
    private String downPath;
    private String groupQQ;
    private String icon;
    private String id;
    private String intro;
    private int joinNum;
    private String name;
    private String packageName;

    public ArrayList<HashMap<String,String>> getClubPosts() {
        return clubPosts;
    }

    public void setClubPosts(ArrayList<HashMap<String,String>> clubPosts) {
        this.clubPosts = clubPosts;
    }

    public ArrayList<RecommendedGiftBean> getRecommendedGame() {
        return recommendedGame;
    }

    public void setRecommendedGame(ArrayList<RecommendedGiftBean> recommendedGame) {
        this.recommendedGame = recommendedGame;
    }

    public ArrayList<GameGiftItemBean> getRelatedGifts() {
        return relatedGifts;
    }

    public void setRelatedGifts(ArrayList<GameGiftItemBean> relatedGifts) {
        this.relatedGifts = relatedGifts;
    }

    public ArrayList<ScreenshotBean> getScreenshots() {
        return screenshots;
    }

    public void setScreenshots(ArrayList<ScreenshotBean> screenshots) {
        this.screenshots = screenshots;
    }

    public ArrayList<String> getTag() {
        return tag;
    }

    public void setTag(ArrayList<String> tag) {
        this.tag = tag;
    }

    public ArrayList<WatcherBean> getWatchers() {
        return watchers;
    }

    public void setWatchers(ArrayList<WatcherBean> watchers) {
        this.watchers = watchers;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getClubId() {
        return clubId;
    }

    public void setClubId(String clubId) {
        this.clubId = clubId;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public int getClubTotalMembers() {
        return clubTotalMembers;
    }

    public void setClubTotalMembers(int clubTotalMembers) {
        this.clubTotalMembers = clubTotalMembers;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getCustomerServiceQQ() {
        return customerServiceQQ;
    }

    public void setCustomerServiceQQ(String customerServiceQQ) {
        this.customerServiceQQ = customerServiceQQ;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public String getGroupQQ() {
        return groupQQ;
    }

    public void setGroupQQ(String groupQQ) {
        this.groupQQ = groupQQ;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
