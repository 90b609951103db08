/*
 * Maps JsonTableBean objects to the SQLite table json_table through greenDAO's AbstractDao, using
 * five columns: an autoincrement _id, two NOT NULL integers and two nullable TEXT columns. Static
 * helpers create and drop the table. bindValues writes entity fields into statement parameters 1
 * to 5, and readKey and readEntity read the same columns back from a cursor starting at a given
 * offset. The column order 0 to 4 is shared by Properties, the CREATE TABLE text, the bind indices
 * (column plus one) and the cursor offsets.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.JsonTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "json_table".
*/
public class JsonTableBeanDao extends AbstractDao<JsonTableBean, Long> {

    public static final String TABLENAME = "json_table";

    /**
     * Properties of entity JsonTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 equal the column positions in the CREATE TABLE text; only _id is flagged
         * as primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Jsonkey = new Property(1, int.class, "jsonkey", false, "JSONKEY");
        public final static Property Jsonid = new Property(2, int.class, "jsonid", false, "JSONID");
        public final static Property Jsonsavetime = new Property(3, String.class, "jsonsavetime", false, "JSONSAVETIME");
        public final static Property Jsonvalue = new Property(4, String.class, "jsonvalue", false, "JSONVALUE");
    }


    public JsonTableBeanDao(DaoConfig config) {
        super(config);
    }
    
    public JsonTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createJsonTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS is added only when ifNotExists is true, so creating the table a second
        // time does not fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"json_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"JSONKEY\" INTEGER NOT NULL ," + // 1: jsonkey
                "\"JSONID\" INTEGER NOT NULL ," + // 2: jsonid
                "\"JSONSAVETIME\" TEXT," + // 3: jsonsavetime
                "\"JSONVALUE\" TEXT);"); // 4: jsonvalue
    }

    /** Drops the underlying database table. */
    public static void dropJsonTable(Database db, boolean ifExists) {
        // ifExists decides whether dropping a missing table is skipped or raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"json_table\"";
        db.execSQL(sql);
    }

    /**
     * Parameter n is column n-1: getType() goes to JSONKEY (2), getVersion() to JSONID (3),
     * getKey() to JSONSAVETIME (4) and getContent() to JSONVALUE (5). clearBindings runs first so
     * that a null id or string is written as NULL rather than as a value left from an earlier
     * binding.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, JsonTableBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getVersion());
 
        String jsonsavetime = entity.getKey();
        if (jsonsavetime != null) {
            stmt.bindString(4, jsonsavetime);
        }
 
        String jsonvalue = entity.getContent();
        if (jsonvalue != null) {
            stmt.bindString(5, jsonvalue);
        }
    }

    /**
     * Mirror of the SQLiteStatement overload for greenDAO's DatabaseStatement; both must bind in
     * the same order.
     */
    @Override
    public final void bindValues(DatabaseStatement stmt, JsonTableBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());
        stmt.bindLong(3, entity.getVersion());
 
        String jsonsavetime = entity.getKey();
        if (jsonsavetime != null) {
            stmt.bindString(4, jsonsavetime);
        }
 
        String jsonvalue = entity.getContent();
        if (jsonvalue != null) {
            stmt.bindString(5, jsonvalue);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads _id at offset, returning null when the column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public JsonTableBean readEntity(Cursor cursor, int offset) {
        // Reads columns offset to offset+4 in order. With offset 0, column 3 JSONSAVETIME becomes
        // the constructor's fourth argument, and NULL text stays null.
        JsonTableBean entity = new JsonTableBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // jsonkey
            cursor.getInt(offset + 2), // jsonid
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // jsonsavetime
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // jsonvalue
        );
        return entity;
    }
     
    /**
     * Refills an existing entity; the setters mirror the getters used in bindValues, for example
     * column 1 JSONKEY goes back through setType() and column 4 JSONVALUE through setContent().
     */
    @Override
    public void readEntity(Cursor cursor, JsonTableBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setVersion(cursor.getInt(offset + 2));
        entity.setKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /**
     * Stores the row id generated by SQLite on the entity after an insert and returns it as the
     * key.
     */
    @Override
    public final Long updateKeyAfterInsert(JsonTableBean entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(JsonTableBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Expects a non-null entity, and is true when its id is set.
     */
    @Override
    public boolean hasKey(JsonTableBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
}
