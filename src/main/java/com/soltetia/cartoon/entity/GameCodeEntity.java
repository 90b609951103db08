/*
 * Holds one claimed gift code and its expiry time for display. The bean constructor copies the
 * secret key through StringUtils.notNull and passes the expiry date through StringUtils.notNull
 * first, then TimerUtil.convertGmtToLocal.
 */
package com.soltetia.cartoon.entity;

import com.soltetia.cartoon.bean.GameGiftCodeBean;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;

import java.io.Serializable;

public class GameCodeEntity implements Serializable {
    private static final long serialVersionUID = 5986889552833093591L;

    //游戏礼包code
    public String gameCode;
    public String gameCodeTime;

    public GameCodeEntity() {
    }

    /**
     * A null bean leaves both fields null, since neither field has an initial value. notNull runs
     * before the conversion, so convertGmtToLocal receives the wrapped value rather than the raw
     * getter result.
     */
    public GameCodeEntity(GameGiftCodeBean gameGiftCodeBean) {
        if (gameGiftCodeBean != null) {
            this.gameCode = StringUtils.notNull(gameGiftCodeBean.getSecretKey());
            this.gameCodeTime = TimerUtil.convertGmtToLocal(StringUtils.notNull(gameGiftCodeBean.getGiftExpiryDate()));
        }
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameCodeTime() {
        return gameCodeTime;
    }

    public void setGameCodeTime(String gameCodeTime) {
        this.gameCodeTime = gameCodeTime;
    }
}
