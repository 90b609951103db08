/*
 * Groups references to five views, a button, a relative layout, a text view, an image view and a
 * RoundProgressBarWidthNumber, into one object so they can be kept and passed together. No view is
 * created or looked up here. Each field stays null until its setter is called, and each getter
 * returns the same reference it was given, so anything done through it acts on that live view.
 */
package com.soltetia.cartoon.bean;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.soltetia.cartoon.common.view.RoundProgressBarWidthNumber;
import java.io.Serializable;

public class GameProgressHolderBean implements Serializable {
    /**
     * None of the setters check their argument: null is stored as given, and nothing ties the five
     * views to one layout.
     */
    private Button gameErection;
    private RelativeLayout gameDownloadRl;
    private TextView gamePeopleNum;
    private ImageView downloadState;
    private RoundProgressBarWidthNumber gameProgress;

    public Button getGameErection() {
        return gameErection;
    }

    public void setGameErection(Button gameErection) {
        this.gameErection = gameErection;
    }

    public RelativeLayout getGameDownloadRl() {
        return gameDownloadRl;
    }

    public void setGameDownloadRl(RelativeLayout gameDownloadRl) {
        this.gameDownloadRl = gameDownloadRl;
    }

    public TextView getGamePeopleNum() {
        return gamePeopleNum;
    }

    public void setGamePeopleNum(TextView gamePeopleNum) {
        this.gamePeopleNum = gamePeopleNum;
    }

    public ImageView getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(ImageView downloadState) {
        this.downloadState = downloadState;
    }

    public RoundProgressBarWidthNumber getGameProgress() {
        return gameProgress;
    }

    public void setGameProgress(RoundProgressBarWidthNumber gameProgress) {
        this.gameProgress = gameProgress;
    }
}
