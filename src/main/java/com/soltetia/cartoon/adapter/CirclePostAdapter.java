/*
 * Binds a list of TopicEntity posts to list rows, picking a post row or an ad row for each item
 * and shaping each post row by the integer mode given at construction. getItemView inflates a row
 * or reuses one, reads its holder back from the view tag, then fills in text, counters, author,
 * source label, pictures and like state. Which widgets show, and which ClickRecordUtil call fires,
 * depends on mode. Row clicks go through createItemClickListener to the OnTopicClickListener set
 * by setTopicClickListener, or start an activity directly. openSourceDetail opens the manga or
 * topic that a comment came from. Admin deletes come back through adminDelCallback, which removes
 * the entity from the adapter's items.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.CircleContentsActivity;
import com.soltetia.cartoon.activities.DetailActivity;
import com.soltetia.cartoon.activities.TopicDetailActivity;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ContentParserBean;
import com.soltetia.cartoon.bean.GetUserInfoBean;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdView;
import com.soltetia.cartoon.common.view.adview.HotTopicAdViewDescriptor;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.entity.TopicEntity;
import com.soltetia.cartoon.module.admin.callback.AdminDelCallback;
import com.soltetia.cartoon.module.save.SaveCacheController;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * Extends AdapterBase over TopicEntity items. The base supplies getItem, getItems2, removeItem and
 * the items list used below, and getItemView overrides its hook for building one row.
 */
public class CirclePostAdapter extends AdapterBase<TopicEntity> {
    /**
     * Used by the click listener to start CircleContentsActivity; rows inflate from the parent's
     * context instead.
     */
    public Context context;
    /**
     * Receives comment, like, unlike and right-side text clicks. While it is null those clicks do
     * nothing, because each dispatch checks it first.
     */
    public CirclePostAdapter.OnTopicClickListener topicClickListener;
    /**
     * Display modes passed to the constructor. getItemView compares mode with these constants and
     * also with the bare literals 1, 5 and 6, which equal MODE_HOT, MODE_MY_COMMENT and
     * MODE_REWARD.
     */
    public static final int MODE_HOT = 1;
    public static final int MODE_PICTURE = 2;
    public static final int MODE_REPLY = 3;
    public static final int MODE_SOURCE = 4;
    public static final int MODE_MY_COMMENT = 5;
    public static final int MODE_REWARD = 6;
    public static final int MODE_FOLLOW = 7;
    public static final int MODE_TOPIC = 8;

    /**
     * Row kinds returned by getItemViewType. Each item's own getViewType decides which one
     * applies, and getItemView switches on them to pick the layout and the holder class.
     */
    public static final int TYPE_POST = 0;
    public static final int TYPE_AD = 1;

    /**
     * No branch in getItemView tests this value, so a row in this mode only gets the shared
     * bindings: text, counters, author, source text, like state and click wiring, with the picture
     * view left untouched.
     */
    public static final int MODE_OTHER = 9;

    /**
     * Set in the constructor and read on every bind. The tracking listeners also read it at the
     * moment of each click.
     */
    public int mode;

    /**
     * Loaded lazily from the save cache the first time a hot or picture row is bound, then kept.
     * If the cache yields null, admin controls stay hidden and the cache is read again on the next
     * such bind.
     */
    public GetUserInfoBean userInfo;


    /**
     * Stores the context and mode and builds adminDelCallback, which getItemView hands to
     * BaseActivity when it builds the admin listeners.
     */
    public CirclePostAdapter(Context context,int mode) {
        this.context = context;
        this.mode=mode;
        // When an admin action reports a deletion, only a TopicEntity is removed from the adapter;
        // null or other objects are ignored.
        adminDelCallback = new AdminDelCallback(){
            @Override
            public void onDelete(Object bean) {
                if(bean!=null && bean instanceof TopicEntity){
                    TopicEntity topicEntity = (TopicEntity) bean;
                    removeItem(topicEntity);
                    StringUtils.isListEmpty(items);
                }
            }
        };
    }

    /**
     * Created once in the constructor and shared by the admin listeners of every row.
     */
    public AdminDelCallback adminDelCallback;

    public void setTopicClickListener(OnTopicClickListener topicClickListener) {
        this.topicClickListener = topicClickListener;
    }

    /**
     * Number of recycling pools the list keeps. getItemViewType must return a value below it; the
     * two row kinds used here are 0 and 1.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * Returns TYPE_POST while the backing list is empty, otherwise the item's own view type. The
     * item must therefore yield TYPE_POST or TYPE_AD for getItemView to inflate and bind a row.
     */
    @Override
    public int getItemViewType(int position) {
        return StringUtils.isListEmpty(getItems2()) ? TYPE_POST : getItem(position).getViewType();
    }

    /**
     * Builds one row. A null view means no recycled row is available, so the layout for the row
     * kind is inflated and its holder stored as the tag. Otherwise the tag is cast back, which
     * relies on the list returning only views of the same type. Afterwards only the holder that
     * matches type is non-null.
     */
    @Override
    public View getItemView(final int position, View view, ViewGroup parent) {
        final TopicEntity data = getItem(position);
        ViewHolder holder = null;
        AdViewHolder adHolder = null;
        int type = getItemViewType(position);
        if (view == null) {
            switch (type) {
                case TYPE_AD:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_circle_hot_post_ad, null);
                    adHolder = new AdViewHolder(view);
                    view.setTag(adHolder);
                    break;
                case TYPE_POST:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_circle_hot_post, null);
                    holder = new ViewHolder(view);
                    view.setTag(holder);
            }
        } else {
            switch (type) {
                case TYPE_AD:
                    adHolder = (AdViewHolder) view.getTag();
                    break;
                case TYPE_POST:
                    holder = (ViewHolder) view.getTag();
            }
        }

        // Post rows. All binding below runs on every call because a recycled holder still shows
        // the previous item's values, so any widget that varies has to be set on each branch.
        if (type == TYPE_POST) {
            String content;
            // An item with an empty id collapses the top layout to 1 pixel and hides it. The else
            // branch restores wrap-content height only when the layout is hidden, so a collapsed
            // recycled row expands again for a real item.
            if (StringUtils.isEmpty(data.getId())) {
                ViewHolder.getTopTopicLayout(holder).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 1));
                ViewHolder.getTopTopicLayout(holder).setVisibility(View.GONE);
            } else {
                if (ViewHolder.getTopTopicLayout(holder).getVisibility() == View.GONE) {
                    ViewHolder.getTopTopicLayout(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getTopTopicLayout(holder).setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
                }
            }

            // Badge icons follow the hot, top and essential flags; GONE also removes the space
            // they take.
            ViewHolder.getHotIcon(holder).setVisibility(data.isHot()?View.VISIBLE:View.GONE);
            ViewHolder.getSupportIcon(holder).setVisibility(data.isTop()?View.VISIBLE:View.GONE);
            ViewHolder.getWonderfulIcon(holder).setVisibility(data.isEssential()?View.VISIBLE:View.GONE);

            // Body text defaults to the item's own content. When post info is attached, its
            // content replaces the body and the time shows the like time, although the author
            // branch below can overwrite that time.
            content = StringUtils.safeString(data.getContent());
            SpannableStringBuilder spStr = new SpannableStringBuilder();
            if(data.getPostBeanInfo()!=null){
                content = data.getPostBeanInfo().getContent();
                ViewHolder.getTimeText(holder).setText(TimerUtil.formatRelativeTime(data.getLikeTime()));
            }

            // Parses the body with routing and gives the view ContentParser's touch listener. Both
            // are set on every bind because the view may be recycled.
            ViewHolder.getCenterText(holder).setText(ContentParser.parseWithRouting(parent.getContext(),content));
            ViewHolder.getCenterText(holder).setOnTouchListener(ContentParser.createSpanClickListener());
            //点赞
            if (data.getZanTotal() <= 0) {
                data.setZanTotal(0);
                ViewHolder.getPraiseText(holder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_nice));
            } else {
                ViewHolder.getPraiseText(holder).setText(data.getZanTotal() + "");
            }
            //评论数
            if (data.getCommentTotal() <= 0) {
                data.setCommentTotal(0);
                ViewHolder.getBottomCommentaryText(holder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_no_commen_title));
            } else {
                ViewHolder.getBottomCommentaryText(holder).setText(data.getCommentTotal() + "");
            }

            // With an author, the avatar, nick name, post time and user id come from it. Without
            // one, the head and name are blanked and the user id is set to -1. The time then comes
            // from postTime, and from postLikeTime instead when that is non-empty, so postLikeTime
            // wins when both exist. If both are empty the time text is left as it was.
            if (data.getAuthor() != null) {
                ViewHolder.getHeadView(holder).setImageURI(Uri.parse(StringUtils.safeString(data.getAuthor().getAvatar())));
                ViewHolder.getNameText(holder).setText(StringUtils.safeString(data.getAuthor().getNickName()));
                ViewHolder.getTimeText(holder).setText(TimerUtil.formatRelativeTime(data.getPostTime()));
                ViewHolder.getHeadView(holder).setUserId(data.getAuthor().getIntId());
            } else {
                ViewHolder.getHeadView(holder).setImageURI(Uri.parse(""));
                ViewHolder.getNameText(holder).setText("");
                if (!StringUtils.isEmpty(data.getPostTime())) {
                    ViewHolder.getTimeText(holder).setText(TimerUtil.formatRelativeTime(data.getPostTime()));
                }

                if (!StringUtils.isEmpty(data.getPostLikeTime())) {
                    ViewHolder.getTimeText(holder).setText(TimerUtil.formatRelativeTime(data.getPostLikeTime()));
                }
                ViewHolder.getHeadView(holder).setUserId(-1);
            }

            // spStr stays an empty builder unless the item has parent content. Only the my-comment
            // branch uses it, as the quoted text under a reply.
            if(!StringUtils.isEmpty(data.getParentContent())){
                spStr = ContentParser.parseWithRouting(parent.getContext(), data.getParentContent());
            }


            // Reward and my-comment modes override whichever time was chosen above: reward rows
            // show the like time and my-comment rows show the reply time.
            if (mode == 6) {
                ViewHolder.getTimeText(holder).setText(TimerUtil.formatRelativeTime(StringUtils.safeString(data.getPostLikeTime())));
            } else if(mode==5){
                ViewHolder.getTimeText(holder).setText(TimerUtil.formatRelativeTime(StringUtils.safeString(data.getReplyTime())));
            }
            // Source label precedence. A source bean with a non-empty name shows the from string
            // plus that name and links its id. Otherwise a manga source shows from, a manga
            // prefix, the manga name and a closing bracket, and links the integer manga id. A
            // non-manga source uses clubName and clubId. A missing name, or no source bean, leaves
            // the text empty.
            if (data.getSourceClubBean() != null) {
                if (!StringUtils.isEmpty(StringUtils.safeString(data.getSourceClubBean().getName()))) {
                    ViewHolder.getSourceView(holder).setClubId(data.getSourceClubBean().getId());
                    ViewHolder.getSourceView(holder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_from) + StringUtils.safeString(data.getSourceClubBean().getName()));
                } else {
                    if (data.getSourceClubBean().isManga()) {
                        if (!StringUtils.isEmpty(StringUtils.safeString(data.getSourceClubBean().getMangaName()))) {
                            ViewHolder.getSourceView(holder).setMangaId(data.getSourceClubBean().getIntMangaId());
                            ViewHolder.getSourceView(holder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_from) + ManhuarenApplication.getInstance().getResources().getString(R.string.str_manage_from) + data.getSourceClubBean().getMangaName() + "》");
                        } else {
                            ViewHolder.getSourceView(holder).setText("");
                        }
                    } else {
                        if (!StringUtils.isEmpty(StringUtils.safeString(data.getSourceClubBean().getClubName()))) {
                            ViewHolder.getSourceView(holder).setClubId(StringUtils.safeString(data.getSourceClubBean().getClubId()));
                            ViewHolder.getSourceView(holder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_from) + data.getSourceClubBean().getClubName());
                        } else {
                            ViewHolder.getSourceView(holder).setText("");
                        }
                    }
                }

            } else {
                ViewHolder.getSourceView(holder).setText("");
            }



            // The body is capped at two lines with a trailing ellipsis in every mode.
            ViewHolder.getCenterText(holder).setMaxLines(2);
            ViewHolder.getCenterText(holder).setEllipsize(TextUtils.TruncateAt.END);
            // Local aliases with the same values as MODE_MY_COMMENT, MODE_REWARD and MODE_HOT.
            int commentModel = 5;
            int likePriseModel = 6;
            int hotModel = 1;
            // Hot, reply, source, reward, follow and topic modes show the praise, comment and
            // source views and lay out the item's pictures. With no picture list the picture view
            // is emptied, so images from an earlier item are removed.
            if (mode == hotModel || mode == MODE_REPLY || mode==MODE_SOURCE || mode==likePriseModel || mode == MODE_FOLLOW || mode == MODE_TOPIC) {
                ViewHolder.getPraiseLayout(holder).setVisibility(View.VISIBLE);
                ViewHolder.getBottomCommentaryLayout(holder).setVisibility(View.VISIBLE);
                ViewHolder.getSourceView(holder).setVisibility(View.VISIBLE);
                if (data.getPictures() == null) {
                    ViewHolder.getPicView(holder).removeAllViews();
                } else {
                    ViewHolder.getPicView(holder).getDescriptor().setPictures(data.getPictures());
                    ViewHolder.getPicView(holder).refresh();
                }

            } else if(mode==commentModel){//我的评论
                ViewHolder.getSourceView(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRewardLayout(holder).setVisibility(View.GONE);
                ViewHolder.getRightFromCircleText(holder).setVisibility(View.VISIBLE);
                ViewHolder.getRightFromCircleText(holder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_delete));
                Drawable commentaryDrawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.icon_delete_my_post);
                // setCompoundDrawables draws a drawable only within bounds already set on it, so
                // the bounds are set here to the drawable's minimum size.
                commentaryDrawable.setBounds(0,0,commentaryDrawable.getMinimumWidth(),commentaryDrawable.getMinimumHeight());
                ViewHolder.getRightFromCircleText(holder).setCompoundDrawables(commentaryDrawable,null,null,null);
                ViewHolder.getRightFromCircleText(holder).setCompoundDrawablePadding((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5));
                ViewHolder.getCenterText(holder).setPadding((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_59),0,0,0);
                ViewHolder.getPicView(holder).setPadding((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_59),0,0,0);

                // Clears any earlier box or pictures before adding a new TextView, so each bind
                // ends up with exactly one fresh box.
                ViewHolder.getPicView(holder).removeAllViews();

                final TextView contextTextView = new TextView(parent.getContext());
                contextTextView.setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_3));
                contextTextView.setTextSize(13);
                contextTextView.setMaxLines(3);
                contextTextView.setEllipsize(TextUtils.TruncateAt.END);
                contextTextView.setBackgroundResource(R.mipmap.bg_d_recommend);
                contextTextView.setPadding((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10),(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_9),(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5),(int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_9));
                ViewHolder.getPicView(holder).addView(contextTextView);
                // With parent post info, a mention tag for the parent author is built. It is
                // wrapped in a prefix and suffix chosen by whether this is a root reply, and the
                // parent content is appended in the default color. If the tag serializes to empty,
                // only the parent content is shown. Tapping the box opens the source through
                // openSourceDetail.
                if(data.getParentPostInfo()!=null){
                    ContentParserBean bean = new ContentParserBean();
                    bean.setType("mention");
                    bean.setUserId(data.getParentPostInfo().getIntId());
                    bean.setUserName(StringUtils.safeString(data.getParentPostInfo().getUserName()));
                    bean.setIgnoreAtSymbol(1);
                    if(!StringUtils.isEmpty(ContentParser.toJsonTag(bean))){
                        String name;
                        if(data.isRootReply()){//是否为根回复
                            name = ManhuarenApplication.getInstance().getResources().getString(R.string.str_self_daily_comment)+ContentParser.toJsonTag(bean)+ManhuarenApplication.getInstance().getResources().getString(R.string.str_self_daily_anther);
                        }else{
                            name = ManhuarenApplication.getInstance().getResources().getString(R.string.str_c_publish_topic_detail_replay)+ContentParser.toJsonTag(bean)+ManhuarenApplication.getInstance().getResources().getString(R.string.str_self_daily_comment_anther);
                        }
                        contextTextView.setText(ContentParser.parseWithRouting(parent.getContext(),name).append(ContentParser.parseWithDefaultColor(StringUtils.safeString(spStr),null)));
                    }else{
                        contextTextView.setText(StringUtils.safeString(spStr));
                    }
                    contextTextView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openSourceDetail(v,data);
                        }
                    });
                    contextTextView.setOnTouchListener(ContentParser.createSpanClickListener());
                }else{
                    if(!StringUtils.isEmpty(spStr.toString())){
                        contextTextView.setText(StringUtils.safeString(spStr));
                    }else{
                        ViewHolder.getPicView(holder).removeView(contextTextView);
                    }

                }
                // My-comment rows take the avatar, name and user id from the comment author,
                // replacing the post author set above, and use getUserName rather than the nick
                // name.
                if (data.getMyCommentaAuthor() != null) {
                    ViewHolder.getHeadView(holder).setImageURI(Uri.parse(StringUtils.safeString(data.getMyCommentaAuthor().getAvatar())));
                    ViewHolder.getNameText(holder).setText(StringUtils.safeString(data.getMyCommentaAuthor().getUserName()));
                    ViewHolder.getHeadView(holder).setUserId(data.getMyCommentaAuthor().getIntId());
                }else{
                    ViewHolder.getHeadView(holder).setImageURI(Uri.parse(""));
                    ViewHolder.getNameText(holder).setText("");
                    ViewHolder.getHeadView(holder).setUserId(-1);
                }

            } else if(mode == MODE_PICTURE){
                ViewHolder.getSourceView(holder).setVisibility(View.INVISIBLE);
                ViewHolder.getPraiseLayout(holder).setVisibility(View.VISIBLE);
                ViewHolder.getBottomCommentaryLayout(holder).setVisibility(View.VISIBLE);
                if (data.getPictures() == null) {
                    ViewHolder.getPicView(holder).removeAllViews();
                } else {
                    ViewHolder.getPicView(holder).getDescriptor().setPictures(data.getPictures());
                    ViewHolder.getPicView(holder).refresh();
                }
            }

            // The three tracking listeners read mode only when clicked. Modes not listed record
            // nothing, and the source listener has no picture-mode case.
            ViewHolder.getPicView(holder).setOnClick(new TopicPicView.IOnClickListener() {
                @Override
                public void onClick() {
                    if(mode==MODE_HOT){
                        ClickRecordUtil.trackHotTopicPicShow(parent.getContext());
                    }else if(mode==MODE_SOURCE){
                        ClickRecordUtil.trackMyTopicPicShow(parent.getContext());
                    }else if(mode==MODE_MY_COMMENT){
                        ClickRecordUtil.trackMyCommentPicShow(parent.getContext());
                    }else if(mode==MODE_REWARD){
                        ClickRecordUtil.trackMyLikePicShow(parent.getContext());
                    }else if(mode==MODE_PICTURE){
                        ClickRecordUtil.trackCircleShowPic(parent.getContext());
                    }
                }
            });

            ViewHolder.getHeadView(holder).setOnClick(new PostHeadView.IOnClickListener() {
                @Override
                public void onClick() {
                    if(mode==MODE_HOT){
                        ClickRecordUtil.trackHotTopicHead(parent.getContext());
                    }else if(mode==MODE_SOURCE){
                        ClickRecordUtil.trackMyTopicHead(parent.getContext());
                    }else if(mode==MODE_MY_COMMENT){
                        ClickRecordUtil.trackMyCommentHead(parent.getContext());
                    }else if(mode==MODE_REWARD){
                        ClickRecordUtil.trackMyLikeHead(parent.getContext());
                    }else if(mode==MODE_PICTURE){
                        ClickRecordUtil.trackCircleHead(parent.getContext());
                    }
                }
            });
            ViewHolder.getSourceView(holder).setOnClick(new SourceView.IOnClickListener() {
                @Override
                public void onClick() {
                    if(mode==MODE_HOT){
                        ClickRecordUtil.trackHotTopicFrom(parent.getContext());
                    }else if(mode==MODE_SOURCE){
                        ClickRecordUtil.trackMyTopicFrom(parent.getContext());
                    }else if(mode==MODE_MY_COMMENT){
                        ClickRecordUtil.trackMyCommentFrom(parent.getContext());
                    }else if(mode==MODE_REWARD){
                        ClickRecordUtil.trackMyLikeFrom(parent.getContext());
                    }
                }
            });

            // Four views get separate listener instances of the same kind, and
            // createItemClickListener tells them apart by view id. New listeners are built on
            // every bind, capturing this position and holder.
            ViewHolder.getPraiseLayout(holder).setOnClickListener(createItemClickListener(position, holder));
            ViewHolder.getBottomCommentaryLayout(holder).setOnClickListener(createItemClickListener(position, holder));
            ViewHolder.getCenterText(holder).setOnClickListener(createItemClickListener(position, holder));
            ViewHolder.getRightFromCircleText(holder).setOnClickListener(createItemClickListener(position, holder));

            // Sets the praise look from isAlreadyLiked; updatePraiseState then applies the same
            // styling again for the same item.
            if (!data.isAlreadyLiked()) {
                ViewHolder.getPraiseLayout(holder).setPadding(10, 0, 0, 0);
                ViewHolder.getPraiseIcon(holder).setImageResource(R.mipmap.icon_praise_off);
                ViewHolder.getPraiseLayout(holder).setBackgroundResource(R.drawable.bg_commentary_btn);
                ViewHolder.getPraiseText(holder).setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4));
            } else {
                ViewHolder.getPraiseLayout(holder).setPadding(10, 0, 0, 0);
                ViewHolder.getPraiseIcon(holder).setImageResource(R.mipmap.icon_praise_on);
                ViewHolder.getPraiseLayout(holder).setBackgroundResource(R.drawable.bg_praise_btn);
                ViewHolder.getPraiseText(holder).setTextColor(0xffffffff);
            }

            updatePraiseState(position, holder);

            // Binds the item's id tags to the name and tag views. It runs after either author
            // branch has set the name text.
            UserTagUtil.bindSingleTag(data.getIdTags(),ViewHolder.getNameText(holder),ViewHolder.getUserTagText(holder));

            // In hot and picture modes, admin controls show only when the cached profile has
            // isAudit equal to 1. The cache key is my_material followed by the current user id or
            // the anonymous value.
            if(mode==MODE_HOT||mode==MODE_PICTURE){//管理员操作
                if(userInfo==null){
                    userInfo = (GetUserInfoBean) SaveCacheController.readCacheObject("my_material" + UserInfoController.getUserIdOrAnonymous());
                }
                if(userInfo!=null && userInfo.getIsAudit()==1){
                    ViewHolder.getAdminLayout(holder).setVisibility(View.VISIBLE);
                    ViewHolder.getAdminMoreOpText(holder).setVisibility(View.VISIBLE);
                }else {
                    ViewHolder.getAdminLayout(holder).setVisibility(View.GONE);
                    ViewHolder.getAdminMoreOpText(holder).setVisibility(View.GONE);
                }
                // A missing author gives user id 0 and an empty nick name to the admin listeners.
                int userId = data.getAuthor()==null?0:data.getAuthor().getIntId();
                String nickName = data.getAuthor()==null?"":data.getAuthor().getNickName();
                // Admin listeners come from the hosting BaseActivity. Each is built separately
                // with the same arguments, including adminDelCallback, so that a delete removes
                // this entity. If the context is not a BaseActivity, no listeners are set here.
                if (parent.getContext() instanceof BaseActivity) {
                    ViewHolder.getAdminMoreOpText(holder).setOnClickListener((((BaseActivity) parent.getContext()).adminOnClickListenerClub(data.getId(), "", userId, nickName, adminDelCallback, data)));
                    ViewHolder.getAdminDelPushText(holder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(data.getId(), "", userId, nickName, adminDelCallback, data));
                    ViewHolder.getAdminDelText(holder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(data.getId(), "", userId, nickName, adminDelCallback, data));
                    ViewHolder.getAdminPassText(holder).setOnClickListener(((BaseActivity) parent.getContext()).adminOnClickListenerClub(data.getId(), "", userId, nickName, adminDelCallback, data));
                }
            }


        } else if (type == TYPE_AD) {
            // Ad rows configure the HotTopicAdView descriptor with the item's ad list, this
            // position and ad index 0. Hot and picture modes also set which badges show, and other
            // modes keep the descriptor's earlier flags. mode is passed as the space id, and
            // resetAd is called after the descriptor is set back.
            HotTopicAdViewDescriptor descriptor = AdViewHolder.getAdView(adHolder).getDescriptor();
            descriptor.setAds(data.getAd().getAds());
            descriptor.setPosition(position);
            descriptor.setAdIndex(0);
            if(mode==MODE_HOT){
                descriptor.setSourceVisible(true);
                descriptor.setHotVisible(true);
                descriptor.setSupportVisible(false);
                descriptor.setWonderfulVisible(false);
            }else if(mode==MODE_PICTURE){
                descriptor.setSourceVisible(false);
                descriptor.setHotVisible(false);
                descriptor.setSupportVisible(false);
                descriptor.setWonderfulVisible(false);
            }
            descriptor.setSpaceId(mode);
            AdViewHolder.getAdView(adHolder).setDescriptor(descriptor);
            AdViewHolder.getAdView(adHolder).resetAd();
            // Closing an ad removes the item at the position the ad view reports and refreshes the
            // list. That position must still index the ad item in getItems2 when the close
            // happens.
            AdViewHolder.getAdView(adHolder).setCloseAdCallback(new HotTopicAdView.CloseAd() {
                @Override
                public void onClose(int position) {
                    getItems2().remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return view;
    }

    /**
     * 打开来源详情
     */
    public final void openSourceDetail(View v, TopicEntity data){
        if (data.getSourceClubBean() != null) {
            if (data.getSourceClubBean().isManga()) {//漫画
                if (data.getSourceClubBean() != null) {
                    Intent intent = new Intent(v.getContext(), DetailActivity.class);
                    intent.putExtra("mangaId", data.getSourceClubBean().getIntMangaId());
                    v.getContext().startActivity(intent);
                }
            } else {//圈子
                if (data.getSourceClubBean() != null) {
                    Intent intent = new Intent(v.getContext(), TopicDetailActivity.class);
                    intent.putExtra("topicDetailAtyId", data.getSourceClubBean().getPostId());
                    v.getContext().startActivity(intent);
                }
            }
        }
    }

    /**
     * Dispatches by clicked view id. The comment layout and the body both call onCommentClick. The
     * praise layout calls unlike or like according to the item's current state and passes the
     * row's praise layout. The source text opens CircleContentsActivity with a club id. The
     * right-side text, which reads delete in my-comment mode, calls onRightFromCircleClick.
     * getItem(position) is read at click time, not at bind time.
     */
    public final View.OnClickListener createItemClickListener(final int position, final ViewHolder holder) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.rl_bottom_commentary || id == R.id.tv_center) {
                    if (topicClickListener != null) {
                        topicClickListener.onCommentClick(getItem(position));
                    }
                } else if (id == R.id.ib_bottom_praise) {//点赞、取消点赞
                    if (topicClickListener != null && holder != null) {
                        TopicEntity topicEntity = getItem(position);
                        // Stores the row position on the entity before handing it to the listener.
                        topicEntity.setPosition(position);
                        if (getItem(position).isAlreadyLiked()) {
                            topicClickListener.onCancelPraiseClick(topicEntity, ViewHolder.getPraiseLayout(holder));
                        } else {
                            topicClickListener.onPraiseClick(topicEntity, ViewHolder.getPraiseLayout(holder));
                        }
                    }
                } else if (id == R.id.tv_from_circle) {
                    if (getItem(position).getSourceClubBean() != null) {
                        Intent intent = new Intent(context, CircleContentsActivity.class);
                        // getId wins when it is non-empty; otherwise getClubId is sent, which may
                        // itself be empty.
                        if (!StringUtils.isEmpty(StringUtils.safeString(getItem(position).getSourceClubBean().getId()))) {
                            intent.putExtra("clubId", StringUtils.safeString(getItem(position).getSourceClubBean().getId()));
                        } else {
                            intent.putExtra("clubId", StringUtils.safeString(getItem(position).getSourceClubBean().getClubId()));
                        }
                        context.startActivity(intent);
                    }
                } else if (id == R.id.tv_right_from_circle) {
                    if (topicClickListener != null) {
                        topicClickListener.onRightFromCircleClick(getItem(position), position);
                    }
                }
            }
        };
    }

    /**
     * Restyles the praise button from the item's liked flag. Liked uses the on icon, the praise
     * background and white text; not liked uses the off icon, the commentary background and
     * color_4. A null holder returns with no change. The padding of 10 is in pixels.
     */
    public final void updatePraiseState(int position, ViewHolder holder) {
        if (holder == null) {
            return;
        }
        if (getItem(position).isAlreadyLiked()) {
            ViewHolder.getPraiseLayout(holder).setPadding(10, 0, 0, 0);
            ViewHolder.getPraiseIcon(holder).setImageResource(R.mipmap.icon_praise_on);
            ViewHolder.getPraiseLayout(holder).setBackgroundResource(R.drawable.bg_praise_btn);
            ViewHolder.getPraiseText(holder).setTextColor(0xffffffff);
        } else {
            ViewHolder.getPraiseLayout(holder).setPadding(10, 0, 0, 0);
            ViewHolder.getPraiseIcon(holder).setImageResource(R.mipmap.icon_praise_off);
            ViewHolder.getPraiseLayout(holder).setBackgroundResource(R.drawable.bg_commentary_btn);
            ViewHolder.getPraiseText(holder).setTextColor(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4));
        }
    }

    /**
     * Caches the post row's child views, looked up once by id when the row is inflated. The static
     * getters read the fields of a given holder.
     */
    public static class ViewHolder {
        public PostHeadView headView;//头像
        public TextView nameText;//名字
        public TextView timeText;//时间
        public SourceView sourceView;//来源
        public TextView rightFromCircleText;//右侧来源
        public LinearLayout rewardLayout;//赞赏的提示
        public ImageView wonderfulIcon;//标记是否加精
        public ImageView supportIcon;//标记是否置顶
        public ImageView hotIcon;//标记是否最热
        public TextView centerText;//中间部分
        public RelativeLayout bottomCommentaryLayout;//评论的整个布局
        public TextView bottomCommentaryText;//底部评论
        public TopicPicView picView;//中间部分
        public RelativeLayout praiseLayout;//点赞的整个布局
        public ImageView praiseIcon;//点赞
        public TextView praiseText;//点赞数
        public RelativeLayout topTopicLayout;
        public View lineView;//分割线
        public TextView userTagText;//用户标签
        public LinearLayout adminLayout;//管理员的布局
        public TextView adminDelText;//删除
        public TextView adminDelPushText;//删除并推送
        public TextView adminPassText;
        public TextView adminMoreOpText;

        /**
         * Every id must exist in the inflated post layout, because the admin text views are used
         * right away below.
         */
        public ViewHolder(View itemView) {
            headView = itemView.findViewById(R.id.iv_left_head);
            nameText = itemView.findViewById(R.id.tv_left_name);
            timeText = itemView.findViewById(R.id.tv_left_time);
            sourceView = itemView.findViewById(R.id.tv_from_circle);
            rightFromCircleText = itemView.findViewById(R.id.tv_right_from_circle);
            rewardLayout = itemView.findViewById(R.id.ll_right_post_reward);
            wonderfulIcon = itemView.findViewById(R.id.iv_right_wonderful);
            supportIcon = itemView.findViewById(R.id.iv_right_support);
            hotIcon = itemView.findViewById(R.id.iv_right_hot);
            centerText = itemView.findViewById(R.id.tv_center);
            bottomCommentaryLayout = itemView.findViewById(R.id.rl_bottom_commentary);
            bottomCommentaryText = itemView.findViewById(R.id.tv_bottom_commentary);
            picView = itemView.findViewById(R.id.ll_center);
            praiseLayout = itemView.findViewById(R.id.ib_bottom_praise);
            praiseIcon = itemView.findViewById(R.id.iv_bottom_praise);
            praiseText = itemView.findViewById(R.id.tv_bottom_praise);
            topTopicLayout = itemView.findViewById(R.id.lv_top_topic_item);
            lineView = itemView.findViewById(R.id.v_line);
            userTagText = itemView.findViewById(R.id.tv_user_tag);
            adminLayout = itemView.findViewById(R.id.ll_admin);
            adminDelText = itemView.findViewById(R.id.tv_admin_del);
            adminDelPushText = itemView.findViewById(R.id.tv_admin_del_push);
            adminPassText = itemView.findViewById(R.id.tv_admin_pass);
            adminMoreOpText = itemView.findViewById(R.id.tv_admin_more_op);
            // setFlags replaces all paint flags with underline alone, so anti-aliasing is switched
            // back on after each call.
            adminDelText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelText.getPaint().setAntiAlias(true);
            adminDelPushText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminDelPushText.getPaint().setAntiAlias(true);
            adminPassText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminPassText.getPaint().setAntiAlias(true);
            adminMoreOpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            adminMoreOpText.getPaint().setAntiAlias(true);
        }

        public static LinearLayout getAdminLayout(ViewHolder holder) {
            return holder.adminLayout;
        }
        public static TextView getUserTagText(ViewHolder holder) {
            return holder.userTagText;
        }
        public static RelativeLayout getPraiseLayout(ViewHolder holder) {return holder.praiseLayout;}
        public static TopicPicView getPicView(ViewHolder holder) {return holder.picView;}
        public static RelativeLayout getBottomCommentaryLayout(ViewHolder holder) {return holder.bottomCommentaryLayout;}
        public static SourceView getSourceView(ViewHolder holder) {return holder.sourceView;}
        public static PostHeadView getHeadView(ViewHolder holder) {return holder.headView;}
        public static TextView getCenterText(ViewHolder holder) {return holder.centerText;}
        public static ImageView getWonderfulIcon(ViewHolder holder) {return holder.wonderfulIcon;}
        public static ImageView getSupportIcon(ViewHolder holder) {return holder.supportIcon;}
        public static ImageView getHotIcon(ViewHolder holder) {return holder.hotIcon;}
        public static RelativeLayout getTopTopicLayout(ViewHolder holder) {return holder.topTopicLayout;}
        public static LinearLayout getRewardLayout(ViewHolder holder) {return holder.rewardLayout;}
        public static TextView getNameText(ViewHolder holder) {return holder.nameText;}
        public static TextView getTimeText(ViewHolder holder) {return holder.timeText;}
        public static TextView getBottomCommentaryText(ViewHolder holder) {return holder.bottomCommentaryText;}
        public static ImageView getPraiseIcon(ViewHolder holder) {return holder.praiseIcon;}
        public static TextView getPraiseText(ViewHolder holder) {return holder.praiseText;}
        public static TextView getRightFromCircleText(ViewHolder holder) {return holder.rightFromCircleText;}
        public static TextView getAdminDelText(ViewHolder holder) {return holder.adminDelText;}
        public static TextView getAdminDelPushText(ViewHolder holder) {return holder.adminDelPushText;}
        public static TextView getAdminPassText(ViewHolder holder) {return holder.adminPassText;}
        public static TextView getAdminMoreOpText(ViewHolder holder) {return holder.adminMoreOpText;}

    }

    /**
     * Holds the HotTopicAdView from the ad row layout; the cast requires the adview id to be of
     * that type.
     */
    public static class AdViewHolder {
        public HotTopicAdView adView;

        /**
         * Looked up once when the ad row is inflated and reused for every later bind of that row.
         */
        public AdViewHolder(View itemView) {
            adView = (HotTopicAdView) itemView.findViewById(R.id.adview);
        }

        public static HotTopicAdView getAdView(AdViewHolder holder) {
            return holder.adView;
        }
    }

    /**
     * Callbacks for the screen that uses the adapter. Each receives the entity from getItem at
     * click time.
     */
    public interface OnTopicClickListener {
        /**
         * Fired by the right-side text, which my-comment rows label delete; position is the row
         * index.
         */
        void onRightFromCircleClick(TopicEntity data, int position);              //删除

        /**
         * Fired when the item is not yet liked; the layout passed is the row's praise layout.
         */
        void onPraiseClick(TopicEntity topicEntity, RelativeLayout praiseLayout);   //点赞

        /**
         * Fired when the item is already liked, with the same praise layout.
         */
        void onCancelPraiseClick(TopicEntity topicEntity, RelativeLayout praiseLayout);   //取消点赞

        /**
         * Fired by the comment layout and by the body text.
         */
        void onCommentClick(TopicEntity topicEntity);

    }
}
