package com.soltetia.cartoon;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.soltetia.cartoon.bean.MHRUserBean;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

/**
 * Test helper of area K (paid chapters, recharge, VIP, wallet) until AppFlow has its own log-in:
 * registers an account on the stub server through its public register endpoint (phone code, then
 * register) and keeps the answer as the app keeps a logged-in user (UserInfoController.saveUser).
 */
public final class KFlow {

    private KFlow() {
    }

    /** Registers and logs in a new account; returns its user id. */
    public static int logIn(StubServer server, String phone) {
        post(server.hostUrl("manga") + "v1/user/sendPhoneCode", "areaCode=86&telephone=" + phone);
        String code = server.verificationCodes().get(phone);
        JSONObject user = post(server.hostUrl("manga") + "v1/user/register",
                "mode=1&areaCode=86&telephone=" + phone + "&verificationCode=" + code + "&userName=" + phone + "&userPassword=pw" + phone);
        UserInfoController.saveUser(JSON.toJavaObject(user, MHRUserBean.class));
        return user.getIntValue("userId");
    }

    /** From home: the "me" tab, then its wallet entry (which needs a logged-in user). */
    public static com.soltetia.cartoon.activities.SelfWalletActivity openWallet(com.soltetia.cartoon.activities.HomeActivity home) {
        AppFlow.click(home.findViewById(R.id.rl_self));
        AppFlow.click(home.findViewById(R.id.ic_wallet));
        return AppFlow.follow(home, com.soltetia.cartoon.activities.SelfWalletActivity.class);
    }

    /** Clicks the list row (ListView) that shows the given text, as a tap on it does. */
    public static void clickRow(android.app.Activity a, String text) {
        android.view.View row = find(a.getWindow().getDecorView(), text);
        if (row == null) throw new AssertionError("no row " + text);
        while (!(row.getParent() instanceof android.widget.AdapterView)) row = (android.view.View) row.getParent();
        android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) row.getParent();
        int pos = list.getPositionForView(row);
        list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        AppFlow.idle();
    }

    static android.view.View find(android.view.View v, String text) {
        if (v instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) v).getText()) && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = find(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    static JSONObject post(String url, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                JSONObject env = JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                if (env.containsKey("errorResponse")) throw new AssertionError(url + ": " + env);
                return JSON.parseObject(env.getString("response"));
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
