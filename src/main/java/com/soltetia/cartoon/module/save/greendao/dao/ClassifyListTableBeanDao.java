/*
 * Maps ClassifyListTableBean objects to rows of a four-column SQLite table and back for greenDAO's
 * AbstractDao. createTable and dropTable issue the DDL. On insert, greenDAO calls one of the two
 * bindValues overloads to fill statement parameters 1 to 4 in CREATE TABLE order. On query, it
 * calls readEntity with the cursor column where this entity begins. Every key hook returns null or
 * false, so the row id SQLite assigns on insert is never kept in the bean.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.ClassifyListTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "classify_list_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 * The bean has no id, so rows have no key: they can be inserted and queried, not loaded by key.
 */
public class ClassifyListTableBeanDao extends AbstractDao<ClassifyListTableBean, Void> {

    /**
     * The DDL methods below repeat this name as a literal, so a rename must change all three
     * places.
     */
    public static final String TABLENAME = "classify_list_table";

    /**
     * Properties of entity ClassifyListTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 3 must match the createTable column order, the bind indexes in bindValues
         * (ordinal plus one) and the cursor offsets in readEntity (ordinal). No property is
         * flagged as primary key.
         */
        public final static Property Listlabel = new Property(0, int.class, "listlabel", false, "LISTLABEL"); // listLabel
        public final static Property Listlabelid = new Property(1, int.class, "listlabelid", false, "LISTLABELID"); // listLabelId
        public final static Property Listsort = new Property(2, int.class, "listsort", false, "LISTSORT"); // listSort
        public final static Property Listjson = new Property(3, String.class, "listjson", false, "LISTJSON"); // listJson
    }

    /**
     * Builds the DAO with no session; the other constructor also hands greenDAO the owning
     * DaoSession.
     */
    public ClassifyListTableBeanDao(DaoConfig config) {
        super(config);
    }

    public ClassifyListTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Empty when ifNotExists is false, so creating over an existing table makes execSQL throw
        // rather than keep the old one.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Only LISTJSON may be NULL; the three INTEGER columns are NOT NULL, which binding an int
        // value always satisfies.
        db.execSQL("CREATE TABLE " + constraint + "\"classify_list_table\" (" + //
                "\"LISTLABEL\" INTEGER NOT NULL," + //
                "\"LISTLABELID\" INTEGER NOT NULL," + //
                "\"LISTSORT\" INTEGER NOT NULL," + //
                "\"LISTJSON\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"classify_list_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ClassifyListTableBean entity) {
        // Clearing first resets every parameter to NULL, so when the same statement is reused a
        // null listJson cannot carry over the previous entity's string in parameter 4 and is
        // stored as SQL NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getListLabel());
        stmt.bindLong(2, entity.getListLabelId());
        stmt.bindLong(3, entity.getListSort());
        String listJson = entity.getListJson();
        if (listJson != null) {
            stmt.bindString(4, listJson);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ClassifyListTableBean entity) {
        // Same binding as the SQLiteStatement overload, through greenDAO's Database wrapper; the
        // two must stay in step or rows differ depending on which path inserts them.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getListLabel());
        stmt.bindLong(2, entity.getListLabelId());
        stmt.bindLong(3, entity.getListSort());
        String listJson = entity.getListJson();
        if (listJson != null) {
            stmt.bindString(4, listJson);
        }
    }

    @Override
    public Void readKey(Cursor cursor, int offset) {
        // There is no key column to read, so greenDAO gets null for every row.
        return null;
    }

    @Override
    public ClassifyListTableBean readEntity(Cursor cursor, int offset) {
        ClassifyListTableBean entity = new ClassifyListTableBean();
        // Delegates so that building a new bean and refilling an existing one share one column
        // mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClassifyListTableBean entity, int offset) {
        // offset is the cursor index of this entity's first column: with offset 0, listLabel is
        // column 0 and listJson is column 3; with offset 2, they are columns 2 and 5.
        entity.setListLabel(cursor.getInt(offset + 0));
        entity.setListLabelId(cursor.getInt(offset + 1));
        entity.setListSort(cursor.getInt(offset + 2));
        // The isNull check returns a NULL LISTJSON as null, so a null written by bindValues reads
        // back as null.
        entity.setListJson(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Void updateKeyAfterInsert(ClassifyListTableBean entity, long rowId) {
        // The rowId from the insert is dropped because the bean has no field to hold it.
        return null;
    }

    @Override
    public Void getKey(ClassifyListTableBean entity) {
        return null;
    }

    @Override
    public boolean hasKey(ClassifyListTableBean entity) {
        // False for every entity, consistent with getKey always giving null.
        return false;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return false;
    }
}
