/*
 * Posted by continueRead to run on the top-down list after it updates; it seeks one past the
 * stored progress, so progress 12 seeks item 13.
 */
package com.soltetia.cartoon.activities;

class ReadChapterProgressRunnable implements Runnable {
    public final ReadChapterCallback callback;
    public final int progress;

    public ReadChapterProgressRunnable(final ReadChapterCallback callback, final int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        ReadActivity.getTopDownRv(callback.activity).seekToPosition(progress + 1);
    }
}
