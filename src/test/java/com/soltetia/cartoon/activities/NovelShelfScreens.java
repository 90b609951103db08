package com.soltetia.cartoon.activities;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.module.txtread.readview.PageFactory;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

/** Test helper for the novel and bookshelf tests: finds what a user sees on a screen and taps it. */
public final class NovelShelfScreens {

    private NovelShelfScreens() {
    }

    /** The first shown view whose text holds {@code text}, or null. */
    public static View findText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps the view, or the nearest parent that takes taps. */
    public static void tap(View v) {
        while (v != null && !v.hasOnClickListeners()) v = (View) v.getParent();
        assertNotNull("something to tap", v);
        AppFlow.click(v);
    }

    /** Scrolls a list row by row until a row shows {@code text}; returns that view. */
    public static View scrollTo(RecyclerView rv, String text) {
        AppFlow.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            rv.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 320, 2000);
            AppFlow.idle();
            View found = findText(rv, text);
            if (found != null) return found;
        }
        throw new AssertionError("no row shows " + text);
    }

    /** From home: the novel tab, then the novel's title in the novel home; its detail screen. */
    public static TxtDetailActivity openNovel(HomeActivity home, String name) {
        AppFlow.click(home.findViewById(R.id.rl_novel));
        RecyclerView rv = home.findViewById(R.id.fragment_txtbook).findViewById(R.id.recycler_view);
        AppFlow.waitFor(() -> rv.getAdapter().getItemCount() > 1);
        tap(scrollTo(rv, name));
        TxtDetailActivity detail = AppFlow.follow(home, TxtDetailActivity.class);
        TextView title = detail.findViewById(R.id.tv_manga_name);
        AppFlow.waitFor(() -> name.contentEquals(title.getText()));
        return detail;
    }

    /** From home: the novel's detail, then "read"; the reader, once it shows a page. */
    public static ActivityController<TxtReadActivity> readNovel(HomeActivity home, String name) {
        TxtDetailActivity detail = openNovel(home, name);
        AppFlow.click(detail.findViewById(R.id.tv_read));
        ActivityController<TxtReadActivity> reader =
                Robolectric.buildActivity(TxtReadActivity.class, AppFlow.nextStarted(detail)).setup();
        PageFactory pages = pageFactory(reader.get());
        AppFlow.waitFor(() -> pages.getCurrentPage() != null);
        return reader;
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

    /** Lets a pager finish the page change a tap started (Robolectric draws no frames to drive it). */
    public static void settle(androidx.viewpager.widget.ViewPager pager) {
        for (int i = 0; i < 40; i++) {
            AppFlow.idle(java.time.Duration.ofMillis(50));
            pager.computeScroll();
        }
        AppFlow.idle();
    }
}
