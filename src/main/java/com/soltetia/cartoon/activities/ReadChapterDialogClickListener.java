/*
 * Handles the confirm button of the redraw dialog that continueRead shows when a chapter's image
 * or host list changed. It resets the section and clears the loaded pages, then requests the same
 * section again with the callback's saved ids, direction and page values, and finally dismisses
 * the dialog.
 */
package com.soltetia.cartoon.activities;

import android.view.View;

import com.soltetia.cartoon.common.dialog.SimpleDialog;

class ReadChapterDialogClickListener implements View.OnClickListener {
    public final ReadChapterCallback callback;
    public final SimpleDialog dialog;

    public ReadChapterDialogClickListener(final ReadChapterCallback callback, final SimpleDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ReadActivity.callResetSection(callback.activity);
        ReadActivity.callClearReadManga(callback.activity);
        ReadChapterCallback c = callback;
        ReadActivity.callGetHttpRead(
                c.activity,
                false,
                c.mangaId,
                c.sectionId,
                c.isNext,
                c.appReadPage,
                c.remoteReadPage,
                c.clipPage,
                false
        );
        dialog.dismiss();
    }
}
