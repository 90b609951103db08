/*
 * Exercises the feedback screen reached from the 我的 tab, checking what the fake server records in
 * its opinions list. A submit with text sends the content and contact and closes the screen with a
 * toast, while a submit without text neither sends nor closes. The picture test backs the system
 * media store with the Gallery provider, walks the album and picture pickers, and delivers their
 * result Intent back to the already open feedback screen, as a single-task activity receives it.
 */
package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

/**
 * Job 21, feedback: 我的 → 意见反馈 opens FeedbackActivity; the text and the contact reach the server, the
 * screen thanks and closes; with no text the submit does nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    @Test
    public void feedbackReachesTheServer() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            FeedbackActivity feedback = openFeedback(home);
            ((EditText) feedback.findViewById(R.id.et_content)).setText("pages load slowly");
            ((EditText) feedback.findViewById(R.id.et_contact_content)).setText("qq 12345");
            AppFlow.click(feedback.findViewById(R.id.tv_right));

            // Finishing is the sign that the server accepted the feedback; the toast and the
            // recorded opinion are checked only after it.
            AppFlow.waitFor(feedback::isFinishing);
            assertEquals(feedback.getString(R.string.str_feedback_success), ShadowToast.getTextOfLatestToast());
            // Each submitted feedback adds one map to opinions, keyed by the request's field
            // names.
            assertEquals(1, app.server.opinions.size());
            Map<String, Object> got = app.server.opinions.get(0);
            assertEquals("pages load slowly", got.get("content"));
            assertEquals("qq 12345", got.get("contact"));
        }
    }

    @Test
    public void withoutTextTheSubmitSendsNothing() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            FeedbackActivity feedback = openFeedback(home);
            ((EditText) feedback.findViewById(R.id.et_contact_content)).setText("qq 12345");
            feedback.findViewById(R.id.tv_right).performClick();
            AppFlow.idle();
            // Without content the screen stays open and no request reaches the server.
            assertFalse(feedback.isFinishing());
            assertEquals(0, app.server.opinions.size());
        }
    }

    @Test
    public void feedbackWithAGalleryPictureSendsThePicture() throws Exception {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            File photo = new File(home.getFilesDir(), "DCIM/Camera/shot.jpg");
            photo.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A real 200×200 JPEG is written so the picture pickers and the upload have an
                // image they can decode.
                Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // paths is static, so it must be set before the provider is registered and queried.
            Gallery.paths = new String[]{photo.getPath()};
            // Registered under MediaStore.AUTHORITY, Gallery answers the app's media store
            // queries.
            Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);

            FeedbackActivity feedback = openFeedback(home);
            AppFlow.click(feedback.findViewById(R.id.fl_pic));
            ImageFileListActivity albums = AppFlow.follow(feedback, ImageFileListActivity.class);
            ListView albumList = albums.findViewById(R.id.lv_album);
            // The one picture lies in one folder, so the album list has a single entry.
            assertEquals(1, albumList.getAdapter().getCount());
            albumList.performItemClick(null, 0, 0);
            ImageFileOptActivity pictures = AppFlow.follow(albums, ImageFileOptActivity.class);
            GridView grid = pictures.findViewById(R.id.gv_album_opt);
            // A GridView makes no child views until it is measured and laid out; 720 wide exactly
            // and at most 1280 high gives it room for the first cell clicked below.
            grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
            grid.layout(0, 0, 720, grid.getMeasuredHeight());
            AppFlow.click(grid.getChildAt(0));
            AppFlow.click(pictures.findViewById(R.id.tv_right));

            // the picked files come back to the open feedback screen, a single task: through onNewIntent
            Intent back = AppFlow.nextStarted(pictures);
            // Single-task launch mode means the result reaches the open feedback screen through
            // onNewIntent, which the test calls itself with the captured Intent.
            assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                    feedback.getPackageManager().getActivityInfo(back.getComponent(), 0).launchMode);
            feedback.onNewIntent(back);
            assertEquals("1", ((TextView) feedback.findViewById(R.id.tv_pic_count)).getText().toString());
            ((EditText) feedback.findViewById(R.id.et_content)).setText("a page is blank");
            AppFlow.click(feedback.findViewById(R.id.tv_right));

            LogInFlow.waitOrExplain(app, "the feedback", () -> app.server.opinions.size() == 1);
            // The server stores the uploaded picture's path, which contains "img/upload/"; the
            // message shows the whole list if it does not.
            assertTrue(String.valueOf(app.server.opinions.get(0).get("imageList")),
                    String.valueOf(app.server.opinions.get(0).get("imageList")).contains("img/upload/"));
        }
    }

    /** The system's media store, as a gallery holding the given pictures. */
    public static class Gallery extends ContentProvider {
        /**
         * Empty by default, giving a gallery with no pictures.
         */
        static String[] paths = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One DATA column and one row per path; projection, selection and order are not
            // applied.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String p : paths) c.addRow(new Object[]{p});
            return c;
        }

        /**
         * The remaining methods do nothing: the gallery is only read.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static FeedbackActivity openFeedback(HomeActivity home) {
        // The feedback row is found by its label in the 我的 tab's list, then the started
        // FeedbackActivity is built.
        LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_setting_feedback);
        return AppFlow.follow(home, FeedbackActivity.class);
    }
}
