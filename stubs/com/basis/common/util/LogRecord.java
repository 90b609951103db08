// Stand-in for LogRecord of the in-house event-log uploader com.basis.common (no registry serves it). It
// keeps the events it is given and the user info; upload() sends nothing.
package com.basis.common.util;

import android.app.Application;

import com.basis.common.bean.YqEventAgentBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LogRecord {

    private static final LogRecord INSTANCE = new LogRecord();

    private final List<YqEventAgentBean> events = new ArrayList<>();
    private Application application;
    private String url;
    private String token;
    private long userId;
    private long anonymousUserId;

    public static LogRecord getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String url) {
        this.application = application;
        this.url = url;
    }

    /** Copies the events in: the caller may clear its list afterwards. */
    public synchronized void addEvents(List<YqEventAgentBean> newEvents) {
        if (newEvents != null) {
            events.addAll(newEvents);
        }
    }

    public synchronized List<YqEventAgentBean> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }

    public synchronized void setUserInfo(String token, long userId, long anonymousUserId) {
        this.token = token;
        this.userId = userId;
        this.anonymousUserId = anonymousUserId;
    }

    /** Sends nothing: the uploader's service is not part of this build. The kept events stay. */
    public void upload() {
    }
}
