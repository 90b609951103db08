/*
 * Maps HistoryTableBean objects to rows of the SQLite table history_table through greenDAO's
 * AbstractDao. createHistoryTable and dropHistoryTable manage the schema. bindValues copies an
 * entity's fields into a prepared statement for insert or update, and readKey and readEntity
 * rebuild keys and entities from cursor rows. updateKeyAfterInsert writes the generated row id
 * back into the entity. All of these rely on one fixed column order, 0 to 24, shared by the
 * Properties ordinals, the CREATE TABLE text, the bind indices (column plus one) and the cursor
 * offsets, so any column change must be made in every one of those places.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.HistoryTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "history_table".
*/
public class HistoryTableBeanDao extends AbstractDao<HistoryTableBean, Long> {

    /**
     * Table name used for this DAO; the same literal is repeated inside the create and drop
     * statements below, so a rename has to touch all three.
     */
    public static final String TABLENAME = "history_table";

    /**
     * Properties of entity HistoryTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives the ordinal (column position), Java type, field name, primary-key
         * flag and SQL column name. Only _id is flagged as primary key, and each ordinal must
         * equal the column's position in the CREATE TABLE text and the offset readEntity reads it
         * from.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property Mangaid = new Property(2, int.class, "mangaid", false, "MANGAID");
        public final static Property Manganame = new Property(3, String.class, "manganame", false, "MANGANAME");
        public final static Property Mangacover = new Property(4, String.class, "mangacover", false, "MANGACOVER");
        public final static Property Sectionname = new Property(5, String.class, "sectionname", false, "SECTIONNAME");
        public final static Property Sectiontitle = new Property(6, String.class, "sectiontitle", false, "SECTIONTITLE");
        public final static Property Readsection = new Property(7, String.class, "readsection", false, "READSECTION");
        public final static Property Readsectionid = new Property(8, int.class, "readsectionid", false, "READSECTIONID");
        public final static Property Readsectiontitle = new Property(9, String.class, "readsectiontitle", false, "READSECTIONTITLE");
        public final static Property Readsectionpage = new Property(10, int.class, "readsectionpage", false, "READSECTIONPAGE");
        public final static Property Readsectionapppage = new Property(11, int.class, "readsectionapppage", false, "READSECTIONAPPPAGE");
        public final static Property Isnewest = new Property(12, int.class, "isnewest", false, "ISNEWEST");
        public final static Property Isserialize = new Property(13, int.class, "isserialize", false, "ISSERIALIZE");
        /**
         * This and SYNCTIME (ordinal 17) are the only long columns besides _id; the int columns
         * are also written with bindLong, which widens them.
         */
        public final static Property MangaLastUpdateTime = new Property(14, long.class, "mangaLastUpdateTime", false, "MANGA_LAST_UPDATE_TIME");
        public final static Property ChapterType = new Property(15, int.class, "chapterType", false, "CHAPTER_TYPE");
        public final static Property MangaHideReason = new Property(16, String.class, "mangaHideReason", false, "MANGA_HIDE_REASON");
        public final static Property Synctime = new Property(17, long.class, "synctime", false, "SYNCTIME");
        public final static Property Clip_page = new Property(18, int.class, "clip_page", false, "CLIP_PAGE");
        public final static Property Isadd = new Property(19, int.class, "isadd", false, "ISADD");
        public final static Property Iscache = new Property(20, int.class, "iscache", false, "ISCACHE");
        public final static Property Isshowmoment = new Property(21, int.class, "isshowmoment", false, "ISSHOWMOMENT");
        public final static Property Isover = new Property(22, int.class, "isover", false, "ISOVER");
        public final static Property MangaAuthor = new Property(23, String.class, "mangaAuthor", false, "MANGA_AUTHOR");
        public final static Property MangaType = new Property(24, int.class, "mangaType", false, "MANGA_TYPE");
    }


    /**
     * Builds the DAO from a DaoConfig alone, without a DaoSession.
     */
    public HistoryTableBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also receives the DaoSession, passed straight to AbstractDao.
     */
    public HistoryTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createHistoryTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "history_table"
        // (...), so running it against an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The column order here defines positions 0 to 24. _id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns it when it is inserted as NULL. The int and long fields
        // are NOT NULL while the TEXT columns accept NULL, which is why only the id and the
        // strings get null checks when binding and reading.
        db.execSQL("CREATE TABLE " + constraint + "\"history_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" INTEGER NOT NULL ," + // 1: userid
                "\"MANGAID\" INTEGER NOT NULL ," + // 2: mangaid
                "\"MANGANAME\" TEXT," + // 3: manganame
                "\"MANGACOVER\" TEXT," + // 4: mangacover
                "\"SECTIONNAME\" TEXT," + // 5: sectionname
                "\"SECTIONTITLE\" TEXT," + // 6: sectiontitle
                "\"READSECTION\" TEXT," + // 7: readsection
                "\"READSECTIONID\" INTEGER NOT NULL ," + // 8: readsectionid
                "\"READSECTIONTITLE\" TEXT," + // 9: readsectiontitle
                "\"READSECTIONPAGE\" INTEGER NOT NULL ," + // 10: readsectionpage
                "\"READSECTIONAPPPAGE\" INTEGER NOT NULL ," + // 11: readsectionapppage
                "\"ISNEWEST\" INTEGER NOT NULL ," + // 12: isnewest
                "\"ISSERIALIZE\" INTEGER NOT NULL ," + // 13: isserialize
                "\"MANGA_LAST_UPDATE_TIME\" INTEGER NOT NULL ," + // 14: mangaLastUpdateTime
                "\"CHAPTER_TYPE\" INTEGER NOT NULL ," + // 15: chapterType
                "\"MANGA_HIDE_REASON\" TEXT," + // 16: mangaHideReason
                "\"SYNCTIME\" INTEGER NOT NULL ," + // 17: synctime
                "\"CLIP_PAGE\" INTEGER NOT NULL ," + // 18: clip_page
                "\"ISADD\" INTEGER NOT NULL ," + // 19: isadd
                "\"ISCACHE\" INTEGER NOT NULL ," + // 20: iscache
                "\"ISSHOWMOMENT\" INTEGER NOT NULL ," + // 21: isshowmoment
                "\"ISOVER\" INTEGER NOT NULL ," + // 22: isover
                "\"MANGA_AUTHOR\" TEXT," + // 23: mangaAuthor
                "\"MANGA_TYPE\" INTEGER NOT NULL );"); // 24: mangaType
    }

    /** Drops the underlying database table. */
    public static void dropHistoryTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; with true
        // it is skipped.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"history_table\"";
        db.execSQL(sql);
    }

    /**
     * Fills a statement whose parameter n is column n-1. For example, bind index 9 is column 8
     * READSECTIONID and receives getChapterCount(). The getters are paired with columns by
     * position rather than by name, so this pairing must stay in step with readEntity, which reads
     * column 8 back through setChapterCount().
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryTableBean entity) {
        // Resets every parameter to NULL first; if the statement is reused for another entity, a
        // null id or string would otherwise keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so on insert SQLite generates the key, which
        // updateKeyAfterInsert then stores in the entity.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Primitive getters are bound unconditionally because their columns are declared NOT NULL.
        stmt.bindLong(2, entity.getSortOrder());
        stmt.bindLong(3, entity.getComicId());
 
        // Nullable strings are bound only when present, so the column stays NULL otherwise;
        // readEntity turns NULL back into null.
        String manganame = entity.getTitle();
        if (manganame != null) {
            stmt.bindString(4, manganame);
        }
 
        String mangacover = entity.getCover();
        if (mangacover != null) {
            stmt.bindString(5, mangacover);
        }
 
        String sectionname = entity.getAuthor();
        if (sectionname != null) {
            stmt.bindString(6, sectionname);
        }
 
        String sectiontitle = entity.getUpdater();
        if (sectiontitle != null) {
            stmt.bindString(7, sectiontitle);
        }
 
        String readsection = entity.getLink();
        if (readsection != null) {
            stmt.bindString(8, readsection);
        }
        stmt.bindLong(9, entity.getChapterCount());
 
        String readsectiontitle = entity.getChapterName();
        if (readsectiontitle != null) {
            stmt.bindString(10, readsectiontitle);
        }
        stmt.bindLong(11, entity.getChapterId());
        stmt.bindLong(12, entity.getPageCount());
        stmt.bindLong(13, entity.getLastPage());
        stmt.bindLong(14, entity.getReadPages());
        // getLastReadTime() lands in MANGA_LAST_UPDATE_TIME (bind 15, column 14), a long column,
        // so no narrowing happens on either side.
        stmt.bindLong(15, entity.getLastReadTime());
        stmt.bindLong(16, entity.getPageIndex());
 
        String mangaHideReason = entity.getSourceName();
        if (mangaHideReason != null) {
            stmt.bindString(17, mangaHideReason);
        }
        // getUpdateTime() fills SYNCTIME (bind 18, column 17), the other long column, read back
        // with getLong.
        stmt.bindLong(18, entity.getUpdateTime());
        stmt.bindLong(19, entity.getChapterIndex());
        stmt.bindLong(20, entity.getChapterTotal());
        stmt.bindLong(21, entity.getSectionCount());
        stmt.bindLong(22, entity.getDownloadState());
        stmt.bindLong(23, entity.getFavoriteFlag());
 
        String mangaAuthor = entity.getExtra();
        if (mangaAuthor != null) {
            stmt.bindString(24, mangaAuthor);
        }
        // The last parameter, 25, is column 24 MANGA_TYPE; binding index 25 requires the statement
        // to carry all 25 columns in this order.
        stmt.bindLong(25, entity.getVersion());
    }

    /**
     * Same binding as the SQLiteStatement overload, written against greenDAO's DatabaseStatement
     * abstraction; a change to one must be mirrored in the other so both paths write the same row.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryTableBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSortOrder());
        stmt.bindLong(3, entity.getComicId());
 
        String manganame = entity.getTitle();
        if (manganame != null) {
            stmt.bindString(4, manganame);
        }
 
        String mangacover = entity.getCover();
        if (mangacover != null) {
            stmt.bindString(5, mangacover);
        }
 
        String sectionname = entity.getAuthor();
        if (sectionname != null) {
            stmt.bindString(6, sectionname);
        }
 
        String sectiontitle = entity.getUpdater();
        if (sectiontitle != null) {
            stmt.bindString(7, sectiontitle);
        }
 
        String readsection = entity.getLink();
        if (readsection != null) {
            stmt.bindString(8, readsection);
        }
        stmt.bindLong(9, entity.getChapterCount());
 
        String readsectiontitle = entity.getChapterName();
        if (readsectiontitle != null) {
            stmt.bindString(10, readsectiontitle);
        }
        stmt.bindLong(11, entity.getChapterId());
        stmt.bindLong(12, entity.getPageCount());
        stmt.bindLong(13, entity.getLastPage());
        stmt.bindLong(14, entity.getReadPages());
        stmt.bindLong(15, entity.getLastReadTime());
        stmt.bindLong(16, entity.getPageIndex());
 
        String mangaHideReason = entity.getSourceName();
        if (mangaHideReason != null) {
            stmt.bindString(17, mangaHideReason);
        }
        stmt.bindLong(18, entity.getUpdateTime());
        stmt.bindLong(19, entity.getChapterIndex());
        stmt.bindLong(20, entity.getChapterTotal());
        stmt.bindLong(21, entity.getSectionCount());
        stmt.bindLong(22, entity.getDownloadState());
        stmt.bindLong(23, entity.getFavoriteFlag());
 
        String mangaAuthor = entity.getExtra();
        if (mangaAuthor != null) {
            stmt.bindString(24, mangaAuthor);
        }
        stmt.bindLong(25, entity.getVersion());
    }

    /**
     * offset is the cursor column where this entity's columns begin, so the key sits at offset; a
     * NULL _id is returned as null instead of being read with getLong.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity by passing all 25 columns to the constructor in column order. For
     * example, with offset 3 the id comes from cursor column 3 and MANGA_TYPE from column 27. Only
     * _id and the TEXT columns are checked with isNull, because the int and long columns are NOT
     * NULL.
     */
    @Override
    public HistoryTableBean readEntity(Cursor cursor, int offset) {
        HistoryTableBean entity = new HistoryTableBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userid
            cursor.getInt(offset + 2), // mangaid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // manganame
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // mangacover
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // sectionname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // sectiontitle
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // readsection
            cursor.getInt(offset + 8), // readsectionid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // readsectiontitle
            cursor.getInt(offset + 10), // readsectionpage
            cursor.getInt(offset + 11), // readsectionapppage
            cursor.getInt(offset + 12), // isnewest
            cursor.getInt(offset + 13), // isserialize
            cursor.getLong(offset + 14), // mangaLastUpdateTime
            cursor.getInt(offset + 15), // chapterType
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // mangaHideReason
            cursor.getLong(offset + 17), // synctime
            cursor.getInt(offset + 18), // clip_page
            cursor.getInt(offset + 19), // isadd
            cursor.getInt(offset + 20), // iscache
            cursor.getInt(offset + 21), // isshowmoment
            cursor.getInt(offset + 22), // isover
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // mangaAuthor
            cursor.getInt(offset + 24) // mangaType
        );
        return entity;
    }
     
    /**
     * Overwrites an existing entity in place rather than allocating one. It goes through setters,
     * so each setter must match the column that bindValues fills from the corresponding getter.
     * For example, column 10 READSECTIONPAGE is bound from getChapterId() and read back by
     * setChapterId().
     */
    @Override
    public void readEntity(Cursor cursor, HistoryTableBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.getInt(offset + 1));
        entity.setComicId(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCover(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdater(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLink(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setChapterCount(cursor.getInt(offset + 8));
        entity.setChapterName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setChapterId(cursor.getInt(offset + 10));
        entity.setPageCount(cursor.getInt(offset + 11));
        entity.setLastPage(cursor.getInt(offset + 12));
        entity.setReadPages(cursor.getInt(offset + 13));
        entity.setLastReadTime(cursor.getLong(offset + 14));
        entity.setPageIndex(cursor.getInt(offset + 15));
        entity.setSourceName(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setUpdateTime(cursor.getLong(offset + 17));
        entity.setChapterIndex(cursor.getInt(offset + 18));
        entity.setChapterTotal(cursor.getInt(offset + 19));
        entity.setSectionCount(cursor.getInt(offset + 20));
        entity.setDownloadState(cursor.getInt(offset + 21));
        entity.setFavoriteFlag(cursor.getInt(offset + 22));
        entity.setExtra(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setVersion(cursor.getInt(offset + 24));
     }
    
    /**
     * Receives the row id SQLite produced for an insert; setting it on the entity lets later
     * updates and deletes find the row, and the same value is returned as the key.
     */
    @Override
    public final Long updateKeyAfterInsert(HistoryTableBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Tolerates a null entity, giving a null key instead of an exception.
     */
    @Override
    public Long getKey(HistoryTableBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True once an id is set, whether by updateKeyAfterInsert, readEntity or the caller; unlike
     * getKey, it dereferences entity without a null check.
     */
    @Override
    public boolean hasKey(HistoryTableBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true allows AbstractDao to update existing rows of this entity, not only insert
     * them.
     */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
