package com.soltetia.cartoon.module.manga;

import com.soltetia.cartoon.entity.GetSearchBookEntity;
import com.soltetia.cartoon.entity.HomeMangaMoreResultEntity;

import java.util.HashMap;
import java.util.List;

/**
 * State the classification (category) screens share while they live: the lists already loaded
 * per category, and the flags by which the category editor tells the screens to reload or to jump
 * to a page. The lists are keyed "id<id>_type<type>_sort<sort>".
 */
public class ClassificationController {

    /** Manga lists loaded per category key; an empty list means the category has none. */
    public static final HashMap<String, List<HomeMangaMoreResultEntity>> mangaCache = new HashMap<>();
    /** Novel lists loaded per category key; an empty list means the category has none. */
    public static final HashMap<String, List<GetSearchBookEntity>> bookCache = new HashMap<>();

    /** The category editor changed the user's categories: the classification screen reloads its pages. */
    public static boolean needRefresh;
    /** Same, for the classification fragment of the home screen. */
    public static boolean needRefreshCategory;
    /** A category was picked in the editor: the classification screen shows page jumpPage when it comes back. */
    public static boolean needJumpPage;
    public static int jumpPage;
    /** The classification fragment shows page jumpPosition when it comes back. */
    public static boolean needJump;
    public static int jumpPosition;
}
