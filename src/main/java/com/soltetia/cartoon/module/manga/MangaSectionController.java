/*
 * Holds two public static maps keyed by integer id, shared process-wide, with no methods of its
 * own.
 */
package com.soltetia.cartoon.module.manga;

import com.soltetia.cartoon.bean.GetSectionsBean;

import java.util.HashMap;

public class MangaSectionController {
    public static HashMap<Integer, GetSectionsBean> sectionsByManga = new HashMap<>();
    public static HashMap<Integer, Integer> sectionFlags = new HashMap<>();
}
