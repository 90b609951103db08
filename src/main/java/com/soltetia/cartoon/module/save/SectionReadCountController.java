package com.soltetia.cartoon.module.save;

import com.soltetia.cartoon.module.save.greendao.model.GDSectionReadCountModel;

/**
 * 已阅读章节记录: which sections of a manga each user has read (one record per section).
 */
public class SectionReadCountController {

    /** Records that the user has read the section; reading it again keeps one record. */
    public static void addReadCount(int userId, int mangaId, int sectionId) {
        new GDSectionReadCountModel().saveReadCount(userId, mangaId, sectionId);
    }
}
