/*
 * Maps CollectListTableBean objects to rows of the SQLite table collect_list_table through
 * greenDAO's AbstractDao, keyed by a nullable Long _id. createTable and dropTable manage the
 * schema. The two bindValues overloads write an entity's fields into a prepared statement by
 * position, and the two readEntity methods build or refill an entity from a cursor row. Four
 * places share one column order: the Properties ordinals, the CREATE TABLE column list, the
 * 1-based bind indexes and the 0-based cursor offsets, so a column added or moved in one must be
 * matched in all. Getters and setters are paired with columns only by that position; for example,
 * getSortOrder is written to USERID and read back through setSortOrder.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.CollectListTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "collect_list_table".
*/
public class CollectListTableBeanDao extends AbstractDao<CollectListTableBean, Long> {

    /**
     * Name that queries built from Properties refer to; it must equal the quoted table name in
     * createTable and dropTable.
     */
    public static final String TABLENAME = "collect_list_table";

    /**
     * Properties of entity CollectListTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the ordinal. It equals the cursor offset used in
         * readEntity and is one less than the bind index used in bindValues; for example,
         * Cartoonname has ordinal 3, is bound at index 4 and is read at offset + 3. Only _id
         * passes true as the primary-key flag.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * An int property pairs with an INTEGER NOT NULL column, while each String property pairs
         * with a nullable TEXT column.
         */
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property Cartoonid = new Property(2, int.class, "cartoonid", false, "CARTOONID");
        public final static Property Cartoonname = new Property(3, String.class, "cartoonname", false, "CARTOONNAME");
        public final static Property Isnewest = new Property(4, int.class, "isnewest", false, "ISNEWEST");
        public final static Property Readsection = new Property(5, String.class, "readsection", false, "READSECTION");
        public final static Property Readsectionid = new Property(6, int.class, "readsectionid", false, "READSECTIONID");
        public final static Property Readsectiontitle = new Property(7, String.class, "readsectiontitle", false, "READSECTIONTITLE");
        public final static Property Readsectionpage = new Property(8, int.class, "readsectionpage", false, "READSECTIONPAGE");
        public final static Property Readsectionapppage = new Property(9, int.class, "readsectionapppage", false, "READSECTIONAPPPAGE");
        public final static Property Cartoonpic = new Property(10, String.class, "cartoonpic", false, "CARTOONPIC");
        public final static Property Section = new Property(11, String.class, "section", false, "SECTION");
        public final static Property Sectiontitle = new Property(12, String.class, "sectiontitle", false, "SECTIONTITLE");
        public final static Property IsSerialize = new Property(13, int.class, "isSerialize", false, "IS_SERIALIZE");
        public final static Property Time = new Property(14, String.class, "time", false, "TIME");
        public final static Property Hot = new Property(15, int.class, "hot", false, "HOT");
        public final static Property Sort = new Property(16, int.class, "sort", false, "SORT");
        public final static Property Chaptertype = new Property(17, int.class, "chaptertype", false, "CHAPTERTYPE");
        public final static Property Sync_time = new Property(18, String.class, "sync_time", false, "SYNC_TIME");
        public final static Property Update_time = new Property(19, String.class, "update_time", false, "UPDATE_TIME");
        /**
         * Ordinal 20 is the last one, giving 21 columns in all, which matches the 21 bind indexes
         * and offsets 0 to 20.
         */
        public final static Property Ordersort = new Property(20, int.class, "ordersort", false, "ORDERSORT");
    }


    /**
     * Builds the DAO without a session; the two-argument form also hands the DaoSession to
     * AbstractDao.
     */
    public CollectListTableBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CollectListTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, SQLite leaves an existing table alone instead of failing on
        // CREATE.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, an insert with _id left NULL makes
        // SQLite assign a new row id. Every int field becomes INTEGER NOT NULL, and every String
        // field becomes TEXT that may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"collect_list_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" INTEGER NOT NULL ," + // 1: userid
                "\"CARTOONID\" INTEGER NOT NULL ," + // 2: cartoonid
                "\"CARTOONNAME\" TEXT," + // 3: cartoonname
                "\"ISNEWEST\" INTEGER NOT NULL ," + // 4: isnewest
                "\"READSECTION\" TEXT," + // 5: readsection
                "\"READSECTIONID\" INTEGER NOT NULL ," + // 6: readsectionid
                "\"READSECTIONTITLE\" TEXT," + // 7: readsectiontitle
                "\"READSECTIONPAGE\" INTEGER NOT NULL ," + // 8: readsectionpage
                "\"READSECTIONAPPPAGE\" INTEGER NOT NULL ," + // 9: readsectionapppage
                "\"CARTOONPIC\" TEXT," + // 10: cartoonpic
                "\"SECTION\" TEXT," + // 11: section
                "\"SECTIONTITLE\" TEXT," + // 12: sectiontitle
                "\"IS_SERIALIZE\" INTEGER NOT NULL ," + // 13: isSerialize
                "\"TIME\" TEXT," + // 14: time
                "\"HOT\" INTEGER NOT NULL ," + // 15: hot
                "\"SORT\" INTEGER NOT NULL ," + // 16: sort
                "\"CHAPTERTYPE\" INTEGER NOT NULL ," + // 17: chaptertype
                "\"SYNC_TIME\" TEXT," + // 18: sync_time
                "\"UPDATE_TIME\" TEXT," + // 19: update_time
                "\"ORDERSORT\" INTEGER NOT NULL );"); // 20: ordersort
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"collect_list_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollectListTableBean entity) {
        // Old bindings are cleared first because a null id and null Strings are skipped below.
        // Without the clear, a statement reused for another entity would keep that entity's
        // earlier value in those slots instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves _id unbound, so an insert gets its id from AUTOINCREMENT;
        // updateKeyAfterInsert then stores that id on the entity.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Bind index n fills the column with ordinal n - 1, so getSortOrder goes to USERID and
        // getPosition goes to CARTOONID.
        stmt.bindLong(2, entity.getSortOrder());
        stmt.bindLong(3, entity.getPosition());
 
        String cartoonname = entity.getTitle();
        if (cartoonname != null) {
            stmt.bindString(4, cartoonname);
        }
        stmt.bindLong(5, entity.getCount());
 
        String readsection = entity.getAuthor();
        if (readsection != null) {
            stmt.bindString(6, readsection);
        }
        stmt.bindLong(7, entity.getChapterCount());
 
        String readsectiontitle = entity.getCoverUrl();
        if (readsectiontitle != null) {
            stmt.bindString(8, readsectiontitle);
        }
        // getUpdateTime is bound at index 9, the READSECTIONPAGE column, and both readEntity
        // methods read it back from offset + 8.
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getLastChapter());
 
        String cartoonpic = entity.getDescription();
        if (cartoonpic != null) {
            stmt.bindString(11, cartoonpic);
        }
 
        String section = entity.getLastReadChapter();
        if (section != null) {
            stmt.bindString(12, section);
        }
 
        String sectiontitle = entity.getUrl();
        if (sectiontitle != null) {
            stmt.bindString(13, sectiontitle);
        }
        stmt.bindLong(14, entity.getProgress());
 
        String time = entity.getSubtitle();
        if (time != null) {
            stmt.bindString(15, time);
        }
        stmt.bindLong(16, entity.getBookmark());
        stmt.bindLong(17, entity.getState());
        stmt.bindLong(18, entity.getFlag());
 
        String sync_time = entity.getSource();
        if (sync_time != null) {
            stmt.bindString(19, sync_time);
        }
 
        String update_time = entity.getTag();
        if (update_time != null) {
            stmt.bindString(20, update_time);
        }
        // Index 21 is the final column, ORDERSORT.
        stmt.bindLong(21, entity.getVersion());
    }

    /**
     * Performs the same bindings as the SQLiteStatement overload, through greenDAO's Database
     * statement type, so any change to one must be made in the other too.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CollectListTableBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSortOrder());
        stmt.bindLong(3, entity.getPosition());
 
        String cartoonname = entity.getTitle();
        if (cartoonname != null) {
            stmt.bindString(4, cartoonname);
        }
        stmt.bindLong(5, entity.getCount());
 
        String readsection = entity.getAuthor();
        if (readsection != null) {
            stmt.bindString(6, readsection);
        }
        stmt.bindLong(7, entity.getChapterCount());
 
        String readsectiontitle = entity.getCoverUrl();
        if (readsectiontitle != null) {
            stmt.bindString(8, readsectiontitle);
        }
        stmt.bindLong(9, entity.getUpdateTime());
        stmt.bindLong(10, entity.getLastChapter());
 
        String cartoonpic = entity.getDescription();
        if (cartoonpic != null) {
            stmt.bindString(11, cartoonpic);
        }
 
        String section = entity.getLastReadChapter();
        if (section != null) {
            stmt.bindString(12, section);
        }
 
        String sectiontitle = entity.getUrl();
        if (sectiontitle != null) {
            stmt.bindString(13, sectiontitle);
        }
        stmt.bindLong(14, entity.getProgress());
 
        String time = entity.getSubtitle();
        if (time != null) {
            stmt.bindString(15, time);
        }
        stmt.bindLong(16, entity.getBookmark());
        stmt.bindLong(17, entity.getState());
        stmt.bindLong(18, entity.getFlag());
 
        String sync_time = entity.getSource();
        if (sync_time != null) {
            stmt.bindString(19, sync_time);
        }
 
        String update_time = entity.getTag();
        if (update_time != null) {
            stmt.bindString(20, update_time);
        }
        stmt.bindLong(21, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Every column index has offset added, so the entity's columns may begin anywhere in the
        // cursor row. The method returns null when _id is NULL and the stored id otherwise.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectListTableBean readEntity(Cursor cursor, int offset) {
        // The constructor arguments follow column order exactly. Each TEXT column is checked with
        // isNull and becomes null. INTEGER columns are read with getInt without a null check,
        // since the schema makes them NOT NULL.
        CollectListTableBean entity = new CollectListTableBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userid
            cursor.getInt(offset + 2), // cartoonid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // cartoonname
            cursor.getInt(offset + 4), // isnewest
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // readsection
            cursor.getInt(offset + 6), // readsectionid
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // readsectiontitle
            cursor.getInt(offset + 8), // readsectionpage
            cursor.getInt(offset + 9), // readsectionapppage
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // cartoonpic
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // section
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // sectiontitle
            cursor.getInt(offset + 13), // isSerialize
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // time
            cursor.getInt(offset + 15), // hot
            cursor.getInt(offset + 16), // sort
            cursor.getInt(offset + 17), // chaptertype
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // sync_time
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // update_time
            cursor.getInt(offset + 20) // ordersort
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectListTableBean entity, int offset) {
        // Refills an existing entity in place, using the same column-to-accessor pairing as
        // bindValues; for example, offset + 1 goes to setSortOrder and offset + 8 goes to
        // setUpdateTime.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSortOrder(cursor.getInt(offset + 1));
        entity.setPosition(cursor.getInt(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCount(cursor.getInt(offset + 4));
        entity.setAuthor(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setChapterCount(cursor.getInt(offset + 6));
        entity.setCoverUrl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUpdateTime(cursor.getInt(offset + 8));
        entity.setLastChapter(cursor.getInt(offset + 9));
        entity.setDescription(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLastReadChapter(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setUrl(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setProgress(cursor.getInt(offset + 13));
        entity.setSubtitle(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setBookmark(cursor.getInt(offset + 15));
        entity.setState(cursor.getInt(offset + 16));
        entity.setFlag(cursor.getInt(offset + 17));
        entity.setSource(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setTag(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setVersion(cursor.getInt(offset + 20));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CollectListTableBean entity, long rowId) {
        // Receives SQLite's new row id after an insert and stores it as the entity's id, so later
        // updates and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectListTableBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectListTableBean entity) {
        // This dereferences entity, so callers must pass a non-null one. It returns true only once
        // an id is set, for example after updateKeyAfterInsert.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao update existing rows and refresh entities through the
        // three-argument readEntity.
        return true;
    }
    
}
