/*
 * Maps CollectTableBean objects to rows of the SQLite table collect_table through greenDAO's
 * AbstractDao, with a nullable Long _id as key. createTable and dropTable manage the schema.
 * bindValues writes an entity into a prepared statement by bind index, and readEntity reads a
 * cursor row back by column offset. The Properties ordinals, the CREATE TABLE column list, the
 * bind indexes minus one and the cursor offsets must all agree. Accessors are paired with columns
 * only by that position; for example, getIndex is stored in USERID and getCreateTime in SYNC_TIME.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.CollectTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "collect_table".
*/
public class CollectTableBeanDao extends AbstractDao<CollectTableBean, Long> {

    /**
     * Must equal the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "collect_table";

    /**
     * Properties of entity CollectTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal given to each Property is its cursor offset and one less than its bind
         * index; for example, Manganame is ordinal 3, bind index 4 and offset + 3. _id is the only
         * property flagged as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property Mangaid = new Property(2, int.class, "mangaid", false, "MANGAID");
        public final static Property Manganame = new Property(3, String.class, "manganame", false, "MANGANAME");
        public final static Property Isnewest = new Property(4, int.class, "isnewest", false, "ISNEWEST");
        public final static Property Mangapic = new Property(5, String.class, "mangapic", false, "MANGAPIC");
        public final static Property Section = new Property(6, String.class, "section", false, "SECTION");
        public final static Property Sectiontitle = new Property(7, String.class, "sectiontitle", false, "SECTIONTITLE");
        public final static Property IsSerialize = new Property(8, int.class, "isSerialize", false, "IS_SERIALIZE");
        public final static Property Chaptertype = new Property(9, int.class, "chaptertype", false, "CHAPTERTYPE");
        /**
         * The long-typed properties (Sync_time, Update_time, SortTimestamp) are stored as INTEGER
         * NOT NULL and read with getLong, so they keep 64-bit values.
         */
        public final static Property Sync_time = new Property(10, long.class, "sync_time", false, "SYNC_TIME");
        public final static Property Update_time = new Property(11, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Mangahidereason = new Property(12, String.class, "mangahidereason", false, "MANGAHIDEREASON");
        public final static Property Iscollect = new Property(13, int.class, "iscollect", false, "ISCOLLECT");
        public final static Property Iscache = new Property(14, int.class, "iscache", false, "ISCACHE");
        public final static Property Isshowmoment = new Property(15, int.class, "isshowmoment", false, "ISSHOWMOMENT");
        public final static Property SortTimestamp = new Property(16, long.class, "sortTimestamp", false, "SORT_TIMESTAMP");
        /**
         * Ordinal 17 is the last, giving 18 columns and bind indexes 1 to 18.
         */
        public final static Property Isover = new Property(17, int.class, "isover", false, "ISOVER");
    }


    /**
     * Builds the DAO without a session; the other constructor also passes a DaoSession to
     * AbstractDao.
     */
    public CollectTableBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CollectTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left untouched instead of causing an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because _id is INTEGER PRIMARY KEY AUTOINCREMENT, leaving it NULL on insert makes SQLite
        // pick the id. Numeric fields are NOT NULL, and String fields are nullable TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"collect_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"USERID\" INTEGER NOT NULL ," + // 1: userid
                "\"MANGAID\" INTEGER NOT NULL ," + // 2: mangaid
                "\"MANGANAME\" TEXT," + // 3: manganame
                "\"ISNEWEST\" INTEGER NOT NULL ," + // 4: isnewest
                "\"MANGAPIC\" TEXT," + // 5: mangapic
                "\"SECTION\" TEXT," + // 6: section
                "\"SECTIONTITLE\" TEXT," + // 7: sectiontitle
                "\"IS_SERIALIZE\" INTEGER NOT NULL ," + // 8: isSerialize
                "\"CHAPTERTYPE\" INTEGER NOT NULL ," + // 9: chaptertype
                "\"SYNC_TIME\" INTEGER NOT NULL ," + // 10: sync_time
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 11: update_time
                "\"MANGAHIDEREASON\" TEXT," + // 12: mangahidereason
                "\"ISCOLLECT\" INTEGER NOT NULL ," + // 13: iscollect
                "\"ISCACHE\" INTEGER NOT NULL ," + // 14: iscache
                "\"ISSHOWMOMENT\" INTEGER NOT NULL ," + // 15: isshowmoment
                "\"SORT_TIMESTAMP\" INTEGER NOT NULL ," + // 16: sortTimestamp
                "\"ISOVER\" INTEGER NOT NULL );"); // 17: isover
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing table does not raise an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"collect_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollectTableBean entity) {
        // Clearing is needed because the id and the String fields are bound only when non-null. On
        // a reused statement, a skipped slot would otherwise keep the previous entity's value
        // instead of NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // When no id is set, _id stays NULL, so SQLite assigns one and updateKeyAfterInsert copies
        // it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index 2 is ordinal 1 (USERID), filled from getIndex; index 3 is MANGAID, filled from
        // getType.
        stmt.bindLong(2, entity.getIndex());
        stmt.bindLong(3, entity.getType());
 
        String manganame = entity.getName();
        if (manganame != null) {
            stmt.bindString(4, manganame);
        }
        stmt.bindLong(5, entity.getLevel());
 
        String mangapic = entity.getPath();
        if (mangapic != null) {
            stmt.bindString(6, mangapic);
        }
 
        String section = entity.getUrl();
        if (section != null) {
            stmt.bindString(7, section);
        }
 
        String sectiontitle = entity.getThumbnail();
        if (sectiontitle != null) {
            stmt.bindString(8, sectiontitle);
        }
        stmt.bindLong(9, entity.getPageCount());
        stmt.bindLong(10, entity.getReadPages());
        // getCreateTime fills SYNC_TIME at index 11 and getUpdateTime fills UPDATE_TIME at index
        // 12; readEntity reads them with getLong at offset + 10 and offset + 11.
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getUpdateTime());
 
        String mangahidereason = entity.getNote();
        if (mangahidereason != null) {
            stmt.bindString(13, mangahidereason);
        }
        stmt.bindLong(14, entity.getRank());
        stmt.bindLong(15, entity.getTotalPages());
        stmt.bindLong(16, entity.getDownloadState());
        stmt.bindLong(17, entity.getFileSize());
        // Index 18 is the last column, ISOVER, filled from getCategory.
        stmt.bindLong(18, entity.getCategory());
    }

    /**
     * Repeats the SQLiteStatement bindings for greenDAO's DatabaseStatement, so both overloads
     * must be kept in step.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, CollectTableBean entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIndex());
        stmt.bindLong(3, entity.getType());
 
        String manganame = entity.getName();
        if (manganame != null) {
            stmt.bindString(4, manganame);
        }
        stmt.bindLong(5, entity.getLevel());
 
        String mangapic = entity.getPath();
        if (mangapic != null) {
            stmt.bindString(6, mangapic);
        }
 
        String section = entity.getUrl();
        if (section != null) {
            stmt.bindString(7, section);
        }
 
        String sectiontitle = entity.getThumbnail();
        if (sectiontitle != null) {
            stmt.bindString(8, sectiontitle);
        }
        stmt.bindLong(9, entity.getPageCount());
        stmt.bindLong(10, entity.getReadPages());
        stmt.bindLong(11, entity.getCreateTime());
        stmt.bindLong(12, entity.getUpdateTime());
 
        String mangahidereason = entity.getNote();
        if (mangahidereason != null) {
            stmt.bindString(13, mangahidereason);
        }
        stmt.bindLong(14, entity.getRank());
        stmt.bindLong(15, entity.getTotalPages());
        stmt.bindLong(16, entity.getDownloadState());
        stmt.bindLong(17, entity.getFileSize());
        stmt.bindLong(18, entity.getCategory());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The entity's columns begin at offset within the row. The method returns null for a NULL
        // _id and the id otherwise.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CollectTableBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments run in column order. TEXT columns become null when NULL, INTEGER
        // columns declared int use getInt, and those declared long use getLong.
        CollectTableBean entity = new CollectTableBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // userid
            cursor.getInt(offset + 2), // mangaid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // manganame
            cursor.getInt(offset + 4), // isnewest
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // mangapic
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // section
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // sectiontitle
            cursor.getInt(offset + 8), // isSerialize
            cursor.getInt(offset + 9), // chaptertype
            cursor.getLong(offset + 10), // sync_time
            cursor.getLong(offset + 11), // update_time
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // mangahidereason
            cursor.getInt(offset + 13), // iscollect
            cursor.getInt(offset + 14), // iscache
            cursor.getInt(offset + 15), // isshowmoment
            cursor.getLong(offset + 16), // sortTimestamp
            cursor.getInt(offset + 17) // isover
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CollectTableBean entity, int offset) {
        // Overwrites every field of an existing entity with the same pairing that bindValues
        // writes; for example, offset + 16 goes to setFileSize through getLong.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIndex(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLevel(cursor.getInt(offset + 4));
        entity.setPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setThumbnail(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPageCount(cursor.getInt(offset + 8));
        entity.setReadPages(cursor.getInt(offset + 9));
        entity.setCreateTime(cursor.getLong(offset + 10));
        entity.setUpdateTime(cursor.getLong(offset + 11));
        entity.setNote(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setRank(cursor.getInt(offset + 13));
        entity.setTotalPages(cursor.getInt(offset + 14));
        entity.setDownloadState(cursor.getInt(offset + 15));
        entity.setFileSize(cursor.getLong(offset + 16));
        entity.setCategory(cursor.getInt(offset + 17));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(CollectTableBean entity, long rowId) {
        // After an insert, SQLite's row id becomes the entity's id and is also returned as the
        // key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CollectTableBean entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CollectTableBean entity) {
        // entity is dereferenced, so it must not be null. The result is true only when an id is
        // present.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true allows AbstractDao to update rows and refresh entities in place via the
        // three-argument readEntity.
        return true;
    }
    
}
