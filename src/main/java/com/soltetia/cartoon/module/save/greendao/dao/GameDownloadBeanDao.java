/*
 * Maps GameDownloadBean objects to rows of the SQLite table game_download_table through greenDAO's
 * AbstractDao, keyed by a nullable Long _id. The Properties ordinals, the column order in
 * createTable, the 1-based parameter indexes in both bindValues overloads and the cursor offsets
 * in both readEntity methods all describe one shared column layout, so a column added or moved
 * must change in every one of them together. On insert the entity is bound with bindValues and the
 * new row id is handed to updateKeyAfterInsert; on query readKey and readEntity read from the
 * offset where this table's columns start in the cursor. String fields may be stored as NULL,
 * while numbers and booleans are always written, booleans as 1 or 0.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "game_download_table".
*/
public class GameDownloadBeanDao extends AbstractDao<GameDownloadBean, Long> {

    /**
     * Must equal the table name written literally in createTable and dropTable; changing one
     * without the others points them at different tables.
     */
    public static final String TABLENAME = "game_download_table";

    /**
     * Properties of entity GameDownloadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property takes the ordinal, Java type, field name, primary-key flag and column
         * name; the ordinal is the 0-based cursor column counted from offset and one less than the
         * bind index, so GameId with ordinal 1 is read at offset + 1 and bound at index 2. Only
         * _id is flagged as the primary key.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property GameId = new Property(1, String.class, "gameId", false, "GAME_ID");
        public final static Property GameName = new Property(2, String.class, "gameName", false, "GAME_NAME");
        public final static Property GameIcon = new Property(3, String.class, "gameIcon", false, "GAME_ICON");
        public final static Property GameIntroduction = new Property(4, String.class, "gameIntroduction", false, "GAME_INTRODUCTION");
        public final static Property GameType = new Property(5, String.class, "gameType", false, "GAME_TYPE");
        public final static Property PackName = new Property(6, String.class, "packName", false, "PACK_NAME");
        /**
         * JumpType and GamePlayingNum are primitive int, so their columns are NOT NULL and
         * bindValues binds them with no null check, unlike the String columns around them.
         */
        public final static Property JumpType = new Property(7, int.class, "jumpType", false, "JUMP_TYPE");
        public final static Property JumpUrl = new Property(8, String.class, "jumpUrl", false, "JUMP_URL");
        public final static Property GamePlayingNum = new Property(9, int.class, "gamePlayingNum", false, "GAME_PLAYING_NUM");
        public final static Property Label = new Property(10, String.class, "label", false, "LABEL");
        public final static Property DownloadUrl = new Property(11, String.class, "downloadUrl", false, "DOWNLOAD_URL");
        public final static Property FileName = new Property(12, String.class, "fileName", false, "FILE_NAME");
        public final static Property FilePath = new Property(13, String.class, "filePath", false, "FILE_PATH");
        /**
         * Progress and the three length columns are primitive long, stored as INTEGER NOT NULL and
         * written exactly as the bean returns them, with no range check here.
         */
        public final static Property Progress = new Property(14, long.class, "progress", false, "PROGRESS");
        public final static Property FileLength = new Property(15, long.class, "fileLength", false, "FILE_LENGTH");
        public final static Property DownloadFileLength = new Property(16, long.class, "downloadFileLength", false, "DOWNLOAD_FILE_LENGTH");
        public final static Property FileLengthBalance = new Property(17, long.class, "fileLengthBalance", false, "FILE_LENGTH_BALANCE");
        /**
         * Boolean properties live in INTEGER columns, written as 1 for true and 0 for false.
         */
        public final static Property IsDownloadStop = new Property(18, boolean.class, "isDownloadStop", false, "IS_DOWNLOAD_STOP");
        public final static Property IsDownload = new Property(19, boolean.class, "isDownload", false, "IS_DOWNLOAD");
        /**
         * ApkIsInstalled is a String, not a boolean, so it is stored as nullable TEXT and read
         * with the isNull check.
         */
        public final static Property ApkIsInstalled = new Property(20, String.class, "apkIsInstalled", false, "APK_IS_INSTALLED");
        public final static Property IsInstalledRefresh = new Property(21, boolean.class, "isInstalledRefresh", false, "IS_INSTALLED_REFRESH");
        public final static Property IsInstalledNoteClean = new Property(22, boolean.class, "isInstalledNoteClean", false, "IS_INSTALLED_NOTE_CLEAN");
        /**
         * Time is a primitive long and always written; the code does not fix its unit.
         */
        public final static Property Time = new Property(23, long.class, "time", false, "TIME");
        public final static Property Type = new Property(24, String.class, "type", false, "TYPE");
        public final static Property IsDownloadDone = new Property(25, boolean.class, "isDownloadDone", false, "IS_DOWNLOAD_DONE");
    }


    /**
     * Constructor without a session; the DaoConfig supplies what the base class needs to reach the
     * table.
     */
    public GameDownloadBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Variant that also passes the owning DaoSession to the base class.
     */
    public GameDownloadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // a database that already has the table does nothing; with false it fails if the table
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals; _id uses AUTOINCREMENT so an
        // insert without an id gets a new row id that SQLite does not reuse, String columns are
        // nullable TEXT and every primitive is INTEGER NOT NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"game_download_table\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: _id
                "\"GAME_ID\" TEXT," + // 1: gameId
                "\"GAME_NAME\" TEXT," + // 2: gameName
                "\"GAME_ICON\" TEXT," + // 3: gameIcon
                "\"GAME_INTRODUCTION\" TEXT," + // 4: gameIntroduction
                "\"GAME_TYPE\" TEXT," + // 5: gameType
                "\"PACK_NAME\" TEXT," + // 6: packName
                "\"JUMP_TYPE\" INTEGER NOT NULL ," + // 7: jumpType
                "\"JUMP_URL\" TEXT," + // 8: jumpUrl
                "\"GAME_PLAYING_NUM\" INTEGER NOT NULL ," + // 9: gamePlayingNum
                "\"LABEL\" TEXT," + // 10: label
                "\"DOWNLOAD_URL\" TEXT," + // 11: downloadUrl
                "\"FILE_NAME\" TEXT," + // 12: fileName
                "\"FILE_PATH\" TEXT," + // 13: filePath
                "\"PROGRESS\" INTEGER NOT NULL ," + // 14: progress
                "\"FILE_LENGTH\" INTEGER NOT NULL ," + // 15: fileLength
                "\"DOWNLOAD_FILE_LENGTH\" INTEGER NOT NULL ," + // 16: downloadFileLength
                "\"FILE_LENGTH_BALANCE\" INTEGER NOT NULL ," + // 17: fileLengthBalance
                "\"IS_DOWNLOAD_STOP\" INTEGER NOT NULL ," + // 18: isDownloadStop
                "\"IS_DOWNLOAD\" INTEGER NOT NULL ," + // 19: isDownload
                "\"APK_IS_INSTALLED\" TEXT," + // 20: apkIsInstalled
                "\"IS_INSTALLED_REFRESH\" INTEGER NOT NULL ," + // 21: isInstalledRefresh
                "\"IS_INSTALLED_NOTE_CLEAN\" INTEGER NOT NULL ," + // 22: isInstalledNoteClean
                "\"TIME\" INTEGER NOT NULL ," + // 23: time
                "\"TYPE\" TEXT," + // 24: type
                "\"IS_DOWNLOAD_DONE\" INTEGER NOT NULL );"); // 25: isDownloadDone
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there raises an SQL error; true makes
        // that case silent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"game_download_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GameDownloadBean entity) {
        // Clears bindings from the statement's previous use, so a null String skipped below is
        // bound as SQL NULL instead of keeping an earlier entity's value.
        stmt.clearBindings();
 
        // A null _id is left unbound; on an insert SQLite then assigns the row id, which
        // updateKeyAfterInsert copies back into the entity.
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        // Bind indexes are the Property ordinal plus one because statement parameters start at 1:
        // gameId, ordinal 1, goes to index 2.
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String gameIcon = entity.getGameIcon();
        if (gameIcon != null) {
            stmt.bindString(4, gameIcon);
        }
 
        String gameIntroduction = entity.getGameIntroduction();
        if (gameIntroduction != null) {
            stmt.bindString(5, gameIntroduction);
        }
 
        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(6, gameType);
        }
 
        String packName = entity.getPackName();
        if (packName != null) {
            stmt.bindString(7, packName);
        }
        // Primitive values are bound unconditionally, which the NOT NULL columns require.
        stmt.bindLong(8, entity.getJumpType());
 
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(9, jumpUrl);
        }
        stmt.bindLong(10, entity.getGamePlayingNum());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(11, label);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(12, downloadUrl);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(13, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(14, filePath);
        }
        stmt.bindLong(15, entity.getProgress());
        stmt.bindLong(16, entity.getFileLength());
        stmt.bindLong(17, entity.getDownloadFileLength());
        stmt.bindLong(18, entity.getFileLengthBalance());
        // Booleans become 1L or 0L, the form readEntity turns back into a boolean with
        // getShort(...) != 0.
        stmt.bindLong(19, entity.getIsDownloadStop() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsDownload() ? 1L: 0L);
 
        String apkIsInstalled = entity.getApkIsInstalled();
        if (apkIsInstalled != null) {
            stmt.bindString(21, apkIsInstalled);
        }
        stmt.bindLong(22, entity.getIsInstalledRefresh() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsInstalledNoteClean() ? 1L: 0L);
        stmt.bindLong(24, entity.getTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(25, type);
        }
        // Index 26 is the last of the 26 columns, so the statement's parameters run in createTable
        // order from 1 to 26.
        stmt.bindLong(26, entity.getIsDownloadDone() ? 1L: 0L);
    }

    /**
     * Same binding as the DatabaseStatement overload above, for an Android SQLiteStatement; the
     * two must stay index for index identical or rows would differ by which statement type is
     * used.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, GameDownloadBean entity) {
        stmt.clearBindings();
 
        Long _id = entity.get_id();
        if (_id != null) {
            stmt.bindLong(1, _id);
        }
 
        String gameId = entity.getGameId();
        if (gameId != null) {
            stmt.bindString(2, gameId);
        }
 
        String gameName = entity.getGameName();
        if (gameName != null) {
            stmt.bindString(3, gameName);
        }
 
        String gameIcon = entity.getGameIcon();
        if (gameIcon != null) {
            stmt.bindString(4, gameIcon);
        }
 
        String gameIntroduction = entity.getGameIntroduction();
        if (gameIntroduction != null) {
            stmt.bindString(5, gameIntroduction);
        }
 
        String gameType = entity.getGameType();
        if (gameType != null) {
            stmt.bindString(6, gameType);
        }
 
        String packName = entity.getPackName();
        if (packName != null) {
            stmt.bindString(7, packName);
        }
        stmt.bindLong(8, entity.getJumpType());
 
        String jumpUrl = entity.getJumpUrl();
        if (jumpUrl != null) {
            stmt.bindString(9, jumpUrl);
        }
        stmt.bindLong(10, entity.getGamePlayingNum());
 
        String label = entity.getLabel();
        if (label != null) {
            stmt.bindString(11, label);
        }
 
        String downloadUrl = entity.getDownloadUrl();
        if (downloadUrl != null) {
            stmt.bindString(12, downloadUrl);
        }
 
        String fileName = entity.getFileName();
        if (fileName != null) {
            stmt.bindString(13, fileName);
        }
 
        String filePath = entity.getFilePath();
        if (filePath != null) {
            stmt.bindString(14, filePath);
        }
        stmt.bindLong(15, entity.getProgress());
        stmt.bindLong(16, entity.getFileLength());
        stmt.bindLong(17, entity.getDownloadFileLength());
        stmt.bindLong(18, entity.getFileLengthBalance());
        stmt.bindLong(19, entity.getIsDownloadStop() ? 1L: 0L);
        stmt.bindLong(20, entity.getIsDownload() ? 1L: 0L);
 
        String apkIsInstalled = entity.getApkIsInstalled();
        if (apkIsInstalled != null) {
            stmt.bindString(21, apkIsInstalled);
        }
        stmt.bindLong(22, entity.getIsInstalledRefresh() ? 1L: 0L);
        stmt.bindLong(23, entity.getIsInstalledNoteClean() ? 1L: 0L);
        stmt.bindLong(24, entity.getTime());
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(25, type);
        }
        stmt.bindLong(26, entity.getIsDownloadDone() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; the isNull check keeps a NULL key as null instead
        // of whatever getLong would yield.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public GameDownloadBean readEntity(Cursor cursor, int offset) {
        // Arguments follow the bean constructor's parameter order, column offset + n for ordinal
        // n: with offset 0 column 14 gives progress, and if this table's columns start at 5 in a
        // joined cursor the same value is at column 19. Nullable columns go through isNull, NOT
        // NULL columns are read directly.
        GameDownloadBean entity = new GameDownloadBean(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // _id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gameId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // gameName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // gameIcon
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // gameIntroduction
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // gameType
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // packName
            cursor.getInt(offset + 7), // jumpType
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // jumpUrl
            cursor.getInt(offset + 9), // gamePlayingNum
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // label
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // downloadUrl
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // fileName
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // filePath
            cursor.getLong(offset + 14), // progress
            cursor.getLong(offset + 15), // fileLength
            cursor.getLong(offset + 16), // downloadFileLength
            cursor.getLong(offset + 17), // fileLengthBalance
            cursor.getShort(offset + 18) != 0, // isDownloadStop
            cursor.getShort(offset + 19) != 0, // isDownload
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // apkIsInstalled
            cursor.getShort(offset + 21) != 0, // isInstalledRefresh
            cursor.getShort(offset + 22) != 0, // isInstalledNoteClean
            cursor.getLong(offset + 23), // time
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // type
            cursor.getShort(offset + 25) != 0 // isDownloadDone
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, GameDownloadBean entity, int offset) {
        // Fills an existing instance instead of creating one, with the same offsets and null
        // handling as the constructor-based readEntity; a NULL column sets the field to null,
        // overwriting its old value.
        entity.set_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGameId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGameName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setGameIcon(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setGameIntroduction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setGameType(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPackName(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setJumpType(cursor.getInt(offset + 7));
        entity.setJumpUrl(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setGamePlayingNum(cursor.getInt(offset + 9));
        entity.setLabel(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setDownloadUrl(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setFileName(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setFilePath(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setProgress(cursor.getLong(offset + 14));
        entity.setFileLength(cursor.getLong(offset + 15));
        entity.setDownloadFileLength(cursor.getLong(offset + 16));
        entity.setFileLengthBalance(cursor.getLong(offset + 17));
        // Any non-zero stored value reads back as true, not only 1.
        entity.setIsDownloadStop(cursor.getShort(offset + 18) != 0);
        entity.setIsDownload(cursor.getShort(offset + 19) != 0);
        entity.setApkIsInstalled(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setIsInstalledRefresh(cursor.getShort(offset + 21) != 0);
        entity.setIsInstalledNoteClean(cursor.getShort(offset + 22) != 0);
        entity.setTime(cursor.getLong(offset + 23));
        entity.setType(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setIsDownloadDone(cursor.getShort(offset + 25) != 0);
     }
    
    @Override
    public final Long updateKeyAfterInsert(GameDownloadBean entity, long rowId) {
        // Copies the row id SQLite assigned into the entity, so a new row with id 7 leaves
        // get_id() returning 7, and returns it as the key.
        entity.set_id(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(GameDownloadBean entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.get_id();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameDownloadBean entity) {
        // Unlike getKey there is no null check, so a null entity throws NullPointerException; an
        // entity whose _id is still null returns false.
        return entity.get_id() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets the framework refill existing instances through the three-argument
        // readEntity.
        return true;
    }
    
}
