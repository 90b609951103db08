/*
 * Reads and writes game download records through GDGameDownloadModel, creating a new model
 * instance for each call. convertToBean copies a GameDownloadEntity field by field into the bean
 * form the model stores. updateDownload adjusts the install-state string before saving. Install
 * states are strings compared by value, such as "2", "4" and "6".
 */
package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.GameDownloadEntity;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.save.greendao.model.GDGameDownloadModel;

import java.util.List;

public class GameDownloadController {
    public static List<GameDownloadBean> getAllDownloads() {
        return new GDGameDownloadModel().getAll();
    }

    public static GameDownloadBean getDownloadById(String gameId) {
        return new GDGameDownloadModel().getByGameId(gameId);
    }

    public static GameDownloadBean convertToBean(GameDownloadEntity game) {
        // A null entity yields null, not an empty bean.
        if (game == null)
            return null;
        GameDownloadBean bean = new GameDownloadBean();
        bean.setGameId(game.getGameId());
        bean.setGameIcon(game.getGameIcon());
        bean.setGameName(game.getGameName());
        bean.setDownloadUrl(game.getDownPath());
        bean.setIsDownload(game.isDownload());
        bean.setIsDownloadStop(game.isDownloadStop());
        bean.setProgress(game.getDownloadProgress());
        // A null install state becomes an empty string, so later equals checks on it need no null
        // handling.
        bean.setApkIsInstalled(StringUtils.nullToEmpty(game.getApkIsInstalled()));
        bean.setIsInstalledRefresh(game.isInstalledRefresh());
        bean.setFileLength(game.getFileLength());
        bean.setDownloadFileLength(game.getDownloadFileLength());
        bean.setPackName(game.getPackageName());
        bean.setIsInstalledNoteClean(game.isInstalledNoteClean());
        return bean;
    }


    public static List<GameDownloadBean> getDownloadsByStatus(String status) {
        return new GDGameDownloadModel().getByInstallState(status);
    }

    public static int countDownloads() {
        // Adds the count of records in install state "4" to the count from getUnfinishedDownloads.
        // A null or empty list adds 0, so 3 and null give 3.
        List<GameDownloadBean> beans = getDownloadsByStatus("4");
        List<GameDownloadBean> unfinishedBeans = getUnfinishedDownloads();
        int result = 0;
        if (!StringUtils.isNullOrEmpty(beans)) {
            result += beans.size();
        }
        if (!StringUtils.isNullOrEmpty(unfinishedBeans)) {
            result += unfinishedBeans.size();
        }
        return result;
    }

    public static List<GameDownloadBean> getUnfinishedDownloads() {
        // The result comes from the model's getInstalledGames query.
        return new GDGameDownloadModel().getInstalledGames();
    }

    public static GameDownloadBean getDownloadByPackage(String packageName) {
        return new GDGameDownloadModel().getByPackName(packageName);
    }

    public static void updateDownload(GameDownloadBean record) {
        // A null record is ignored and nothing is saved.
        if (record == null)
            return;
        // Before saving, state "2" is rewritten to "6", and state "4" clears the note-clean flag.
        // Any other state, including null, is saved with no change.
        if (StringUtils.nullToEmpty(record.getApkIsInstalled()).equals("2")) {
            record.setApkIsInstalled("6");
        } else if (StringUtils.nullToEmpty(record.getApkIsInstalled()).equals("4")) {
            record.setIsInstalledNoteClean(false);
        }
        new GDGameDownloadModel().saveOrUpdate(record);
    }
}
