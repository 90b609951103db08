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
