package com.soltetia.cartoon.common.impl;

/**
 * Told when the user changes the auto-read speed in the reader's bottom bar; the value is the
 * new speed setting (1 or more).
 */
public interface IAutomaticReadListener {

    void onAutoTimeChanged(int value);
}
