package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.entity.SelfListEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 30, messages: the 消息 row of the 我的 tab opens the message centre, which lists the system messages
 * the server holds for the user (anonymous users get them too).
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void systemMessageSentByTheServerIsShownInTheMessageCentre() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            app.server.sendSystemMessage(UserInfoController.getAnonymousUserId(), "公告", "今晚维护两小时");

            AppFlow.click(home.findViewById(R.id.rl_self));
            clickRow(selfList(home), R.string.str_self_message);
            MessageActivity messages = AppFlow.follow(home, MessageActivity.class);

            ListView sys = messages.findViewById(R.id.lv_sys_message);
            AppFlow.waitFor(() -> sys.getAdapter().getCount() == 1);
            View row = sys.getAdapter().getView(0, null, sys);
            assertEquals("今晚维护两小时", ((TextView) row.findViewById(R.id.tv_msg_content)).getText().toString());
            assertEquals("系统", ((TextView) row.findViewById(R.id.tv_msg_name)).getText().toString());
        }
    }

    /** The list of the 我的 tab. */
    static ListView selfList(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.fragment_self).getView().findViewById(R.id.swipe_target);
    }

    /** Clicks the row of a list of SelfListEntity rows whose entry shows the given string. */
    static void clickRow(ListView list, int contentId) {
        ListAdapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            Object item = a.getItem(i);
            if (item instanceof SelfListEntity && ((SelfListEntity) item).getContentId() == contentId) {
                assertTrue(list.performItemClick(null, i, a.getItemId(i)));
                AppFlow.idle();
                return;
            }
        }
        throw new AssertionError("no row " + list.getResources().getString(contentId));
    }
}
