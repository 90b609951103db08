package com.soltetia.cartoon.module.admin.callback;

/**
 * Told by the admin dialogs once a comment or post was deleted on the server; data is the item
 * the dialog was opened for, so the list can drop it.
 */
public interface AdminDelCallback {

    void onDelete(Object data);
}
