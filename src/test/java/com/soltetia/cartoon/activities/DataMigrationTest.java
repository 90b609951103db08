package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.dialog.DbTransferDialog;
import com.soltetia.cartoon.module.save.db.DbHelper;
import com.soltetia.cartoon.services.MigrateService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 33 (a): an update from a version with the legacy SQLite database. The app sets DB_IS_TRANSFER at
 * start when the legacy database exists and the greenDAO one does not; the greenDAO one is made at
 * application start before a test can act, so the test makes the legacy database and sets the flag the
 * way that check would. Home then shows DbTransferDialog, copies the tables and drops the legacy ones.
 * Job 33 (b): MigrateService, restarted by the system without its intent, copies nothing and stops.
 */
@RunWith(RobolectricTestRunner.class)
public class DataMigrationTest {

    @Test
    public void homeMovesTheLegacyDatabaseWhileShowingTheTransferDialog() {
        try (AppFlow app = AppFlow.start()) {
            SQLiteDatabase legacy = DbHelper.getInstance().getWritableDatabase();
            assertTrue(hasTable(legacy, "history_table"));
            legacy.execSQL("INSERT INTO cache_table (userid, jsontype, jsonid, jsonsavetime, jsonvalue) VALUES (7, 21, 201, 't', 'kept')");
            ManhuarenApplication.DB_IS_TRANSFER = true;

            HomeActivity home = app.home();
            boolean shown = false;
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DbTransferDialog) shown = true;
            assertTrue("the transfer dialog is shown", shown);

            AppFlow.waitFor(() -> !ManhuarenApplication.DB_IS_TRANSFER);
            AppFlow.idle();
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof DbTransferDialog) assertFalse(d.isShowing());
            java.util.List<com.soltetia.cartoon.module.save.greendao.bean.CacheTableBean> moved =
                    ManhuarenApplication.getInstance().getDaoSession().getCacheTableBeanDao().loadAll();
            org.junit.Assert.assertEquals(1, moved.size());
            org.junit.Assert.assertEquals("kept", moved.get(0).getTitle());
            assertFalse("legacy tables are dropped", hasTable(DbHelper.getInstance().getWritableDatabase(), "history_table"));
        }
    }

    @Test
    public void aLegacyTableThatCannotBeReadWhollyIsKept() {
        try (AppFlow app = AppFlow.start()) {
            SQLiteDatabase legacy = DbHelper.getInstance().getWritableDatabase();
            // a collect table of an older layout, without the columns later versions added
            legacy.execSQL("DROP TABLE collect_table");
            legacy.execSQL("CREATE TABLE collect_table (_id INTEGER PRIMARY KEY, userid INTEGER, mangaid INTEGER, manganame TEXT)");
            legacy.execSQL("INSERT INTO collect_table (userid, mangaid, manganame) VALUES (7, 101, 'kept')");
            ManhuarenApplication.DB_IS_TRANSFER = true;

            app.home();
            AppFlow.waitFor(() -> !ManhuarenApplication.DB_IS_TRANSFER);
            SQLiteDatabase after = DbHelper.getInstance().getWritableDatabase();
            assertFalse("the tables read in full are dropped", hasTable(after, "history_table"));
            assertTrue("the collect rows that were not copied stay", hasTable(after, "collect_table"));
        }
    }

    @Test
    public void theMigrationServiceRestartedWithoutItsIntentStopsItself() {
        try (AppFlow app = AppFlow.start()) {
            // the process died while migrating: the system restarts the sticky service with no intent
            MigrateService service = Robolectric.buildService(MigrateService.class).create().get();
            service.onStartCommand(null, 0, 1);
            AppFlow.waitFor(() -> shadowOf(service).isStoppedBySelf());
        }
    }

    static boolean hasTable(SQLiteDatabase db, String name) {
        try (Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?", new String[]{name})) {
            return c.moveToFirst();
        }
    }
}
