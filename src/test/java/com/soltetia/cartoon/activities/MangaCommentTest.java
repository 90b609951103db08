package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 14: comments on a manga's detail page.
 */
@RunWith(RobolectricTestRunner.class)
public class MangaCommentTest {

    @Test
    public void emptyCommentIsRefusedAndNotSent() {
        try (AppFlow app = AppFlow.start()) {
            DetailActivity detail = MangaDetailTest.openDetail(app.home(), 101);
            AppFlow.waitFor(() -> detail.findViewById(R.id.view_request_error).getVisibility() != View.VISIBLE);
            AppFlow.click(detail.findViewById(R.id.img_detail_comment));
            AppFlow.click(detail.findViewById(R.id.iv_send));

            assertEquals(detail.getString(R.string.str_send_post_content_error), ShadowToast.getTextOfLatestToast());
            AppFlow.idle(java.time.Duration.ofSeconds(1));
            synchronized (app.server.requestLog) {
                for (String line : app.server.requestLog) assertFalse(line, line.endsWith("manga/comment"));
            }
        }
    }
}
