package com.soltetia.cartoon.activities;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.soltetia.cartoon.AppFlow;
import com.soltetia.cartoon.KFlow;
import com.soltetia.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProbeKTest {
    static void dump(View v, String ind) {
        String id = "";
        try { id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : ""; } catch (Exception e) {}
        String txt = v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + txt + (v.getVisibility() == View.VISIBLE ? "" : " (hidden)") + (v.hasOnClickListeners() ? " [click]" : ""));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
    }

    @Test
    public void probe() {
        try (AppFlow app = AppFlow.start()) {
            HomeActivity home = app.home();
            int uid = KFlow.logIn(app.server, "13800000091");
            app.server.giveCoins(uid, 250);
            AppFlow.click(home.findViewById(R.id.rl_self));
            com.soltetia.cartoon.activities.user.UserVipActivity.intoActivity(home);
            Activity v = AppFlow.follow(home, Activity.class);
            AppFlow.idle(java.time.Duration.ofSeconds(2));
            try { Thread.sleep(1000); } catch (Exception e) {}
            AppFlow.idle(java.time.Duration.ofSeconds(2));
            dump(v.getWindow().getDecorView(), "");
            AppFlow.click(v.findViewById(R.id.tv_renewal));
            Activity m = AppFlow.follow(v, Activity.class);
            AppFlow.idle(java.time.Duration.ofSeconds(2));
            try { Thread.sleep(1000); } catch (Exception e) {}
            AppFlow.idle(java.time.Duration.ofSeconds(2));
            dump(m.getWindow().getDecorView(), "");
            System.out.println("LOG " + app.server.requestLog);
            System.out.println("UNKNOWN " + app.server.unknownPaths);
        }
    }
}
