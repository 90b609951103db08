package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.MemberEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job 29, social: on another user's home page (the Intent a post's avatar builds: userId) a logged-in user
 * follows that user, and unfollows again; the server keeps the follow.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Test
    public void followAndUnfollowAnotherUser() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int other = LogInFlow.newUser(app, home);
            LogInFlow.logOut(home);
            int me = LogInFlow.newUser(app, home);

            Intent open = new Intent(RuntimeEnvironment.getApplication(), OtherHomeActivity.class).putExtra("userId", other);
            OtherHomeActivity page = Robolectric.buildActivity(OtherHomeActivity.class, open).setup().get();
            AppFlow.waitFor(() -> app.server.requestLog.contains("club:user/getUser"));
            ListView list = page.findViewById(R.id.lv_other);
            View head = ((HeaderViewListAdapter) list.getAdapter()).getView(0, null, list);
            View follow = head.findViewById(R.id.iv_attention);
            AppFlow.waitFor(() -> Boolean.FALSE.equals(follow.getTag()));

            AppFlow.click(follow);
            AppFlow.waitFor(() -> Boolean.TRUE.equals(follow.getTag()));
            assertTrue(app.server.users().get(me).follows.contains(other));

            // 我的关注 (MembersActivity mode 2) lists the user; no screen of the app opens modes 1 and 2,
            // so the test starts it with the extra its code reads
            Intent mine = new Intent(RuntimeEnvironment.getApplication(), MembersActivity.class)
                    .putExtra(AppConfig.IntentKey.INT_FANS_ATTENTION_MEMBER, AppConfig.fansAttentionMember.MEMBER_2);
            MembersActivity members = Robolectric.buildActivity(MembersActivity.class, mine).setup().get();
            ListView listed = members.findViewById(R.id.lv_content);
            AppFlow.waitFor(() -> listed.getAdapter().getCount() == 2);
            assertEquals(other, ((MemberEntity) listed.getAdapter().getItem(0)).getIntId());

            AppFlow.click(follow);
            AppFlow.waitFor(() -> Boolean.FALSE.equals(follow.getTag()));
            assertFalse(app.server.users().get(me).follows.contains(other));
        }
    }
}
