/*
 * Callback contract for recommendation clicks: onRecommendClick receives a ClickType and an int
 * id, and ClickType.getAll builds a new array of the six types in declaration order.
 */
package com.soltetia.cartoon.common.impl;

public interface IReadRecommendListener {
    public enum ClickType{
        BACK,
        COLLECT,
        COMMENT,
        SHARE,
        MANGA,
        RESET;
        public static ClickType[] getAll(){
            return new ClickType[]{
                    BACK,COLLECT,COMMENT,SHARE,MANGA,RESET};
        }
    }

    /**
     *
     * @param id 如果是reset类型则表示，顺便选择不同的阅读模式，否则为点击的那一项的mangaId
     */
    void onRecommendClick(ClickType type,int id);
}
