/*
 * Shares one writable SQLite connection, taken from a helper registered once through
 * initializeInstance2, among all callers. A reference count opens the connection on the first
 * openDatabase and closes it when release brings the count back to zero, so each openDatabase must
 * be paired with exactly one release.
 */
package com.soltetia.cartoon.module.save.db;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 数据库的管理操作类
 * <p>
 * 对数据库加上引用计数器，协助打开和关闭数据库连接 一旦release方法将数据库的引用数置为0则关闭数据库的连接
 */
public class DatabaseManager {
	public static DatabaseManager instance;
	public static SQLiteOpenHelper openHelper;
	public AtomicInteger referenceCount = new AtomicInteger();
	public SQLiteDatabase database;

	public static synchronized DatabaseManager getInstance() {
		if (instance == null) {
			throw new IllegalStateException(DatabaseManager.class.getSimpleName() + " is not initialized, call initializeInstance(..) method first.");
		}

		return instance;
	}

	public static synchronized void initializeInstance2(SQLiteOpenHelper helper) {
		if (instance == null) {
			instance = new DatabaseManager();
			openHelper = helper;
		}
	}

	public synchronized void release() {
		// 当没有对象来引用db对象时，则关闭释放db资源
		if (referenceCount.decrementAndGet() == 0) {
			database.close();
		}
	}

	public synchronized SQLiteDatabase openDatabase() {
		// Only the step from 0 to 1 asks the helper for a connection; later callers share the same
		// object until the count drops again.
		if (referenceCount.incrementAndGet() == 1) {
			database = openHelper.getWritableDatabase();
		}

		return database;
	}
}
