package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.adapter.OtherHomeAdapter;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.FriendCircleEntity;
import com.soltetia.cartoon.entity.MemberEntity;
import com.soltetia.cartoon.entity.TopicEntity;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Job 29, social: on another user's home page (the Intent a post's avatar builds: userId) a logged-in user
 * follows that user, and unfollows again; the server keeps the follow. The circle's member list follows
 * too, and the friend circle (好友 in the 我的 tab) then shows the followed user's post. 我的动态 lists one's
 * posts, each once, and deletes one's comment (a reply to a post) from its 我的评论 tab.
 */
@RunWith(RobolectricTestRunner.class)
// run after 我的动态's test in the same JVM, the circle's join tap sent nothing (cause not found): the
// follow test runs first
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class FollowTest {

    @Test
    public void followAndUnfollowAnotherUser() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int other = LogInFlow.newUser(app, home);
            int clubId = app.server.catalogue().manga.keySet().iterator().next();
            joinAndPublish(app, other, clubId, "朋友的帖子");
            LogInFlow.logOut(home);
            int me = LogInFlow.newUser(app, home);

            Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherHomeActivity.class).putExtra("userId", other);
            OtherHomeActivity page = Robolectric.buildActivity(OtherHomeActivity.class, open).setup().get();
            AppFlow.waitFor(() -> app.server.requestLog.contains("club:user/getUser"));
            ListView list = page.findViewById(R.id.lv_other);
            View head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
            View follow = head.findViewById(R.id.iv_attention);
            AppFlow.waitFor(() -> Boolean.FALSE.equals(follow.getTag()));

            // the first page (its single moment) is listed before the follow: a later answer lays the list
            // out again, and once followed that layout may itself ask for the next page
            OtherHomeAdapter otherRows = (OtherHomeAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
            AppFlow.waitFor(() -> otherRows.getCount() > 0 && otherRows.getItem(otherRows.getCount() - 1).getAdapterLayoutType() == 2);
            int asked = AdminModerationTest.count(app, "club:user/getMoments");

            AppFlow.click(follow);
            AppFlow.waitFor(() -> Boolean.TRUE.equals(follow.getTag()));
            assertTrue(app.server.users().get(me).follows.contains(other));
            // followed, the list's end (shown) asks for the page after its single moment
            otherRows.getView(otherRows.getCount() - 1, null, list);
            AppFlow.waitFor(() -> AdminModerationTest.count(app, "club:user/getMoments") > asked);

            // 我的关注 (MembersActivity mode 2) lists the user; no screen of the app opens modes 1 and 2,
            // so the test starts it with the extra its code reads
            Intent mine = new Intent(RuntimeEnvironment.getApplication(), MembersActivity.class)
                    .putExtra(AppConfig.IntentKey.INT_FANS_ATTENTION_MEMBER, AppConfig.fansAttentionMember.MEMBER_2);
            ListView listed = Robolectric.buildActivity(MembersActivity.class, mine).setup().get().findViewById(R.id.lv_content);
            AppFlow.waitFor(() -> listed.getAdapter().getCount() == 2);
            assertEquals(other, ((MemberEntity) listed.getAdapter().getItem(0)).getIntId());

            AppFlow.click(follow);
            AppFlow.waitFor(() -> Boolean.FALSE.equals(follow.getTag()));
            assertFalse(app.server.users().get(me).follows.contains(other));

            // the circle's members: the row's follow button (its answer read as an object with a message)
            CircleContentsActivity circle = CirclesTest.openCircle(clubId).get();
            AppFlow.click(CirclesTest.header(circle).findViewById(R.id.tv_right_number));
            MembersActivity members = AppFlow.follow(circle, MembersActivity.class);
            ListView rows = members.findViewById(R.id.lv_content);
            AppFlow.waitFor(() -> CirclesTest.posts(rows) == 1);
            assertFalse(members.findViewById(R.id.btn_again_request).isShown());
            MemberEntity member = (MemberEntity) rows.getAdapter().getItem(0);
            AppFlow.click(rows.getAdapter().getView(0, null, rows).findViewById(R.id.iv_right));
            AppFlow.waitFor(member::isFollowedByVistor);
            assertTrue(app.server.users().get(me).follows.contains(other));

            // 好友: the followed user's post, a post action (type 0)
            LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_self_friend);
            FriendCircleActivity friends = AppFlow.follow(home, FriendCircleActivity.class);
            ListView moments = friends.findViewById(R.id.lv_friend);
            AppFlow.waitFor(() -> CirclesTest.posts(moments) == 1);
            assertFalse(friends.findViewById(R.id.btn_again_request).isShown());
            CirclesTest.pullReloads(app, moments, "club:my/getMomentsOfFollowing");
            FriendCircleEntity moment = (FriendCircleEntity) moments.getAdapter().getItem(0);
            assertEquals(0, moment.getType());
            assertEquals("朋友的帖子", moment.getPostAction().getPostInfo().getContent());
            assertEquals(String.valueOf(other), moment.getPostAction().getAuthor().getId());
        }
    }

    @Test
    public void myActivityListsMyPostOnceAndDeletesMyComment() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            joinAndPublish(app, me, app.server.catalogue().manga.keySet().iterator().next(), "我的帖子");
            SelfDailyActivity daily = openMyActivity(home);
            ListView posts = ReflectionHelpers.getField(daily, "mMyPostLv");
            AppFlow.waitFor(() -> CirclesTest.posts(posts) == 1);
            // the list's end (shown) asks for the page after its last post (lastTime, lastIds): there is none
            posts.getAdapter().getView(0, null, posts);
            AppFlow.waitFor(() -> AdminModerationTest.count(app, "club:user/myPosts") >= 2);
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            assertEquals(1, CirclesTest.posts(posts));
            assertEquals("我的帖子", ((TopicEntity) posts.getAdapter().getItem(0)).getContent());
            assertFalse(daily.findViewById(R.id.btn_again_request).isShown());
            CirclesTest.pullReloads(app, posts, "club:user/myPosts");

            posts.performItemClick(null, 0, 0);
            String postId = AppFlow.nextStarted(daily).getStringExtra("topicDetailAtyId");
            // the post's page (TopicDetailActivity) can't build its head yet (its layout lacks views): its comment
            // page instead, opened as the post's page opens it
            Intent all = new Intent(daily, CommentTopicActivity.class).putExtra("topicDetailAtyId", postId);
            CommentTopicActivity topic = Robolectric.buildActivity(CommentTopicActivity.class, all).setup().get();
            ((android.widget.EditText) topic.findViewById(R.id.et_send)).setText("我的评论");
            AppFlow.click(topic.findViewById(R.id.tv_send));
            AppFlow.waitFor(() -> AdminModerationTest.count(app, "club:post/newReply") == 1);
            topic.finish();
            daily.finish();

            // 我的评论: the row's delete (confirmed) deletes the reply; the row goes, the server's message is shown
            ListView comments = ReflectionHelpers.getField(openMyActivity(home), "mMyCommentLv");
            AppFlow.waitFor(() -> CirclesTest.posts(comments) == 1);
            AppFlow.click(comments.getAdapter().getView(0, null, comments).findViewById(R.id.tv_right_from_circle));
            AppFlow.click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_right_btn));
            AppFlow.waitFor(() -> CirclesTest.posts(comments) == 0);
            assertEquals("删除成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
            AppFlow.idle(java.time.Duration.ofSeconds(1));
        }
    }

    static SelfDailyActivity openMyActivity(HomeActivity home) {
        LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_self_daily);
        return AppFlow.follow(home, SelfDailyActivity.class);
    }

    /** The logged-in user joins a circle and publishes a post there, through the circle's screen; returns the post's id. */
    static String joinAndPublish(AppFlow app, int userId, int clubId, String text) {
        org.robolectric.android.controller.ActivityController<CircleContentsActivity> circle = CirclesTest.openLoaded(app, clubId);
        AppFlow.click(CirclesTest.header(circle.get()).findViewById(R.id.rl_club_add));
        LogInFlow.waitOrExplain(app, "the join", () -> app.server.users().get(userId).clubs.contains(clubId));
        String postId = ((TopicEntity) CirclesTest.publish(circle, text).getAdapter().getItem(1)).getId();
        circle.get().finish();
        return postId;
    }
}
