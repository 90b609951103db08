/*
 * Reads and writes offline_cartoon_table, where each row is one section of a cartoon, identified
 * by offline type, cartoon id and section id, with its download state in offlinestate.
 * getDownloadList builds the download overview in two passes over one database handle. First,
 * queryDownloadList collects the distinct cartoon/type pairs; then fillDownloadInfo folds each
 * pair's section rows into counts, a state, a name, a cover and newest-section text. Those two
 * helpers take the database as a parameter and do not release it, so the caller that obtained it
 * releases it afterwards, as getDownloadList does. The other methods check, insert or update rows
 * and release the database themselves.
 */
package com.soltetia.cartoon.module.save.db.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.soltetia.cartoon.bean.MangaDownloadBean;
import com.soltetia.cartoon.bean.TxtDetailBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;

/**
 * 离线表操作
 */
public class OfflineBookModel extends BaseModel
{

    /**
     * 查看某个漫画章节是否已离线完成（状态为6）
     */
    public static boolean isDownloaded(int cartoonId, int sectionId, int type)
    {
        SQLiteDatabase db = getDatabase();
        boolean isDownloaded = false;
        String[] selectionArgs = {String.valueOf(type), String.valueOf(cartoonId), String.valueOf(sectionId)};
        Cursor cursor = null;
        try
        {
            cursor = db.rawQuery("SELECT offlinestate FROM offline_cartoon_table WHERE offlinetype = ? AND cartoonid = ? AND sectionid =?",
                    selectionArgs);
            if (cursor.moveToFirst())
            {
                // State 6 counts as finished; any other state, or no matching row, gives false.
                isDownloaded = 6 == cursor.getInt(cursor.getColumnIndexOrThrow("offlinestate"));
            }
            return isDownloaded;
        }
        catch (Exception exc)
        {
            Logger.logErrorException(exc);
        }
        finally
        {
            closeCursor(cursor);
            releaseDatabase();
        }
        // Reached only when the query throws, because the try block returns on success.
        return false;
    }

    /**
     * 查询离线表中所有漫画ID及离线类型
     */
    public static ArrayList<MangaDownloadBean> queryDownloadList(
            SQLiteDatabase db)
    {
        if (null == db)
        {
            // A null database yields null rather than an empty list; getDownloadList checks for
            // this.
            return null;
        }
        ArrayList<MangaDownloadBean> downList = new ArrayList<MangaDownloadBean>();
        Cursor cursor = null;
        MangaDownloadBean down = null;
        try
        {

            // distinct on the pair lists a cartoon with many section rows once per offline type.
            cursor = db.rawQuery("SELECT\tdistinct cartoonid,offlinetype  FROM offline_cartoon_table order by _id desc", null);
            while (cursor.moveToNext())
            {
                down = new MangaDownloadBean();
                down.setMangaId(cursor.getInt(cursor
                        .getColumnIndexOrThrow("cartoonid")));
                down.setOfflineType(cursor.getInt(cursor
                        .getColumnIndexOrThrow("offlinetype")));
                downList.add(down);
            }
        }
        catch (Exception e)
        {
            // On an exception, the pairs read before it are still returned.
            Logger.logErrorException(e);
        }
        finally
        {
            closeCursor(cursor);
        }
        return downList;
    }

    public static ArrayList<MangaDownloadBean> getDownloadList()
    {
        ArrayList<MangaDownloadBean> downList = new ArrayList<MangaDownloadBean>();
        SQLiteDatabase db = getDatabase();
        // Both helpers share this one handle and neither releases it, so it is released once after
        // the loop.
        ArrayList<MangaDownloadBean> pendingDownloading = queryDownloadList(db);
        if (pendingDownloading != null && pendingDownloading.size() > 0)
        {
            for (MangaDownloadBean mangaDownload : pendingDownloading)
            {
                MangaDownloadBean download = fillDownloadInfo(mangaDownload,
                        db);
                // fillDownloadInfo returns null when its query fails, so that pair is dropped
                // instead of ending the whole list.
                if (null != download)
                {
                    downList.add(download);
                }
            }
        }
        releaseDatabase();

        return downList;

    }

    public static MangaDownloadBean fillDownloadInfo(
            MangaDownloadBean mangaDownload, SQLiteDatabase db)
    {
        if (null == db || null == mangaDownload)
        {
            return null;
        }
        Cursor secCursor = null;
        int downloadCount = 0;
        int downloadComplete = 0;
        String sectionName = "";
        // Starts as 6 and becomes 5 once any section is in state 4 or 5, so a cartoon reads as
        // finished unless some section is still pending.
        int downloadState = 6;
        int mangaType = 0;
        int mangaIsHaveOtherSource = 0;
        String mangaName = "";
        String mangaPic = "";
        String mangaNewestSection = "";
        String mangaNewestSectionName = "";
        String mangaNewestSectionTitle = "";
        String[] secSelectionArgs = {String.valueOf(mangaDownload.getOfflineType()), String.valueOf(mangaDownload.getMangaId()) };
        try
        {

            secCursor = db
                    .rawQuery(
                            "SELECT cartoonname,cartoonpic,offlinestate,sectionname,sectionnametitle,isover,mangatype,mangaIsHaveOtherSource"
                                    + " FROM offline_cartoon_table WHERE offlinetype = ? AND "
                                    + "cartoonid =? ORDER BY cartoonid DESC ",
                            secSelectionArgs);
            while (secCursor.moveToNext())
            {
                int state = secCursor.getInt(secCursor.getColumnIndexOrThrow("offlinestate"));
                // For example, section states 6, 6 and 4 give downloadComplete 2, downloadCount 1
                // and downloadState 5; rows in any state other than 4, 5 or 6 add no counts but
                // still supply names.
                if (state == 6)
                {
                    downloadComplete++;
                }
                else if (state == 5 || state == 4)
                {
                    downloadCount++;
                    downloadState = 5;// 下载中
                }

                // Text fields keep the first non-empty value seen, while mangaType,
                // mangaIsHaveOtherSource and isover are overwritten on every row, so the last row
                // read decides those three.
                if (TextUtils.isEmpty(mangaName))
                {
                    mangaName = secCursor.getString(secCursor
                            .getColumnIndexOrThrow("cartoonname"));
                }

                if (TextUtils.isEmpty(mangaPic))
                {
                    mangaPic = secCursor.getString(secCursor
                            .getColumnIndexOrThrow("cartoonpic"));
                }

                if(TextUtils.isEmpty(sectionName))
                {
                    sectionName = secCursor.getString(secCursor.getColumnIndexOrThrow("sectionname"));
                }

                if(TextUtils.isEmpty(mangaNewestSectionTitle))
                {
                    mangaNewestSectionTitle = secCursor.getString(secCursor.getColumnIndexOrThrow("sectionnametitle"));
                }

                mangaType = secCursor.getInt(secCursor.getColumnIndexOrThrow("mangatype"));

                mangaIsHaveOtherSource = secCursor.getInt(secCursor.getColumnIndexOrThrow("mangaIsHaveOtherSource"));

                int mangaIsOver = secCursor.getInt(secCursor.getColumnIndexOrThrow("isover"));
                mangaDownload.setMangaIsOver(mangaIsOver);
            }
            // Set after the loop, so a pair with no rows still gets zero counts, state 6 and empty
            // names.
            mangaDownload.setMangaType(mangaType);
            mangaDownload.setMangaIsHaveOtherSource(mangaIsHaveOtherSource);
            mangaDownload.setMangaName(mangaName);
            mangaDownload.setMangaPic(mangaPic);
            mangaDownload.setDownComplete(downloadComplete);
            mangaDownload.setDownCount(downloadCount);
            mangaDownload.setSectionName(sectionName);
            mangaDownload.setDownState(downloadState);
            // Builds the display text: with both parts present it is "name:title", so "12" and
            // "Finale" give "12:Finale"; if one part is empty the other is used alone, and if the
            // title is empty the section name is used even when it is empty too.
            if(StringUtils.isEmpty(mangaNewestSectionTitle))
            {
                mangaNewestSection = sectionName;
            }
            else if(StringUtils.isEmpty(sectionName))
            {
                mangaNewestSection = mangaNewestSectionTitle;
            }
            else
            {
                mangaNewestSectionName = sectionName;
                mangaNewestSection = mangaNewestSectionName+":"+mangaNewestSectionTitle;
            }
            mangaDownload.setMangaNewestSection(mangaNewestSection);
        }
        catch (Exception e)
        {
            Logger.logErrorException(e);
            // Null tells getDownloadList to skip this pair; the bean passed in may already hold an
            // isover value set inside the loop.
            return null;
        }
        finally
        {
            closeCursor(secCursor);
        }
        return mangaDownload;
    }

    /**
     * 判断是否有可显示的离线漫画.
     * true:有,false:一本都木有
     */
    public static boolean hasAnyCartoon(ArrayList<Integer> mangaIds)
    {
        // When isListEmpty reports the list empty, false is returned without opening the database.
        if (StringUtils.isListEmpty(mangaIds))
        {
            return false;
        }
        SQLiteDatabase db = getDatabase();
        Cursor secCursor = null;
        try
        {
            // Returns on the first id that has any row, of any offline type; the cursor still open
            // at that return is closed in finally, and in the loop each cursor is closed before
            // the next query.
            for (int mangaId : mangaIds)
            {
                String[] secSelectionArgs = {String.valueOf(mangaId)};
                secCursor = db
                        .rawQuery(
                                "SELECT cartoonid FROM offline_cartoon_table WHERE cartoonid =? ",
                                secSelectionArgs);
                int allCount = secCursor.getCount();
                if (allCount > 0)
                {
                    return true;
                }
                closeCursor(secCursor);
            }
        }
        catch (Exception e)
        {
            Logger.logErrorException(e);
        }
        finally
        {
            closeCursor(secCursor);
            releaseDatabase();
        }
        return false;
    }

    /**
     * 保存漫画信息，已存在时更新
     */
    public static void saveOfflineCartoon(int cartoonId, String cartoonName,
                                          String cartoonPic, int type)
    {
            SQLiteDatabase db = getDatabase();
            try
            {
                ContentValues contentValues = new ContentValues();
                contentValues.put("cartoonid", cartoonId);
                contentValues.put("cartoonname", cartoonName);
                contentValues.put("cartoonpic", cartoonPic);
                contentValues.put("offlinetype", type);
                // An update that touches no rows means the type/cartoon pair is new, so a row is
                // inserted with just these four columns; for an existing pair, the name and cover
                // are overwritten on every one of its section rows.
                int effect = db.update("offline_cartoon_table", contentValues,
                        "offlinetype = ? AND cartoonid =? ",
                        new String[] { String.valueOf(type),
                                String.valueOf(cartoonId)
                        });
                if (effect == 0)
                {
                    db.insert("offline_cartoon_table", null, contentValues);
                }

            }
            catch (Exception e)
            {
                Logger.logErrorException(e);
            }
            finally
            {
                releaseDatabase();
            }
    }

    /**
     * 更新：漫画名称、封面、是否连载完结，最新章节类型
     */
    public static void updateCartoonInfo(ArrayList<TxtDetailBean> detailInfo, int type)
    {
        if (StringUtils.isListEmpty(detailInfo))
        {
            return;
        }
        SQLiteDatabase db = getDatabase();
        try
        {
            for (TxtDetailBean bean : detailInfo)
            {
                // Rows are matched by the given offline type and each bean's book id; a bean with
                // no matching rows changes nothing.
                String[] selectionArgs = {String.valueOf(type), String.valueOf(bean.getBookId())};
                ContentValues contentValues = new ContentValues();
                // An empty name or cover URL is left out so that a blank in the detail data does
                // not erase a stored value; chaptertype and isover are always written.
                if(!StringUtils.isEmpty(bean.getBookName()))
                {
                    contentValues.put("cartoonname", bean.getBookName());
                }
                if(!StringUtils.isEmpty(bean.getBookCoverimageUrl()))
                {
                    contentValues.put("cartoonpic", bean.getBookCoverimageUrl());
                }
                contentValues.put("chaptertype", bean.getBookSectionType());
                contentValues.put("isover", bean.getBookIsOver());

                db.update("offline_cartoon_table", contentValues,
                        "offlinetype = ? AND cartoonid =? ", selectionArgs);

            }
        }
        catch (Exception e)
        {
            // Logged at debug level; the first failure skips the remaining beans.
            Logger.logDebugException(e);
        }
        finally
        {
            releaseDatabase();
        }
    }
}
