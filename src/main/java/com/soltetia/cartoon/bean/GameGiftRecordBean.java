/*
 * Groups a list of GameGiftItemBean records with one RecommendedGiftBean. recommendedGame here is
 * a single bean, while GameHomeBean keeps a list under the same name.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;
import java.util.List;

public class GameGiftRecordBean implements Serializable {
    private List<GameGiftItemBean> giftRecord;
    private RecommendedGiftBean recommendedGame;

    public List<GameGiftItemBean> getGiftRecord() {
        return giftRecord;
    }

    public void setGiftRecord(List<GameGiftItemBean> giftRecord) {
        this.giftRecord = giftRecord;
    }

    public RecommendedGiftBean getRecommendedGame() {
        return recommendedGame;
    }

    public void setRecommendedGame(RecommendedGiftBean recommendedGame) {
        this.recommendedGame = recommendedGame;
    }
}
