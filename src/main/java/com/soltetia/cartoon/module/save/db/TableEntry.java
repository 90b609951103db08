/*
 * Defines one nested holder per local SQLite table, each with a table name, column-name constants
 * and a CREATE_TABLE_SQL string. That string is built by joining those names with the shared type
 * suffixes and separator declared first. Because the statements and any row access use the same
 * constants, changing a constant's value changes the created column and every use of that name
 * together. Every statement uses CREATE TABLE IF NOT EXISTS, so running it against a table that
 * already exists changes nothing, and adds none of the columns the stored table lacks. Each holder
 * implements BaseColumns, whose _ID value matches the "_id" column written literally in every
 * statement.
 */
package com.soltetia.cartoon.module.save.db;

import android.provider.BaseColumns;

/**
 * 数据库表的属性类
 * <p>
 * 各类表都写在此处
 */
public final class TableEntry {
	// 属性值
	public static final String INTEGER_TYPE = " INTEGER";
	/**
	 * The type suffixes begin with a space so they can be appended straight to a column name: KEY
	 * + INTEGER_TYPE yields "key INTEGER".
	 */
	public static final String TEXT_TYPE = " TEXT";
	/**
	 * No space follows the comma; SQLite still splits "key INTEGER,strid TEXT" into two column
	 * definitions.
	 */
	public static final String COMMA_SEP = ",";

	/*
	 * 简单数据key string数据表
	 */
	public static abstract class SimpleInfoTable implements BaseColumns {
		/**
		 * Table names are fixed identifiers; with IF NOT EXISTS, changing one creates a new empty
		 * table under the new name rather than renaming the old one.
		 */
		public static final String TABLE_NAME = "str_table";
		/**
		 * The column named "key" is typed INTEGER below, so it has integer affinity: text that
		 * reads as an integer, such as "42", is stored as the number 42, while other text stays
		 * text.
		 */
		public static final String KEY = "key";
		public static final String STR_ID = "strid";
		public static final String TIME = "time";
		public static final String VALUE = "value";
		/**
		 * Expands to CREATE TABLE IF NOT EXISTS str_table (_id INTEGER PRIMARY KEY,key
		 * INTEGER,strid TEXT,time TEXT,value TEXT). _id INTEGER PRIMARY KEY is SQLite's rowid
		 * alias, so an insert that omits _id gets the next rowid. No UNIQUE constraint is declared
		 * on key, so the same key can be stored in several rows.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + KEY + INTEGER_TYPE + COMMA_SEP + STR_ID + TEXT_TYPE + COMMA_SEP + TIME + TEXT_TYPE + COMMA_SEP + VALUE + TEXT_TYPE + ")";
	}

	/*
	 * X18cookie的数据表
	 */
	public static abstract class X18CookieTable implements BaseColumns {
		public static final String TABLE_NAME = "x18_cookie_table";
		public static final String USER_ID = "userid";
		public static final String CARTOON_ID = "cartoonid";
		public static final String VULGAR = "vulgar";
		public static final String TIME = "time";
		/**
		 * Every column after _id is INTEGER, including time, so times written here compare
		 * numerically; the physical order is _id, userid, cartoonid, vulgar, time.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_ID + INTEGER_TYPE + COMMA_SEP + VULGAR + INTEGER_TYPE + COMMA_SEP + TIME + INTEGER_TYPE + ")";
	}

	/*
	 * 搜索记录表
	 */
	public static abstract class SearchRecordTable implements BaseColumns {
		public static final String TABLE_NAME = "search_record_table";
		public static final String SEARCH_RECORD = "searchrecord";
		/**
		 * Only _id and one TEXT column; with no uniqueness declared, the same search text inserted
		 * twice becomes two rows.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + SEARCH_RECORD + TEXT_TYPE + ")";
	}

	/*
	 * 操作记录表
	 */
	public static abstract class OperateHistoryTable implements BaseColumns {
		public static final String TABLE_NAME = "operate_history_table";
		public static final String USER_ID = "userid";
		public static final String OPERATE_TYPE = "operatetype";
		public static final String OPERATE_ID = "operateid";
		public static final String OPERATE_VALUE = "operatevalue";
		/**
		 * userid, operatetype and operateid are INTEGER, so operatevalue is the only column that
		 * keeps non-numeric text as text.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + OPERATE_TYPE + INTEGER_TYPE + COMMA_SEP + OPERATE_ID + INTEGER_TYPE + COMMA_SEP + OPERATE_VALUE + TEXT_TYPE + ")";
	}

	/*
	 * 缓存数据表
	 */
	public static abstract class CacheTable implements BaseColumns {
		public static final String TABLE_NAME = "cache_table";
		public static final String USER_ID = "userid";
		public static final String JSON_TYPE = "jsontype";
		public static final String JSON_ID = "jsonid";
		public static final String JSON_VALUE = "jsonvalue";
		public static final String JSON_SAVE_TIME = "jsonsavetime";
		/**
		 * Physical order is _id, userid, jsontype, jsonid, jsonsavetime, jsonvalue, with
		 * jsonsavetime before jsonvalue although the constants are declared the other way round;
		 * this matters for positional access such as cursor column indexes or inserts without a
		 * column list. jsonsavetime has TEXT affinity, so a number written to it is stored as text
		 * and compares as text: "9" sorts after "10".
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + JSON_TYPE + INTEGER_TYPE + COMMA_SEP + JSON_ID + INTEGER_TYPE + COMMA_SEP + JSON_SAVE_TIME + TEXT_TYPE + COMMA_SEP + JSON_VALUE + TEXT_TYPE + ")";
	}

	/*
	 * 缓存漫画列表
	 */
	public static abstract class OfflineCartoonTable implements BaseColumns {
		public static final String TABLE_NAME = "offline_cartoon_table";
		public static final String USER_ID = "userid";
		public static final String CARTOON_ID = "cartoonid";
		public static final String CARTOON_NAME = "cartoonname";
		public static final String CARTOON_PIC = "cartoonpic";
		public static final String SECTION_NAME = "sectionname";
		public static final String SECTION_NAME_TITLE = "sectionnametitle";
		public static final String SECTION_ID = "sectionid";
		public static final String COUNT = "count";
		public static final String CUR_COUNT = "curcount";
		/**
		 * SECTION_TYPE is deprecated, yet CREATE_TABLE_SQL still creates sectiontype as an INTEGER
		 * column between curcount and chaptertype, so new tables keep that column and position.
		 */
		@Deprecated
		public static final String SECTION_TYPE = "sectiontype";
		public static final String CHAPTER_TYPE = "chaptertype";
		public static final String OFFLINE_STATE = "offlinestate";
		public static final String LOCAL_URL = "localurl";
		public static final String FINISH_SECTION_IDS = "finishsectionids";
		public static final String SECTION_SORT = "sectionsort";
		public static final String IS_OVER = "isover";
		public static final String OFFLINE_TYPE = "offlinetype"; // 缓存类型
		public static final String MANGA_TYPE = "mangatype";
		/**
		 * The mixed-case name is harmless because SQLite matches column names without regard to
		 * case.
		 */
		public static final String MANGA_IS_HAVE_OTHER_SOURCE = "mangaIsHaveOtherSource";
		/**
		 * Columns follow the declaration order of the constants above, 19 after _id. localurl,
		 * finishsectionids and the name and title columns are TEXT; everything else, including
		 * count and curcount, is INTEGER.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_NAME + TEXT_TYPE + COMMA_SEP + CARTOON_PIC + TEXT_TYPE + COMMA_SEP + SECTION_NAME + TEXT_TYPE + COMMA_SEP + SECTION_NAME_TITLE + TEXT_TYPE + COMMA_SEP
				+ SECTION_ID + INTEGER_TYPE + COMMA_SEP + COUNT + INTEGER_TYPE + COMMA_SEP + CUR_COUNT + INTEGER_TYPE + COMMA_SEP + SECTION_TYPE + INTEGER_TYPE + COMMA_SEP + CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + OFFLINE_STATE + INTEGER_TYPE + COMMA_SEP + LOCAL_URL + TEXT_TYPE + COMMA_SEP + FINISH_SECTION_IDS + TEXT_TYPE + COMMA_SEP + SECTION_SORT + INTEGER_TYPE + COMMA_SEP + IS_OVER + INTEGER_TYPE + COMMA_SEP + OFFLINE_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_IS_HAVE_OTHER_SOURCE + INTEGER_TYPE + ")";
	}

	/*
	 * 漫画收藏列表（已废弃）
	 */
	@Deprecated
	public static abstract class CollectListTable implements BaseColumns {
		/**
		 * Deprecation marks only the Java constants; it neither drops collect_list_table nor stops
		 * CREATE_TABLE_SQL from creating it.
		 */
		public static final String TABLE_NAME = "collect_list_table";
		public static final String USER_ID = "userid";
		public static final String CARTOON_ID = "cartoonid";
		public static final String CARTOON_NAME = "cartoonname";
		public static final String CARTOON_PIC = "cartoonpic";
		public static final String SECTION = "section";
		public static final String SECTION_TITLE = "sectiontitle";
		/**
		 * Every deprecated column constant in this class, from readsection through ordersort,
		 * still appears in CREATE_TABLE_SQL, so the created table keeps all of those columns.
		 */
		@Deprecated
		public static final String READ_SECTION = "readsection";
		@Deprecated
		public static final String READ_SECTION_ID = "readsectionid";
		@Deprecated
		public static final String READ_SECTION_TITLE = "readsectiontitle";
		@Deprecated
		public static final String READ_SECTION_PAGE = "readsectionpage";
		@Deprecated
		public static final String READ_SECTION_APP_PAGE = "readsectionapppage";
		@Deprecated
		public static final String HOT = "hot";
		public static final String IS_NEWEST = "isnewest";
		/**
		 * "isSerialize" and HistoryTable's "isserialize" differ only in case, which SQLite treats
		 * as the same column name.
		 */
		public static final String IS_SERIALIZE = "isSerialize";
		@Deprecated
		public static final String TIME = "time";
		@Deprecated
		public static final String SORT = "sort";
		public static final String CHAPTER_TYPE = "chaptertype";
		public static final String SYNC_TIME = "sync_time";
		public static final String UPDATE_TIME = "update_time";
		@Deprecated
		public static final String ORDER_SORT = "ordersort";

		/**
		 * Physical order differs from declaration order: userid, cartoonid, cartoonname, isnewest,
		 * the five read-section columns, cartoonpic, section, sectiontitle, isSerialize, time,
		 * hot, sort, chaptertype, sync_time, update_time, ordersort. time is TEXT, while sync_time
		 * and update_time are INTEGER.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_NAME + TEXT_TYPE + COMMA_SEP + IS_NEWEST + INTEGER_TYPE + COMMA_SEP + READ_SECTION + TEXT_TYPE + COMMA_SEP + READ_SECTION_ID + INTEGER_TYPE + COMMA_SEP + READ_SECTION_TITLE + TEXT_TYPE + COMMA_SEP
				+ READ_SECTION_PAGE + INTEGER_TYPE + COMMA_SEP + READ_SECTION_APP_PAGE + INTEGER_TYPE + COMMA_SEP + CARTOON_PIC + TEXT_TYPE + COMMA_SEP + SECTION + TEXT_TYPE + COMMA_SEP + SECTION_TITLE + TEXT_TYPE + COMMA_SEP + IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + TIME + TEXT_TYPE + COMMA_SEP + HOT + INTEGER_TYPE + COMMA_SEP + SORT + INTEGER_TYPE + COMMA_SEP +
				CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + SYNC_TIME + INTEGER_TYPE + COMMA_SEP + UPDATE_TIME + INTEGER_TYPE + COMMA_SEP + ORDER_SORT + INTEGER_TYPE + ")";
	}

	/*
	 * 历史记录表
	 */
	public static abstract class HistoryTable implements BaseColumns {
		public static final String TABLE_NAME = "history_table";
		public static final String USER_ID = "userid";
		public static final String MANGA_ID = "mangaid";
		/**
		 * The three soman constants are declared here, but CREATE_TABLE_SQL appends their columns
		 * last, after mangaIsHaveOtherSource.
		 */
		public static final String SOMAN_MANGA_ID = "somanMangaId";
		public static final String SOMAN_URL = "somanUrl";
		public static final String SOMAN_SECTION_URL = "somanSectionUrl";
		public static final String MANGA_NAME = "manganame";
		public static final String MANGA_COVER = "mangacover";
		public static final String SECTION_NAME = "sectionname";
		public static final String SECTION_TITLE = "sectiontitle";
		public static final String READ_SECTION = "readsection";
		public static final String READ_SECTION_ID = "readsectionid";
		public static final String READ_SECTION_TITLE = "readsectiontitle";
		public static final String READ_SECTION_PAGE = "readsectionpage";
		public static final String READ_SECTION_APP_PAGE = "readsectionapppage";
		public static final String IS_NEWEST = "isnewest";
		public static final String IS_SERIALIZE = "isserialize";
		public static final String MANGA_LAST_UPDATE_TIME = "mangaLastUpdateTime";
		public static final String CHAPTER_TYPE = "chapterType";
		public static final String MANGA_HIDE_REASON = "mangaHideReason";
		public static final String SYNC_TIME = "synctime";
		/**
		 * clip_page is the one underscored name among these columns; the same value is used in
		 * SomanHistoryTable, TxtHistoryTable and RecentlyReadTable.
		 */
		public static final String CLIP_PAGE = "clip_page";
		public static final String IS_ADD = "isadd";
		public static final String IS_CACHE = "iscache";
		public static final String IS_SHOW_MOMENT = "isshowmoment";
		public static final String IS_OVER = "isover";
		public static final String MANGA_AUTHOR = "mangaauthor";
		/**
		 * The location is stored as TEXT, while the page columns beside it are INTEGER.
		 */
		public static final String TXT_READ_SECTION_LOCATION = "txtreadsectionlocation";
		public static final String HISTORY_TYPE = "historytype";// 历史记录类型
		public static final String MANGA_TYPE = "mangatype";
		public static final String MANGA_IS_HAVE_OTHER_SOURCE = "mangaIsHaveOtherSource";//是否有其他源
		/**
		 * Creates 30 columns after _id: userid and an INTEGER mangaid, then name, cover and
		 * section text, the read-section position columns, status flags, and finally somanMangaId
		 * (INTEGER) with somanUrl and somanSectionUrl (TEXT). mangaHideReason and mangaauthor are
		 * TEXT. The Java comment inside this expression is not part of the SQL string.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + MANGA_ID + INTEGER_TYPE + COMMA_SEP + MANGA_NAME + TEXT_TYPE + COMMA_SEP + MANGA_COVER + TEXT_TYPE + COMMA_SEP + SECTION_NAME + TEXT_TYPE + COMMA_SEP + SECTION_TITLE + TEXT_TYPE + COMMA_SEP + READ_SECTION + TEXT_TYPE + COMMA_SEP + READ_SECTION_ID + INTEGER_TYPE + COMMA_SEP + READ_SECTION_TITLE + TEXT_TYPE + COMMA_SEP + READ_SECTION_PAGE + INTEGER_TYPE + COMMA_SEP + READ_SECTION_APP_PAGE + INTEGER_TYPE + COMMA_SEP + IS_NEWEST + INTEGER_TYPE + COMMA_SEP + IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + MANGA_LAST_UPDATE_TIME + INTEGER_TYPE + COMMA_SEP + CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_HIDE_REASON + TEXT_TYPE + COMMA_SEP + SYNC_TIME + INTEGER_TYPE + COMMA_SEP + CLIP_PAGE + INTEGER_TYPE + COMMA_SEP + IS_ADD + INTEGER_TYPE + COMMA_SEP + IS_CACHE + INTEGER_TYPE + COMMA_SEP + IS_SHOW_MOMENT + INTEGER_TYPE + COMMA_SEP +
				// 是否大结局0-不是 1-是
				IS_OVER + INTEGER_TYPE + COMMA_SEP + MANGA_AUTHOR + TEXT_TYPE + COMMA_SEP + TXT_READ_SECTION_LOCATION + TEXT_TYPE + COMMA_SEP + HISTORY_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_IS_HAVE_OTHER_SOURCE + INTEGER_TYPE + COMMA_SEP + SOMAN_MANGA_ID + INTEGER_TYPE + COMMA_SEP + SOMAN_URL + TEXT_TYPE + COMMA_SEP + SOMAN_SECTION_URL + TEXT_TYPE + ")";

	}

	/*
	 * soman历史记录表
	 */
	public static abstract class SomanHistoryTable implements BaseColumns {
		/**
		 * Column names match HistoryTable's one for one, so the same constant values address both
		 * tables; the two tables differ only in name and in the type of mangaid.
		 */
		public static final String TABLE_NAME = "soman_history_table";
		public static final String USER_ID = "userid";
		public static final String MANGA_ID = "mangaid";
		/**
		 * somanMangaId remains INTEGER here, even though mangaid in this table is TEXT.
		 */
		public static final String SOMAN_MANGA_ID = "somanMangaId";
		public static final String SOMAN_URL = "somanUrl";
		public static final String SOMAN_SECTION_URL = "somanSectionUrl";
		public static final String MANGA_NAME = "manganame";
		public static final String MANGA_COVER = "mangacover";
		public static final String SECTION_NAME = "sectionname";
		public static final String SECTION_TITLE = "sectiontitle";
		public static final String READ_SECTION = "readsection";
		public static final String READ_SECTION_ID = "readsectionid";
		public static final String READ_SECTION_TITLE = "readsectiontitle";
		public static final String READ_SECTION_PAGE = "readsectionpage";
		public static final String READ_SECTION_APP_PAGE = "readsectionapppage";
		public static final String IS_NEWEST = "isnewest";
		public static final String IS_SERIALIZE = "isserialize";
		public static final String MANGA_LAST_UPDATE_TIME = "mangaLastUpdateTime";
		public static final String CHAPTER_TYPE = "chapterType";
		public static final String MANGA_HIDE_REASON = "mangaHideReason";
		public static final String SYNC_TIME = "synctime";
		public static final String CLIP_PAGE = "clip_page";
		public static final String IS_ADD = "isadd";
		public static final String IS_CACHE = "iscache";
		public static final String IS_SHOW_MOMENT = "isshowmoment";
		public static final String IS_OVER = "isover";
		public static final String MANGA_AUTHOR = "mangaauthor";
		public static final String TXT_READ_SECTION_LOCATION = "txtreadsectionlocation";
		public static final String HISTORY_TYPE = "historytype";
		public static final String MANGA_TYPE = "mangatype";
		public static final String MANGA_IS_HAVE_OTHER_SOURCE = "mangaIsHaveOtherSource";
		// 此表的mangaid为TEXT类型
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + MANGA_ID + TEXT_TYPE + COMMA_SEP + MANGA_NAME + TEXT_TYPE + COMMA_SEP + MANGA_COVER + TEXT_TYPE + COMMA_SEP + SECTION_NAME + TEXT_TYPE + COMMA_SEP + SECTION_TITLE + TEXT_TYPE + COMMA_SEP + READ_SECTION + TEXT_TYPE + COMMA_SEP + READ_SECTION_ID + INTEGER_TYPE + COMMA_SEP + READ_SECTION_TITLE + TEXT_TYPE + COMMA_SEP + READ_SECTION_PAGE + INTEGER_TYPE + COMMA_SEP + READ_SECTION_APP_PAGE + INTEGER_TYPE + COMMA_SEP + IS_NEWEST + INTEGER_TYPE + COMMA_SEP + IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + MANGA_LAST_UPDATE_TIME + INTEGER_TYPE + COMMA_SEP + CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_HIDE_REASON + TEXT_TYPE + COMMA_SEP + SYNC_TIME + INTEGER_TYPE + COMMA_SEP + CLIP_PAGE + INTEGER_TYPE + COMMA_SEP + IS_ADD + INTEGER_TYPE + COMMA_SEP + IS_CACHE + INTEGER_TYPE + COMMA_SEP + IS_SHOW_MOMENT + INTEGER_TYPE + COMMA_SEP +
				IS_OVER + INTEGER_TYPE + COMMA_SEP + MANGA_AUTHOR + TEXT_TYPE + COMMA_SEP + TXT_READ_SECTION_LOCATION + TEXT_TYPE + COMMA_SEP + HISTORY_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_IS_HAVE_OTHER_SOURCE + INTEGER_TYPE + COMMA_SEP + SOMAN_MANGA_ID + INTEGER_TYPE + COMMA_SEP + SOMAN_URL + TEXT_TYPE + COMMA_SEP + SOMAN_SECTION_URL + TEXT_TYPE + ")";
	}

	//小说历史记录
	public static abstract class TxtHistoryTable implements BaseColumns {
		/**
		 * This name has no underscore after txt, unlike txt_click_section_table and
		 * txt_pay_section_table.
		 */
		public static final String TABLE_NAME = "txthistory_table";
		/**
		 * Most names carry a txt prefix, but CLIP_PAGE, HISTORY_TYPE, MANGA_TYPE,
		 * MANGA_IS_HAVE_OTHER_SOURCE and the three soman constants share HistoryTable's values,
		 * and TXT_READ_SECTION_LOCATION has the same value as HistoryTable's constant of that
		 * name.
		 */
		public static final String TXT_USER_ID = "txtuserid";
		public static final String TXT_BOOK_ID = "txtbookid";
		public static final String SOMAN_MANGA_ID = "somanMangaId";
		public static final String SOMAN_URL = "somanUrl";
		public static final String SOMAN_SECTION_URL = "somanSectionUrl";
		public static final String TXT_BOOK_NAME = "txtbookname";
		public static final String TXT_BOOK_COVER = "txtbookcover";
		public static final String TXT_SECTION_NAME = "txtsectionname";
		public static final String TXT_SECTION_TITLE = "txtsectiontitle";
		public static final String TXT_READ_SECTION = "txtreadsection";
		public static final String TXT_READ_SECTION_ID = "txtreadsectionid";
		public static final String TXT_READ_SECTION_TITLE = "txtreadsectiontitle";
		public static final String TXT_READ_SECTION_PAGE = "txtreadsectionpage";
		public static final String TXT_READ_SECTION_APP_PAGE = "txtreadsectionapppage";
		public static final String TXT_IS_NEWEST = "txtisnewest";
		public static final String TXT_IS_SERIALIZE = "txtisserialize";
		public static final String TXT_BOOK_LAST_UPDATE_TIME = "txtbookLastUpdateTime";
		public static final String TXT_CHAPTER_TYPE = "txtchapterType";
		public static final String TXT_BOOK_HIDE_REASON = "txtbookHideReason";
		public static final String TXT_SYNC_TIME = "txtsynctime";
		public static final String CLIP_PAGE = "clip_page";
		public static final String TXT_IS_ADD = "txtisadd";
		public static final String TXT_IS_CACHE = "txtiscache";
		public static final String TXT_IS_SHOW_MOMENT = "txtisshowmoment";
		public static final String TXT_IS_OVER = "txtisover";
		public static final String TXT_BOOK_AUTHOR = "txtbookauthor";
		public static final String TXT_READ_SECTION_LOCATION = "txtreadsectionlocation";
		public static final String HISTORY_TYPE = "historytype";// 历史记录类型
		public static final String MANGA_TYPE = "mangatype";
		public static final String MANGA_IS_HAVE_OTHER_SOURCE = "mangaIsHaveOtherSource";
		/**
		 * Position by position, the columns have the same types as HistoryTable's, with txtbookid
		 * INTEGER in mangaid's place; only the names differ.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + TXT_USER_ID + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_ID + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_NAME + TEXT_TYPE + COMMA_SEP + TXT_BOOK_COVER + TEXT_TYPE + COMMA_SEP + TXT_SECTION_NAME + TEXT_TYPE + COMMA_SEP + TXT_SECTION_TITLE + TEXT_TYPE + COMMA_SEP + TXT_READ_SECTION + TEXT_TYPE + COMMA_SEP + TXT_READ_SECTION_ID + INTEGER_TYPE + COMMA_SEP + TXT_READ_SECTION_TITLE + TEXT_TYPE + COMMA_SEP + TXT_READ_SECTION_PAGE
				+ INTEGER_TYPE + COMMA_SEP + TXT_READ_SECTION_APP_PAGE + INTEGER_TYPE + COMMA_SEP + TXT_IS_NEWEST + INTEGER_TYPE + COMMA_SEP + TXT_IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_LAST_UPDATE_TIME + INTEGER_TYPE + COMMA_SEP + TXT_CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_HIDE_REASON + TEXT_TYPE + COMMA_SEP + TXT_SYNC_TIME + INTEGER_TYPE + COMMA_SEP + CLIP_PAGE + INTEGER_TYPE + COMMA_SEP + TXT_IS_ADD + INTEGER_TYPE + COMMA_SEP + TXT_IS_CACHE + INTEGER_TYPE + COMMA_SEP + TXT_IS_SHOW_MOMENT + INTEGER_TYPE + COMMA_SEP +
				// 是否大结局0-不是 1-是
				TXT_IS_OVER + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_AUTHOR + TEXT_TYPE + COMMA_SEP + TXT_READ_SECTION_LOCATION + TEXT_TYPE + COMMA_SEP + HISTORY_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_IS_HAVE_OTHER_SOURCE + INTEGER_TYPE + COMMA_SEP + SOMAN_MANGA_ID + INTEGER_TYPE + COMMA_SEP + SOMAN_URL + TEXT_TYPE + COMMA_SEP + SOMAN_SECTION_URL + TEXT_TYPE + ")";
	}

	/*
	 * 最近阅读表（已废弃）
	 */
	@Deprecated
	public static abstract class RecentlyReadTable implements BaseColumns {
		public static final String TABLE_NAME = "recently_read_table";
		public static final String USER_ID = "userid";
		public static final String CARTOON_ID = "cartoonid";
		public static final String SECTION_ID = "sectionid";
		public static final String CARTOON_NAME = "cartoonname";
		/**
		 * hadsaw is created as TEXT.
		 */
		public static final String HAD_SAW = "hadsaw";
		public static final String SECTION_TITLE = "sectiontitle";
		public static final String CARTOON_PIC = "cartoonpic";
		public static final String NEW_SECTION = "newsection";
		public static final String NEW_SECTION_ID = "newsectionid";
		/**
		 * newsectiontitle is created as INTEGER, while newsectiontitle2 is TEXT; text written to
		 * the INTEGER column stays text unless it reads as a number.
		 */
		@Deprecated
		public static final String NEW_SECTION_TITLE = "newsectiontitle";
		@Deprecated
		public static final String TIME = "time";
		public static final String READ_SECTION_PAGE = "readsectionpage";
		public static final String READ_SECTION_APP_PAGE = "readsectionapppage";
		public static final String SYNC_TIME = "sync_time";
		public static final String IS_SERIALIZE = "isSerialize";
		public static final String NEW_SECTION_TITLE2 = "newsectiontitle2";
		public static final String CLIP_PAGE = "clip_page";
		/**
		 * CREATE_TABLE_SQL creates no update_time column in this table, so this constant names no
		 * column created here.
		 */
		public static final String UPDATE_TIME = "update_time";

		/**
		 * Physical order is userid, cartoonid, sectionid, cartoonname, hadsaw, sectiontitle,
		 * newsection, newsectionid, newsectiontitle, time, cartoonpic, the two page columns,
		 * newsectiontitle2, sync_time, isSerialize, clip_page.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_ID + INTEGER_TYPE + COMMA_SEP + SECTION_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_NAME + TEXT_TYPE + COMMA_SEP + HAD_SAW + TEXT_TYPE + COMMA_SEP + SECTION_TITLE + TEXT_TYPE + COMMA_SEP + NEW_SECTION + TEXT_TYPE + COMMA_SEP + NEW_SECTION_ID + INTEGER_TYPE + COMMA_SEP + NEW_SECTION_TITLE + INTEGER_TYPE + COMMA_SEP + TIME + TEXT_TYPE + COMMA_SEP
				+ CARTOON_PIC + TEXT_TYPE + COMMA_SEP + READ_SECTION_PAGE + INTEGER_TYPE + COMMA_SEP + READ_SECTION_APP_PAGE + INTEGER_TYPE + COMMA_SEP + NEW_SECTION_TITLE2 + TEXT_TYPE + COMMA_SEP + SYNC_TIME + INTEGER_TYPE + COMMA_SEP + IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + CLIP_PAGE + INTEGER_TYPE + ")";
	}

	/*
	 * json数据表
	 */
	public static abstract class JsonTable implements BaseColumns {
		public static final String TABLE_NAME = "json_table";
		/**
		 * jsonkey is typed INTEGER, so keys that read as integers are stored as numbers.
		 */
		public static final String JSON_KEY = "jsonkey";
		public static final String JSON_ID = "jsonid";
		public static final String JSON_VALUE = "jsonvalue";
		public static final String JSON_SAVE_TIME = "jsonsavetime";
		/**
		 * Same layout as CacheTable without userid and jsontype: jsonkey, jsonid, jsonsavetime
		 * (TEXT), jsonvalue. No uniqueness is declared, so one key and id pair can occur in
		 * several rows.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + JSON_KEY + INTEGER_TYPE + COMMA_SEP + JSON_ID + INTEGER_TYPE + COMMA_SEP + JSON_SAVE_TIME + TEXT_TYPE + COMMA_SEP + JSON_VALUE + TEXT_TYPE + ")";
	}

	/*
	 * 分类列表表（已废弃）
	 */
	@Deprecated
	public static abstract class ClassifyListTable implements BaseColumns {
		public static final String TABLE_NAME = "classify_list_table";
		public static final String LIST_LABEL = "listlabel";
		public static final String LIST_LABEL_ID = "listlabelid";
		public static final String LIST_SORT = "listsort";
		public static final String LIST_JSON = "listjson";
		/**
		 * listlabel, listlabelid and listsort are INTEGER and listjson is TEXT; deprecation leaves
		 * the statement usable.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + LIST_LABEL + INTEGER_TYPE + COMMA_SEP + LIST_LABEL_ID + INTEGER_TYPE + COMMA_SEP + LIST_SORT + INTEGER_TYPE + COMMA_SEP + LIST_JSON + TEXT_TYPE + ")";
	}

	/*
	 * 章节用户阅读次数表
	 */
	public static abstract class SectionReadCountTable implements BaseColumns {
		public static final String TABLE_NAME = "section_read_count_table";
		public static final String USER_ID = "userid";
		public static final String MANGA_ID = "mangaid";
		public static final String SECTION_ID = "sectionid";
		/**
		 * No count column exists; each row holds only userid, mangaid and sectionid, so any count
		 * has to come from the rows themselves, for example by counting rows per sectionid.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + MANGA_ID + INTEGER_TYPE + COMMA_SEP + SECTION_ID + INTEGER_TYPE + ")";
	}
	/*
	 * 章节点击情况
	 */
	public static abstract class ClickSectionTable implements BaseColumns {
		public static final String TABLE_NAME = "click_section_table";
		public static final String MANGA_ID = "mangaid";
		public static final String SECTION_ID = "sectionid";
		public static final String SECTION_CLICK_TIME = "sectionclicktime";
		/**
		 * Unlike the read-count table there is no userid column, so rows are not separated by
		 * user; sectionclicktime is TEXT and compares as text.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + MANGA_ID + INTEGER_TYPE + COMMA_SEP + SECTION_ID + INTEGER_TYPE + COMMA_SEP + SECTION_CLICK_TIME + TEXT_TYPE + ")";
	}
	/*
	 * txt章节点击情况
	 */
	public static abstract class TxtClickSectionTable implements BaseColumns {
		public static final String TABLE_NAME = "txt_click_section_table";
		public static final String BOOK_ID = "bookid";
		public static final String SECTION_ID = "sectionid";
		public static final String SECTION_CLICK_TIME = "sectionclicktime";
		/**
		 * Same shape as ClickSectionTable with bookid in place of mangaid.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + BOOK_ID + INTEGER_TYPE + COMMA_SEP + SECTION_ID + INTEGER_TYPE + COMMA_SEP + SECTION_CLICK_TIME + TEXT_TYPE + ")";
	}

	/*
	 * 用户已读过的漫画数据表
	 */
	public static abstract class HadRead implements BaseColumns {
		public static final String TABLE_NAME = "had_read_table";
		public static final String USER_ID = "userid";
		public static final String CARTOON_ID = "cartoonid";
		public static final String SECTION_ID = "sectionid";
		/**
		 * isread is declared before the page columns but created last, after appreadpage and
		 * remotereadpage.
		 */
		public static final String IS_READ = "isread";
		public static final String APP_READ_PAGE = "appreadpage";
		public static final String REMOTE_READ_PAGE = "remotereadpage";

		/**
		 * All six columns after _id are INTEGER; without a UNIQUE constraint, the same user,
		 * cartoon and section can appear in more than one row.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + CARTOON_ID + INTEGER_TYPE + COMMA_SEP + SECTION_ID + INTEGER_TYPE + COMMA_SEP + APP_READ_PAGE + INTEGER_TYPE + COMMA_SEP + REMOTE_READ_PAGE + INTEGER_TYPE + COMMA_SEP + IS_READ + INTEGER_TYPE + ")";
	}

	/*
	 * 已付费漫画章节表
	 */
	public static abstract class PaySectionTable implements BaseColumns {
		public static final String TABLE_NAME = "pay_section_table";
		public static final String USER_ID = "userid";
		public static final String MANGA_ID = "mangaid";
		public static final String SECTION_ID = "sectionid";
		/**
		 * Same three INTEGER columns as SectionReadCountTable under a different table name.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + MANGA_ID + INTEGER_TYPE + COMMA_SEP + SECTION_ID + INTEGER_TYPE + ")";
	}
	//解锁小说章节
	public static abstract class TxtPaySectionTable implements BaseColumns {
		public static final String TABLE_NAME = "txt_pay_section_table";
		public static final String USER_ID = "userid";
		public static final String BOOK_ID = "bookid";
		public static final String SECTION_ID = "sectionid";
		/**
		 * Same shape as PaySectionTable with bookid in place of mangaid.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + BOOK_ID + INTEGER_TYPE + COMMA_SEP + SECTION_ID + INTEGER_TYPE + ")";
	}
	/*
	 * 小说内容表
	 */
	public static abstract class TxtSectionContentTable implements BaseColumns {
		public static final String TABLE_NAME = "txt_section_content_table";
		public static final String USER_ID = "userid";
		public static final String BOOK_ID = "bookid";
		public static final String BOOK_SECTION_ID = "booksectionid";
		public static final String CONTENT = "content";
		/**
		 * Each row holds one section's content as a single TEXT value, keyed by userid, bookid and
		 * booksectionid, none of which is declared unique.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + BOOK_ID + INTEGER_TYPE + COMMA_SEP + BOOK_SECTION_ID + INTEGER_TYPE + COMMA_SEP + CONTENT + TEXT_TYPE + ")";
	}
	/*
	 * 漫画收藏列表
	 */
	public static abstract class CollectTable implements BaseColumns {
		public static final String TABLE_NAME = "collect_table";
		public static final String USER_ID = "userid";
		public static final String MANGA_ID = "mangaid";
		public static final String MANGA_NAME = "manganame";
		public static final String SOMAN_MANGA_ID = "somanMangaId";
		public static final String SOMAN_URL = "somanUrl";
		public static final String SOMAN_SECTION_NAME = "somanSectionName";
		public static final String MANGA_PIC = "mangapic";
		public static final String SECTION = "section";
		public static final String SECTION_TITLE = "sectiontitle";
		public static final String IS_NEWEST = "isnewest";
		public static final String IS_SERIALIZE = "isSerialize";
		public static final String CHAPTER_TYPE = "chaptertype";
		public static final String SYNC_TIME = "sync_time";
		public static final String UPDATE_TIME = "update_time";
		/**
		 * "mangahidereason" differs from HistoryTable's "mangaHideReason" only in case, which
		 * SQLite ignores for column names.
		 */
		public static final String MANGA_HIDE_REASON = "mangahidereason";
		public static final String IS_COLLECT = "iscollect";
		public static final String IS_CACHE = "iscache";
		public static final String IS_SHOW_MOMENT = "isshowmoment";
		/**
		 * sortTimestamp is INTEGER, so ordering by it is numeric.
		 */
		public static final String SORT_TIMESTAMP = "sortTimestamp";
		public static final String IS_OVER = "isover";
		public static final String COLLECT_TYPE = "collecttype";
		public static final String MANGA_TYPE = "mangatype";
		public static final String MANGA_IS_HAVE_OTHER_SOURCE = "mangaIsHaveOtherSource";
		/**
		 * Creates 23 columns after _id: userid, mangaid (INTEGER), manganame, isnewest, mangapic,
		 * section, sectiontitle, isSerialize, chaptertype, sync_time, update_time,
		 * mangahidereason, iscollect, iscache, isshowmoment, sortTimestamp, isover, collecttype,
		 * mangatype, mangaIsHaveOtherSource, somanMangaId, somanUrl, somanSectionName. The collect
		 * tables end with somanSectionName where the history tables end with somanSectionUrl.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + MANGA_ID + INTEGER_TYPE + COMMA_SEP + MANGA_NAME + TEXT_TYPE + COMMA_SEP + IS_NEWEST + INTEGER_TYPE + COMMA_SEP + MANGA_PIC + TEXT_TYPE + COMMA_SEP + SECTION + TEXT_TYPE + COMMA_SEP + SECTION_TITLE + TEXT_TYPE + COMMA_SEP + IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + SYNC_TIME + INTEGER_TYPE + COMMA_SEP + UPDATE_TIME + INTEGER_TYPE + COMMA_SEP
				+ MANGA_HIDE_REASON + TEXT_TYPE + COMMA_SEP + IS_COLLECT + INTEGER_TYPE + COMMA_SEP + IS_CACHE + INTEGER_TYPE + COMMA_SEP + IS_SHOW_MOMENT + INTEGER_TYPE + COMMA_SEP + SORT_TIMESTAMP + INTEGER_TYPE + COMMA_SEP + IS_OVER + INTEGER_TYPE + COMMA_SEP + COLLECT_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_IS_HAVE_OTHER_SOURCE + INTEGER_TYPE  + COMMA_SEP + SOMAN_MANGA_ID + INTEGER_TYPE + COMMA_SEP + SOMAN_URL + TEXT_TYPE + COMMA_SEP + SOMAN_SECTION_NAME + TEXT_TYPE + ")";
	}
	/*
	 * soman收藏列表
	 */
	public static abstract class SoManCollectTable implements BaseColumns {
		/**
		 * Names and column order equal CollectTable's; only the table name and the type of mangaid
		 * differ.
		 */
		public static final String TABLE_NAME = "soman_collect_table";
		public static final String USER_ID = "userid";
		public static final String MANGA_ID = "mangaid";
		public static final String MANGA_NAME = "manganame";
		public static final String SOMAN_MANGA_ID = "somanMangaId";
		public static final String SOMAN_URL = "somanUrl";
		public static final String SOMAN_SECTION_NAME = "somanSectionName";
		public static final String MANGA_PIC = "mangapic";
		public static final String SECTION = "section";
		public static final String SECTION_TITLE = "sectiontitle";
		public static final String IS_NEWEST = "isnewest";
		public static final String IS_SERIALIZE = "isSerialize";
		public static final String CHAPTER_TYPE = "chaptertype";
		public static final String SYNC_TIME = "sync_time";
		public static final String UPDATE_TIME = "update_time";
		public static final String MANGA_HIDE_REASON = "mangahidereason";
		public static final String IS_COLLECT = "iscollect";
		public static final String IS_CACHE = "iscache";
		public static final String IS_SHOW_MOMENT = "isshowmoment";
		public static final String SORT_TIMESTAMP = "sortTimestamp";
		public static final String IS_OVER = "isover";
		public static final String COLLECT_TYPE = "collecttype";
		public static final String MANGA_TYPE = "mangatype";
		public static final String MANGA_IS_HAVE_OTHER_SOURCE = "mangaIsHaveOtherSource";
		// 此表的mangaid为TEXT类型
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + USER_ID + INTEGER_TYPE + COMMA_SEP + MANGA_ID + TEXT_TYPE + COMMA_SEP + MANGA_NAME + TEXT_TYPE + COMMA_SEP + IS_NEWEST + INTEGER_TYPE + COMMA_SEP + MANGA_PIC + TEXT_TYPE + COMMA_SEP + SECTION + TEXT_TYPE + COMMA_SEP + SECTION_TITLE + TEXT_TYPE + COMMA_SEP + IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + SYNC_TIME + INTEGER_TYPE + COMMA_SEP + UPDATE_TIME + INTEGER_TYPE + COMMA_SEP
				+ MANGA_HIDE_REASON + TEXT_TYPE + COMMA_SEP + IS_COLLECT + INTEGER_TYPE + COMMA_SEP + IS_CACHE + INTEGER_TYPE + COMMA_SEP + IS_SHOW_MOMENT + INTEGER_TYPE + COMMA_SEP + SORT_TIMESTAMP + INTEGER_TYPE + COMMA_SEP + IS_OVER + INTEGER_TYPE + COMMA_SEP + COLLECT_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_IS_HAVE_OTHER_SOURCE + INTEGER_TYPE + COMMA_SEP + SOMAN_MANGA_ID + INTEGER_TYPE + COMMA_SEP + SOMAN_URL + TEXT_TYPE + COMMA_SEP + SOMAN_SECTION_NAME + TEXT_TYPE + ")";
	}
	/*
	 * 小说收藏列表
	 */
	public static abstract class TxtCollectTable implements BaseColumns {
		public static final String TABLE_NAME = "txtcollect_table";
		public static final String TXT_USER_ID = "txtuserid";
		public static final String TXT_BOOK_ID = "txtbookid";
		public static final String SOMAN_MANGA_ID = "somanMangaId";
		public static final String SOMAN_URL = "somanUrl";
		public static final String SOMAN_SECTION_NAME = "somanSectionName";
		public static final String TXT_BOOK_NAME = "txtbookname";
		public static final String TXT_BOOK_PIC = "txtbookpic";
		public static final String TXT_SECTION = "txtsection";
		public static final String TXT_SECTION_TITLE = "txtsectiontitle";
		public static final String TXT_IS_NEWEST = "txtisnewest";
		public static final String TXT_IS_SERIALIZE = "txtisSerialize";
		public static final String TXT_CHAPTER_TYPE = "txtchaptertype";
		public static final String TXT_SYNC_TIME = "txtsync_time";
		public static final String TXT_UPDATE_TIME = "txtupdate_time";
		public static final String TXT_BOOK_HIDE_REASON = "txtbookhidereason";
		public static final String TXT_IS_COLLECT = "txtiscollect";
		public static final String TXT_IS_CACHE = "txtiscache";
		public static final String TXT_IS_SHOW_MOMENT = "txtisshowmoment";
		public static final String TXT_SORT_TIMESTAMP = "txtsortTimestamp";
		public static final String TXT_IS_OVER = "txtisover";
		public static final String COLLECT_TYPE = "collecttype";
		public static final String MANGA_TYPE = "mangatype";
		public static final String MANGA_IS_HAVE_OTHER_SOURCE = "mangaIsHaveOtherSource";
		/**
		 * Position by position, the types match CollectTable's, with txtbookid INTEGER in
		 * mangaid's place; the txt prefix covers the collect-specific names, while collecttype,
		 * mangatype, mangaIsHaveOtherSource and the soman columns keep CollectTable's values.
		 */
		public static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (_id" + INTEGER_TYPE + " PRIMARY KEY" + COMMA_SEP + TXT_USER_ID + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_ID + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_NAME + TEXT_TYPE + COMMA_SEP + TXT_IS_NEWEST + INTEGER_TYPE + COMMA_SEP + TXT_BOOK_PIC + TEXT_TYPE + COMMA_SEP + TXT_SECTION + TEXT_TYPE + COMMA_SEP + TXT_SECTION_TITLE + TEXT_TYPE + COMMA_SEP + TXT_IS_SERIALIZE + INTEGER_TYPE + COMMA_SEP + TXT_CHAPTER_TYPE + INTEGER_TYPE + COMMA_SEP + TXT_SYNC_TIME + INTEGER_TYPE + COMMA_SEP + TXT_UPDATE_TIME + INTEGER_TYPE + COMMA_SEP
				+ TXT_BOOK_HIDE_REASON + TEXT_TYPE + COMMA_SEP + TXT_IS_COLLECT + INTEGER_TYPE + COMMA_SEP + TXT_IS_CACHE + INTEGER_TYPE + COMMA_SEP + TXT_IS_SHOW_MOMENT + INTEGER_TYPE + COMMA_SEP + TXT_SORT_TIMESTAMP + INTEGER_TYPE + COMMA_SEP + TXT_IS_OVER + INTEGER_TYPE + COMMA_SEP + COLLECT_TYPE + INTEGER_TYPE + COMMA_SEP+ MANGA_TYPE + INTEGER_TYPE + COMMA_SEP + MANGA_IS_HAVE_OTHER_SOURCE + INTEGER_TYPE+ COMMA_SEP + SOMAN_MANGA_ID + INTEGER_TYPE + COMMA_SEP + SOMAN_URL + TEXT_TYPE + COMMA_SEP + SOMAN_SECTION_NAME + TEXT_TYPE + ")";
	}

}
