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
            TxtDetailActivity detail = NovelShelfScreens.openNovel(home, "九州剑歌");
            AppFlow.click(detail.findViewById(R.id.root_collect));
            detail.finish();
            runScheduledJob(JobSchedulerService.serviceTwoJobId);
            Users.User onServer = app.server.users().get(UserInfoController.getUserIdOrAnonymous());
            AppFlow.waitFor(() -> onServer.collects.containsKey("1:201"));

            AppFlow.click(home.findViewById(R.id.rl_book));
            View shelf = home.findViewById(R.id.fragment_book);
            RecyclerView grid = shelf.findViewById(R.id.swipe_target);
            AppFlow.waitFor(() -> grid.getAdapter().getItemCount() == 1);
            View cover = ((View) NovelShelfScreens.scrollTo(grid, "九州剑歌").getParent()).findViewById(R.id.iv_pic);
            assertEquals("共收藏1部", ((TextView) shelf.findViewById(R.id.tv_hint)).getText().toString());

            // edit mode: tick the novel, delete it
            AppFlow.click(shelf.findViewById(R.id.tv_right));
            AppFlow.click(cover);
            View page = (View) grid.getParent();
            AppFlow.click(page.findViewById(R.id.rl_delete));
            assertEquals(0, grid.getAdapter().getItemCount());
            assertFalse(TxtCollectController.isTxtCollected(UserInfoController.getUserIdOrAnonymous(), 201));

            // the next collect sync takes it off the server too
            runScheduledJob(JobSchedulerService.serviceTwoJobId);
            AppFlow.waitFor(() -> onServer.removedCollects.containsKey("1:201"));
            assertFalse(onServer.collects.containsKey("1:201"));
        }
    }

    /** Runs a job the app scheduled, as the system does once its conditions hold. */
    static void runScheduledJob(int id) {
        JobScheduler js = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        JobInfo job = js.getPendingJob(id);
        assertNotNull("job " + id + " was scheduled", job);
        JobSchedulerService service = Robolectric.buildService(JobSchedulerService.class).create().get();
        JobParameters params = jobParameters(id);
        assertEquals(id, params.getJobId());
        service.onStartJob(params);
        AppFlow.idle();
    }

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
