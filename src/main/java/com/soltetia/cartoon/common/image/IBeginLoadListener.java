package com.soltetia.cartoon.common.image;

/**
 * Told by a reader view once the pictures of the first loaded section are ready, so the reading
 * screen can hide its start-up loading view.
 */
public interface IBeginLoadListener {

    void onBeginLoad();
}
