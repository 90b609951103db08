package com.soltetia.cartoon.common.view;

import com.soltetia.cartoon.base.BaseDescriptor;

/**
 * What a GameWebView opens: the game center page, and the game and gift pack it is opened for
 * (either may be empty).
 */
public class GameWebViewDescriptor implements BaseDescriptor {

    public String url = "";
    public String gameId;
    public String giftId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }
}
