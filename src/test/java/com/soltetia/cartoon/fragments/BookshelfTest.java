/*
 * These Robolectric tests drive the app through AppFlow against a stub server and check the
 * bookshelf tab: collect a novel, delete it in edit mode, list reading history, keep the shelf
 * when deleting with nothing ticked, and show a red dot for updates. Background syncs do not run
 * by themselves here, so collectAndSync and runScheduledJob start the app's scheduled
 * JobSchedulerService jobs by hand. Because of this, the app must have scheduled a job before a
 * test runs it. jobParameters builds the JobParameters object by reflection. Server records are
 * live objects that the tests poll with AppFlow.waitFor after each sync.
 */
package com.soltetia.cartoon.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.HomeActivity;
import com.soltetia.cartoon.activities.NovelShelfScreens;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.module.save.TxtCollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.services.JobSchedulerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;

import stubserver.Users;

/**
 * Job 10, the bookshelf tab (BookFragment): a novel collected on its detail screen goes to the server
 * with the collect sync (JobSchedulerService job 7), comes back in the shelf's collect list, and
 * edit mode deletes it from the shelf, the device and (on the next sync) the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BookshelfTest {

    @Test
    public void collectedNovelSyncsToTheShelfAndEditDeletesIt() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            Users.User onServer = collectAndSync(app, home, "九州剑歌");
            assertTrue(onServer.collects.containsKey("1:201"));

            AppFlow.click(home.findViewById(R.id.rl_book));
            View shelf = home.findViewById(R.id.fragment_book);
            RecyclerView grid = shelf.findViewById(R.id.swipe_target);
            // scrollTo returns the view showing the title. Its parent is the grid item, and the
            // cover found there is the view that is tapped to tick the novel in edit mode.
            View cover = ((View) NovelShelfScreens.scrollTo(grid, "九州剑歌").getParent()).findViewById(R.id.iv_pic);
            // The count before deleting is used twice: to check the "共收藏N部" hint, and to prove
            // that exactly one item is removed.
            int before = grid.getAdapter().getItemCount();
            assertEquals("共收藏" + before + "部", ((TextView) shelf.findViewById(R.id.tv_hint)).getText().toString());

            // edit mode: tick the novel, delete it (编辑 and 删除 lie on screen for a finger)
            AppFlow.assertOnScreen(shelf.findViewById(R.id.tv_right));
            AppFlow.click(shelf.findViewById(R.id.tv_right));
            AppFlow.click(cover);
            // The delete bar is looked up from the grid's grandparent, because it is not a child
            // of the grid.
            View page = (View) grid.getParent().getParent();
            AppFlow.assertOnScreen(page.findViewById(R.id.rl_delete));
            AppFlow.click(page.findViewById(R.id.rl_delete));
            assertEquals(before - 1, grid.getAdapter().getItemCount());
            // The local store no longer marks novel 201 as collected for the current or anonymous
            // user, not just the adapter.
            assertFalse(TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), 201));

            // the next collect sync takes it off the server too
            runScheduledJob(JobSchedulerService.serviceTwoJobId);
            // The upload is answered asynchronously, so the test waits until the server lists the
            // key as removed before checking that the collect map has dropped it.
            AppFlow.waitFor(() -> onServer.removedCollects.containsKey("1:201"));
            assertFalse(onServer.collects.containsKey("1:201"));
        }
    }

    @Test
    public void historyListsTheNovelReadLastFirst() throws InterruptedException {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            NovelShelfScreens.readNovel(home, "九州剑歌").pause().stop().destroy();
            Thread.sleep(1100); // the history keeps the read time
            NovelShelfScreens.readNovel(home, "城市微光").pause().stop().destroy();
            // Job serviceOneJobId uploads the history, and the test waits until both reads are on
            // the server before it opens the shelf.
            runScheduledJob(JobSchedulerService.serviceOneJobId);
            Users.User onServer = app.server.users().get(UserInfoController.getUserIdOrAnonymous());
            AppFlow.waitFor(() -> onServer.history.size() == 2);

            AppFlow.click(home.findViewById(R.id.rl_book));
            View shelf = home.findViewById(R.id.fragment_book);
            NovelShelfScreens.tap(NovelShelfScreens.findText(shelf, "历史"));
            // The view pager is settled so that the history page is attached and laid out before
            // its list is looked up through the empty-history image's parent.
            NovelShelfScreens.settle(shelf.findViewById(R.id.vp_content));
            ListView history = ((View) shelf.findViewById(R.id.iv_no_history).getParent()).findViewById(R.id.lv_content);
            AppFlow.waitFor(() -> NovelShelfScreens.findText(history, "九州剑歌") != null);
            View last = NovelShelfScreens.findText(history, "城市微光");
            View first = NovelShelfScreens.findText(history, "九州剑歌");
            int[] a = new int[2], b = new int[2];
            last.getLocationInWindow(a);
            first.getLocationInWindow(b);
            // Window y grows downward, so a smaller y for 城市微光, read second, means it is drawn
            // above 九州剑歌.
            assertTrue("the novel read last is listed above the one read before", a[1] < b[1]);
        }
    }

    @Test
    public void deleteWithNothingTickedKeepsTheShelf() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            Users.User onServer = collectAndSync(app, home, "城市微光");
            AppFlow.click(home.findViewById(R.id.rl_book));
            View shelf = home.findViewById(R.id.fragment_book);
            RecyclerView grid = shelf.findViewById(R.id.swipe_target);
            AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 1);

            // edit mode, then delete without ticking anything: nothing goes
            AppFlow.click(shelf.findViewById(R.id.tv_right));
            // Edit mode is on but no cover was ticked, so the delete bar gets a press with an
            // empty selection.
            AppFlow.click(((View) grid.getParent().getParent()).findViewById(R.id.rl_delete));
            assertEquals(1, grid.getAdapter().getItemCount());
            // Both the local collect state and the server's map must still hold novel 202.
            assertTrue(TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), 202));
            assertTrue(onServer.collects.containsKey("1:202"));

            // 城市微光 is finished: once the shelf has fetched its details, a later start marks it 完结
            AppFlow.waitFor(() -> app.server.requestLog.toString().contains("getBatchDetail"));
            HomeActivity later = app.home();
            AppFlow.click(later.findViewById(R.id.rl_book));
            RecyclerView laterGrid = later.findViewById(R.id.fragment_book).findViewById(R.id.swipe_target);
            View item = (View) NovelShelfScreens.scrollTo(laterGrid, "城市微光").getParent();
            assertEquals(View.VISIBLE, item.findViewById(R.id.iv_is_over).getVisibility());
        }
    }

    @Test
    public void shelfRedDotShowsForAnUpdatedCollectionUntilTheShelfIsOpened() {
        try (AppFlow app = AppFlow.start()) {
            // This server config enables the shelf red-dot tip. Without it, the dot is not
            // expected to appear.
            app.server.setConfig("redDotTip.collectShow", 1);
            collectAndSync(app, app.home(), "九州剑歌");

            // the next start asks the server whether a collected title was updated since last look
            HomeActivity home = app.home();
            View dot = home.findViewById(R.id.rl_book).findViewById(R.id.tv_red_point);
            AppFlow.waitFor(() -> dot.getVisibility() == View.VISIBLE);
            AppFlow.click(home.findViewById(R.id.rl_book));
            assertEquals(View.GONE, dot.getVisibility());

            // seen: a later start shows no dot for the same updates
            HomeActivity later = app.home();
            // Each of the three starts in this test asks for the dot once. After the third ask, a
            // one-second idle lets its answer be applied before the test checks that the dot stays
            // hidden.
            AppFlow.waitFor(() -> shelfDotAsks(app) == 3);
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            assertEquals(View.GONE, later.findViewById(R.id.rl_book).findViewById(R.id.tv_red_point).getVisibility());
        }
    }

    static long shelfDotAsks(AppFlow app) {
        // The test holds the log's monitor while streaming, so the count does not read the list
        // while it changes.
        synchronized (app.server.requestLog) {
            return app.server.requestLog.stream().filter(l -> l.contains("user/getShelfRedDot")).count();
        }
    }

    /** Collects a novel on its detail screen and runs the collect sync the app schedules; the server's user. */
    static Users.User collectAndSync(AppFlow app, HomeActivity home, String name) {
        TxtDetailActivity detail = NovelShelfScreens.openNovel(home, name);
        AppFlow.click(detail.findViewById(R.id.root_collect));
        // Finishing the detail screen returns the home screen to the top for later clicks.
        detail.finish();
        runScheduledJob(JobSchedulerService.serviceTwoJobId);
        Users.User onServer = app.server.users().get(UserInfoController.getUserIdOrAnonymous());
        // The server user returned is the live record, so later assertions on collects and
        // removedCollects see changes from later syncs.
        AppFlow.waitFor(() -> !onServer.collects.isEmpty());
        return onServer;
    }

    /** Runs a job the app scheduled, as the system does once its conditions hold. */
    static void runScheduledJob(int id) {
        JobScheduler js = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = js.getPendingJob(id);
        // This assertion proves the app itself scheduled the job. The JobInfo is not used beyond
        // that check.
        assertNotNull("job " + id + " was scheduled", job);
        JobSchedulerService service = Robolectric.buildService(JobSchedulerService.class).create().get();
        JobParameters params = jobParameters(id);
        assertEquals(id, params.getJobId());
        // onStartJob is called directly, as the system would call it. The idle that follows lets
        // the job's requests and callbacks finish.
        service.onStartJob(params);
        AppFlow.idle();
    }

    /**
     * The method picks the declared constructor with the most parameters; on a tie it keeps the
     * one found first. It fills the first int with the job id, later ints with 0, booleans with
     * false, longs with 0, and PersistableBundle with an empty bundle. Other types stay null. For
     * example, parameter types (int, Object, int, boolean) become (id, null, 0, false). A
     * reflective failure is rethrown as an AssertionError.
     */
    static JobParameters jobParameters(int id) {
        Constructor<?> c = null;
        for (Constructor<?> k : JobParameters.class.getDeclaredConstructors()) {
            if (c == null || k.getParameterCount() > c.getParameterCount()) c = k;
        }
        Object[] args = new Object[c.getParameterCount()];
        boolean idSet = false;
        for (int i = 0; i < args.length; i++) {
            Class<?> t = c.getParameterTypes()[i];
            if (t == int.class) {
                // Only the first int slot takes the id; the assertion in runScheduledJob checks
                // that this slot really is the job id.
                args[i] = idSet ? 0 : id;
                idSet = true;
            } else if (t == boolean.class) {
                args[i] = false;
            } else if (t == long.class) {
                args[i] = 0L;
            } else if (t == android.os.PersistableBundle.class) {
                args[i] = new android.os.PersistableBundle();
            }
        }
        try {
            c.setAccessible(true);
            return (JobParameters) c.newInstance(args);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
