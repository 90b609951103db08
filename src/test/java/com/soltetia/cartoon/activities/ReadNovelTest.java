package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.txtread.readview.PageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * Job 12: "read" on a novel's detail screen checks the first chapter's status and opens TxtReadActivity,
 * which fetches the chapter and lays its text out in pages.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadNovelTest {

    @Test
    public void readOpensTheFirstChapterAndShowsItsText() {
        try (AppFlow app = AppFlow.start()) {
            TxtDetailActivity detail = NovelShelfScreens.openNovel(app.home(), "九州剑歌");
            AppFlow.click(detail.findViewById(R.id.tv_read));
            TxtReadActivity reader = AppFlow.follow(detail, TxtReadActivity.class);
            assertEquals(201, reader.getIntent().getIntExtra("bookId", -1));

            PageFactory pages = pageFactory(reader);
            AppFlow.waitFor(() -> pages.getCurrentPage() != null);
            String shown = String.join("", pages.getCurrentPage().lines);
            assertTrue(shown, shown.contains("雪下了一整夜"));
        }
    }

    /** The page factory of the read view that the reader put in its frame. */
    public static PageFactory pageFactory(TxtReadActivity reader) {
        ViewGroup frame = reader.findViewById(R.id.fl_read_widget);
        AppFlow.waitFor(() -> frame.getChildCount() > 0);
        View widget = frame.getChildAt(0);
        for (Class<?> c = widget.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == PageFactory.class) {
                    f.setAccessible(true);
                    try {
                        PageFactory p = (PageFactory) f.get(widget);
                        assertNotNull(p);
                        return p;
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no page factory in " + widget);
    }
}
