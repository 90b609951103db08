/*
 * Callback contract for reader touches: onTouchType reports which ReadMangaTouch kind happened and
 * onTouchManga reports the ReadMangaEntity touched; getAll builds a new array of all five kinds.
 */
package com.soltetia.cartoon.common.impl;

import com.soltetia.cartoon.entity.ReadMangaEntity;

public interface IReadMangaTouchListener {
    enum ReadMangaTouch{
        TOUCH,//单点
        TOUCH_LEFT,
        TOUCH_RIGHT,
        TOUCH_CENTER,
        TOUCH_LONG;
        public static ReadMangaTouch[] getAll(){
            return new ReadMangaTouch[]{
                    TOUCH,TOUCH_LEFT,TOUCH_RIGHT,TOUCH_CENTER,TOUCH_LONG};
        }
    }


    void onTouchType(ReadMangaTouch type);
    void onTouchManga(ReadMangaEntity bean);
}
