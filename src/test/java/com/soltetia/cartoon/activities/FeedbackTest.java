package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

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

            AppFlow.waitFor(feedback::isFinishing);
            assertEquals(feedback.getString(R.string.str_feedback_success), ShadowToast.getTextOfLatestToast());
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
            assertFalse(feedback.isFinishing());
            assertEquals(0, app.server.opinions.size());
        }
    }

    static FeedbackActivity openFeedback(HomeActivity home) {
        LogInFlow.clickRow(LogInFlow.selfTab(home).findViewById(R.id.swipe_target), R.string.str_setting_feedback);
        return AppFlow.follow(home, FeedbackActivity.class);
    }
}
