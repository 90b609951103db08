package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.CommentInfoEntity;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.fragments.home.viewholder.HomeBannerViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.Users;

/**
 * Job 28, circles and topics: a logged-in user opens a circle (the Intent its links build: clubId), joins
 * it, publishes a post there, and finds the post in the circle's list when the app comes back to it; the
 * post's replies are listed once each. The app's own ways in: a novel's comments lead to its related circle,
 * and the home feed's topics hold one.
 */
@RunWith(RobolectricTestRunner.class)
public class CirclesTest {

    @Test
    public void memberJoinsACirclePublishesAPostAndSeesItInTheCircle() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            int clubId = app.server.catalogue().manga.keySet().iterator().next();
            ActivityController<CircleContentsActivity> circle = openLoaded(app, clubId);

            View head = header(circle.get());
            android.widget.TextView join = head.findViewById(R.id.tv_club_add);
            assertEquals("加入", join.getText().toString());
            String posts = ((android.widget.TextView) head.findViewById(R.id.tv_left_number)).getText().toString();
            assertTrue(posts, posts.matches("帖子数\\d+条"));
            AppFlow.click(head.findViewById(R.id.rl_club_add));
            AppFlow.waitFor(() -> app.server.users().get(me).clubs.contains(clubId));
            AppFlow.waitFor(() -> getString(R.string.str_exit).contentEquals(join.getText()));
            pullReloads(app, circle.get().findViewById(R.id.lv_two_circle_topic), "club:club/getClub");

            ListView list = publish(circle, "第一次发帖，大家好");
            TopicEntity post = (TopicEntity) list.getAdapter().getItem(1);
            assertEquals("第一次发帖，大家好", post.getContent());

            // the post opens; its head shows the circle's manga as the related manga
            list.performItemClick(null, 1, list.getAdapter().getItemId(1));
            TopicDetailActivity detail = AppFlow.follow(circle.get(), TopicDetailActivity.class);
            AppFlow.waitFor(() -> {
                View related = detail.findViewById(R.id.rl_relevance_manga);
                return related != null && related.getVisibility() == View.VISIBLE;
            });
        }
    }

    @Test
    public void anEmptyPostIsRefusedAndNothingIsSent() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            LogInFlow.newUser(app, home);
            int clubId = app.server.catalogue().manga.keySet().iterator().next();
            ActivityController<CircleContentsActivity> circle = openCircle(clubId);

            AppFlow.click(circle.get().findViewById(R.id.iv_suspended_club));
            PublishTopicActivity publish = AppFlow.follow(circle.get(), PublishTopicActivity.class);
            ((EditText) publish.findViewById(R.id.et_context)).setText("");
            AppFlow.click(publish.findViewById(R.id.tv_right));
            AppFlow.idle(java.time.Duration.ofSeconds(1));

            assertEquals(getString(R.string.str_input_post_content_null), ShadowToast.getTextOfLatestToast());
            assertFalse(publish.isFinishing());
            assertFalse(app.server.requestLog.contains("club:post/newPost"));
        }
    }

    @Test
    public void picturesPickedPastNineAreLeftOut() {
        try (AppFlow app = AppFlow.start()) {
            LogInFlow.newUser(app, app.home());
            ActivityController<CircleContentsActivity> circle = openCircle(app.server.catalogue().manga.keySet().iterator().next());
            AppFlow.click(circle.get().findViewById(R.id.iv_suspended_club));
            ActivityController<PublishTopicActivity> publish = Robolectric.buildActivity(PublishTopicActivity.class, AppFlow.nextStarted(circle.get())).setup();
            // the picker comes back to the screen (singleTask) with the files picked: nine, then one more
            java.util.ArrayList<String> nine = new java.util.ArrayList<>();
            for (int i = 1; i <= 9; i++) nine.add("/sdcard/DCIM/" + i + ".jpg");
            publish.newIntent(new Intent().putStringArrayListExtra("files", nine));
            publish.newIntent(new Intent().putStringArrayListExtra("files", new java.util.ArrayList<>(java.util.List.of("/sdcard/DCIM/10.jpg"))));
            AppFlow.idle();
            java.util.List<com.soltetia.cartoon.bean.CAddPicsBean> pics = ((com.soltetia.cartoon.common.view.AddPicsView) publish.get().findViewById(R.id.view_addpic)).getDescriptor().getPics();
            assertEquals(9, pics.size());
            assertEquals("/sdcard/DCIM/9.jpg", pics.get(8).getBitmapPath());
        }
    }

    @Test
    public void aNovelsCommentsAndTheHomeTopicsLeadToCircles() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            RecyclerView feed = home.findViewById(R.id.fragment_home).findViewById(R.id.recycler_view);
            AppFlow.waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() > 3);
            feed.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
            feed.layout(0, 0, 720, feed.getMeasuredHeight());
            // the topics carousel's last page is the hottest manga's circle
            View last = null;
            for (int i = 0; i < feed.getChildCount(); i++) {
                RecyclerView.ViewHolder h = feed.getChildViewHolder(feed.getChildAt(i));
                if (!(h instanceof HomeBannerViewHolder)) continue;
                java.util.List<? extends View> pages = ((HomeBannerViewHolder) h).listViews;
                if (pages.get(pages.size() - 1).hasOnClickListeners()) last = pages.get(pages.size() - 1);
            }
            AppFlow.click(last);
            assertEquals(CircleContentsActivity.class.getName(), AppFlow.nextStarted(home).getComponent().getClassName());

            TxtDetailActivity detail = NovelShelfScreens.openNovel(home, "九州剑歌");
            AppFlow.click(detail.findViewById(R.id.img_comment));
            com.soltetia.cartoon.activities.novel.NovelCommentActivity comments =
                    AppFlow.follow(detail, com.soltetia.cartoon.activities.novel.NovelCommentActivity.class);
            ListView list = comments.findViewById(R.id.listview);
            AppFlow.click(((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list));
            Intent circle = AppFlow.nextStarted(comments);
            assertEquals(CircleContentsActivity.class.getName(), circle.getComponent().getClassName());
            assertEquals("101", circle.getStringExtra("clubId"));
        }
    }

    @Test
    public void aPostsRepliesAreListedOnceEach() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int me = LogInFlow.newUser(app, home);
            String postId = FollowTest.joinAndPublish(app, me, app.server.catalogue().manga.keySet().iterator().next(), "求回复");
            // the post's comment page, as the post's page opens it (its 更多)
            Intent all = new Intent(home, CommentTopicActivity.class).putExtra("topicDetailAtyId", postId);
            CommentTopicActivity topic = Robolectric.buildActivity(CommentTopicActivity.class, all).setup().get();
            String path = "club:post/getRepliesByPost";
            MangaCommentTest.askedOnly(app, path, 1);

            // after each reply the list is loaded anew and asks once for the page after its last reply (lastTime, lastIds)
            for (String text : new String[] {"沙发", "板凳"}) {
                int asked = AdminModerationTest.count(app, path);
                ((EditText) topic.findViewById(R.id.et_send)).setText(text);
                AppFlow.click(topic.findViewById(R.id.tv_send));
                MangaCommentTest.askedOnly(app, path, asked + 2);
            }
            ListView list = topic.findViewById(R.id.lv_comment);
            java.util.List<String> listed = new java.util.ArrayList<>();
            for (int i = 0; i < posts(list); i++) listed.add(((CommentInfoEntity) list.getAdapter().getItem(i)).getContent());
            assertEquals(java.util.List.of("板凳", "沙发"), listed);
        }
    }

    /** Publishes a post from the circle's button; returns the circle's list once it shows the post. */
    static ListView publish(ActivityController<CircleContentsActivity> circle, String text) {
        AppFlow.click(circle.get().findViewById(R.id.iv_suspended_club));
        PublishTopicActivity publish = AppFlow.follow(circle.get(), PublishTopicActivity.class);
        ((EditText) publish.findViewById(R.id.et_context)).setText(text);
        AppFlow.click(publish.findViewById(R.id.tv_right));
        AppFlow.waitFor(publish::isFinishing);

        // the app goes back to the circle (one instance: singleTask), whose list now holds the post
        Intent back = AppFlow.nextStarted(publish);
        assertEquals(CircleContentsActivity.class.getName(), back.getComponent().getClassName());
        circle.newIntent(back);
        ListView list = circle.get().findViewById(R.id.lv_two_circle_topic);
        AppFlow.waitFor(() -> posts(list) > 0);
        return list;
    }

    /**
     * Opens a circle and waits for both of its loads (onCreate's and onResume's club/getClub) to be
     * answered and delivered, so that a later answer does not undo what a tap changed.
     */
    static ActivityController<CircleContentsActivity> openLoaded(AppFlow app, int clubId) {
        int asked = AdminModerationTest.count(app, "club:club/getClub");
        ActivityController<CircleContentsActivity> circle = openCircle(clubId);
        AppFlow.waitFor(() -> AdminModerationTest.count(app, "club:club/getClub") >= asked + 2 && AppFlow.requestsAnswered());
        AppFlow.idle();
        android.widget.TextView join = header(circle.get()).findViewById(R.id.tv_club_add);
        AppFlow.waitFor(() -> join.getText().length() > 0);
        return circle;
    }

    /**
     * Pulls a loaded list down once every load of its screen is answered (a late first load is not taken
     * for the pull's): the list fills the space below the bars, and the pull asks for path again.
     */
    public static void pullReloads(AppFlow app, ListView list, String path) {
        AppFlow.waitFor(AppFlow::requestsAnswered);
        AppFlow.idle();
        assertTrue(list.getHeight() > list.getRootView().getHeight() / 2);
        int asked = AdminModerationTest.count(app, path);
        AppFlow.pullDown(list);
        AppFlow.waitFor(() -> AdminModerationTest.count(app, path) > asked && AppFlow.requestsAnswered());
        AppFlow.idle();
    }

    /** Opens a circle the way its links do (HomeSkipUtil, SourceView, the novel comments): an Intent with clubId. */
    static ActivityController<CircleContentsActivity> openCircle(int clubId) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CircleContentsActivity.class);
        open.putExtra("clubId", String.valueOf(clubId));
        ActivityController<CircleContentsActivity> c = Robolectric.buildActivity(CircleContentsActivity.class, open).setup();
        AppFlow.idle();
        return c;
    }

    /** The circle's head (cover, join, sign), the list's header view. */
    static View header(CircleContentsActivity circle) {
        ListView list = circle.findViewById(R.id.lv_two_circle_topic);
        return ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
    }

    static int posts(ListView list) {
        HeaderViewListAdapter a = (HeaderViewListAdapter) list.getAdapter();
        return a.getWrappedAdapter().getCount();
    }

    static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
