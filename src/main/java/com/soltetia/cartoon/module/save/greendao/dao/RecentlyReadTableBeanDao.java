/*
 * Maps RecentlyReadTableBean objects to 18-column rows of recently_read_table for greenDAO's
 * AbstractDao, keyed by an autoincrement _id. Property ordinals, bind indexes (ordinal plus one)
 * and cursor offsets (ordinal) all follow the CREATE TABLE column order and must change together.
 * On insert, a bindValues overload fills the statement. When no id is bound, SQLite assigns one,
 * which updateKeyAfterInsert copies into the bean. Queries rebuild beans through readEntity,
 * starting at the offset greenDAO passes.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.RecentlyReadTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "recently_read_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 */
public class RecentlyReadTableBeanDao extends AbstractDao<RecentlyReadTableBean, Long> {

    /**
     * The DDL methods repeat this name as a literal, so a rename must change them too.
     */
    public static final String TABLENAME = "recently_read_table";

    /**
     * Properties of entity RecentlyReadTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the key used by getKey, readKey and updateKeyAfterInsert.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * Queries go through these constants, so filtering by sourceType uses Userid, by comicId
         * uses Cartoonid, and by pageIndex uses Sectionid.
         */
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID"); // sourceType
        public final static Property Cartoonid = new Property(2, int.class, "cartoonid", false, "CARTOONID"); // comicId
        public final static Property Sectionid = new Property(3, int.class, "sectionid", false, "SECTIONID"); // pageIndex
        public final static Property Cartoonname = new Property(4, String.class, "cartoonname", false, "CARTOONNAME"); // title
        /**
         * Hadsaw holds cover, while Cartoonpic holds chapterUrl; image lookups by cover must use
         * Hadsaw.
         */
        public final static Property Hadsaw = new Property(5, String.class, "hadsaw", false, "HADSAW"); // cover
        public final static Property Sectiontitle = new Property(6, String.class, "sectiontitle", false, "SECTIONTITLE"); // author
        public final static Property Newsection = new Property(7, String.class, "newsection", false, "NEWSECTION"); // updater
        public final static Property Newsectionid = new Property(8, int.class, "newsectionid", false, "NEWSECTIONID"); // chapterCount
        /**
         * Newsectiontitle is an INTEGER column holding chapterIndex, whereas Newsectiontitle2 is
         * TEXT and holds localPath.
         */
        public final static Property Newsectiontitle = new Property(9, int.class, "newsectiontitle", false, "NEWSECTIONTITLE"); // chapterIndex
        /**
         * Time is TEXT holding chapterName, so ordering by Time sorts chapter names as text, not
         * read times.
         */
        public final static Property Time = new Property(10, String.class, "time", false, "TIME"); // chapterName
        public final static Property Cartoonpic = new Property(11, String.class, "cartoonpic", false, "CARTOONPIC"); // chapterUrl
        /**
         * Readsectionpage holds pageCount and Readsectionapppage holds readPages; both are NOT
         * NULL ints.
         */
        public final static Property Readsectionpage = new Property(12, int.class, "readsectionpage", false, "READSECTIONPAGE"); // pageCount
        public final static Property Readsectionapppage = new Property(13, int.class, "readsectionapppage", false, "READSECTIONAPPPAGE"); // readPages
        public final static Property Newsectiontitle2 = new Property(14, String.class, "newsectiontitle2", false, "NEWSECTIONTITLE2"); // localPath
        /**
         * Sync_time holds sourceUrl as TEXT.
         */
        public final static Property Sync_time = new Property(15, String.class, "sync_time", false, "SYNC_TIME"); // sourceUrl
        /**
         * The property name is isserialize while the constant is IsSerialize; the column holds
         * status.
         */
        public final static Property IsSerialize = new Property(16, int.class, "isserialize", false, "ISSERIALIZE"); // status
        public final static Property Clip_page = new Property(17, int.class, "clip_page", false, "CLIP_PAGE"); // version
    }

    public RecentlyReadTableBeanDao(DaoConfig config) {
        super(config);
    }

    public RecentlyReadTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // The eight TEXT columns may be NULL; the nine non-key INTEGER columns are NOT NULL, which
        // binding an int value always satisfies.
        db.execSQL("CREATE TABLE " + constraint + "\"recently_read_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"USERID\" INTEGER NOT NULL," + //
                "\"CARTOONID\" INTEGER NOT NULL," + //
                "\"SECTIONID\" INTEGER NOT NULL," + //
                "\"CARTOONNAME\" TEXT," + //
                "\"HADSAW\" TEXT," + //
                "\"SECTIONTITLE\" TEXT," + //
                "\"NEWSECTION\" TEXT," + //
                "\"NEWSECTIONID\" INTEGER NOT NULL," + //
                "\"NEWSECTIONTITLE\" INTEGER NOT NULL," + //
                "\"TIME\" TEXT," + //
                "\"CARTOONPIC\" TEXT," + //
                "\"READSECTIONPAGE\" INTEGER NOT NULL," + //
                "\"READSECTIONAPPPAGE\" INTEGER NOT NULL," + //
                "\"NEWSECTIONTITLE2\" TEXT," + //
                "\"SYNC_TIME\" TEXT," + //
                "\"ISSERIALIZE\" INTEGER NOT NULL," + //
                "\"CLIP_PAGE\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"recently_read_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, RecentlyReadTableBean entity) {
        // Resets every parameter to NULL first, so a null field of this entity cannot inherit a
        // value bound for an earlier one when the statement is reused.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite assigns the next id; a set id is inserted as
        // given and must not clash with an existing row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Parameters 2 to 4 take the three leading ints; their NOT NULL columns always receive a
        // value.
        stmt.bindLong(2, entity.getSourceType());
        stmt.bindLong(3, entity.getComicId());
        stmt.bindLong(4, entity.getPageIndex());
        // Each String is bound only when non-null; for example, a null cover leaves parameter 6
        // unbound, so HADSAW is stored as NULL.
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
        String updater = entity.getUpdater();
        if (updater != null) {
            stmt.bindString(8, updater);
        }
        stmt.bindLong(9, entity.getChapterCount());
        // chapterIndex is bound as an integer into NEWSECTIONTITLE, matching that column's INTEGER
        // type.
        stmt.bindLong(10, entity.getChapterIndex());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(12, chapterUrl);
        }
        // Parameters 13 and 14 keep pageCount before readPages; swapping them would store each
        // value in the other's column.
        stmt.bindLong(13, entity.getPageCount());
        stmt.bindLong(14, entity.getReadPages());
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(15, localPath);
        }
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(16, sourceUrl);
        }
        stmt.bindLong(17, entity.getStatus());
        // version is parameter 18 for CLIP_PAGE, the last column; a new column has to be added in
        // createTable, Properties, both bindValues overloads and readEntity together.
        stmt.bindLong(18, entity.getVersion());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, RecentlyReadTableBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSourceType());
        stmt.bindLong(3, entity.getComicId());
        stmt.bindLong(4, entity.getPageIndex());
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(5, title);
        }
        String cover = entity.getCover();
        if (cover != null) {
            stmt.bindString(6, cover);
        }
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(7, author);
        }
        String updater = entity.getUpdater();
        if (updater != null) {
            stmt.bindString(8, updater);
        }
        stmt.bindLong(9, entity.getChapterCount());
        stmt.bindLong(10, entity.getChapterIndex());
        String chapterName = entity.getChapterName();
        if (chapterName != null) {
            stmt.bindString(11, chapterName);
        }
        String chapterUrl = entity.getChapterUrl();
        if (chapterUrl != null) {
            stmt.bindString(12, chapterUrl);
        }
        stmt.bindLong(13, entity.getPageCount());
        stmt.bindLong(14, entity.getReadPages());
        String localPath = entity.getLocalPath();
        if (localPath != null) {
            stmt.bindString(15, localPath);
        }
        String sourceUrl = entity.getSourceUrl();
        if (sourceUrl != null) {
            stmt.bindString(16, sourceUrl);
        }
        stmt.bindLong(17, entity.getStatus());
        stmt.bindLong(18, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check gives null for a NULL key column instead of whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public RecentlyReadTableBean readEntity(Cursor cursor, int offset) {
        // Delegates so that new and refreshed beans share one column mapping.
        RecentlyReadTableBean entity = new RecentlyReadTableBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, RecentlyReadTableBean entity, int offset) {
        // Columns are read relative to offset: with offset 0, _id is column 0 and version is
        // column 17; with offset 2, version comes from column 19.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSourceType(cursor.getInt(offset + 1));
        entity.setComicId(cursor.getInt(offset + 2));
        entity.setPageIndex(cursor.getInt(offset + 3));
        // Each nullable TEXT column is checked with isNull, so a NULL stored by bindValues comes
        // back as null.
        entity.setTitle(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCover(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAuthor(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setUpdater(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterCount(cursor.getInt(offset + 8));
        // chapterIndex comes from the INTEGER column at offset 9, read with getInt like the other
        // int fields.
        entity.setChapterIndex(cursor.getInt(offset + 9));
        entity.setChapterName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setChapterUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPageCount(cursor.getInt(offset + 12));
        entity.setReadPages(cursor.getInt(offset + 13));
        entity.setLocalPath(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSourceUrl(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setStatus(cursor.getInt(offset + 16));
        // version is read last, from the column at offset 17, which bindValues fills from
        // parameter 18.
        entity.setVersion(cursor.getInt(offset + 17));
    }

    @Override
    public final Long updateKeyAfterInsert(RecentlyReadTableBean entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it makes hasKey true, so a later update
        // of this bean targets that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(RecentlyReadTableBean entity) {
        // Accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(RecentlyReadTableBean entity) {
        // Needs a non-null entity, unlike getKey; it turns true once an id is set or assigned
        // after insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
