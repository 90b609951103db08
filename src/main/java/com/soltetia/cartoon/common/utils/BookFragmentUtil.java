/*
 * Picks batches of bookshelf entries whose details still need fetching, for three list kinds:
 * collects, downloads and read histories. Each method scans the inclusive range start..end, with
 * end clamped to the last index. If fewer than batchSize entries qualify, it extends one item at a
 * time past end and then before start. Each extension stops at the first entry that no longer
 * qualifies, at the list edge, or once the batch reaches batchSize. Every picked entry is flagged
 * as loaded at once, and these flags on the list items are the state later calls share.
 */
package com.soltetia.cartoon.common.utils;

import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.entity.ChangedCollectEntity;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;

import java.util.ArrayList;

/**
 * 书架的公共的方法，书架 标签 收藏 下载；
 */
public class BookFragmentUtil {

    /**
     * Target batch size; only the extension loops check it, so the scan of start..end alone can
     * return more than this many entries.
     */
    public static final int batchSize = 20;


    /**
     * 查询的集合 根据开始结束位置 选出区域内未查询详情的数据，不够20条时从后面和前面连续的未查询数据补充；
     *
     * @param list  收藏列表
     * @param start 开始的位置
     * @param end   结束位置 包括当前位置 end 这个位置
     * @return 需要查询详情的数据，list为空或start小于0时返回null
     */
    public static ArrayList<ChangedCollectEntity> selectUnloadedCollects(ArrayList<ChangedCollectEntity> list, int start, int end) {
        // A null or empty list, or a negative start, yields null rather than an empty list, so
        // callers must check for null.
        if (StringUtils.isListEmpty(list) || start < 0) {
            return null;
        }
        // Clamps an over-long visible range: end 30 on a 25-item list becomes 24.
        if (end >= list.size()) {
            end = list.size() - 1;
        }
        ArrayList<ChangedCollectEntity> unloadedList = new ArrayList<>();
        //遍历开始到结束
        for (int i = start; i <= end; i++) {
            final ChangedCollectEntity bookCollection = list.get(i);
            if (!bookCollection.isDetailLoadSuccess()) {
                unloadedList.add(bookCollection);
                // The entry is marked loaded before any request is made, which keeps the next call
                // from picking it again while its fetch may still be running.
                bookCollection.setDetailLoadSuccess(true);
            }
        }
        //如果数量不够20，继续从后面和前面的数据补充；遇到已查询的数据即停止
        if (unloadedList.size() < batchSize) {
            boolean continueLoop = true;
            //补充后面的
            while (continueLoop) {
                // end starts from its clamped value and moves up by one each pass; reaching
                // list.size() ends the forward search.
                end++;
                if (end < list.size()) {
                    ChangedCollectEntity bookCollection = list.get(end);
                    if (!bookCollection.isDetailLoadSuccess()) {
                        unloadedList.add(list.get(end));
                        list.get(end).setDetailLoadSuccess(true);
                        if (unloadedList.size() < batchSize) {
                            continueLoop = true;
                        } else {
                            continueLoop = false;
                        }
                    } else {
                        // Stops at the first already-loaded entry, so only a contiguous run of
                        // unloaded items directly after the range is taken.
                        continueLoop = false;
                    }
                } else {
                    continueLoop = false;
                }
            }

            // The flag is reset so the backward search runs after the forward one, walking down
            // from start - 1 toward index 0.
            continueLoop = true;
            //补充前面的
            while (continueLoop) {
                start--;
                if (start >= 0) {
                    ChangedCollectEntity bookCollection = list.get(start);
                    if (!bookCollection.isDetailLoadSuccess()) {
                        unloadedList.add(list.get(start));
                        list.get(start).setDetailLoadSuccess(true);
                        if (unloadedList.size() < batchSize) {
                            continueLoop = true;
                        } else {
                            continueLoop = false;
                        }
                    } else {
                        continueLoop = false;
                    }
                } else {
                    continueLoop = false;
                }
            }
        }
        // Entries come back in scan order: the range, then the forward run, then the backward run
        // in descending index.
        return unloadedList;
    }

    /**
     * 查询的集合 根据开始结束位置 选出区域内未查询详情的数据，不够20条时从后面和前面连续的未查询数据补充；
     *
     * @param list  下载列表
     * @param start 开始的位置
     * @param end   结束位置 包括当前位置 end 这个位置
     * @return 需要查询详情的数据，list为空或start小于0时返回null
     */
    public static ArrayList<MangaDownloadBean> selectUnloadedDownloads(ArrayList<MangaDownloadBean> list, int start, int end) {
        // Same selection as for collects, applied to download entries through their own
        // loaded-flag accessors.
        if (StringUtils.isListEmpty(list) || start < 0) {
            return null;
        }
        if (end >= list.size()) {
            end = list.size() - 1;
        }
        ArrayList<MangaDownloadBean> unloadedList = new ArrayList<>();
        //遍历开始到结束
        for (int i = start; i <= end; i++) {
            final MangaDownloadBean bookCollection = list.get(i);
            if (!bookCollection.isDetailLoadSuccess()) {
                unloadedList.add(bookCollection);
                bookCollection.setIsDetailLoadSuccess(true);
            }
        }
        //如果数量不够20，继续从后面和前面的数据补充；遇到已查询的数据即停止
        if (unloadedList.size() < batchSize) {
            boolean continueLoop = true;
            //补充后面的
            while (continueLoop) {
                end++;
                if (end < list.size()) {
                    MangaDownloadBean bookCollection = list.get(end);
                    if (!bookCollection.isDetailLoadSuccess()) {
                        unloadedList.add(list.get(end));
                        list.get(end).setIsDetailLoadSuccess(true);
                        if (unloadedList.size() < batchSize) {
                            continueLoop = true;
                        } else {
                            continueLoop = false;
                        }
                    } else {
                        continueLoop = false;
                    }
                } else {
                    continueLoop = false;
                }
            }

            continueLoop = true;
            //补充前面的
            while (continueLoop) {
                start--;
                if (start >= 0) {
                    MangaDownloadBean bookCollection = list.get(start);
                    if (!bookCollection.isDetailLoadSuccess()) {
                        unloadedList.add(list.get(start));
                        list.get(start).setIsDetailLoadSuccess(true);
                        if (unloadedList.size() < batchSize) {
                            continueLoop = true;
                        } else {
                            continueLoop = false;
                        }
                    } else {
                        continueLoop = false;
                    }
                } else {
                    continueLoop = false;
                }
            }
        }
        return unloadedList;
    }

    /**
     * 查询的集合 根据开始结束位置 选出区域内未查询详情且没有标题的数据，不够20条时从后面和前面连续的此类数据补充；
     *
     * @param list  历史记录
     * @param start 开始的位置
     * @param end   结束位置 包括当前位置 end 这个位置
     * @return 需要查询详情的数据，list为空或start小于0时返回null
     */
    public static ArrayList<ChangedReadhistoryEntity> selectUnloadedHistories(ArrayList<ChangedReadhistoryEntity> list, int start, int end) {
        if (StringUtils.isListEmpty(list) || start < 0) {
            return null;
        }
        if (end >= list.size()) {
            end = list.size() - 1;
        }
        ArrayList<ChangedReadhistoryEntity> unloadedList = new ArrayList<>();
        //遍历开始到结束
        for (int i = start; i <= end; i++) {
            final ChangedReadhistoryEntity bookHistory = list.get(i);
            // A history entry qualifies only when it is not yet loaded and its title view is
            // empty; an entry that already has a title is skipped inside the range and ends either
            // extension run.
            if (!bookHistory.isDetailLoadSuccess() && StringUtils.isEmpty(bookHistory.getTitleView())) {
                unloadedList.add(bookHistory);
                bookHistory.setDetailLoadSuccess(true);
            }
        }
        //如果数量不够20，继续从后面和前面的数据补充；遇到不需要查询的数据即停止
        if (unloadedList.size() < batchSize) {
            boolean continueLoop = true;
            //补充后面的
            while (continueLoop) {
                end++;
                if (end < list.size()) {
                    ChangedReadhistoryEntity bookCollection = list.get(end);
                    if (!bookCollection.isDetailLoadSuccess() && StringUtils.isEmpty(list.get(end).getTitleView())) {
                        unloadedList.add(list.get(end));
                        list.get(end).setDetailLoadSuccess(true);
                        if (unloadedList.size() < batchSize) {
                            continueLoop = true;
                        } else {
                            continueLoop = false;
                        }
                    } else {
                        continueLoop = false;
                    }
                } else {
                    continueLoop = false;
                }
            }

            continueLoop = true;
            //补充前面的
            while (continueLoop) {
                start--;
                if (start >= 0) {
                    ChangedReadhistoryEntity bookCollection = list.get(start);
                    if (!bookCollection.isDetailLoadSuccess() && StringUtils.isEmpty(list.get(start).getTitleView())) {
                        unloadedList.add(list.get(start));
                        list.get(start).setDetailLoadSuccess(true);
                        if (unloadedList.size() < batchSize) {
                            continueLoop = true;
                        } else {
                            continueLoop = false;
                        }
                    } else {
                        continueLoop = false;
                    }
                } else {
                    continueLoop = false;
                }
            }
        }
        return unloadedList;
    }

}
