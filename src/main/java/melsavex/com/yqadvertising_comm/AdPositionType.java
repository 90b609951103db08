/*
 * Enumerates the ad slot kinds. CommonAdFactory.loadAd dispatches by a bean's numeric position
 * only when the factory's type is TYPE_NATIVE.
 */
package melsavex.com.yqadvertising_comm;

public enum AdPositionType {
    /**
     * 插入帖子
     */
    TYPE_NATIVE,
    /**
     * banner
     */
    TYPE_BANNER,
    /**
     * 详情页的广告
     */
    TYPE_DETAIL,
    /**
     * 评论里插入的广告
     */
    TYPE_COMMENT,
    /**
     * 详情页的推荐信息流广告
     */
    TYPE_RECOMMENDAD,
    /**
     * 最后一话广告
     */
    TYPE_ADAFTERLAST,
    /**
     * 扉页
     */
    TYPE_S;

    private AdPositionType(){

    }

    /**
     * Returns a new array on each call, in declaration order, so callers may change it freely.
     */
    public static AdPositionType[] allTypes() {
        return new AdPositionType[]{
                TYPE_NATIVE,TYPE_BANNER,TYPE_DETAIL,TYPE_COMMENT, TYPE_RECOMMENDAD,TYPE_ADAFTERLAST,TYPE_S
        };
    }
}
