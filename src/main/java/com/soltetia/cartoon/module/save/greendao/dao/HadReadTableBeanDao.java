/*
 * Maps HadReadTableBean objects to had_read_table rows for greenDAO, with a nullable Long _id key
 * and six int columns stored as INTEGER NOT NULL. Rows pass through the usual cycle: bindValues
 * fills statement parameters at ordinal plus one, updateKeyAfterInsert stores the new row id, and
 * readKey and readEntity read columns counted from offset. Each column position is written from
 * one bean getter and read back into one setter, so those getter and setter pairs, not the column
 * names, decide which bean field a column holds.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.HadReadTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "had_read_table".
*/
public class HadReadTableBeanDao extends AbstractDao<HadReadTableBean, Long> {

    public static final String TABLENAME = "had_read_table";

    /**
     * Properties of entity HadReadTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinals 0 to 6 give the cursor column counted from offset and, plus one, the bind
         * index; only _id is the primary key and the only nullable column.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID");
        public final static Property Cartoonid = new Property(2, int.class, "cartoonid", false, "CARTOONID");
        public final static Property Sectionid = new Property(3, int.class, "sectionid", false, "SECTIONID");
        public final static Property Appreadpage = new Property(4, int.class, "appreadpage", false, "APPREADPAGE");
        public final static Property Remotereadpage = new Property(5, int.class, "remotereadpage", false, "REMOTEREADPAGE");
        public final static Property Isread = new Property(6, int.class, "isread", false, "ISREAD");
    };


    public HadReadTableBeanDao(DaoConfig config) {
        super(config);
    }
    
    public HadReadTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // All six data columns are NOT NULL, so every insert must bind them, which both bindValues
        // overloads do unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"had_read_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"USERID\" INTEGER NOT NULL ," + // 1: userid
                "\"CARTOONID\" INTEGER NOT NULL ," + // 2: cartoonid
                "\"SECTIONID\" INTEGER NOT NULL ," + // 3: sectionid
                "\"APPREADPAGE\" INTEGER NOT NULL ," + // 4: appreadpage
                "\"REMOTEREADPAGE\" INTEGER NOT NULL ," + // 5: remotereadpage
                "\"ISREAD\" INTEGER NOT NULL );"); // 6: isread
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"had_read_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HadReadTableBean entity) {
        stmt.clearBindings();
 
        // The key getter here is getId; a null id stays unbound so AUTOINCREMENT assigns one on
        // insert.
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Positions 2 to 7 take getPageCount, getReadPage, getReadCount, getChapterId,
        // getSectionIndex and getFlag in turn, filling USERID through ISREAD; readEntity reads the
        // same positions into setPageCount through setFlag, so each value returns to the field it
        // came from.
        stmt.bindLong(2, entity.getPageCount());
        stmt.bindLong(3, entity.getReadPage());
        stmt.bindLong(4, entity.getReadCount());
        stmt.bindLong(5, entity.getChapterId());
        stmt.bindLong(6, entity.getSectionIndex());
        stmt.bindLong(7, entity.getFlag());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HadReadTableBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.getId();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
        // Must mirror the DatabaseStatement overload index for index.
        stmt.bindLong(2, entity.getPageCount());
        stmt.bindLong(3, entity.getReadPage());
        stmt.bindLong(4, entity.getReadCount());
        stmt.bindLong(5, entity.getChapterId());
        stmt.bindLong(6, entity.getSectionIndex());
        stmt.bindLong(7, entity.getFlag());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public HadReadTableBean readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow the column order; with offset 0, getInt(1) reads the USERID
        // column and passes it as the second argument.
        HadReadTableBean entity = new HadReadTableBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.getInt(offset + 1), // userid
            cursor.getInt(offset + 2), // cartoonid
            cursor.getInt(offset + 3), // sectionid
            cursor.getInt(offset + 4), // appreadpage
            cursor.getInt(offset + 5), // remotereadpage
            cursor.getInt(offset + 6) // isread
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, HadReadTableBean entity, int offset) {
        // Refills an existing bean: column offset + 1 goes to setPageCount and offset + 6 to
        // setFlag, matching bind positions 2 and 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPageCount(cursor.getInt(offset + 1));
        entity.setReadPage(cursor.getInt(offset + 2));
        entity.setReadCount(cursor.getInt(offset + 3));
        entity.setChapterId(cursor.getInt(offset + 4));
        entity.setSectionIndex(cursor.getInt(offset + 5));
        entity.setFlag(cursor.getInt(offset + 6));
     }
    
    @Override
    public final Long updateKeyAfterInsert(HadReadTableBean entity, long rowId) {
        // Writes the row id SQLite assigned back through setId, so 12 makes getId() return 12.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(HadReadTableBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(HadReadTableBean entity) {
        // No null check on entity, unlike getKey; a bean whose id is still null counts as not yet
        // stored.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
