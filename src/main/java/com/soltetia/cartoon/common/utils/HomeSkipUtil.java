/*
 * Turns a numeric jump type from home-page, column, topic, detail and channel data into an
 * Activity launch, with each public method switching on its own set of type codes and filling the
 * Intent extras for the target screen. Web links go to MHRWebActivity with webType 3. External
 * links go through openViewUrl, which lets whichever installed app handles ACTION_VIEW open them.
 * List-style targets funnel into openHomeMangaActivity, which puts homeMangaType, a title and an
 * isNovel flag on HomeMangaMoreActivity. No state is kept between calls, and apart from
 * openTarget's default branch, a code a switch has no case for starts nothing.
 */
package com.soltetia.cartoon.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.soltetia.cartoon.activities.BookChannelActivity;
import com.soltetia.cartoon.activities.BookChannelTxtActivity;
import com.soltetia.cartoon.activities.BookSetActivity;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.ClassificationActivity;
import com.soltetia.cartoon.activities.ColumnActivity;
import com.soltetia.cartoon.activities.ColumnTxtActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.HomeMangaMoreActivity;
import com.soltetia.cartoon.activities.HomeVipActivity;
import com.soltetia.cartoon.activities.LimitedTimeFreeActivity;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.RankingActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.activities.TxtDetailActivity;
import com.soltetia.cartoon.activities.game.GameWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;

public class HomeSkipUtil {

    /**
     * Opens the URL with Intent.ACTION_VIEW, so the system picks whichever app handles it. If no
     * app does, the ActivityNotFoundException is caught and nothing opens.
     */
    private static void openViewUrl(Context context, String url) {
        // Every caller in this class has already returned early on an empty URL (checked with
        // StringUtils.isEmpty) before reaching this parse.
        Uri uri = Uri.parse(StringUtils.safeString(url));
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        intent.setData(uri);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据类型跳转页面
     * @param context
     * @param contentType 跳转类型
     * @param contentUrl  第三方链接
     * @param contentName 跳转标题
     */
    public static void openTarget(Context context,int contentType,String contentUrl,String contentName){
        // Codes 3, 4, 6, 8 and 9 map to homeMangaType 0, 2, 1, 3 and 4 with isNovel true. Code 0
        // returns without launching. Any code not listed here, negative ones included, falls to
        // the default, which opens ColumnActivity using the code itself as the column id:
        // contentType 25 opens column 25.
        switch (contentType) {
            case 0:{
                return;
            }
            //应用内页面链接
            case 1:{
                // The Intent is built against the application instance but started from the passed
                // context. webType 3, webAdUrl and webTitle are the extras handed to
                // MHRWebActivity, and the same three are used by openWebOrTarget code 1 and
                // openDetailTarget code 0.
                Intent intent = new Intent(ManhuarenApplication.getInstance(),MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl", StringUtils.safeString(contentUrl));
                intent.putExtra("webTitle", StringUtils.safeString(contentName));
                context.startActivity(intent);
                break;
            }
            //外部app
            case 2:{
                // A blank URL ends the call with nothing started, so no ACTION_VIEW is fired with
                // an empty Uri.
                if(StringUtils.isEmpty(contentUrl)){
                    return;
                }
                openViewUrl(context, contentUrl);
                break;
            }
            //漫画推荐
            case 3:{
                openHomeMangaActivity(context,0,contentName,true);
                break;
            }
            //排行榜
            case 4:{
                openHomeMangaActivity(context,2,contentName,true);
                break;
            }
            //分类
            case 5:{
                // Unlike code 5 in openWebOrTarget, this branch sets isNovel on the classification
                // screen.
                Intent intent = new Intent(context,ClassificationActivity.class);
                intent.putExtra("isNovel",true);
                context.startActivity(intent);
                break;
            }
            //新书速递
            case 6:{
                openHomeMangaActivity(context,1,contentName,true);
                break;
            }
            case 7:{
                // id -1 is passed because this branch has no column id, and intType carries the
                // jump code itself, which is always 7 here.
                Intent intent = new Intent(context, ColumnTxtActivity.class);
                intent.putExtra("title", contentName);
                intent.putExtra("id", -1);
                intent.putExtra("intType",contentType);
                context.startActivity(intent);
                break;
            }
            //最新发布
            case 8:{
                openHomeMangaActivity(context,3,contentName,true);
                break;
            }
            //人气最旺
            case 9:{
                openHomeMangaActivity(context,4,contentName,true);
                break;
            }
            //精品书单
            case 10:{
                // The id extra receives contentType, so it is always 10 in this branch. The title
                // is the fixed string rather than contentName. intType 1 is an extra that
                // openWebOrTarget's code 10 does not set.
                Intent intent = new Intent(context,BookSetActivity.class);
                intent.putExtra("id", contentType);
                intent.putExtra("title", "精品书单");
                intent.putExtra("intType",1);
                context.startActivity(intent);
                break;
            }
            //游戏前端传递地址
            case 11:{
                // contentUrl is passed as given, with no empty check or safeString, so the game
                // screen may receive null.
                Intent intent = new Intent(context, GameWebActivity.class);
                intent.putExtra("h5GameUrl", contentUrl);
                context.startActivity(intent);
                break;
            }
            default:{
                // Reached for every unmatched code, so a new code added to the data without a case
                // here opens a column with that number as its id.
                Intent intent = new Intent(context,ColumnActivity.class);
                intent.putExtra("title", contentName);
                intent.putExtra("id", contentType);
                intent.putExtra("isNovel", true);
                context.startActivity(intent);
            }
        }
    }
    /**
     * 根据类型跳转网页或页面
     * @param context
     * @param skipType 跳转类型
     * @param skipUrl  第三方链接
     * @param title 跳转标题
     */
    public static void openWebOrTarget(Context context,int skipType,String skipUrl,String title){
        // Follows openTarget for codes 0 to 6 and 8 to 11, with these differences: list codes go
        // through openHomeMangaList (isNovel false), 7 opens RankingActivity, 12 opens the VIP
        // page, and there is no default, so any other code does nothing.
        switch (skipType) {
            case 0:{
                return;
            }
            //应用内页面链接
            case 1:{
                Intent intent = new Intent(ManhuarenApplication.getInstance(),MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl", StringUtils.safeString(skipUrl));
                intent.putExtra("webTitle", StringUtils.safeString(title));
                context.startActivity(intent);
                break;
            }
            //外部app
            case 2:{
                if(StringUtils.isEmpty(skipUrl)){
                    return;
                }
                openViewUrl(context, skipUrl);
                break;
            }
            //漫画推荐
            case 3:{
                openHomeMangaList(context,0,title);
                break;
            }
            //排行榜
            case 4:{
                openHomeMangaList(context,2,title);
                break;
            }
            //分类
            case 5:{
                // No isNovel extra is added here, unlike openTarget's code 5.
                Intent intent= new Intent(context,ClassificationActivity.class);
                context.startActivity(intent);
                break;
            }
            //新书速递
            case 6:{
                openHomeMangaList(context,1,title);
                break;
            }
            //排行榜
            case 7:{
                Intent intent= new Intent(context,RankingActivity.class);
                context.startActivity(intent);
                break;
            }
            //最新发布
            case 8:{
                openHomeMangaList(context,3,title);
                break;
            }
            //人气最旺
            case 9:{
                openHomeMangaList(context,4,title);
                break;
            }
            //精品书单
            case 10:{
                Intent intent = new Intent(context,BookSetActivity.class);
                // As in openTarget, the id is the jump code (always 10) and the title is fixed,
                // but no intType is added.
                intent.putExtra("id", skipType);
                intent.putExtra("title", "精品书单");
                context.startActivity(intent);
                break;
            }
            //游戏前端传递地址
            case 11:{
                Intent intent = new Intent(context, GameWebActivity.class);
                intent.putExtra("h5GameUrl", skipUrl);
                context.startActivity(intent);
                break;
            }
            //vip
            case 12:{
                HomeVipActivity.intoActivity(context);
                break;
            }
        }
    }
    /**
     * 专辑跳转
     * @param context
     * @param contentType 跳转类型
     * @param contentId  跳转id
     * @param contentName 跳转标题
     * @param mangaType 漫画类type
     */
    public static void openColumnTarget(Context context,int contentType, int contentId,String contentName,int mangaType){
        // Only codes 1 (column) and 4 (book list) start anything. For code 1, mangaType 1 picks
        // the text column screen without an isNovel flag, and any other mangaType picks
        // ColumnActivity with isNovel true.
        switch (contentType) {
            //专辑
            case 1:{
                //判断是否小说
                if(mangaType==1){
                    Intent intent = new Intent(context,ColumnTxtActivity.class);
                    intent.putExtra("title", contentName);
                    intent.putExtra("id", contentId);
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context,ColumnActivity.class);
                    intent.putExtra("title", contentName);
                    intent.putExtra("id", contentId);
                    intent.putExtra("isNovel", true);
                    context.startActivity(intent);
                }
                break;
            }
            //书单
            case 4:{
                Intent intent = new Intent(context,BookSetActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("title", contentName);
                context.startActivity(intent);
                break;
            }
        }
    }
    /**
     * 主题跳转
     * @param context
     * @param contentType 跳转类型
     * @param contentId  跳转id
     * @param contentName 跳转标题
     * @param mangaType 漫画类type
     */
    public static void openMangaTarget(Context context,int contentType, int contentId,String contentName,int mangaType){
        switch (contentType) {
            //专辑
            case 1:{
                Intent intent;
                // mangaType 4 or 6 routes to LimitedTimeFreeActivity, and every other value goes
                // to ColumnActivity. mangaType is put on the Intent in both branches.
                if (mangaType == 4 || mangaType == 6) {//付费限免书籍
                    intent = new Intent(context,LimitedTimeFreeActivity.class);
                } else {
                    intent = new Intent(context,ColumnActivity.class);
                }
                intent.putExtra("id", contentId);
                intent.putExtra("title", contentName);
                intent.putExtra("mangaType", mangaType);
                context.startActivity(intent);
                break;
            }
            //书单
            case 4:{
                Intent intent = new Intent(context,BookSetActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("title", contentName);
                context.startActivity(intent);
                break;
            }
        }
    }
    /**
     * 详情跳转
     * @param context
     * @param contentType 跳转类型
     * @param contentId  跳转id
     * @param contentName 跳转标题
     * @param contentUrl 跳转链接
     */
    public static void openDetailTarget(Context context,int contentType, String contentName,String contentId,String contentUrl){
        // Unlike the other switches, code 0 here opens the web page instead of doing nothing, and
        // the external link is code 4. contentId arrives as a String and is converted per target.
        switch (contentType) {
            //应用内页面链接
            case 0:{
                Intent intent = new Intent(ManhuarenApplication.getInstance(),MHRWebActivity.class);
                intent.putExtra("webType", 3);
                intent.putExtra("webAdUrl", StringUtils.safeString(contentUrl));
                intent.putExtra("webTitle", StringUtils.safeString(contentName));
                context.startActivity(intent);
                break;
            }
            //漫画详情
            case 1:{
                Intent intent= new Intent(ManhuarenApplication.getInstance(), DetailActivity.class);
                // The String id is converted with StringUtils.toInt, passing 0 as its default
                // value.
                intent.putExtra("mangaId", StringUtils.toInt(contentId,0));
                context.startActivity(intent);
                break;
            }
            //圈子内容
            case 2:{
                Intent intent1  = new Intent(ManhuarenApplication.getInstance(),CircleContentsActivity.class);
                // Club and topic ids stay Strings on the Intent, while the manga id above is sent
                // as an int.
                intent1.putExtra("clubId", StringUtils.safeString(contentId));
                context.startActivity(intent1);
                break;
            }
            //话题详情
            case 3:{
                Intent intent2 = new Intent(ManhuarenApplication.getInstance(),TopicDetailActivity.class);
                intent2.putExtra("topicDetailAtyId", StringUtils.safeString(contentId));
                context.startActivity(intent2);
                break;
            }
            //第三方链接
            case 4:{
                if(StringUtils.isEmpty(contentUrl)){
                    return;
                }
                // Shares the external-link path with code 2 of the two home switches.
                openViewUrl(context, contentUrl);
                break;
            }
        }
    }
    /**
     * 详情页或渠道跳转
     * @param context
     * @param contentType 跳转类型
     * @param contentId  跳转id
     * @param contentName 跳转标题
     */
    public static void openChannelTarget(Context context,int contentType, int contentId,String contentName){
        // Codes 1 and 5 open the comic and novel detail pages, with the id as mangaId or bookId.
        // Codes 4 and 6 open the comic and novel channels, with id and channelTitle. Any other
        // code, 2 and 3 included, does nothing.
        switch (contentType) {
            //漫画详情
            case 1:{
                Intent intent = new Intent(context,DetailActivity.class);
                intent.putExtra("mangaId", contentId);
                context.startActivity(intent);
                break;
            }
            //渠道-漫画
            case 4:{
                Intent intent = new Intent(context,BookChannelActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("channelTitle",contentName);
                context.startActivity(intent);
                break;
            }
            //详情-小说
            case 5:{
                Intent intent = new Intent(context,TxtDetailActivity.class);
                intent.putExtra("bookId", contentId);
                context.startActivity(intent);
                break;
            }
            //渠道-小说
            case 6:{
                Intent intent = new Intent(context,BookChannelTxtActivity.class);
                intent.putExtra("id", contentId);
                intent.putExtra("channelTitle",contentName);
                context.startActivity(intent);
                break;
            }
        }
    }
    //首页点击更多
    public static void openHomeMangaList(Context context,int homeMangaType, String mangaListTitle) {

        // Comic variant: the same screen as openHomeMangaActivity, with isNovel fixed to false.
        openHomeMangaActivity(context,homeMangaType,mangaListTitle,false);
    }

    //首页点击更多
    public static void openHomeMangaActivity(Context context,int homeMangaType, String mangaListTitle,boolean isNovel) {
        // Shared by openTarget (isNovel true) and openHomeMangaList (isNovel false). homeMangaType
        // selects the list; for example, ranking code 4 passes 2 in both switches.
        Intent intent = new Intent(context, HomeMangaMoreActivity.class);
        intent.putExtra("homeMangaType",homeMangaType);
        intent.putExtra("mangaListTitle",mangaListTitle);
        intent.putExtra("isNovel",isNovel);
        context.startActivity(intent);
    }

}
