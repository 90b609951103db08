/*
 * Drives the app's background services under Robolectric against the server that AppFlow provides.
 * Each test opens AppFlow in try-with-resources so it is closed afterwards, and reaches the home
 * screen first. It then starts a job or service by hand and polls with AppFlow.waitFor until the
 * asynchronous result shows up in the stored preferences, the saved user or the server's request
 * log. runJob starts a job in place of the system scheduler. The HttpService tests take that
 * service's intent from the application's queue of started services and build the service from it
 * themselves.
 */
package com.soltetia.cartoon.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.module.http.util.URLs;
import com.soltetia.cartoon.module.save.SaveObjectController;
import com.soltetia.cartoon.module.save.SaveSharedPerencesController;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Job 37: background work. The launcher schedules job 5 (base URLs plus messages); run, it stores the
 * hosts the server names where URLs reads them. A request answered 40011 (token expired) makes the app
 * fetch a new token, with which the next run of the messages job is answered.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundWorkTest {

    @Test
    public void theBaseUrlJobStoresTheServersHosts() {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            // The job is started below by runJob, so here it only has to be pending.
            JobScheduler scheduler = (JobScheduler) RuntimeEnvironment.getApplication().getSystemService(Context.JOB_SCHEDULER_SERVICE);
            assertTrue("the launcher schedules job 5",
                    scheduler.getAllPendingJobs().stream().anyMatch(j -> j.getId() == JobSchedulerService.baseUrlJobId));
            // Nothing is stored before the job runs, so the match after it shows that this run
            // wrote the value.
            assertEquals("", SaveSharedPerencesController.readString("log_baseurl_config"));

            runJob(JobSchedulerService.baseUrlJobId);
            // The job stores the hosts off the test thread, so the test waits on the log key. The
            // assertions that follow read club and adlog at once, so they rely on those being
            // stored no later than log.
            AppFlow.waitFor(() -> app.server.hostUrl("log").equals(SaveSharedPerencesController.readString("log_baseurl_config")));
            assertEquals(app.server.hostUrl("club"), SaveSharedPerencesController.readString("club_baseurl_config"));
            assertEquals(app.server.hostUrl("adlog"), SaveSharedPerencesController.readString("ad_log_baseurl_config"));
            // Besides the preferences, the run also sets the static URLs.logBaseUrl.
            assertEquals(app.server.hostUrl("log"), URLs.logBaseUrl);
        }
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheNextSyncAnswered() {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            // The old token is kept so the wait below can tell a renewed token from it.
            // expireToken makes the server refuse that token.
            int id = UserInfoController.getAnonymousUserId();
            String old = UserInfoController.loadAnonymousUser().getTokenResult().getParameter();
            app.server.expireToken(id);

            runJob(JobSchedulerService.messageJobId);   // the user's messages: answered 40011
            // other requests of the home screen may be refused too and renew it again: wait for the last one
            AppFlow.waitFor(() -> {
                // A null token result gives now = null, which never equals the server's token, so
                // the wait keeps polling.
                String now = UserInfoController.loadAnonymousUser().getTokenResult() == null ? null
                        : UserInfoController.loadAnonymousUser().getTokenResult().getParameter();
                // The wait ends only when the saved token differs from the old one and is also the
                // one the server holds now. A renewal that a later one replaced therefore does not
                // end it.
                return !old.equals(now) && app.server.allUsers().get(id).token.equals(now);
            });
            String renewed = UserInfoController.loadAnonymousUser().getTokenResult().getParameter();

            // This is checked after the renewal has settled, which was set off by the refused
            // answer, so the first run's answer has already been handled.
            assertNull("the refused answer stores no messages", SaveObjectController.getMessage(id));

            // The second run sends the renewed token, and the wait returns once that user's
            // messages are saved.
            runJob(JobSchedulerService.messageJobId);
            AppFlow.waitFor(() -> SaveObjectController.getMessage(id) != null);
            // The token is unchanged, so the answered run needed no further renewal.
            assertEquals(renewed, UserInfoController.loadAnonymousUser().getTokenResult().getParameter());
        }
    }

    @Test
    public void theAppsStartRunsHttpServiceWithItsHomeKeyReceiver() {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            // the service the app's start starts, as the system runs it
            Intent started;
            // Started intents are queued in order and other services may come first, so entries
            // are dropped until HttpService's. A null means the queue ran out without it.
            do {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                assertTrue("HttpService is started", started != null);
            } while (!HttpService.class.getName().equals(started.getComponent().getClassName()));
            // Builds the service from that intent and calls onCreate, then onStartCommand with
            // flags 0 and start id 1.
            HttpService service = Robolectric.buildService(HttpService.class, started).create().startCommand(0, 1).get();

            // the Home key (the system's close-dialogs broadcast) reaches its log-upload receiver
            Intent homeKey = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey");
            // This passes only if the service registered closeDialogReceiver with a filter that
            // matches this broadcast.
            assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(homeKey).contains(service.closeDialogReceiver));
            service.timer.cancel();   // its polling would outlive the test, as the process would end
        }
    }

    @Test
    public void httpServiceStoppedByTheSystemPollsNoMore() throws InterruptedException {
        try (AppFlow app = AppFlow.start()) {
            app.home();
            Intent started;
            do {
                started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
                assertTrue("HttpService is started", started != null);
            } while (!HttpService.class.getName().equals(started.getComponent().getClassName()));
            // the system stops the background service before its first polls, due 500 ms after its start
            Robolectric.buildService(HttpService.class, started).create().startCommand(0, 1).destroy();

            // Sleeps well past the 500 ms start delay, so any poll the destroyed service had
            // scheduled would have fired by now.
            Thread.sleep(1500);
            // Runs queued main-thread work, then waits until the requests in flight are answered,
            // so a late poll would be in the log.
            AppFlow.idle();
            AppFlow.waitFor(AppFlow::requestsAnswered);
            // The log is read while holding its own lock, because the server may still append to
            // it.
            synchronized (app.server.requestLog) {
                for (String l : app.server.requestLog) {
                    // The failure message is the offending log entry, matched by the path it ends
                    // with.
                    assertFalse(l, l.endsWith("public/getBaseurl") || l.endsWith("user/getMessage"));
                }
            }
        }
    }

    /** Starts JobSchedulerService's job as the system's JobScheduler would. */
    static void runJob(int jobId) {
        // Each call builds a new service instance, so two runs share only what the job stores.
        JobSchedulerService service = Robolectric.buildService(JobSchedulerService.class).create().get();
        // JobParameters has no public constructor, so it is built by reflection. Only the job id
        // matters; the bundles are empty and every other argument is null, 0 or false. The
        // parameter types must match the constructor of the Android level Robolectric runs.
        JobParameters p = ReflectionHelpers.callConstructor(JobParameters.class,
                ClassParameter.from(IBinder.class, null), ClassParameter.from(String.class, null),
                ClassParameter.from(int.class, jobId), ClassParameter.from(PersistableBundle.class, new PersistableBundle()),
                ClassParameter.from(Bundle.class, new Bundle()), ClassParameter.from(ClipData.class, null),
                ClassParameter.from(int.class, 0), ClassParameter.from(boolean.class, false),
                ClassParameter.from(boolean.class, false), ClassParameter.from(boolean.class, false),
                ClassParameter.from(Uri[].class, null), ClassParameter.from(String[].class, null),
                ClassParameter.from(Network.class, null));
        // True from onStartJob means the work goes on after it returns, which is why callers wait
        // for its results.
        assertTrue(service.onStartJob(p));
    }
}
