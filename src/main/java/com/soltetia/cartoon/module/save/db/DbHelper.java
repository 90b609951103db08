/*
 * Creates and migrates the app's local SQLite database through Android's SQLiteOpenHelper, exposed
 * as a lazily built shared instance. On a fresh file the framework calls onCreate, which runs
 * createTables to build every table at its newest layout. On an existing file whose stored version
 * is below DB_VERSION, the framework calls onUpgrade with that stored version. onUpgrade walks a
 * chain of if-blocks that each move a local counter one version forward, so an old file passes
 * through every later step in order. hasColumn lets the later steps add a column only when it is
 * absent, and one step reuses createTables to fill in tables that are missing.
 */
package com.soltetia.cartoon.module.save.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.DataCleanManager;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.module.save.HistoryDataController;
import com.soltetia.cartoon.module.save.greendao.dao.DaoSession;

import java.io.File;

/**
 * A column added to createTables reaches only fresh installs. Existing files get it only through a
 * new onUpgrade step, which runs after DB_VERSION is raised, so both places have to change
 * together for fresh and upgraded databases to end up with the same tables and columns.
 */
public class DbHelper extends SQLiteOpenHelper {
    /**
     * File name handed to SQLiteOpenHelper, which resolves it inside the app's private database
     * directory. Changing it makes the helper open a different, empty file rather than rename the
     * existing one.
     */
    public final static String DB_NAME = "cartoon.db";
    /**
     * Version stored inside the database file. When this value exceeds the stored one, opening the
     * database calls onUpgrade(oldVersion, 23); when it is lower, onDowngrade runs. The chain in
     * onUpgrade ends with the v == 22 block, which is the step that takes a version-22 file to 23.
     */
    public final static int DB_VERSION = 23;
    /**
     * Cached helper built by getInstance and shared by every caller, so they all use one
     * SQLiteOpenHelper and the database object it keeps open.
     */
    public static DbHelper instance;

    /**
     * Builds a helper for any Context. SQLiteOpenHelper does not touch the file here; creation or
     * upgrade happens on the first getWritableDatabase or getReadableDatabase call, so onCreate
     * and onUpgrade run at that point, not at construction.
     */
    public DbHelper(Context context) {
        // A null CursorFactory makes queries through this helper return the framework's default
        // cursor type.
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Lazily creates the shared helper. The method is synchronized on the class, so the null test
     * and the assignment happen under one lock and two threads calling at once cannot each build a
     * separate instance.
     */
    synchronized public static DbHelper getInstance() {
        if (instance == null) {
            // The application object is passed as the context, so the shared helper is tied to the
            // application rather than to any single screen.
            instance = new DbHelper(ManhuarenApplication.getInstance());
        }
        // Every later call returns this same object, although the public constructor can still
        // build other helpers on the same file.
        return instance;
    }

    /**
     * 是否含有指定列<br/>
     * android中如果表中的列在版本升级过程中逐步修改，很容易导致重复添加相同的列，导致程序直接崩溃，
     * 这个方法就是专门用来判断指定的列是否存在，避免重复添加列。
     * 这个里边的原理就是用一句"select * from 表名 limit 0"查询表结构，
     * 如果该表不存在，则会出异常，此时返回false
     *
     * @param db        SQLiteDatabase对象
     * @param tableName 表名
     * @param column    所要判断的列名
     * @return 该列是否存在
     */
    public final boolean hasColumn(SQLiteDatabase db, String tableName, String column) {
        // Declared outside the try so the finally block can close whatever rawQuery returned,
        // whether the check returned normally or threw.
        Cursor cursor = null;
        try {
            // LIMIT 0 fetches no rows, but the cursor still carries the table's column names, so
            // the check reads only the schema and does not scan data. An unknown table makes
            // rawQuery throw, which lands in the catch below. The table name is joined straight
            // into the SQL text, and every caller in this class passes a fixed literal name.
            cursor = db.rawQuery("SELECT * FROM " + tableName + " LIMIT 0",
                    null);
            // getColumnIndex gives -1 for a name the cursor lacks. Only the name is checked, not
            // the declared type. Example: hasColumn(db, "collect_table", "isover") on a table made
            // by the v == 10 statement returns true, because that CREATE lists isover.
            return cursor != null && cursor.getColumnIndex(column) != -1;
        } catch (Exception ex) {
            // Any failure, a missing table included, is reported as false. A false result
            // therefore means either that the column is absent or that the table could not be
            // read.
            return false;
        } finally {
            // A null cursor means rawQuery threw before assigning it. The isClosed test keeps
            // close from running a second time on a cursor that is already closed.
            if (null != cursor && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * Builds every table at its newest layout. Each statement is CREATE TABLE IF NOT EXISTS, so
     * calling this on a database that already has some tables adds only the missing ones and
     * leaves existing tables, columns and rows as they are; the v == 16 upgrade step relies on
     * that. Each table has _id INTEGER PRIMARY KEY, which SQLite fills with the rowid when an
     * insert omits it. The //0 to //29 markers give column positions in history_table and
     * txthistory_table, which keep the same order, as does soman_history_table. The soman tables
     * store mangaid as TEXT.
     */
    public final void createTables(SQLiteDatabase db) {
        //创建列表标签表
        db.execSQL("CREATE TABLE IF NOT EXISTS classify_list_table ("
                        + "_id INTEGER PRIMARY KEY," + "listlabel INTEGER," + "listlabelid INTEGER"
                        + "," + "listsort INTEGER," + "listjson TEXT"
                        + ")"
        );
        //创建后台接口缓存表
        db.execSQL("CREATE TABLE IF NOT EXISTS json_table ("
                        + "_id INTEGER PRIMARY KEY," + "jsonkey INTEGER," + "jsonid INTEGER"
                        + "," + "jsonsavetime TEXT," + "jsonvalue TEXT"
                        + ")"
        );
        //创建最近阅读表
        db.execSQL("CREATE TABLE IF NOT EXISTS recently_read_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "cartoonid INTEGER"
                        + ","
                        + "sectionid INTEGER"
                        + ","
                        + "cartoonname TEXT"
                        + ","
                        + "hadsaw TEXT"
                        + ","
                        + "sectiontitle TEXT"
                        + ","
                        + "newsection TEXT"
                        + ","
                        + "newsectionid INTEGER"
                        + ","
                        + "newsectiontitle INTEGER"
                        + ","
                        + "time TEXT"
                        + ","
                        + "cartoonpic TEXT"
                        + ","
                        + "readsectionpage INTEGER"
                        + ","
                        + "readsectionapppage INTEGER"
                        + ","
                        + "newsectiontitle2 TEXT"
                        + ","
                        + "sync_time INTEGER"
                        + ","
                        + "isSerialize INTEGER"
                        + ","
                        + "clip_page INTEGER"
                        + ")"
        );

        //创建收藏表
        db.execSQL("CREATE TABLE IF NOT EXISTS collect_list_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "cartoonid INTEGER"
                        + ","
                        + "cartoonname TEXT"
                        + ","
                        + "isnewest INTEGER"
                        + ","
                        + "readsection TEXT"
                        + ","
                        + "readsectionid INTEGER"
                        + ","
                        + "readsectiontitle TEXT"
                        + ","
                        + "readsectionpage INTEGER"
                        + ","
                        + "readsectionapppage INTEGER"
                        + ","
                        + "cartoonpic TEXT"
                        + ","
                        + "section TEXT"
                        + ","
                        + "sectiontitle TEXT"
                        + ","
                        + "isSerialize INTEGER"
                        + ","
                        + "time TEXT"
                        + ","
                        + "hot INTEGER"
                        + ","
                        + "sort INTEGER"
                        + ","
                        + "chaptertype INTEGER"
                        + ","
                        + "sync_time INTEGER"
                        + ","
                        + "update_time INTEGER"
                        + ","
                        + "ordersort INTEGER"
                        + ")"
        );
        //创建离线缓存表
        db.execSQL("CREATE TABLE IF NOT EXISTS offline_cartoon_table ("
                        + "_id INTEGER PRIMARY KEY,"
                        + "userid INTEGER," + "cartoonid INTEGER"
                        + ","
                        + "cartoonname TEXT"
                        + ","
                        + "cartoonpic TEXT"
                        + ","
                        + "sectionname TEXT"
                        + ","
                        + "sectionnametitle TEXT"
                        + ","
                        + "sectionid INTEGER"
                        + ","
                        + "count INTEGER"
                        + ","
                        + "curcount INTEGER"
                        + ","
                        + "sectiontype INTEGER"
                        + ","
                        + "chaptertype INTEGER"
                        + ","
                        + "offlinestate INTEGER"
                        + ","
                        + "localurl TEXT"
                        + ","
                        + "finishsectionids TEXT"
                        + ","
                        + "sectionsort INTEGER"
                        + ","
                        + "isover INTEGER"
                        + ","
                        + "offlinetype INTEGER"
                        + ","
                        + "mangatype INTEGER"
                        + ","
                        + "mangaIsHaveOtherSource INTEGER"
                        + ")"
        );
        //创建最后阅读章节
        db.execSQL("CREATE TABLE IF NOT EXISTS had_read_table ("
                        + "_id INTEGER PRIMARY KEY," + "userid INTEGER" + ","
                        + "cartoonid INTEGER" + ","
                        + "sectionid INTEGER" + ","
                        + "appreadpage INTEGER" + ","
                        + "remotereadpage INTEGER" + ","
                        + "isread INTEGER"
                        + ")"
        );
        //创建搜索记录表
        db.execSQL("CREATE TABLE IF NOT EXISTS search_record_table ("
                        + "_id INTEGER PRIMARY KEY," + "searchrecord TEXT"
                        + ")"
        );
        //创建缓存表
        db.execSQL("CREATE TABLE IF NOT EXISTS cache_table ("
                        + "_id INTEGER PRIMARY KEY," + "userid INTEGER" + ","
                        + "jsontype INTEGER" + "," + "jsonid INTEGER" + ","
                        + "jsonsavetime TEXT" + "," + "jsonvalue TEXT"
                        + ")"
        );
        //创建访问记录表
        db.execSQL("CREATE TABLE IF NOT EXISTS operate_history_table ("
                        + "_id INTEGER PRIMARY KEY," + "userid INTEGER" + "," + "operatetype INTEGER" + "," + "operateid INTEGER" + "," + "operatevalue TEXT"
                        + ")"
        );
        //内容浏览痕迹
        db.execSQL("CREATE TABLE IF NOT EXISTS x18_cookie_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "cartoonid INTEGER"
                        + ","
                        + "vulgar INTEGER" + "," + "time INTEGER"
                        + ")"
        );
        //创建统一收藏表（漫画+小说）
        db.execSQL("CREATE TABLE IF NOT EXISTS collect_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "mangaid INTEGER"
                        + ","
                        + "manganame TEXT"
                        + ","
                        + "isnewest INTEGER"
                        + ","
                        + "mangapic TEXT"
                        + ","
                        + "section TEXT"
                        + ","
                        + "sectiontitle TEXT"
                        + ","
                        + "isSerialize INTEGER"
                        + ","
                        + "chaptertype INTEGER"
                        + ","
                        + "sync_time INTEGER"
                        + ","
                        + "update_time INTEGER"
                        + ","
                        + "mangahidereason TEXT"
                        + ","
                        + "iscollect INTEGER"
                        + ","
                        + "iscache INTEGER"
                        + ","
                        + "isshowmoment INTEGER"
                        + ","
                        + "sortTimestamp INTEGER"
                        + ","
                        + "isover INTEGER"
                        + ","
                        + "collecttype INTEGER"
                        + ","
                        + "mangatype INTEGER"
                        + ","
                        + "mangaIsHaveOtherSource INTEGER"
                        + ","
                        + "somanMangaId INTEGER"
                        + ","
                        + "somanUrl TEXT"
                        + ","
                        + "somanSectionName TEXT"
                        + ")"
        );
        //创建统一历史表（漫画+小说）
        db.execSQL("CREATE TABLE IF NOT EXISTS history_table ("
                        + "_id INTEGER PRIMARY KEY"//0
                        + ","
                        + "userid INTEGER"//1
                        + ","
                        + "mangaid INTEGER"//2
                        + ","
                        + "manganame TEXT"//3
                        + ","
                        + "mangacover TEXT"//4
                        + ","
                        + "sectionname TEXT"//5
                        + ","
                        + "sectiontitle TEXT"//6
                        + ","
                        + "readsection TEXT"//7
                        + ","
                        + "readsectionid INTEGER"//8
                        + ","
                        + "readsectiontitle TEXT"//9
                        + ","
                        + "readsectionpage INTEGER"//10
                        + ","
                        + "readsectionapppage INTEGER"//11
                        + ","
                        + "isnewest INTEGER"//12
                        + ","
                        + "isserialize INTEGER"//13
                        + ","
                        + "mangaLastUpdateTime INTEGER"//14
                        + ","
                        + "chapterType INTEGER"//15
                        + ","
                        + "mangaHideReason TEXT"//16
                        + ","
                        + "synctime INTEGER"//17
                        + ","
                        + "clip_page INTEGER"//18
                        + ","
                        + "isadd INTEGER"//19
                        + ","
                        + "iscache INTEGER"//20
                        + ","
                        + "isshowmoment INTEGER"//21
                        + ","
                        + "isover INTEGER"//22
                        + ","
                        + "mangaauthor TEXT"//23
                        + ","
                        + "txtreadsectionlocation TEXT"//24
                        + ","
                        + "historytype INTEGER"//25
                        + ","
                        + "mangatype INTEGER"//26
                        + ","
                        + "mangaIsHaveOtherSource INTEGER"//27
                        + ","
                        + "somanMangaId INTEGER"//28
                        + ","
                        + "somanUrl TEXT"//29
                        + ","
                        + "somanSectionUrl TEXT"
                        + ")"
        );

        //创建漫画点击过的章节列表
        db.execSQL("CREATE TABLE IF NOT EXISTS click_section_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "mangaid INTEGER"
                        + ","
                        + "sectionid INTEGER"
                        + ","
                        + "sectionclicktime TEXT"
                        + ")"
        );
        //创建漫画阅读过的章节列表
        db.execSQL("CREATE TABLE IF NOT EXISTS section_read_count_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "mangaid INTEGER"
                        + ","
                        + "sectionid INTEGER"
                        + ")"
        );
        //创建str数据表
        db.execSQL("CREATE TABLE IF NOT EXISTS str_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "key INTEGER"
                        + ","
                        + "strid TEXT"
                        + ","
                        + "time TEXT"
                        + ","
                        + "value TEXT"
                        + ")"
        );
        //创建付费章节列表
        db.execSQL("CREATE TABLE IF NOT EXISTS pay_section_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "mangaid INTEGER"
                        + ","
                        + "sectionid INTEGER"
                        + ")"
        );
        //创建小说历史表
        db.execSQL("CREATE TABLE IF NOT EXISTS txthistory_table ("
                        + "_id INTEGER PRIMARY KEY"//0
                        + ","
                        + "txtuserid INTEGER"//1
                        + ","
                        + "txtbookid INTEGER"//2
                        + ","
                        + "txtbookname TEXT"//3
                        + ","
                        + "txtbookcover TEXT"//4
                        + ","
                        + "txtsectionname TEXT"//5
                        + ","
                        + "txtsectiontitle TEXT"//6
                        + ","
                        + "txtreadsection TEXT"//7
                        + ","
                        + "txtreadsectionid INTEGER"//8
                        + ","
                        + "txtreadsectiontitle TEXT"//9
                        + ","
                        + "txtreadsectionpage INTEGER"//10
                        + ","
                        + "txtreadsectionapppage INTEGER"//11
                        + ","
                        + "txtisnewest INTEGER"//12
                        + ","
                        + "txtisserialize INTEGER"//13
                        + ","
                        + "txtbookLastUpdateTime INTEGER"//14
                        + ","
                        + "txtchapterType INTEGER"//15
                        + ","
                        + "txtbookHideReason TEXT"//16
                        + ","
                        + "txtsynctime INTEGER"//17
                        + ","
                        + "clip_page INTEGER"//18
                        + ","
                        + "txtisadd INTEGER"//19
                        + ","
                        + "txtiscache INTEGER"//20
                        + ","
                        + "txtisshowmoment INTEGER"//21
                        + ","
                        + "txtisover INTEGER"//22
                        + ","
                        + "txtbookauthor TEXT"//23
                        + ","
                        + "txtreadsectionlocation TEXT"//24
                        + ","
                        + "historytype INTEGER"//25
                        + ","
                        + "mangatype INTEGER"//26
                        + ","
                        + "mangaIsHaveOtherSource INTEGER"//27
                        + ","
                        + "somanMangaId INTEGER"//28
                        + ","
                        + "somanUrl TEXT"//29
                        + ","
                        + "somanSectionUrl TEXT"
                        + ")"
        );
        //创建小说收藏表
        db.execSQL("CREATE TABLE IF NOT EXISTS txtcollect_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "txtuserid INTEGER"
                        + ","
                        + "txtbookid INTEGER"
                        + ","
                        + "txtbookname TEXT"
                        + ","
                        + "txtisnewest INTEGER"
                        + ","
                        + "txtbookpic TEXT"
                        + ","
                        + "txtsection TEXT"
                        + ","
                        + "txtsectiontitle TEXT"
                        + ","
                        + "txtisSerialize INTEGER"
                        + ","
                        + "txtchaptertype INTEGER"
                        + ","
                        + "txtsync_time INTEGER"
                        + ","
                        + "txtupdate_time INTEGER"
                        + ","
                        + "txtbookhidereason TEXT"
                        + ","
                        + "txtiscollect INTEGER"
                        + ","
                        + "txtiscache INTEGER"
                        + ","
                        + "txtisshowmoment INTEGER"
                        + ","
                        + "txtsortTimestamp INTEGER"
                        + ","
                        + "txtisover INTEGER"
                        + ","
                        + "collecttype INTEGER"
                        + ","
                        + "mangatype INTEGER"
                        + ","
                        + "mangaIsHaveOtherSource INTEGER"
                        + ","
                        + "somanMangaId INTEGER"
                        + ","
                        + "somanUrl TEXT"
                        + ","
                        + "somanSectionName TEXT"
                        + ")"
        );
        //创建小说点击过的章节列表
        db.execSQL("CREATE TABLE IF NOT EXISTS txt_click_section_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "bookid INTEGER"
                        + ","
                        + "sectionid INTEGER"
                        + ","
                        + "sectionclicktime TEXT"
                        + ")"
        );
        //创建小说付费章节列表
        db.execSQL("CREATE TABLE IF NOT EXISTS txt_pay_section_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "bookid INTEGER"
                        + ","
                        + "sectionid INTEGER"
                        + ")"
        );
        //soman 集合
        db.execSQL("CREATE TABLE IF NOT EXISTS soman_collect_table ("
                        + "_id INTEGER PRIMARY KEY"
                        + ","
                        + "userid INTEGER"
                        + ","
                        + "mangaid TEXT"
                        + ","
                        + "manganame TEXT"
                        + ","
                        + "isnewest INTEGER"
                        + ","
                        + "mangapic TEXT"
                        + ","
                        + "section TEXT"
                        + ","
                        + "sectiontitle TEXT"
                        + ","
                        + "isSerialize INTEGER"
                        + ","
                        + "chaptertype INTEGER"
                        + ","
                        + "sync_time INTEGER"
                        + ","
                        + "update_time INTEGER"
                        + ","
                        + "mangahidereason TEXT"
                        + ","
                        + "iscollect INTEGER"
                        + ","
                        + "iscache INTEGER"
                        + ","
                        + "isshowmoment INTEGER"
                        + ","
                        + "sortTimestamp INTEGER"
                        + ","
                        + "isover INTEGER"
                        + ","
                        + "collecttype INTEGER"
                        + ","
                        + "mangatype INTEGER"
                        + ","
                        + "mangaIsHaveOtherSource INTEGER"
                        + ","
                        + "somanMangaId INTEGER"
                        + ","
                        + "somanUrl TEXT"
                        + ","
                        + "somanSectionName TEXT"
                        + ")"
        );
        //soman 历史
        db.execSQL("CREATE TABLE IF NOT EXISTS soman_history_table ("
                        + "_id INTEGER PRIMARY KEY"//0
                        + ","
                        + "userid INTEGER"//1
                        + ","
                        + "mangaid TEXT"//2
                        + ","
                        + "manganame TEXT"//3
                        + ","
                        + "mangacover TEXT"//4
                        + ","
                        + "sectionname TEXT"//5
                        + ","
                        + "sectiontitle TEXT"//6
                        + ","
                        + "readsection TEXT"//7
                        + ","
                        + "readsectionid INTEGER"//8
                        + ","
                        + "readsectiontitle TEXT"//9
                        + ","
                        + "readsectionpage INTEGER"//10
                        + ","
                        + "readsectionapppage INTEGER"//11
                        + ","
                        + "isnewest INTEGER"//12
                        + ","
                        + "isserialize INTEGER"//13
                        + ","
                        + "mangaLastUpdateTime INTEGER"//14
                        + ","
                        + "chapterType INTEGER"//15
                        + ","
                        + "mangaHideReason TEXT"//16
                        + ","
                        + "synctime INTEGER"//17
                        + ","
                        + "clip_page INTEGER"//18
                        + ","
                        + "isadd INTEGER"//19
                        + ","
                        + "iscache INTEGER"//20
                        + ","
                        + "isshowmoment INTEGER"//21
                        + ","
                        + "isover INTEGER"//22
                        + ","
                        + "mangaauthor TEXT"//23
                        + ","
                        + "txtreadsectionlocation TEXT"//24
                        + ","
                        + "historytype INTEGER"//25
                        + ","
                        + "mangatype INTEGER"//26
                        + ","
                        + "mangaIsHaveOtherSource INTEGER"//27
                        + ","
                        + "somanMangaId INTEGER"//28
                        + ","
                        + "somanUrl TEXT"//29
                        + ","
                        + "somanSectionUrl TEXT"
                        + ")"
        );
    }

    /**
     * Called by the framework only for a file with no stored version, that is, a new database. The
     * framework then stores DB_VERSION in the file, so onUpgrade does not run afterwards for this
     * file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // Because this creates every table at its newest layout, a fresh install never needs the
        // onUpgrade chain.
        createTables(db);

    }

    /**
     * Runs when the stored version is below DB_VERSION. SQLiteOpenHelper wraps the call in a
     * transaction and stores the new version only if the method returns normally. An exception
     * that escapes rolls back every step, and the next open retries from the same oldVersion.
     * Exceptions caught inside a step do not stop the later steps.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Working version counter. Each block tests it, applies one migration and advances it, so
        // the blocks must stay in ascending order. Example: oldVersion 13 skips blocks 1 to 12,
        // runs 13 (v becomes 14) and 14 (v becomes 15), jumps from 15 to 17, skips 16, then runs
        // 17 through 22.
        int v = oldVersion;
        // The early steps use plain ALTER TABLE without hasColumn, so they count on the table
        // lacking that column at that version. A duplicate column would throw here and roll back
        // the whole upgrade.
        if (v == 1) {
            //新增离线漫画阅读地址字段
            db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN localurl TEXT");
            v = 2;
        }
        // IF NOT EXISTS makes this a no-op when the table is already present. The column list
        // matches operate_history_table in createTables, so upgraded and fresh files agree.
        if (v == 2) {
            //创建访问记录表
            db.execSQL("CREATE TABLE IF NOT EXISTS operate_history_table ("
                            + "_id INTEGER PRIMARY KEY" + "," + "userid INTEGER" + "," + "operatetype INTEGER" + "," + "operateid INTEGER" + "," + "operatevalue TEXT"
                            + ")"
            );
            v = 3;
        }
        // A column added without a DEFAULT holds NULL in existing rows, so the loop below writes 0
        // into sort for them.
        if (v == 3) {
            //修改 漫画收藏排序
            db.execSQL("ALTER TABLE collect_list_table ADD COLUMN sort INTEGER");
            // The cursor only sets the number of passes. db.update with a null where clause
            // targets every row, so the first pass already sets sort to 0 in all rows, and each
            // later pass repeats that. An empty table gives no pass, and then there are no rows to
            // fill.
            Cursor cursor = db.rawQuery("select * from collect_list_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("sort", 0);
                db.update("collect_list_table", cv, null, null);
            }
            cursor.close();
            v = 4;
        }
        // Ten columns are added across two tables, all without DEFAULT and without hasColumn. If
        // any of them already existed, execSQL would throw, escape onUpgrade and roll the upgrade
        // back.
        if (v == 4) {
            //收藏表增加chaptertype、sync_time、readsectionapppage、update_time、ordersort字段，最近阅读表增加阅读页、同步时间、连载状态等字段
            db.execSQL("ALTER TABLE collect_list_table ADD COLUMN chaptertype INTEGER");
            db.execSQL("ALTER TABLE collect_list_table ADD COLUMN sync_time INTEGER");
            db.execSQL("ALTER TABLE collect_list_table ADD COLUMN readsectionapppage INTEGER");
            db.execSQL("ALTER TABLE collect_list_table ADD COLUMN update_time INTEGER");
            db.execSQL("ALTER TABLE collect_list_table ADD COLUMN ordersort INTEGER");
            db.execSQL("ALTER TABLE recently_read_table ADD COLUMN readsectionpage INTEGER");
            db.execSQL("ALTER TABLE recently_read_table ADD COLUMN readsectionapppage INTEGER");
            db.execSQL("ALTER TABLE recently_read_table ADD COLUMN sync_time INTEGER");
            db.execSQL("ALTER TABLE recently_read_table ADD COLUMN isSerialize INTEGER");
            db.execSQL("ALTER TABLE recently_read_table ADD COLUMN newsectiontitle2 TEXT");
            // Existing collect_list_table rows get 0 in each of the five new INTEGER columns,
            // using the same every-row update pattern as the v == 3 step.
            Cursor cursor = db.rawQuery("select * from collect_list_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("chaptertype", 0);
                cv.put("sync_time", 0);
                cv.put("readsectionapppage", 0);
                cv.put("update_time", 0);
                cv.put("ordersort", 0);
                db.update("collect_list_table", cv, null, null);
            }
            cursor.close();
            // Fills the new recently_read_table INTEGER columns with 0. newsectiontitle2 is not
            // set here, so it stays NULL in existing rows.
            Cursor cursor1 = db.rawQuery("select * from recently_read_table", null);
            while (cursor1.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("readsectionpage", 0);
                cv.put("readsectionapppage", 0);
                cv.put("sync_time", 0);
                cv.put("isSerialize", 0);
                db.update("recently_read_table", cv, null, null);
            }
            cursor1.close();
            v = 5;
        }
        // clip_page starts as NULL in existing rows, and the every-row update below rewrites it to
        // 0.
        if (v == 5) {
            //最近阅读表增加夹子位置字段
            db.execSQL("ALTER TABLE recently_read_table ADD COLUMN clip_page INTEGER");
            Cursor cursor = db.rawQuery("select * from recently_read_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("clip_page", 0);
                db.update("recently_read_table", cv, null, null);
            }
            cursor.close();
            v = 6;
        }
        // The column list matches x18_cookie_table in createTables, so upgraded and fresh
        // databases end up with the same table.
        if (v == 6) {
            //创建内容访问痕迹表
            db.execSQL("CREATE TABLE IF NOT EXISTS x18_cookie_table ("
                            + "_id INTEGER PRIMARY KEY" + "," + "userid INTEGER" + "," + "cartoonid INTEGER" + "," + "vulgar INTEGER" + "," + "time INTEGER"
                            + ")"
            );
            v = 7;
        }
        // Existing offline rows get a TEXT value in finishsectionids instead of NULL. The update
        // is written to every row, as in the earlier steps.
        if (v == 7) {
            //离线缓存增加章节完成标识
            db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN finishsectionids TEXT");
            Cursor cursor = db.rawQuery("select * from offline_cartoon_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("finishsectionids", "");
                db.update("offline_cartoon_table", cv, null, null);
            }
            cursor.close();
            v = 8;
        }
        // Version 8 brings no schema change, but the block still has to advance v; otherwise every
        // later block would be skipped for such a file.
        if (v == 8) {
            //该版本无表结构变更
            v = 9;
        }
        // Adds update_time to recently_read_table. The v == 10 step below reads this column and
        // stores it as mangaLastUpdateTime when it copies rows into history_table.
        if (v == 9) {
            //最近阅读表增加更新字段
            db.execSQL("ALTER TABLE recently_read_table ADD COLUMN update_time INTEGER");
            Cursor cursor = db.rawQuery("select * from recently_read_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("update_time", 0);
                db.update("recently_read_table", cv, null, null);
            }
            cursor.close();
            v = 10;
        }
        // Replaces collect_list_table and recently_read_table with collect_table and
        // history_table. The new tables are created with their full newest column lists. That is
        // why later steps guard each ALTER TABLE on them with hasColumn: the columns may already
        // be present.
        if (v == 10) {
            //新增统一收藏表和历史表
            db.execSQL("CREATE TABLE IF NOT EXISTS collect_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,manganame TEXT,isnewest INTEGER,mangapic TEXT,section TEXT,sectiontitle TEXT,isSerialize INTEGER,chaptertype INTEGER,sync_time INTEGER,update_time INTEGER,mangahidereason TEXT,iscollect INTEGER,iscache INTEGER,isshowmoment INTEGER,sortTimestamp INTEGER,isover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS history_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,manganame TEXT,mangacover TEXT,sectionname TEXT,sectiontitle TEXT,readsection TEXT,readsectionid INTEGER,readsectiontitle TEXT,readsectionpage INTEGER,readsectionapppage INTEGER,isnewest INTEGER,isserialize INTEGER,mangaLastUpdateTime INTEGER,chapterType INTEGER,mangaHideReason TEXT,synctime INTEGER,clip_page INTEGER,isadd INTEGER,iscache INTEGER,isshowmoment INTEGER,isover INTEGER,mangaauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT)");
            // The insert and the drop share one try. If the copy throws, the drop is skipped and
            // the old table keeps its rows; the upgrade then continues.
            try {
                //将旧收藏表数据存入新收藏表，并删除旧收藏表
                db.execSQL("INSERT INTO " + "collect_table" + " ( "
                        + "userid,mangaid,manganame,mangapic," +
                        "section,sectiontitle,isnewest," +
                        "isSerialize,chaptertype,sync_time," +
                        "update_time,mangahidereason,iscollect," +
                        "iscache,isshowmoment )"
                        + " "
                        + " SELECT " + "userid,cartoonid,cartoonname," +
                        "cartoonpic,section,sectiontitle,isnewest," +
                        "isSerialize,chaptertype,sync_time," +
                        "update_time," + null + "," + "0," +
                        "0,0" + " FROM " + "collect_list_table");
                // Reached only after the INSERT succeeded. The SELECT maps cartoonid to mangaid,
                // cartoonname to manganame and cartoonpic to mangapic. Java concatenation turns
                // the null into the text null, which SQL reads as NULL, so mangahidereason is NULL
                // while iscollect, iscache and isshowmoment get 0. Source columns that are not
                // listed, such as readsection, hot, sort and ordersort, are not carried into
                // collect_table.
                db.execSQL("DROP TABLE IF EXISTS " + "collect_list_table");
            } catch (Exception e) {
                // The failure is only printed to standard output and not rethrown, so v still
                // advances to 11.
                System.out.println("eeee=" + e.toString());
            }
            // Same insert-then-drop pattern for history, but this catch discards the error without
            // reporting it.
            try {
                //将历史记录表数据存入新历史表，并删除旧最后阅读表
                db.execSQL("INSERT INTO " + "history_table" + " ( "
                        + "userid,mangaid,manganame,mangacover," +
                        "sectionname,sectiontitle,readsection," +
                        "readsectionid,readsectiontitle,readsectionpage," +
                        "readsectionapppage,isnewest,isserialize," +
                        "mangaLastUpdateTime,chapterType,mangaHideReason," +
                        "synctime,clip_page,isadd,iscache,isshowmoment )"
                        + " "
                        + " SELECT " + "userid,cartoonid,cartoonname," +
                        "cartoonpic,newsection,newsectiontitle2,hadsaw," +
                        "sectionid,sectiontitle,readsectionpage," +
                        "readsectionapppage,0,isSerialize," +
                        "update_time,0," + null + "," +
                        "sync_time" + "," + "clip_page" + "," + "0,0,0" + " FROM " + "recently_read_table");
                // The SELECT maps newsection to sectionname, newsectiontitle2 to sectiontitle,
                // hadsaw to readsection, sectionid to readsectionid, sectiontitle to
                // readsectiontitle and update_time to mangaLastUpdateTime. isnewest and
                // chapterType become 0, and mangaHideReason becomes NULL through the same null
                // concatenation. isadd, iscache and isshowmoment become 0. newsectionid,
                // newsectiontitle and time are not copied.
                db.execSQL("DROP TABLE IF EXISTS " + "recently_read_table");
            } catch (Exception e) {
            }
            // Guarded because offline_cartoon_table may already hold the column. An unguarded
            // duplicate ADD COLUMN throws, and outside a try it would abort the whole upgrade.
            if (!hasColumn(db, "offline_cartoon_table", "chaptertype")) {
                db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN chaptertype INTEGER");
            }
            if (!hasColumn(db, "offline_cartoon_table", "sectionnametitle")) {
                db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN sectionnametitle TEXT");
            }
            // Existing offline rows get chaptertype 0 and a TEXT value instead of NULL in
            // sectionnametitle. Each pass of the loop updates every row.
            Cursor cursor = db.rawQuery("select * from offline_cartoon_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("chaptertype", 0);
                cv.put("sectionnametitle", "");
                db.update("offline_cartoon_table", cv, null, null);
            }
            cursor.close();
            v = 11;
        }
        // The column list matches click_section_table in createTables.
        if (v == 11) {
            //增加章节点击集合
            db.execSQL("CREATE TABLE IF NOT EXISTS click_section_table (_id INTEGER PRIMARY KEY,mangaid INTEGER,sectionid INTEGER,sectionclicktime TEXT)");
            v = 12;
        }
        if (v == 12) {
            // sectionsort may already be present, so it is added only when missing. The loop below
            // then writes 0 into that column in every existing row.
            if (!hasColumn(db, "offline_cartoon_table", "sectionsort")) {
                db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN sectionsort INTEGER");
            }
            Cursor cursor = db.rawQuery("select * from offline_cartoon_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("sectionsort", 0);
                db.update("offline_cartoon_table", cv, null, null);
            }
            cursor.close();
            // collect_table created by the v == 10 statement already lists sortTimestamp, so the
            // guard normally skips the ALTER. The try keeps any error here from stopping the copy
            // that follows.
            try {
                if (!hasColumn(db, "collect_table", "sortTimestamp")) {
                    db.execSQL("ALTER TABLE collect_table ADD COLUMN sortTimestamp INTEGER");
                }
            } catch (Exception e) {
            }
            Cursor cursor1;
            // Only the three columns used below are selected. getColumnIndexOrThrow throws if one
            // is missing, and such an exception escapes onUpgrade.
            cursor1 = db.rawQuery("select userid,mangaid,update_time from collect_table", null);
            while (cursor1.moveToNext()) {
                ContentValues cv = new ContentValues();
                // Seeds sortTimestamp from update_time. Example: a row with userid 5, mangaid 12
                // and update_time 1000 leads to an update that sets sortTimestamp to 1000 where
                // userid = 5 and mangaid = 12.
                cv.put("sortTimestamp", cursor1.getLong(cursor1.getColumnIndexOrThrow("update_time")));
                // Rows are matched by the userid and mangaid pair, not by _id. If two rows share
                // that pair, each pass rewrites both, and both end up with the update_time of the
                // row read last.
                db.update("collect_table", cv, "userid = ? AND mangaid =? ", new String[]{String.valueOf(cursor1.getInt(cursor1.getColumnIndexOrThrow("userid"))), String.valueOf(cursor1.getInt(cursor1.getColumnIndexOrThrow("mangaid")))});
            }
            cursor1.close();
            v = 13;
        }
        // The column list matches section_read_count_table in createTables.
        if (v == 13) {
            //创建漫画章节阅读记录表
            db.execSQL("CREATE TABLE IF NOT EXISTS section_read_count_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,sectionid INTEGER)");
            v = 14;
        }
        // isover is added to three tables. Each add is guarded and wrapped in its own try, and
        // each table is then filled by the every-row update pattern. As a result, rows that
        // already held an isover value are also set to 0.
        if (v == 14) {
            try {
                if (!hasColumn(db, "collect_table", "isover")) {
                    db.execSQL("ALTER TABLE collect_table ADD COLUMN isover INTEGER");
                }
            } catch (Exception e) {
            }
            Cursor cursor = db.rawQuery("select * from collect_table", null);
            while (cursor.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("isover", 0);
                db.update("collect_table", cv, null, null);
            }
            cursor.close();
            try {
                if (!hasColumn(db, "history_table", "isover")) {
                    db.execSQL("ALTER TABLE history_table ADD COLUMN isover INTEGER");
                }
            } catch (Exception e) {
            }
            // Same every-row fill for history_table. It runs whether or not the ALTER above was
            // needed.
            Cursor cursor1 = db.rawQuery("select * from history_table", null);
            while (cursor1.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("isover", 0);
                db.update("history_table", cv, null, null);
            }
            cursor1.close();
            try {
                if (!hasColumn(db, "offline_cartoon_table", "isover")) {
                    db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN isover INTEGER");
                }
            } catch (Exception e) {
            }
            // Same every-row fill for offline_cartoon_table. As with the other two tables, any
            // existing isover value becomes 0.
            Cursor cursor2 = db.rawQuery("select * from offline_cartoon_table", null);
            while (cursor2.moveToNext()) {
                ContentValues cv = new ContentValues();
                cv.put("isover", 0);
                db.update("offline_cartoon_table", cv, null, null);
            }
            cursor2.close();
            v = 15;
        }
        // An upgrade from 15 lands directly on 17. The v == 16 block below therefore runs only for
        // a file whose stored version was exactly 16.
        if (v == 15) {
            //跳过16分支，直接升到17
            v = 17;
        }
        // createTables adds only the tables that are missing, so existing tables and their rows
        // stay as they are before the background work starts.
        if (v == 16) {
            //重建表，并在后台线程清理目录、恢复历史数据
            createTables(db);
            // The cleanup and restore run on a new thread started during onUpgrade. Nothing waits
            // for it, so it may run alongside the remaining upgrade steps or after onUpgrade has
            // returned.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // AppConfig.EMPTY_TEXT is first passed to DataCleanManager.cleanDirectory and
                    // then listed. listFiles returns null when the path is not a directory or
                    // cannot be read, and the null check skips the loop in that case.
                    DataCleanManager.cleanDirectory(AppConfig.EMPTY_TEXT);
                    File file = new File(AppConfig.EMPTY_TEXT);
                    File[] files = file.listFiles();
                    if (files != null) {
                        for (File file1 : files) {
                            // Only subdirectories from the listing are passed to cleanDirectory;
                            // plain files are skipped.
                            if (file1.isDirectory()) {
                                DataCleanManager.cleanDirectory(file1.getAbsolutePath());
                            }
                        }
                    }
                    DaoSession daoSession;
                    HistoryDataController historyDataController;
                    // HistoryDataController is built with the database from
                    // DatabaseManager.getInstance().openDatabase() in every case.
                    // restoreOfflineCartoons runs only when the application already holds a
                    // DaoSession.
                    daoSession = ManhuarenApplication.getInstance().getDaoSession();
                    historyDataController = new HistoryDataController(DatabaseManager.getInstance().openDatabase());
                    if (daoSession != null) {
                        historyDataController.restoreOfflineCartoons(daoSession);
                    }
                }
            }).start();
            v = 17;
        }
        if (v == 17) {
            //添加作者字段
            try {
                // history_table created by the v == 10 statement already has mangaauthor, so the
                // guard skips the ALTER for those files.
                if (!hasColumn(db, "history_table", "mangaauthor")) {
                    db.execSQL("ALTER TABLE history_table ADD COLUMN mangaauthor TEXT");
                }
            } catch (Exception e) {
            }
            v = 18;
        }
        // Both statements share one try. If the first one throws, pay_section_table is not created
        // here, and v still advances to 19.
        if (v == 18) {
            //创建str表与付费章节列表
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS str_table (_id INTEGER PRIMARY KEY,key INTEGER,strid TEXT,time TEXT,value TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS pay_section_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid INTEGER,sectionid INTEGER)");
            } catch (Exception e) {
            }
            v = 19;
        }
        // Everything in this block shares one try. A failure in any statement skips the rest of
        // the block, and v still becomes 20.
        if (v == 19) {
            //创建小说收藏表、小说历史表，并补充相关字段
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS txtcollect_table (_id INTEGER PRIMARY KEY,txtuserid INTEGER,txtbookid INTEGER,txtbookname TEXT,txtisnewest INTEGER,txtbookpic TEXT,txtsection TEXT,txtsectiontitle TEXT,txtisSerialize INTEGER,txtchaptertype INTEGER,txtsync_time INTEGER,txtupdate_time INTEGER,txtbookhidereason TEXT,txtiscollect INTEGER,txtiscache INTEGER,txtisshowmoment INTEGER,txtsortTimestamp INTEGER,txtisover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS txthistory_table (_id INTEGER PRIMARY KEY,txtuserid INTEGER,txtbookid INTEGER,txtbookname TEXT,txtbookcover TEXT,txtsectionname TEXT,txtsectiontitle TEXT,txtreadsection TEXT,txtreadsectionid INTEGER,txtreadsectiontitle TEXT,txtreadsectionpage INTEGER,txtreadsectionapppage INTEGER,txtisnewest INTEGER,txtisserialize INTEGER,txtbookLastUpdateTime INTEGER,txtchapterType INTEGER,txtbookHideReason TEXT,txtsynctime INTEGER,clip_page INTEGER,txtisadd INTEGER,txtiscache INTEGER,txtisshowmoment INTEGER,txtisover INTEGER,txtbookauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT)");
                //给历史表添加历史类别、阅读进度、增加collecttype收藏类别、离线缓存类别
                if (!hasColumn(db, "history_table", "historytype")) {
                    // A column added with a DEFAULT takes that value in existing rows. No fill
                    // loop is needed here, unlike the earlier steps that added columns without
                    // one.
                    db.execSQL("ALTER TABLE history_table ADD COLUMN historytype INTEGER DEFAULT 0");
                }
                if (!hasColumn(db, "history_table", "txtreadsectionlocation")) {
                    db.execSQL("ALTER TABLE history_table ADD COLUMN txtreadsectionlocation TEXT DEFAULT \'\'");
                }
                if (!hasColumn(db, "collect_table", "collecttype")) {
                    db.execSQL("ALTER TABLE collect_table ADD COLUMN collecttype INTEGER  DEFAULT 0");
                }
                if (!hasColumn(db, "offline_cartoon_table", "offlinetype")) {
                    db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN offlinetype INTEGER  DEFAULT 0");
                }
                //增加小说章节点击表与付费章节表
                db.execSQL("CREATE TABLE IF NOT EXISTS txt_click_section_table (_id INTEGER PRIMARY KEY,bookid INTEGER,sectionid INTEGER,sectionclicktime TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS txt_pay_section_table (_id INTEGER PRIMARY KEY,userid INTEGER,bookid INTEGER,sectionid INTEGER)");
            } catch (Exception e) {
            }
            v = 20;
        }
        // These ALTER statements are not inside a try, so hasColumn is their only guard. An error
        // from execSQL escapes onUpgrade and rolls back the whole upgrade. txthistory_table and
        // txtcollect_table created in the v == 19 block already list mangatype, so those guards
        // skip.
        if (v == 20) {
            //给历史表、收藏表、小说历史表、小说收藏表、缓存离线表添加mangatype(漫画类别)字段
            if (!hasColumn(db, "history_table", "mangatype")) {
                db.execSQL("ALTER TABLE history_table ADD COLUMN mangatype INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "collect_table", "mangatype")) {
                db.execSQL("ALTER TABLE collect_table ADD COLUMN mangatype INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "txthistory_table", "mangatype")) {
                db.execSQL("ALTER TABLE txthistory_table ADD COLUMN mangatype INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "txtcollect_table", "mangatype")) {
                db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN mangatype INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "offline_cartoon_table", "mangatype")) {
                db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN mangatype INTEGER DEFAULT 0");
            }

            v = 21;
        }
        // Same guarded pattern, without a try, for mangaIsHaveOtherSource. Tables created by the v
        // == 10 or v == 19 statements already list this column and are skipped.
        if (v == 21) {
            //给历史表、收藏表、小说历史表、小说收藏表、缓存离线表添加mangaIsHaveOtherSource字段
            if (!hasColumn(db, "history_table", "mangaIsHaveOtherSource")) {
                db.execSQL("ALTER TABLE history_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "collect_table", "mangaIsHaveOtherSource")) {
                db.execSQL("ALTER TABLE collect_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "txthistory_table", "mangaIsHaveOtherSource")) {
                db.execSQL("ALTER TABLE txthistory_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "txtcollect_table", "mangaIsHaveOtherSource")) {
                db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "offline_cartoon_table", "mangaIsHaveOtherSource")) {
                db.execSQL("ALTER TABLE offline_cartoon_table ADD COLUMN mangaIsHaveOtherSource INTEGER DEFAULT 0");
            }
            v = 22;
        }
        // Last block, taking a version-22 file to 23. No v assignment follows, so any block added
        // after it would not run unless v is advanced here first.
        if (v == 22) {
            //新建soman收藏表、历史表，并给漫画与小说的收藏表、历史表添加soman相关字段
            db.execSQL("CREATE TABLE IF NOT EXISTS soman_collect_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid TEXT,manganame TEXT,isnewest INTEGER,mangapic TEXT,section TEXT,sectiontitle TEXT,isSerialize INTEGER,chaptertype INTEGER,sync_time INTEGER,update_time INTEGER,mangahidereason TEXT,iscollect INTEGER,iscache INTEGER,isshowmoment INTEGER,sortTimestamp INTEGER,isover INTEGER,collecttype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionName TEXT)");
            // The soman tables store mangaid as TEXT, unlike the INTEGER mangaid of collect_table
            // and history_table. Both statements use IF NOT EXISTS, so a table already made by
            // createTables is left as it is.
            db.execSQL("CREATE TABLE IF NOT EXISTS soman_history_table (_id INTEGER PRIMARY KEY,userid INTEGER,mangaid TEXT,manganame TEXT,mangacover TEXT,sectionname TEXT,sectiontitle TEXT,readsection TEXT,readsectionid INTEGER,readsectiontitle TEXT,readsectionpage INTEGER,readsectionapppage INTEGER,isnewest INTEGER,isserialize INTEGER,mangaLastUpdateTime INTEGER,chapterType INTEGER,mangaHideReason TEXT,synctime INTEGER,clip_page INTEGER,isadd INTEGER,iscache INTEGER,isshowmoment INTEGER,isover INTEGER,mangaauthor TEXT,txtreadsectionlocation TEXT,historytype INTEGER,mangatype INTEGER,mangaIsHaveOtherSource INTEGER,somanMangaId INTEGER,somanUrl TEXT,somanSectionUrl TEXT)");
            // The soman columns are added per table. The collect tables get somanSectionName and
            // the history tables get somanSectionUrl. Each ADD is skipped where the table's CREATE
            // statement already listed the column.
            if (!hasColumn(db, "txtcollect_table", "somanMangaId")) {
                db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "txtcollect_table", "somanUrl")) {
                db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN somanUrl TEXT DEFAULT ''");
            }
            if (!hasColumn(db, "txtcollect_table", "somanSectionName")) {
                db.execSQL("ALTER TABLE txtcollect_table ADD COLUMN somanSectionName TEXT DEFAULT ''");
            }
            if (!hasColumn(db, "collect_table", "somanMangaId")) {
                db.execSQL("ALTER TABLE collect_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "collect_table", "somanUrl")) {
                db.execSQL("ALTER TABLE collect_table ADD COLUMN somanUrl TEXT DEFAULT ''");
            }
            if (!hasColumn(db, "collect_table", "somanSectionName")) {
                db.execSQL("ALTER TABLE collect_table ADD COLUMN somanSectionName TEXT DEFAULT ''");
            }
            if (!hasColumn(db, "txthistory_table", "somanMangaId")) {
                db.execSQL("ALTER TABLE txthistory_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "txthistory_table", "somanUrl")) {
                db.execSQL("ALTER TABLE txthistory_table ADD COLUMN somanUrl TEXT DEFAULT ''");
            }
            if (!hasColumn(db, "txthistory_table", "somanSectionUrl")) {
                db.execSQL("ALTER TABLE txthistory_table ADD COLUMN somanSectionUrl TEXT DEFAULT ''");
            }
            // history_table created by the v == 10 statement already lists all three soman
            // columns, so on files that took that path these guards skip.
            if (!hasColumn(db, "history_table", "somanMangaId")) {
                db.execSQL("ALTER TABLE history_table ADD COLUMN somanMangaId INTEGER DEFAULT 0");
            }
            if (!hasColumn(db, "history_table", "somanUrl")) {
                db.execSQL("ALTER TABLE history_table ADD COLUMN somanUrl TEXT DEFAULT ''");
            }
            if (!hasColumn(db, "history_table", "somanSectionUrl")) {
                db.execSQL("ALTER TABLE history_table ADD COLUMN somanSectionUrl TEXT DEFAULT ''");
            }
        }
    }

    /**
     * Overrides SQLiteOpenHelper's default onDowngrade, which throws when DB_VERSION is lower than
     * the stored version. With this empty body, the database opens with its newer schema
     * unchanged, and the framework then stores the lower version number in the file.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

}
