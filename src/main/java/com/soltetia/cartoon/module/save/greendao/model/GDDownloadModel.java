/*
 * Keeps the offline download rows of comic sections, found by cartoon id and section id through
 * raw WHERE queries that GreenDaoBaseModel runs against the DAO from getDao. Most writers share
 * one path: query the matching rows, change fields on each returned entity, then write each one
 * back with update. The batch, pause and reset methods run one query for each section id, and
 * resetInterruptedDownloads also calls updateSectionState. The model holds no fields of its own,
 * so all shared state lives in the table.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.module.save.greendao.bean.OfflineCartoonTableBean;
import com.soltetia.cartoon.module.save.greendao.dao.OfflineCartoonTableBeanDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class GDDownloadModel extends GreenDaoBaseModel<OfflineCartoonTableBean, Long> {

    @Override
    public AbstractDao<OfflineCartoonTableBean, Long> getDao() {
        // The DAO is looked up through the application singleton's session on each call instead of
        // being kept in a field.
        return ManhuarenApplication.getInstance().getDaoSession().getOfflineCartoonTableBeanDao();
    }

    /**
     * 查询章节已下载的路径
     */
    public String getSavePath(int comicId, int sectionId) {
        // The empty string, not null, is returned when no row matches, so callers get "" for a
        // section that has no stored row.
        String path = "";
        String selection = "WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " = ? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName + " = ?";
        // Both ids are bound as strings. If several rows match, only the first row's source URL is
        // used.
        List<OfflineCartoonTableBean> offlineCarToons = query(selection, String.valueOf(comicId), String.valueOf(sectionId)).list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            path = offlineCarToons.get(0).getSourceUrl();
        }
        return path;
    }

    /**
     * 更新章节的下载状态
     */
    public void updateSectionState(int comicId, int sectionId, int downloadState) {
        String selection = "WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " = ? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName + " = ?";
        // Every row that matches the pair is updated, not only the first one.
        List<OfflineCartoonTableBean> offlineCarToons = query(selection, String.valueOf(comicId), String.valueOf(sectionId)).list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            for (OfflineCartoonTableBean dB : offlineCarToons) {
                OfflineCartoonTableBean offlineCarToonLocal = dB;
                // Writes comicId, sectionId and downloadState through setComicId, setChapterCount
                // and setProgress. resetInterruptedDownloads reads these same three getters back.
                offlineCarToonLocal.setComicId(comicId);
                offlineCarToonLocal.setChapterCount(sectionId);
                offlineCarToonLocal.setProgress(downloadState);
                update(offlineCarToonLocal);
            }
        }
    }

    /**
     * 批量更新多个章节的下载状态
     */
    public void updateSectionsState(int comicId, int[] sectionIds, int downloadState) {
        // A null array does nothing. Each id runs its own query and its own updates, so n ids cost
        // n queries.
        if (sectionIds != null) {
            for (int sectionId : sectionIds) {
                updateSectionState(comicId, sectionId, downloadState);
            }
        }
    }

    /**
     * 将漫画所有未完成(状态不为6)的章节更新为暂停状态(3)
     */
    public void pauseCartoonDownloads(int comicId) {
        // 查询出所有正在下载或标记下载的漫画，修改状态
        String selection = "WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName + " != ?";
        // The 6 is bound as a string against the Offlinestate column. Rows of this comic with that
        // value are skipped, and every other row gets progress 3.
        List<OfflineCartoonTableBean> offlineCarToons = query(selection, String.valueOf(comicId), String.valueOf(6)).list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            for (OfflineCartoonTableBean dB : offlineCarToons) {
                if (dB != null) {
                    OfflineCartoonTableBean offlineCarToonLocal = dB;
                    offlineCarToonLocal.setProgress(3);
                    update(offlineCarToonLocal);
                }
            }
        }
    }

    /**
     * 下载列表章节正在下载转换暂停
     */
    public void pauseSections(int comicId, int... ints) {
        // Calling pauseSections(comicId) with no ids, or with a null array, returns before any
        // query is built.
        if (ints == null || ints.length == 0) {
            return;
        }
        // 查询出所有正在下载或标记下载的漫画，修改状态
        String selection = "WHERE "
                + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName + " =? AND "
                + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName + " != ?";
        // Runs one query for each id. For example, ints {2, 5} runs two queries, each binding
        // comicId, that section id and "6".
        for (int sectionId : ints) {
            List<OfflineCartoonTableBean> offlineCarToons = query(selection, String.valueOf(comicId),
                    String.valueOf(sectionId), String.valueOf(6)).list();
            if (StringUtils.isEmptyList(offlineCarToons)) {
                continue;
            }
            for (OfflineCartoonTableBean offlineCarToonLocal : offlineCarToons) {
                offlineCarToonLocal.setProgress(3);
                update(offlineCarToonLocal);
            }
        }
    }

    /**
     * 设置章节的总页数
     */
    public void setSectionTotalPages(int comicId, int sectionId, int totalPages) {
        List<OfflineCartoonTableBean> offlineCarToons = query(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName + " =?",
                String.valueOf(comicId), String.valueOf(sectionId)).list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            for (OfflineCartoonTableBean dB : offlineCarToons) {
                OfflineCartoonTableBean offlineCarToonLocal = dB;
                // The section's total page count is stored through setDownloadedChapters on every
                // matching row.
                offlineCarToonLocal.setDownloadedChapters(totalPages);
                update(offlineCarToonLocal);
            }
        }
    }

    /**
     * 设置章节当前已下载的页数
     */
    public void setSectionSize(int comicId, int sectionId, int currentDownloadPages) {
        List<OfflineCartoonTableBean> offlineCarToons = query(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName + " =?",
                String.valueOf(comicId), String.valueOf(sectionId)).forCurrentThread().list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            for (OfflineCartoonTableBean dB : offlineCarToons) {
                OfflineCartoonTableBean offlineCarToonLocal = dB;
                // The current downloaded page count is stored through setTotalChapters.
                offlineCarToonLocal.setTotalChapters(currentDownloadPages);
                update(offlineCarToonLocal);
            }
        }
    }

    /**
     * 将状态为4或5的章节重置为暂停状态(3)
     */
    public void resetInterruptedDownloads() {
        // 查询出所有正在下载或标记下载的漫画，修改状态
        List<OfflineCartoonTableBean> offlineCarToons = queryList("");
        String selection = "WHERE " + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName + " =?";
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            for (OfflineCartoonTableBean dB : offlineCarToons) {
                if (dB != null) {
                    OfflineCartoonTableBean offlineCarToonLocal = dB;
                    int comicId = offlineCarToonLocal.getComicId();
                    int sectionId = offlineCarToonLocal.getChapterCount();
                    int downloadState = offlineCarToonLocal.getProgress();
                    // Only rows whose progress is 4 or 5 are changed. For example, a row with
                    // comic 10, chapter count 3 and progress 5 leads to updateSectionState(10, 3,
                    // 3), then to a second query for (10, 3) that sets progress 3 on each match
                    // again.
                    if (downloadState == 5
                            || downloadState == 4) {
                        updateSectionState(comicId, sectionId, 3);

                        // This query and loop write the same three values that updateSectionState
                        // has just written, so each matching row is updated twice.
                        List<OfflineCartoonTableBean> offlineCarToonTableBeans = query(selection,
                                String.valueOf(comicId), String.valueOf(sectionId)).list();
                        if (StringUtils.isEmptyList(offlineCarToonTableBeans)) {
                            continue;
                        }
                        for (OfflineCartoonTableBean offlineCarToon : offlineCarToonTableBeans) {
                            offlineCarToon.setComicId(comicId);
                            offlineCarToon.setChapterCount(sectionId);
                            offlineCarToon.setProgress(3);
                            update(offlineCarToon);
                        }
                    }
                }
            }
        }
    }

    /**
     * 标记章节完成下载
     */
    public void markSectionFinished(int comicId, int sectionId) {
        List<OfflineCartoonTableBean> offlineCarToons = query(
                "WHERE "
                        + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " =? AND "
                        + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName + " =?",
                String.valueOf(comicId), String.valueOf(sectionId)).list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            for (OfflineCartoonTableBean offlineCarToonLocal : offlineCarToons) {
                // Every row for the pair gets progress 6, whatever its earlier value was.
                offlineCarToonLocal.setProgress(6);
                update(offlineCarToonLocal);
            }
        }
    }

    public int countSections(int cartoonId) {
        // Counts the rows for the cartoon in any state, using the literal column name cartoonid.
        // It returns 0 when no row matches.
        List<OfflineCartoonTableBean> offlineCarToons = query(" WHERE cartoonid = ? ", String.valueOf(cartoonId)).list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            return offlineCarToons.size();
        }
        return 0;
    }

    public int[] getUnfinishedSectionIds(int cartoonId) {
        // Only rows whose Offlinestate is not 6 are selected, and they are sorted by the Sectionid
        // column so the returned ids come in that order.
        String selection = "WHERE " + OfflineCartoonTableBeanDao.Properties.Cartoonid.columnName + " = ? AND "
                + OfflineCartoonTableBeanDao.Properties.Offlinestate.columnName + " != ? ORDER BY " + OfflineCartoonTableBeanDao.Properties.Sectionid.columnName;
        List<OfflineCartoonTableBean> offlineCarToons = query(selection, String.valueOf(cartoonId), String.valueOf(6)).list();
        if (!StringUtils.isEmptyList(offlineCarToons)) {
            int[] sections = new int[offlineCarToons.size()];
            for (int i = 0; i < offlineCarToons.size(); i++) {
                if (offlineCarToons.get(i) != null) {
                    // Each slot holds getChapterCount of its row. A null element leaves the
                    // default 0 in its slot.
                    sections[i] = offlineCarToons.get(i).getChapterCount();
                }
            }
            return sections;
        }
        // When nothing matches, null is returned instead of an empty array, so callers must check
        // for null.
        return null;
    }
}
