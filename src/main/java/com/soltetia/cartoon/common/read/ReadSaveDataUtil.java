/*
 * Builds a ReadhistoryInfoEntity for the current reading position and stamps it with
 * SyncTimeUtil's clock. It saves the entity through ReadHisotryController under the current user
 * id or the anonymous id, then schedules a background job via JobSchedulerUtil.
 */
package com.soltetia.cartoon.common.read;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

public class ReadSaveDataUtil {

    /**
     * 保存阅读
     *
     * @param mangaId
     * @param mangaType
     * @param mangaName
     * @param readSectionName
     * @param sectionTitle
     * @param readSectionId
     * @param readSectionPage
     * @param readSectionAppPage
     * @param clipPage
     * @param isRecordRead
     */
    public static void saveReadData(int mangaId, int mangaType, String mangaName, String readSectionName,
                                    String sectionTitle, int readSectionId, int readSectionPage, int readSectionAppPage,
                                    int clipPage, boolean isRecordRead) {

        // Logs every argument except mangaType and isRecordRead.
        Logger.logDebug("mangaId=" + mangaId + ",mangaName=" + mangaName + ",readSectionName=" + readSectionName + ",readSectionTitle=" + sectionTitle + ",readSectionId=" + readSectionId + ",readSectionPage=" + readSectionPage + ",readSectionAppPage=" + readSectionAppPage + ",clipPage=" + clipPage);
        ReadhistoryInfoEntity readhistoryInfoEntity = new ReadhistoryInfoEntity();
        readhistoryInfoEntity.setMangaId(mangaId);
        readhistoryInfoEntity.setMangaName(mangaName);
        readhistoryInfoEntity.setSectionName(readSectionName);
        readhistoryInfoEntity.setSectionTitle(sectionTitle);
        readhistoryInfoEntity.setSectionId(readSectionId);
        readhistoryInfoEntity.setSectionPage(readSectionPage);
        readhistoryInfoEntity.setSectionApppage(readSectionAppPage);
        readhistoryInfoEntity.setClippage(clipPage);
        readhistoryInfoEntity.setMangaType(mangaType);
        // The sync time is stored as a string, built by concatenating it with an empty string.
        readhistoryInfoEntity.setLastUpdatetime("" + SyncTimeUtil.currentSyncTime());
        ReadHisotryController.saveHistoryInfoWithFlag(readhistoryInfoEntity, UserInfoController.getUserIdOrAnonymous(), isRecordRead);
        // Scheduling runs after the save and its exceptions are swallowed, so a scheduling failure
        // neither interrupts nor undoes the saved history.
        try {
            JobSchedulerUtil.scheduleJobSix(ManhuarenApplication.getInstance());
        } catch (Exception ex) {

        }
    }

}
