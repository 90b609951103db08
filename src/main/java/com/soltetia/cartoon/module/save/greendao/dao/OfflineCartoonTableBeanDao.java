/*
 * Maps OfflineCartoonTableBean objects to 17-column rows of offline_cartoon_table for greenDAO's
 * AbstractDao, with an autoincrement _id key. Property ordinals, bind indexes (ordinal plus one)
 * and cursor offsets (ordinal) all follow the CREATE TABLE column order, so they must change
 * together. On insert, a bindValues overload fills the statement. SQLite assigns _id when none is
 * bound, and updateKeyAfterInsert copies it into the bean. Queries rebuild beans through
 * readEntity, reading from the offset greenDAO passes.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.OfflineCartoonTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "offline_cartoon_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 */
public class OfflineCartoonTableBeanDao extends AbstractDao<OfflineCartoonTableBean, Long> {

    /**
     * The DDL methods repeat this name as a literal, so a rename must change them too.
     */
    public static final String TABLENAME = "offline_cartoon_table";

    /**
     * Properties of entity OfflineCartoonTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the key used by getKey, readKey and updateKeyAfterInsert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Queries go through these constants, so filtering by sourceType uses Userid and filtering
         * by comicId uses Cartoonid.
         */
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID"); // sourceType
        public final static Property Cartoonid = new Property(2, int.class, "cartoonid", false, "CARTOONID"); // comicId
        public final static Property Cartoonname = new Property(3, String.class, "cartoonname", false, "CARTOONNAME"); // title
        public final static Property Cartoonpic = new Property(4, String.class, "cartoonpic", false, "CARTOONPIC"); // cover
        public final static Property Sectionname = new Property(5, String.class, "sectionname", false, "SECTIONNAME"); // author
        public final static Property Sectionnametitle = new Property(6, String.class, "sectionnametitle", false, "SECTIONNAMETITLE"); // updater
        /**
         * Sectionid, Count and Curcount hold chapterCount, downloadedChapters and totalChapters in
         * that order, so Count holds the downloaded number, not the total.
         */
        public final static Property Sectionid = new Property(7, int.class, "sectionid", false, "SECTIONID"); // chapterCount
        public final static Property Count = new Property(8, int.class, "count", false, "COUNT"); // downloadedChapters
        public final static Property Curcount = new Property(9, int.class, "curcount", false, "CURCOUNT"); // totalChapters
        /**
         * A filter on downloadState must use Sectiontype, and one on progress must use
         * Offlinestate.
         */
        public final static Property Sectiontype = new Property(10, int.class, "sectiontype", false, "SECTIONTYPE"); // downloadState
        public final static Property Chaptertype = new Property(11, int.class, "chaptertype", false, "CHAPTERTYPE"); // fileSize
        public final static Property Offlinestate = new Property(12, int.class, "offlinestate", false, "OFFLINESTATE"); // progress
        public final static Property Localurl = new Property(13, String.class, "localurl", false, "LOCALURL"); // localPath
        public final static Property Finishsectionids = new Property(14, String.class, "finishsectionids", false, "FINISHSECTIONIDS"); // sourceUrl
        public final static Property Sectionsort = new Property(15, int.class, "sectionsort", false, "SECTIONSORT"); // sortOrder
        /**
         * Isover holds pinned as an int, stored NOT NULL like every int field.
         */
        public final static Property Isover = new Property(16, int.class, "isover", false, "ISOVER"); // pinned
    }

    public OfflineCartoonTableBeanDao(DaoConfig config) {
        super(config);
    }

    public OfflineCartoonTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The six TEXT columns may be NULL; the ten non-key INTEGER columns are NOT NULL, which
        // binding an int value always satisfies.
        db.execSQL("CREATE TABLE " + constraint + "\"offline_cartoon_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"USERID\" INTEGER NOT NULL," + //
                "\"CARTOONID\" INTEGER NOT NULL," + //
                "\"CARTOONNAME\" TEXT," + //
                "\"CARTOONPIC\" TEXT," + //
                "\"SECTIONNAME\" TEXT," + //
                "\"SECTIONNAMETITLE\" TEXT," + //
                "\"SECTIONID\" INTEGER NOT NULL," + //
                "\"COUNT\" INTEGER NOT NULL," + //
                "\"CURCOUNT\" INTEGER NOT NULL," + //
                "\"SECTIONTYPE\" INTEGER NOT NULL," + //
                "\"CHAPTERTYPE\" INTEGER NOT NULL," + //
                "\"OFFLINESTATE\" INTEGER NOT NULL," + //
                "\"LOCALURL\" TEXT," + //
                "\"FINISHSECTIONIDS\" TEXT," + //
                "\"SECTIONSORT\" INTEGER NOT NULL," + //
                "\"ISOVER\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"offline_cartoon_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, OfflineCartoonTableBean entity) {
        // Resets every parameter to NULL first, so a null field of this entity cannot inherit a
        // value bound for an earlier one when the statement is reused.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the next id; a set id is inserted as
        // given and must not clash with an existing row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Int fields are bound unconditionally, since a Java int cannot be null and their columns
        // are NOT NULL.
        stmt.bindLong(2, entity.getSourceType());
        stmt.bindLong(3, entity.getComicId());
        // Each String is bound only when non-null; for example, a null author leaves parameter 6
        // unbound, so SECTIONNAME is stored as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        String updater = entity.getUpdater();
        if (updater != null) {
            stmt.bindString(7, updater);
        }
        // Parameters 8 to 13 follow column order SECTIONID to OFFLINESTATE; swapping two lines
        // here silently stores values in each other's columns.
        stmt.bindLong(8, entity.getChapterCount());
        stmt.bindLong(9, entity.getDownloadedChapters());
        stmt.bindLong(10, entity.getTotalChapters());
        stmt.bindLong(11, entity.getDownloadState());
        stmt.bindLong(12, entity.getFileSize());
        stmt.bindLong(13, entity.getProgress());
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(14, localPath);
        }
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(15, sourceUrl);
        }
        stmt.bindLong(16, entity.getSortOrder());
        // pinned is parameter 17 for ISOVER, the last column; a new column has to be added in
        // createTable, Properties, both bindValues overloads and readEntity together.
        stmt.bindLong(17, entity.getPinned());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, OfflineCartoonTableBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSourceType());
        stmt.bindLong(3, entity.getComicId());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(5, cover);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(6, author);
        }
        String updater = entity.getUpdater();
        if (updater != null) {
            stmt.bindString(7, updater);
        }
        stmt.bindLong(8, entity.getChapterCount());
        stmt.bindLong(9, entity.getDownloadedChapters());
        stmt.bindLong(10, entity.getTotalChapters());
        stmt.bindLong(11, entity.getDownloadState());
        stmt.bindLong(12, entity.getFileSize());
        stmt.bindLong(13, entity.getProgress());
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(14, localPath);
        }
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(15, sourceUrl);
        }
        stmt.bindLong(16, entity.getSortOrder());
        stmt.bindLong(17, entity.getPinned());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check gives null for a NULL key column instead of whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public OfflineCartoonTableBean readEntity(Cursor cursor, int offset) {
        // Delegates so that new and refreshed beans share one column mapping.
        OfflineCartoonTableBean entity = new OfflineCartoonTableBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, OfflineCartoonTableBean entity, int offset) {
        // Columns are read relative to offset: with offset 0, _id is column 0 and pinned is column
        // 16; with offset 3, pinned comes from column 19.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceType(cursor.getInt(offset + 1));
        entity.setComicId(cursor.getInt(offset + 2));
        // Each nullable TEXT column is checked with isNull, so a NULL stored by bindValues comes
        // back as null.
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdater(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setChapterCount(cursor.getInt(offset + 7));
        entity.setDownloadedChapters(cursor.getInt(offset + 8));
        entity.setTotalChapters(cursor.getInt(offset + 9));
        entity.setDownloadState(cursor.getInt(offset + 10));
        // getInt reads fileSize back as an int, so only values in int range survive the round
        // trip.
        entity.setFileSize(cursor.getInt(offset + 11));
        entity.setProgress(cursor.getInt(offset + 12));
        entity.setLocalPath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSourceUrl(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSortOrder(cursor.getInt(offset + 15));
        entity.setPinned(cursor.getInt(offset + 16));
    }

    @Override
    public final Long updateKeyAfterInsert(OfflineCartoonTableBean entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it makes hasKey true, so a later update
        // of this bean targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(OfflineCartoonTableBean entity) {
        // Accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(OfflineCartoonTableBean entity) {
        // Needs a non-null entity, unlike getKey; it turns true once an id is set or assigned
        // after insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
