package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.admin.AdminCheckSuccessCommentActivity;
import com.soltetia.cartoon.module.admin.AdminMoreOperationDialog;
import com.soltetia.cartoon.module.admin.bean.GetAuditedCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Job 32, moderation: the admin row of a circle's posts (and its more-operations dialog) is shown only to a
 * user whose record on the server says admin; the app learns it from the profile it fetches. A post an admin
 * passes is listed under 审核通过的评论, and a measure on its author (delete all their posts) takes effect.
 */
@RunWith(RobolectricTestRunner.class)
public class AdminModerationTest {

    @Test
    public void onlyAUserTheServerMakesAdminGetsTheAdminDialog() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            openProfile(app, home);
            int clubId = app.server.catalogue().manga.keySet().iterator().next();

            // a plain member: no admin row on the posts, clicking the post's row offers nothing more
            ActivityController<CircleContentsActivity> circle = CirclesTest.openCircle(clubId);
            ListView list = CirclesTest.publish(circle, "普通用户的帖子");
            View row = list.getAdapter().getView(1, null, list);
            assertEquals(View.GONE, row.findViewById(R.id.ll_admin).getVisibility());
            assertEquals(View.GONE, row.findViewById(R.id.tv_admin_more_op).getVisibility());

            // the server makes the user an admin; the profile the app fetches next says so
            app.server.makeAdmin(me);
            openProfile(app, home);
            ActivityController<CircleContentsActivity> again = CirclesTest.openCircle(clubId);
            ListView list2 = again.get().findViewById(R.id.lv_two_circle_topic);
            AppFlow.waitFor(() -> CirclesTest.posts(list2) > 0);
            View adminRow = list2.getAdapter().getView(1, null, list2);
            assertEquals(View.VISIBLE, adminRow.findViewById(R.id.ll_admin).getVisibility());
            AppFlow.click(adminRow.findViewById(R.id.tv_admin_more_op));
            Dialog d = ShadowDialog.getLatestDialog();
            assertTrue("the admin dialog, not " + d, d instanceof AdminMoreOperationDialog);
            assertTrue(d.isShowing());
        }
    }

    @Test
    public void aPassedPostIsListedAsAuditedAndDeletingAllOfAUsersPostsTakesEffect() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            app.server.makeAdmin(me);
            openProfile(app, home);
            int clubId = app.server.catalogue().manga.keySet().iterator().next();
            ActivityController<CircleContentsActivity> circle = CirclesTest.openCircle(clubId);
            ListView list = CirclesTest.publish(circle, "待审核的帖子");
            View row = list.getAdapter().getView(1, null, list);

            // 通过: the server records it; 审核通过的评论 (from the admin dialog) lists it
            AppFlow.click(row.findViewById(R.id.tv_admin_pass));
            AppFlow.waitFor(() -> count(app, "manga:v2/audit/auditComment") == 1);
            AppFlow.click(row.findViewById(R.id.tv_admin_more_op));
            AdminMoreOperationDialog d = (AdminMoreOperationDialog) ShadowDialog.getLatestDialog();
            AppFlow.click(d.findViewById(R.id.tv_check_success_comment));
            AdminCheckSuccessCommentActivity audited = AppFlow.follow(circle.get(), AdminCheckSuccessCommentActivity.class);
            ListView items = audited.findViewById(R.id.listview);
            AppFlow.waitFor(() -> CirclesTest.posts(items) == 1);
            GetAuditedCommentBean.GetAuditedComment passed = (GetAuditedCommentBean.GetAuditedComment) items.getAdapter().getItem(0);
            assertEquals("待审核的帖子", passed.getContent());
            assertEquals(me, passed.getUserId());
            audited.finish();

            // 删除全部评论 on the author: the server deletes the post, which the circle no longer lists
            AppFlow.click(d.findViewById(R.id.tv_del_all_comment));
            AppFlow.click(d.confirmDialog.findViewById(R.id.tv_right_btn));
            AppFlow.waitFor(() -> CirclesTest.posts(list) == 0);
            circle.get().finish();
            int before = count(app, "club:post/getPostsByClub");
            ListView again = CirclesTest.openCircle(clubId).get().findViewById(R.id.lv_two_circle_topic);
            AppFlow.waitFor(() -> count(app, "club:post/getPostsByClub") > before);
            AppFlow.waitFor(() -> CirclesTest.posts(again) == 0);
        }
    }

    /** The 我的 tab's head opens the profile, which fetches the user's record from the server. */
    static void openProfile(AppFlow app, HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        int before = count(app, "manga:v1/user/getUserInfo");
        View self = home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView();
        AppFlow.click(self.findViewById(R.id.sdv_head));
        PersonalActivity profile = AppFlow.follow(home, PersonalActivity.class);
        AppFlow.waitFor(() -> count(app, "manga:v1/user/getUserInfo") > before);
        AppFlow.idle(java.time.Duration.ofMillis(500));
        assertFalse(profile.isFinishing());
    }

    static int count(AppFlow app, String path) {
        int n = 0;
        synchronized (app.server.requestLog) {
            for (String s : app.server.requestLog) if (s.equals(path)) n++;
        }
        return n;
    }
}
