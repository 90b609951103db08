/*
 * Turns a list of HotCommentEntity entries into three kinds of list rows: ordinary comments,
 * section titles and ad rows. getItemViewType picks the kind for each position, and getItemView
 * reuses or inflates the matching layout, keeps its holder in the view tag, fills it from the
 * entity and wires the click handlers. Praise, cancel-praise and delete go through MHRApiClient
 * callbacks; these change the entity or the list the base class owns, then call
 * notifyDataSetChanged so every visible row rebinds from the new data. The host sets activity,
 * delCallback and bookId for those features to work; userInfo is loaded from the cache the first
 * time a comment row binds.
 */
package com.soltetia.cartoon.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.OtherHomeActivity;
import com.soltetia.cartoon.activities.TxtCommentDialogActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.bean.PraiseCommentBean;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.report.ReportUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.third.DplusAdCountUtil;
import com.soltetia.cartoon.common.utils.AdClickUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.ExpandableTextView;
import com.soltetia.cartoon.common.view.adview.DetailCommentAdView;
import com.soltetia.cartoon.common.view.adview.DetailCommentAdViewDescriptor;
import com.soltetia.cartoon.entity.AdEntity;
import com.soltetia.cartoon.entity.HotCommentEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.http.MHRApiClient;
import com.soltetia.cartoon.module.http.callback.MHRCallbackListener;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.brinotor.http.exception.HttpException;

import java.util.HashMap;

/**
 * The item list is held by AdapterBase and read here through items, getItems2 and getItem, and it
 * is shrunk through removeItem and remove. Rows therefore always show the current list, and every
 * change made here is followed by notifyDataSetChanged, except the admin delete callback.
 */
public class TxtDetailCommentAdapter extends AdapterBase<HotCommentEntity> {
    /**正常评论*/
    public static final int TYPE_ITEM = 0;
    /**标题*/
    public static final int TYPE_TITLE = 1;
    /**广告*/
    public static final int TYPE_AD = 2;

    /**评论所属作品id*/
    public int                          bookId = -1;

    /**
     * The activity is used only to show and hide the circular progress indicator around a delete
     * request; while it is null the request still runs, just without the indicator.
     */
    public void setActivity(BaseActivity activity) {
        this.activity = activity;
    }

    public BaseActivity activity;

    /**
     * Shared by all rows: it is read from the cache only while null, so after the first successful
     * read every later bind reuses the same object until it is reset to null.
     */
    public GetUserInfoBean userInfo;
    /**
     * onDeleted fires after the user's own delete succeeds; onItemClick fires for taps on rows
     * whose entity view type is neither title nor ad, with the position the row was bound at.
     */
    public interface DelCallback{
        void onDeleted();

        void onItemClick(HotCommentEntity hotCommentEntity, int position);
    }

    public void setDelCallback(DelCallback delCallback) {
        this.delCallback = delCallback;
    }

    /**
     * Optional; every use checks it for null first, so leaving it unset just drops the
     * notifications.
     */
    public DelCallback delCallback;

    @Override
    public View getItemView(int position, final View convertView, final ViewGroup parent) {
        View holderView = null;
        ViewHolder viewHolder = null;
        TitleViewHolder titleViewHolder=null;
        AdViewHolder adViewHolder=null;
        int type = getItemViewType(position);
        // A recycled view is always created for the same view type by the list, so casting its tag
        // to the holder for that type is consistent; a type outside the three constants reuses the
        // view with no holder.
        if(convertView != null){
            if(type==TYPE_ITEM){
                holderView = convertView;
                viewHolder = (ViewHolder) holderView.getTag();
            }else if(type == TYPE_TITLE){
                holderView = convertView;
                titleViewHolder = (TitleViewHolder) holderView.getTag();
            }else if(type == TYPE_AD){
                holderView = convertView;
                adViewHolder = (AdViewHolder) holderView.getTag();
            }else{
                holderView = convertView;
            }
        }
        // With no view to recycle, the layout for the type is inflated and its holder is stored in
        // the tag so that the next reuse skips the findViewById calls.
        if(convertView==null) {

            if(type==TYPE_ITEM){
                // Inflating with a null root means the layout_* attributes on the root of the row
                // layout are not applied; the list supplies default layout params.
                holderView = LayoutInflater.from(parent.getContext()).inflate( R.layout.lv_md_comment_item, null);
                viewHolder = new ViewHolder(holderView);
                holderView.setTag(viewHolder);
            }else if(type == TYPE_TITLE){
                holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_title, null);
                titleViewHolder = new TitleViewHolder(holderView);
                holderView.setTag(titleViewHolder);
            }else if(type == TYPE_AD){
                holderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_md_comment_ad, null);
                adViewHolder = new AdViewHolder(holderView);
                holderView.setTag(adViewHolder);
            }

        }

        // The entity is captured as final so that every listener installed below acts on this
        // row's comment; rebinding a recycled view installs new listeners that replace those of
        // the previous comment.
        final HotCommentEntity comment = getItem(position);

        if(type==TYPE_ITEM){
            ViewHolder.getHeadImage(viewHolder).setImageURI(Uri.parse(StringUtils.emptyIfNull(comment.getUserHeadimageUrl())));
            ViewHolder.getUserName(viewHolder).setText(StringUtils.emptyIfNull(comment.getUserName()));
            // An absent time becomes an empty string before formatting, so the formatter never
            // receives null.
            final String timeStr = TimerUtil.formatRelativeTime(StringUtils.emptyIfNull(comment.getCommentTime()));
            ViewHolder.getTime(viewHolder).setText(timeStr);
            // A count of zero or below shows the placeholder string instead of a number: 0 shows
            // the placeholder, 5 shows "5".
            if(comment.getCommentHots()<=0){
                ViewHolder.getCommentNice(viewHolder).setText(parent.getContext().getResources().getString(R.string.str_d_comment_click_nice));
            }else{
                ViewHolder.getCommentNice(viewHolder).setText(comment.getCommentHots()+"");
            }
            // Both branches set the selection and the colour, so a recycled row never keeps the
            // praised look of the comment it showed before; only the value 1 counts as praised.
            if(comment.getIsPraise()==1){
                ViewHolder.getCommentNice(viewHolder).setSelected(true);
                ViewHolder.getCommentNice(viewHolder).setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_main));
            }else{
                ViewHolder.getCommentNice(viewHolder).setSelected(false);
                ViewHolder.getCommentNice(viewHolder).setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_front2));
            }
            // The text goes through ContentParser with the context, so markup inside the comment
            // can become routable spans in the ExpandableTextView.
            ViewHolder.getContentText(viewHolder).setText(ContentParser.parseWithRouting(parent.getContext(),StringUtils.emptyIfNull(comment.getCommentContent())));
            //是否显示删除按钮
            if(StringUtils.isEmpty(comment.getUserId())) {
                ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
            } else if(!(UserInfoController.getUserIdOrAnonymous()+"").equals(comment.getUserId())&& UserInfoController.getAuthorityType()!=1){
                ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getDeleteIcon(viewHolder).setVisibility(View.VISIBLE);
            }

        /*
            单条评论区域
         */
            ViewHolder.getAreaText(viewHolder).setText("");
        /*
            被引用评论区域
         */
            ViewHolder.getReplyContentText(viewHolder).setText("");
        /*
            设置引用区域
         */
            if(StringUtils.isEmpty(comment.getCommentArea())){
                // The area text is cleared just before this, so a hidden area view keeps no text
                // from an earlier row.
                ViewHolder.getAreaText(viewHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getAreaText(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getAreaText(viewHolder).setText(StringUtils.emptyIfNull(comment.getCommentArea()));
            }
            // The quoted block shows only when the comment names the user it replies to; its name
            // and content fields are still filled below even when the block is hidden.
            if(StringUtils.isEmpty(comment.getToUserName())){
                ViewHolder.getCiteLayout(viewHolder).setVisibility(View.GONE);
            } else {
                ViewHolder.getCiteLayout(viewHolder).setVisibility(View.VISIBLE);
            }
            // A reply to "Ann" shows "Ann:"; with no name the text becomes ":", which stays inside
            // the hidden cite layout.
            ViewHolder.getReplyNameText(viewHolder).setText(StringUtils.emptyIfNull(comment.getToUserName())+":");
            ViewHolder.getReplyNameTag(viewHolder).setVisibility(View.GONE);
        /*
           设置评论区域
         */
            ViewHolder.getReplyContentText(viewHolder).setText(StringUtils.emptyIfNull(comment.getToCommentContent()));
            // Only the value 0 hides the "view dialogue" entry; any other value shows it.
            if (comment.getIsShowDialog()==0){
                ViewHolder.getDialogueLook(viewHolder).setVisibility(View.GONE);
            }else {
                ViewHolder.getDialogueLook(viewHolder).setVisibility(View.VISIBLE);
            }

            //删除动作
            ViewHolder.getDeleteIcon(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final SimpleDialog dialog = new SimpleDialog(v.getContext());
                    dialog.setInfoTextFormatted(v.getContext().getString(R.string.str_comment_delete));
                    dialog.setLeftButtonDefaultColor(v.getContext().getString(R.string.str_cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v1) {
                            dialog.dismiss();
                            ClickRecordUtil.trackDetailDelDialogCancel(v1.getContext());
                        }
                    });
                    dialog.setRightButtonDefaultColor(v.getContext().getString(R.string.str_confirm_d), new View.OnClickListener() {
                        @Override
                        public void onClick(View v12) {
                            dialog.dismiss();
                            // position is the adapter index at bind time; the success callback
                            // removes the entry by its comment id once the server answers.
                            requestDeleteComment(comment.getCommentId(),comment.getTopicId(), position);
                            ClickRecordUtil.trackDetailDelDialogConfirm(v12.getContext());
                        }
                    });
                    // The dialog has just been created, so this check passes and it is shown once
                    // per tap.
                    if(!dialog.isShowing()){
                        dialog.show();
                    }
                    ClickRecordUtil.trackDetailDelDialog(v.getContext());
                }
            });

            //查看对话
            ViewHolder.getDialogueLook(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialogue screen receives the comment id, topic id, both user ids and
                    // bookId under these keys; it has to read the same key names.
                    Intent intent = new Intent(parent.getContext(), TxtCommentDialogActivity.class);
                    intent.putExtra("bookCommentId", comment.getCommentId());
                    intent.putExtra("bookTopicId", comment.getTopicId());
                    intent.putExtra("bookUserId", comment.getUserId());
                    intent.putExtra("bookToUserId", comment.getToUserId());
                    intent.putExtra("bookId",bookId);
                    parent.getContext().startActivity(intent);
                }
            });

            //赞
            ViewHolder.getCommentNice(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The branch follows the entity's current isPraise. The entity changes only in
                    // the success callback, so until the server answers, another tap takes the
                    // same branch and sends the same request again.
                    if(comment.getIsPraise()==1){//取消赞
                        doCancelPraise(comment);
                    }else{
                        doPraise(comment);
                    }
                    ClickRecordUtil.trackMangaCommentLike(parent.getContext());
                }
            });
            //举报
            ViewHolder.getReportIcon(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The ids are turned into strings with + "" and the content is never null; the
                    // author id and name are passed as stored.
                    ReportUtil.reportPost(v.getContext(),
                            comment.getUserId(),
                            comment.getUserName(),
                            1,
                            comment.getTopicId() + "",
                            comment.getCommentId() + "",
                            StringUtils.emptyIfNull(comment.getCommentContent())
                    );
                }
            });
            //点击头像 跳转个人详情页
            ViewHolder.getHeadImage(viewHolder).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(parent.getContext(), OtherHomeActivity.class);
                    // The string user id is converted with StringUtils.toInt before it goes into
                    // the "userId" extra, so the profile screen receives an int.
                    intent.putExtra("userId", StringUtils.toInt(comment.getUserId()));
                    parent.getContext().startActivity(intent);
                    ClickRecordUtil.trackMangaCommentHead(v.getContext());
                }
            });
            // isShowLine switches between two spacing styles: true shows the line and lineSpace
            // and hides space, false does the reverse, so exactly one style is visible.
            ViewHolder.getLine(viewHolder).setVisibility(comment.isShowLine() ? View.VISIBLE : View.GONE);
            ViewHolder.getLineSpace(viewHolder).setVisibility(comment.isShowLine() ? View.VISIBLE : View.GONE);
            ViewHolder.getSpace(viewHolder).setVisibility(comment.isShowLine() ? View.GONE : View.VISIBLE);

            // This sets the visibility of the level icons, which the offset code below reads, so
            // it has to run first.
            UserTagUtil.setVipIcons(comment.getVip(), ViewHolder.getVipHat(viewHolder), ViewHolder.getLevelIcon(viewHolder), ViewHolder.getLevelYearIcon(viewHolder));

            //通过当前 文本内容的偏移量，显示 漫画标签
            int offset = 0;
            // The offset adds the width of each visible badge: both visible gives space_35 plus
            // space_36 in pixels, neither gives 0. Each dimension is truncated to int before it is
            // added.
            if(ViewHolder.getLevelIcon(viewHolder).getVisibility() == View.VISIBLE){
                offset += ((int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_35));
            }
            if(ViewHolder.getLevelYearIcon(viewHolder).getVisibility() == View.VISIBLE){
                offset += ((int)ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_36));
            }
            // The tag is placed next to the user name and shifted by the badge offset, so it does
            // not overlap the icons set just above.
            UserTagUtil.bindTagWithOffset(comment.getIdTags(), ViewHolder.getUserName(viewHolder), ViewHolder.getUserTag(viewHolder), ViewHolder.getTagLayout(viewHolder), offset);

            //读取管理员权限
            if(userInfo==null){
                // The cache key joins "my_material" with the current user id or the anonymous
                // value; a failed read leaves userInfo null, and the read is tried again on the
                // next comment bind.
                userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material"+ UserInfoController.getUserIdOrAnonymous());
            }
            // Auditors (isAudit 1) get the admin controls, and the praise button turns INVISIBLE,
            // keeping its space; everyone else gets the reverse, set in both branches for recycled
            // rows.
            if (userInfo!=null&&userInfo.getIsAudit()==1){
                ViewHolder.getAdminLayout(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getAdminMoreOpText(viewHolder).setVisibility(View.VISIBLE);
                ViewHolder.getCommentNice(viewHolder).setVisibility(View.INVISIBLE);
            }else{
                ViewHolder.getAdminLayout(viewHolder).setVisibility(View.GONE);
                ViewHolder.getAdminMoreOpText(viewHolder).setVisibility(View.GONE);
                ViewHolder.getCommentNice(viewHolder).setVisibility(View.VISIBLE);
            }

            // The admin controls get listeners only when the list lives in a BaseActivity. Each of
            // the four controls gets its own listener built from the same comment data and
            // adminDelCallback, so an admin delete can remove the row here.
            if(parent.getContext() instanceof BaseActivity){
                ViewHolder.getAdminMoreOpText(viewHolder).setOnClickListener(((BaseActivity)parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(),comment.getTopicId(), StringUtils.toInt(comment.getUserId()),comment.getUserName(), adminDelCallback,comment));
                ViewHolder.getAdminDelPushText(viewHolder).setOnClickListener(((BaseActivity)parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(),comment.getTopicId(), StringUtils.toInt(comment.getUserId()),comment.getUserName(), adminDelCallback,comment));
                ViewHolder.getAdminDelText(viewHolder).setOnClickListener(((BaseActivity)parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(),comment.getTopicId(), StringUtils.toInt(comment.getUserId()),comment.getUserName(), adminDelCallback,comment));
                ViewHolder.getAdminPassText(viewHolder).setOnClickListener(((BaseActivity)parent.getContext()).adminOnClickListenerTxt(comment.getCommentId(),comment.getTopicId(), StringUtils.toInt(comment.getUserId()),comment.getUserName(), adminDelCallback,comment));
            }


        }else if(type == TYPE_TITLE){
            // Title rows show only the entity's title; a missing title becomes an empty string.
            TitleViewHolder.getTitle5(titleViewHolder).setText(StringUtils.emptyIfNull(comment.getTitle()));
        }else if(type == TYPE_AD){
            // The ad view keeps its descriptor across recycling, so every field is set again here:
            // the ad list, this position, the index reset to 0, and flags taken from isShowLine
            // and isHotComment. The view is then refreshed.
            DetailCommentAdViewDescriptor commentAdViewDescriptor = AdViewHolder.getAdView(adViewHolder).getDescriptor();
            commentAdViewDescriptor.setAds(comment.getAd().getAds());
            commentAdViewDescriptor.setAdIndexPosition(position);
            commentAdViewDescriptor.setCurrentIndex(0);
            commentAdViewDescriptor.setRefreshIfReappear(comment.isShowLine());
            commentAdViewDescriptor.setManyPlatform(comment.isHotComment());
            AdViewHolder.getAdView(adViewHolder).setDescriptor(commentAdViewDescriptor);
            AdViewHolder.getAdView(adViewHolder).refresh();
            // Closing an ad removes the entry at the index the ad view reports from the base list,
            // then rebinds all rows.
            AdViewHolder.getAdView(adViewHolder).setCloseAdCallback(new DetailCommentAdView.CloseAd() {
                @Override
                public void onCloseAd(int positionIndex) {
                    getItems2().remove(positionIndex);
                    notifyDataSetChanged();
                }
            });
        }

        // holderView stays null only for an unknown type with no view to recycle, and then no
        // click listener is attached.
        if(holderView!=null) {
            holderView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The checks use the entity's stored view type, not the computed row type, so
                    // a titled entry whose view type is TYPE_ITEM still reaches onItemClick.
                    if (comment != null
                            && comment.getViewType() != TYPE_TITLE) {
                        if(comment.getViewType() == TYPE_AD){
                            // An ad click is handled only when the clicked view is itself a
                            // DetailCommentAdView, because the descriptor and its current ad are
                            // read from that view.
                            if(v instanceof DetailCommentAdView){
                                DetailCommentAdViewDescriptor adViewDescriptor = ((DetailCommentAdView)v).getDescriptor();
                                AdEntity.Ad.Ads adBean = adViewDescriptor.getCurrentAd();
                                if(adBean!=null){
                                    // Integrated ads (1) only log the click, with the joined place
                                    // ids of all ads in the descriptor. The many-platform flag
                                    // chooses the hot-comment or the normal-comment statistic.
                                    if(adBean.getIsIntergrated()==1){
                                        if(adViewDescriptor.isManyPlatform()){
                                            DplusAdCountUtil.logClickMangaDetailHotComments(v.getContext(), DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.buildAdPlaceList(adViewDescriptor.getAds())), position, "manyPlatformAd", "api");
                                        }else{
                                            DplusAdCountUtil.logClickMangaDetailComments(v.getContext(),DplusAdCountUtil.joinAdPlaceIds(DplusAdCountUtil.buildAdPlaceList(adViewDescriptor.getAds())),position,"manyPlatformAd","api");
                                        }

                                    }else if(adBean.getIsIntergrated()==0){
                                        // A non-integrated ad from vendor 1 with an item is routed
                                        // and logged; the source label carries the position, so
                                        // position 3 becomes "mangaDetailHotComments-3". Vendor 2
                                        // and other vendor values do nothing here.
                                        if(adBean.getVendor()==1){
                                            if(adBean.getGetAditem()!=null){
                                                if(adViewDescriptor.isManyPlatform()){
                                                    AdClickUtil.routeAdClick(v.getContext(),adBean.getAdId() + "",adBean.getGetAditem().getAdRouteUrl(),adBean.getGetAditem().getAdRouteParams(), "mangaDetailHotComments-"+position,adBean.getVendorName());
                                                    DplusAdCountUtil.logClickMangaDetailHotComments(v.getContext(), adBean.getVendorPid(), position,  adBean.getGetAditem().getAdTitle(), StringUtils.emptyIfNull(adBean.getVendorName()));
                                                }else{
                                                    AdClickUtil.routeAdClick(v.getContext(),adBean.getAdId() + "",adBean.getGetAditem().getAdRouteUrl(),adBean.getGetAditem().getAdRouteParams(), "mangaDetailComments-"+position,adBean.getVendorName());
                                                    DplusAdCountUtil.logClickMangaDetailComments(v.getContext(), adBean.getVendorPid(), position, adBean.getGetAditem().getAdTitle(), StringUtils.emptyIfNull(adBean.getVendorName()));
                                                }

                                            }
                                        }else if(adBean.getVendor()==2){
                                        }
                                    }
                                }
                            }
                        }else{
                            // Plain comment taps go to the host with the position the row was
                            // bound at.
                            if(delCallback!=null){
                                delCallback.onItemClick(comment,position);
                            }
                        }

                    }
                }

            });

        }
        return holderView;
    }

    /**
     * An empty list reports TYPE_ITEM; otherwise a non-empty title always makes the row a title,
     * whatever its stored type. For example, title "Hot" gives 1, and no title with view type 2
     * gives 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (StringUtils.isEmptyList(getItems2())) {
            return TYPE_ITEM;
        }
        if(StringUtils.isEmpty(getItem(position).getTitle())){//没有标题
            return getItem(position).getViewType();
        }else{
            return TYPE_TITLE;
        }
    }

    /**
     * Android requires getItemViewType to stay within 0 to getViewTypeCount()-1; the three
     * constants 0, 1 and 2 fill that range.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * On success with a non-null bean, the local count goes up by one and the entity is marked
     * praised, so the rebind shows the new state without fetching it again. A null bean changes
     * nothing, and errors only show a failure toast.
     */
    private void doPraise(final HotCommentEntity hotCommentEntity) {
        if (hotCommentEntity == null) {
            return;
        }
        MHRApiClient.praiseBookComment(hotCommentEntity.getCommentId() ,new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String result) {
                Logger.logDebug(result);
            }
            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.emptyIfNull(message), ToastUtils.ToastPersonType.FAILURE);
            }
            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.emptyIfNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }
            @Override
            public void onSuccess(PraiseCommentBean dataBean) {
                if (dataBean == null) {
                    return;
                }
                // For example, 4 praises become 5, and the button text switches from the
                // placeholder to the number once the count is above 0.
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots()+1);
                hotCommentEntity.setIsPraise(1);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * 取消赞
     * @param hotCommentEntity
     */
    private void doCancelPraise(final HotCommentEntity hotCommentEntity) {
        // Mirrors doPraise: on success the count drops by one and isPraise becomes 0. There is no
        // lower bound, so 0 becomes -1, which still shows the placeholder because the check is <=
        // 0.
        if (hotCommentEntity == null) {
            return;
        }
        MHRApiClient.cancelBookCommentPraise(hotCommentEntity.getCommentId(), new MHRCallbackListener<PraiseCommentBean>() {
            @Override
            public void onAsyncPreOriginal(String result) {
                Logger.logDebug(result);
            }

            @Override
            public void onCustomException(String code, String message) {
                ToastUtils.showTypedMessageToast(StringUtils.emptyIfNull(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.emptyIfNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(PraiseCommentBean dataBean) {
                if (dataBean == null) {
                    return;
                }
                hotCommentEntity.setCommentHots(hotCommentEntity.getCommentHots()-1);
                hotCommentEntity.setIsPraise(0);
                notifyDataSetChanged();
            }

        });
    }
    
    /**
     * 请求删除评论
     * @param commentId 评论id
     * @param position 评论在数组中位置
     */
    private void requestDeleteComment(final int commentId,int bookTopicId, final int position) {
        // The progress indicator shown here is dismissed in each of the three outcomes below, so a
        // failing request does not leave it on screen.
        if(activity!=null){
            activity.showCircularProgress();
        }
        MHRApiClient.deleteBookComment(commentId, bookTopicId,new MHRCallbackListener<HashMap<String, String>>() {

            @Override
            public void onCustomException(String code, String message) {
                if(activity!=null){
                    activity.dismissCircularProgress();
                }
                ToastUtils.showTypedMessageToast(StringUtils.emptyIfNull(message), ToastUtils.ToastPersonType.FAILURE);
            }

            @Override
            public void onFailure(HttpException e) {
                if(activity!=null){
                    activity.dismissCircularProgress();
                }
                if (e != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.emptyIfNull(e.getErrorMessage()), ToastUtils.ToastPersonType.FAILURE);
                }
            }

            @Override
            public void onSuccess(HashMap<String, String> t) {
                if(activity!=null){
                    activity.dismissCircularProgress();
                }
                // A null response dismisses the indicator but removes nothing and does not notify
                // the host. Otherwise the server's "message" entry is shown as a success toast.
                if (t != null) {
                    ToastUtils.showTypedMessageToast(StringUtils.emptyIfNull(t.get("message")), ToastUtils.ToastPersonType.SUCCEED);
                    if(!StringUtils.isEmptyList(items)){
                        // The entry is found by comment id, not by the captured position, and at
                        // most one entry is removed: the loop stops at the first match.
                        for (HotCommentEntity tempEntity:items){
                            if(tempEntity.getCommentId()==commentId){
                                removeItem(tempEntity);
                                break;
                            }
                        }
                    }
                    notifyDataSetChanged();
                    // The host is told only after the list has changed and the rows have been
                    // rebound.
                    if(delCallback!=null){
                        delCallback.onDeleted();
                    }
                }

            }

        });
    }

    /**
     * Caches the child views of a comment row so that rebinding a recycled view needs no
     * findViewById lookups; getItemView reaches each field through the static getters below.
     */
    public class ViewHolder {
        public SimpleDraweeView headImage;
        public TextView         userName;
        public TextView         time;
        public ImageView        deleteIcon;
        public TextView         dialogueLook;
        public TextView         userTag;
        public TextView         commentNice;
        public ImageView        reportIcon;
        public ExpandableTextView contentText;

        public TextView         areaText;
        public LinearLayout citeLayout;
        public TextView         replyNameText;
        public TextView         replyNameTag;
        public ExpandableTextView replyContentText;
        public View line;
        public View space;
        public View lineSpace;
        public LinearLayout tagLayout;

        public ImageView  vipHat;
        public ImageView  levelIcon;
        public ImageView  levelYearIcon;

        public LinearLayout adminLayout;
        public TextView adminDelText;
        public TextView adminDelPushText;
        public TextView adminPassText;
        public TextView adminMoreOpText;

        /**
         * Every id must exist in lv_md_comment_item with the view type it is cast to; a mismatch
         * in the layout makes the cast fail when the row is first inflated.
         */
        public ViewHolder(View examView) {
            headImage = (SimpleDraweeView) examView.findViewById(R.id.sdv_head);
            userName = (TextView) examView.findViewById(R.id.tv_user_name);
            time = (TextView) examView.findViewById(R.id.tv_time);
            deleteIcon = (ImageView) examView.findViewById(R.id.iv_delete_comment);
            dialogueLook = (TextView) examView.findViewById(R.id.tv_dialogue_look);
            userTag = (TextView) examView.findViewById(R.id.tv_user_tag);
            commentNice = (TextView) examView.findViewById(R.id.tv_comment_nice);
            reportIcon = (ImageView) examView.findViewById(R.id.iv_report);
            contentText = (ExpandableTextView) examView.findViewById(R.id.text_view_expandable);


            areaText = (TextView) examView.findViewById(R.id.tv_area);
            citeLayout = (LinearLayout) examView.findViewById(R.id.ll_comment_cite);
            replyNameText = (TextView) examView.findViewById(R.id.tv_be_replyname);
            replyNameTag = (TextView) examView.findViewById(R.id.tv_be_replyname_tag);
            replyContentText = (ExpandableTextView) examView.findViewById(R.id.etv_be_replyname_context);
            line = examView.findViewById(R.id.line);
            space = examView.findViewById(R.id.space);
            lineSpace = examView.findViewById(R.id.line_space);
            tagLayout = (LinearLayout) examView.findViewById(R.id.ll_tag);

            vipHat = (ImageView) examView.findViewById(R.id.iv_vip_hat);
            levelIcon = (ImageView) examView.findViewById(R.id.iv_level);
            levelYearIcon = (ImageView) examView.findViewById(R.id.iv_level_year);


            adminLayout = (LinearLayout) examView.findViewById(R.id.ll_admin);
            adminDelText = (TextView) examView.findViewById(R.id.tv_admin_del);
            adminDelPushText = (TextView) examView.findViewById(R.id.tv_admin_del_push);
            adminPassText = (TextView) examView.findViewById(R.id.tv_admin_pass);
            adminMoreOpText = (TextView) examView.findViewById(R.id.tv_admin_more_op);
            // setFlags replaces every paint flag, so anti-aliasing has to be switched on again after
            // it; swapping the two calls would drop it.
            adminDelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelText.getPaint().setAntiAlias(true);
            adminDelPushText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelPushText.getPaint().setAntiAlias(true);
            adminPassText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPassText.getPaint().setAntiAlias(true);
            adminMoreOpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOpText.getPaint().setAntiAlias(true);
        }

        /**
         * Each getter returns the field of the given holder unchanged; a null holder makes it
         * throw.
         */
        public static SimpleDraweeView getHeadImage(ViewHolder viewHolder) {
            return viewHolder.headImage;
        }

        public static TextView getUserName(ViewHolder viewHolder) {
            return viewHolder.userName;
        }

        public static TextView getTime(ViewHolder viewHolder) {
            return viewHolder.time;
        }

        public static ImageView getDeleteIcon(ViewHolder viewHolder) {
            return viewHolder.deleteIcon;
        }

        public static TextView getDialogueLook(ViewHolder viewHolder) {
            return viewHolder.dialogueLook;
        }

        public static TextView getUserTag(ViewHolder viewHolder) {
            return viewHolder.userTag;
        }

        public static ExpandableTextView getContentText(ViewHolder viewHolder) {
            return viewHolder.contentText;
        }

        public static TextView getCommentNice(ViewHolder viewHolder) {
            return viewHolder.commentNice;
        }

        public static ImageView getReportIcon(ViewHolder viewHolder) {
            return viewHolder.reportIcon;
        }


        public static TextView getAreaText(ViewHolder viewHolder) {
            return viewHolder.areaText;
        }

        public static LinearLayout getCiteLayout(ViewHolder viewHolder) {
            return viewHolder.citeLayout;
        }

        public static TextView getReplyNameText(ViewHolder viewHolder) {
            return viewHolder.replyNameText;
        }

        public static TextView getReplyNameTag(ViewHolder viewHolder) {
            return viewHolder.replyNameTag;
        }

        public static ExpandableTextView getReplyContentText(ViewHolder viewHolder) {
            return viewHolder.replyContentText;
        }

        public static View getLine(ViewHolder viewHolder) {
            return viewHolder.line;
        }

        public static View getSpace(ViewHolder viewHolder) {
            return viewHolder.space;
        }

        public static View getLineSpace(ViewHolder viewHolder) {
            return viewHolder.lineSpace;
        }

        public static LinearLayout getTagLayout(ViewHolder viewHolder){
            return viewHolder.tagLayout;
        }

        public static ImageView getVipHat(ViewHolder viewHolder) {
            return viewHolder.vipHat;
        }

        public static ImageView getLevelIcon(ViewHolder viewHolder) {
            return viewHolder.levelIcon;
        }

        public static ImageView getLevelYearIcon(ViewHolder viewHolder){
            return viewHolder.levelYearIcon;
        }



        public static LinearLayout getAdminLayout(ViewHolder viewHolder){
            return viewHolder.adminLayout;
        }
        public static TextView getAdminDelText(ViewHolder viewHolder){
            return viewHolder.adminDelText;
        }
        public static TextView getAdminDelPushText(ViewHolder viewHolder){
            return viewHolder.adminDelPushText;
        }
        public static TextView getAdminPassText(ViewHolder viewHolder){
            return viewHolder.adminPassText;
        }
        public static TextView getAdminMoreOpText(ViewHolder viewHolder){
            return viewHolder.adminMoreOpText;
        }

    }

    /**
     * Holds the single title text view of lv_md_comment_title; getTitle5 is the only accessor
     * getItemView uses.
     */
    public class TitleViewHolder {
        public TextView title;

        public TitleViewHolder(View examView) {
            title = (TextView) examView.findViewById(R.id.tv_title);
        }

        public static TextView getTitle5(TitleViewHolder viewHolder) {
            return viewHolder.title;
        }
    }

    /**
     * Holds the ad view of lv_md_comment_ad; getItemView rewrites its descriptor and close
     * callback on every bind, so no state from an earlier ad row survives.
     */
    public class AdViewHolder {
        public DetailCommentAdView adView;
        public AdViewHolder(View examView) {
            adView = (DetailCommentAdView) examView.findViewById(R.id.adview);
        }

        public static DetailCommentAdView getAdView(AdViewHolder viewHolder) {
            return viewHolder.adView;
        }

    }

    /**
     * Passed into every admin click listener built by BaseActivity.adminOnClickListenerTxt; after
     * an admin delete it receives the affected comment entity.
     */
    public AdminDelCallback adminDelCallback =new AdminDelCallback() {
        @Override
        public void onDelete(Object data) {
            // Null data and data of any other type are ignored. A HotCommentEntity is first
            // removed as that object, then the list is searched for the first entry with the same
            // comment id and that one is removed as well.
            if (data!=null&&data instanceof HotCommentEntity){
                HotCommentEntity hotCommentEntity = (HotCommentEntity) data;
                removeItem(hotCommentEntity);
                if(!StringUtils.isEmptyList(items)){
                    for (HotCommentEntity tempEntity:items){
                        if(tempEntity.getCommentId()==hotCommentEntity.getCommentId()){
                            removeItem(tempEntity);
                            break;
                        }
                    }
                }
            }

        }
    };
}
