/*
 * Stores game download records in the GameDownloadBean table and looks them up through the helpers
 * of GreenDaoBaseModel. Lookups by game id or by package name return the first matching row, or
 * null. saveOrUpdate merges an incoming bean with the stored row that has the same game id, or
 * inserts the bean when no such row exists.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.save.greendao.dao.GameDownloadBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;

public class GDGameDownloadModel extends GreenDaoBaseModel<GameDownloadBean, Long> {
    @Override
    public AbstractDao<GameDownloadBean, Long> getDao() {
        return ManhuarenApplication.getInstance().getDaoSession().getGameDownloadBeanDao();
    }

    /**
     * 获取所有游戏下载的相关信息
     *
     * @return 游戏下载的信息集合
     */
    public List<GameDownloadBean> getAll() {
        // An empty WHERE clause returns every stored game row.
        return queryList("");
    }

    public GameDownloadBean getByGameId(String gameId) {
        // A null or empty game id returns null without running a query. saveOrUpdate makes the
        // same check before calling this.
        if (StringUtils.isEmpty(gameId)) {
            return null;
        }
        Property gameIdProperty = GameDownloadBeanDao.Properties.GameId;
        // When a row exists, the same query runs twice: once to test for emptiness and once to
        // take element 0.
        if (StringUtils.isEmptyList(queryList(
                "WHERE " + gameIdProperty.columnName + " = ?", gameId))) {
            return null;
        } else {
            return queryList(
                    "WHERE " + gameIdProperty.columnName + " = ?", gameId).get(0);
        }
    }

    public GameDownloadBean getByPackName(String packName) {
        // Unlike getByGameId, packName is bound without an emptiness check first.
        Property packNameProperty = GameDownloadBeanDao.Properties.PackName;
        if (StringUtils.isEmptyList(queryList(
                "WHERE " + packNameProperty.columnName + " = ?", packName))) {
            return null;
        } else {
            return queryList(
                    "WHERE " + packNameProperty.columnName + " = ?", packName).get(0);
        }
    }

    /**
     * 获取安装状态为5、8、6、2、3的游戏
     */
    public List<GameDownloadBean> getInstalledGames() {
        // The install states are written into the SQL as literals, so no arguments are bound.
        return queryList("WHERE " + GameDownloadBeanDao.Properties.ApkIsInstalled.columnName + " IN (5,8,6,2,3)");
    }

    /**
     * 根据游戏的下载状态查询
     *
     * @return 游戏下载的信息集合
     */
    public List<GameDownloadBean> getByInstallState(String apkIsInstalled) {
        // The state is compared as a bound string, and the query instance comes from
        // forCurrentThread.
        return query("WHERE " + GameDownloadBeanDao.Properties.ApkIsInstalled.columnName + " = ?",
                apkIsInstalled).forCurrentThread().list();
    }

    public void saveOrUpdate(GameDownloadBean gameDownloadBean) {
        if (gameDownloadBean != null && !StringUtils.isEmpty(gameDownloadBean.getGameId())) {
            GameDownloadBean gameDownloadBeanLocal = getByGameId(gameDownloadBean.getGameId());
            if (gameDownloadBeanLocal != null) {
                // Copying the stored primary key makes update target the existing row. File
                // length, downloaded length, package name and the clean flag are taken from the
                // stored row, so the incoming values for these fields are discarded.
                gameDownloadBean.set_id(gameDownloadBeanLocal.get_id());
                gameDownloadBean.setFileLength(gameDownloadBeanLocal.getFileLength());
                gameDownloadBean.setDownloadFileLength(gameDownloadBeanLocal.getDownloadFileLength());
                gameDownloadBean.setPackName(gameDownloadBeanLocal.getPackName());
                gameDownloadBean.setIsInstalledNoteClean(gameDownloadBeanLocal.getIsInstalledNoteClean());
                // If update reports failure, the bean is written with insertOrReplace2 instead.
                if (!update(gameDownloadBean)) {
                    insertOrReplace2(gameDownloadBean);
                }
            } else {
                // No stored row has this game id, so the bean is inserted as a new row. Beans that
                // are null or have an empty game id are ignored entirely.
                insert2(gameDownloadBean);
            }
        }
    }
}
