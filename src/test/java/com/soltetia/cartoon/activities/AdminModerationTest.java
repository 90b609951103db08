package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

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

import java.util.ArrayList;
import java.util.List;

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
            List<String> actions = new ArrayList<>();
            for (int id : new int[]{R.id.tv_check_success_comment, R.id.tv_del_all_comment, R.id.tv_del_nickname, R.id.tv_del_head,
                    R.id.tv_stop_account_comment, R.id.tv_stop_account_use, R.id.tv_stop_device_comment}) {
                actions.add(((TextView) d.findViewById(id)).getText().toString());
            }
            assertEquals(List.of("审核通过的评论", "删除全部评论", "删除昵称", "删除头像", "账号禁言", "账号禁用", "设备禁用"), actions);
            d.dismiss();

            // under a manga the admin's actions on a comment each say what they do
            DetailActivity detail = MangaDetailTest.openDetail(home, 101);
            AppFlow.waitFor(() -> detail.findViewById(R.id.view_request_error).getVisibility() != View.VISIBLE);
            AppFlow.click(detail.findViewById(R.id.img_detail_comment));
            ((android.widget.EditText) detail.findViewById(R.id.et_send)).setText("管理员看看");
            AppFlow.click(detail.findViewById(R.id.iv_send));
            AppFlow.waitFor(() -> MangaCommentTest.comment(app, "管理员看看") != null);
            int commentId = MangaCommentTest.comment(app, "管理员看看").id;
            androidx.recyclerview.widget.RecyclerView comments = detail.findViewById(R.id.swipe_target);
            AppFlow.waitFor(() -> MangaCommentTest.rowOf(comments, commentId) >= 0);
            View commentRow = MangaCommentTest.holder(comments, MangaCommentTest.rowOf(comments, commentId));
            assertEquals(View.VISIBLE, commentRow.findViewById(R.id.ll_admin).getVisibility());
            for (int action : new int[] {R.id.tv_admin_del, R.id.tv_admin_del_push, R.id.tv_admin_pass, R.id.tv_admin_more_op}) {
                assertTrue(((android.widget.TextView) commentRow.findViewById(action)).getText().length() > 0);
            }
            MangaDetailTest.settle(app);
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
            // the row as the list binds it once every load is delivered: a late answer of the circle's first load replaces its posts
            AppFlow.waitFor(AppFlow::requestsAnswered);
            AppFlow.idle();
            AppFlow.click(list.getAdapter().getView(1, null, list).findViewById(R.id.tv_admin_more_op));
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
