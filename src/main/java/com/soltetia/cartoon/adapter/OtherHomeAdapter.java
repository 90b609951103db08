/*
 * Feeds a list screen that shows another user's home page, mixing four row layouts: section
 * titles, clubs with a join or exit button, posts with like and comment controls, and manga that
 * the user read or collected. getItemView either inflates a layout and caches a holder in the
 * view's tag, or reuses a recycled view's holder, then fills it from the OtherHomeEntity for that
 * position. Most taps go to the one external clickListener, and the entity each tapped view needs
 * is stored in that view's tag. Like and unlike taps go to topicClickListener instead.
 * clickListener is read when a row is bound, so it must be set before rows are drawn; a row bound
 * earlier keeps the old value until it is bound again.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.utils.UserTagUtil;
import com.soltetia.cartoon.common.view.TopicPicView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.entity.MangaActionEntity;
import com.soltetia.cartoon.entity.OtherHomeEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

public class OtherHomeAdapter extends AdapterBase<OtherHomeEntity> {
    //适配器类型：1.都是title,2.都是版块,3.都是状态,4.都是相关漫画
    public final static int TYPE_TITLE = 0;
    public final static int TYPE_CIRCLE = 1;
    public final static int TYPE_STATE = 2;
    public final static int TYPE_MANGA_INFO = 3;
    /**
     * Shared by the club join button, the post comment button, and the manga info icon and read
     * button. The listener tells rows apart through the tag set on each view.
     */
    public View.OnClickListener clickListener;

    /**
     * Receives like and unlike requests from post rows. The adapter never flips the liked flag
     * itself, so the row changes only after the entity changes and the row is bound again.
     */
    public OnTopicClickListener topicClickListener;

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        OtherHomeEntity entity = getItem(position);
        int type = getItemViewType(position);
        ViewHolderTitle holderTitle = null;
        ViewHolderCircle holderCircle = null;
        ViewHolderState holderState = null;
        ViewHolderMangaInfo holderMangaInfo = null;
        // ListView passes a recycled view only if it was built for the same view type, so in the
        // else branch the tag can be cast to the holder class chosen by type.
        if (view == null) {
            switch (type) {
                case TYPE_TITLE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_title_otherhome, null);
                    holderTitle = new ViewHolderTitle(view);
                    view.setTag(holderTitle);
                    break;
                case TYPE_CIRCLE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_item_circle_otherhome, null);
                    holderCircle = new ViewHolderCircle(view);
                    view.setTag(holderCircle);
                    break;
                case TYPE_STATE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_homepage_dynamic_item, null);
                    holderState = new ViewHolderState(view);
                    view.setTag(holderState);
                    break;
                case TYPE_MANGA_INFO:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_other_people_home_manga, null);
                    holderMangaInfo = new ViewHolderMangaInfo(view);
                    view.setTag(holderMangaInfo);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_TITLE:
                    holderTitle = (ViewHolderTitle) view.getTag();
                    break;
                case TYPE_CIRCLE:
                    holderCircle = (ViewHolderCircle) view.getTag();
                    break;
                case TYPE_STATE:
                    holderState = (ViewHolderState) view.getTag();
                    break;
                case TYPE_MANGA_INFO:
                    holderMangaInfo = (ViewHolderMangaInfo) view.getTag();
                    break;
                default:
                    break;
            }
        }

        // All visibility resets below must run on every bind, because a recycled view still
        // carries the state of the row it showed before.
        switch (type) {
            case TYPE_TITLE:
                TextView titleView = holderTitle.titleView;
                titleView.setText(StringUtils.nullToEmpty(entity.getTitle()));
                break;
            case TYPE_CIRCLE:
                // The three divider views are first reset: the two lines are gone, and the bottom
                // line is INVISIBLE so it keeps its space. The lineSwitch value below then turns
                // the right ones back on.
                holderCircle.lineAll.setVisibility(View.GONE);
                holderCircle.lineHalf.setVisibility(View.GONE);
                holderCircle.lineBottom.setVisibility(View.INVISIBLE);
                if (entity.getClubsResultEntity() != null) {
                    holderCircle.headView.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getClubsResultEntity().getCover())));
                    holderCircle.nameView.setText(StringUtils.nullToEmpty(entity.getClubsResultEntity().getName()));
                    holderCircle.contentView.setText(StringUtils.nullToEmpty(entity.getClubsResultEntity().getIntroduction()));
                    // The club entity rides on the button, so the shared clickListener can tell
                    // which club to join or leave.
                    holderCircle.joinView.setTag(entity.getClubsResultEntity());
                    holderCircle.joinView.setOnClickListener(clickListener);
                    if (entity.getClubsResultEntity().isAlreadyJoined()) {
                        holderCircle.joinView.setText(parent.getContext().getString(R.string.str_exit));
                        holderCircle.joinView.setTextColor(parent.getContext().getResources().getColor(R.color.color_8));
                        Drawable addendDrawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_circle_addend_on, parent.getContext().getTheme());
                        // setCompoundDrawables draws a drawable using the bounds it already has,
                        // so bounds must be set first or the icon does not show. Here they come
                        // from the drawable's minimum width and height.
                        addendDrawable.setBounds(0, 0, addendDrawable.getMinimumWidth(), addendDrawable.getMinimumHeight());
                        holderCircle.joinView.setCompoundDrawables(addendDrawable, null, null, null);
                    } else {
                        holderCircle.joinView.setText(parent.getContext().getString(R.string.str_join));
                        holderCircle.joinView.setTextColor(parent.getContext().getResources().getColor(R.color.color_front1));
                        Drawable addendDrawable = parent.getContext().getResources().getDrawable(R.mipmap.icon_circle_addend_off, parent.getContext().getTheme());
                        addendDrawable.setBounds(0, 0, addendDrawable.getMinimumWidth(), addendDrawable.getMinimumHeight());
                        holderCircle.joinView.setCompoundDrawables(addendDrawable, null, null, null);
                    }
                    // A lineSwitch of -1 shows the full-width line. A value of 1 shows the half
                    // line plus the bottom line. Any other value shows only the half line.
                    if (entity.getLineSwitch() == -1) {
                        holderCircle.lineAll.setVisibility(View.VISIBLE);
                    } else if (entity.getLineSwitch() == 1) {
                        holderCircle.lineHalf.setVisibility(View.VISIBLE);
                        holderCircle.lineBottom.setVisibility(View.VISIBLE);
                    } else {
                        holderCircle.lineHalf.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case TYPE_STATE:
                // commentaryCountView holds the view with id line_all, so hiding it here resets
                // the full-width divider, not a counter.
                holderState.commentaryCountView.setVisibility(View.GONE);
                holderState.lineHalf.setVisibility(View.GONE);
                holderState.lineBottom.setVisibility(View.INVISIBLE);
                // The position tag and the position captured by the click listener below both
                // refer to this row. The listener is replaced on every bind, so a recycled view
                // never fires for its old row.
                holderState.praiseButton.setTag(position);
                holderState.commentaryButton.setTag(entity.getPostAction());
                // Kept in a local so the anonymous listener can hand this exact layout to the
                // callback, which can then update its look.
                RelativeLayout praiseButton = holderState.praiseButton;
                holderState.praiseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tap is dropped if no topic listener is set or the post has no info.
                        // Otherwise the current liked flag decides the call: a liked post asks for
                        // onCancelLike, an unliked one asks for onLike.
                        if (topicClickListener != null && entity.getPostAction() != null && entity.getPostAction().getPostInfo() != null) {
                            if (entity.getPostAction().getPostInfo()
                                    .isAlreadyLiked()) {//已点赞，点取消赞
                                topicClickListener.onCancelLike(entity.getPostAction(), position, praiseButton);
                            } else {//添加赞
                                topicClickListener.onLike(entity.getPostAction(), position, praiseButton);
                            }
                        }
                    }
                });
                // The comment button's tag is the post action set above, which the shared listener
                // can read to open that post.
                holderState.commentaryButton.setOnClickListener(clickListener);

                if (entity.getPostAction() != null) {
                    //显示用户，点击用户直接去用户主页
                    if (entity.getPostAction().getAuthor() != null) {
                        holderState.nameView.setText(entity.getPostAction().getAuthor().getNickName());
                        holderState.headView.setImageURI(Uri.parse(StringUtils.nullToEmpty(entity.getPostAction().getAuthor().getAvatar())));
                        // The head view gets the author's numeric id so that it can open that
                        // user's page. The callback below only records the click for tracking.
                        holderState.headView.setUserId(entity.getPostAction().getAuthor().getIntId());
                        holderState.headView.setOnClick(new PostHeadView.IOnClickListener() {
                            @Override
                            public void onClick() {
                                ClickRecordUtil.trackOtherHomeStateHead(parent.getContext());
                            }
                        });
                        // bindSingleTag receives the author's tag list along with the name and tag
                        // views, and decides whether the badge shows.
                        UserTagUtil.bindSingleTag(entity.getPostAction().getAuthor().getIdTags(), holderState.nameView, holderState.userTagView);
                    } else {
                        // When there is no author only the tag badge is hidden. The name and
                        // avatar keep whatever was bound there before.
                        holderState.userTagView.setVisibility(View.GONE);
                    }

                    if (entity.getPostAction().getPostInfo() != null && entity.getPostAction().getPostInfo().getSourceClubBean() != null) {
                        //显示圈子，点击圈子进入圈子
                        holderState.sourceView.setVisibility(View.VISIBLE);
                        // The source label is the localized "from" string followed directly by the
                        // club name. A null name becomes an empty string, so the prefix still
                        // shows.
                        holderState.sourceView.setText(parent.getContext().getString(R.string.str_from) + StringUtils.nullToEmpty(entity.getPostAction().getPostInfo().getSourceClubBean().getName()));
                        holderState.sourceView.setClubId(entity.getPostAction().getPostInfo().getSourceClubBean().getId());
                        holderState.sourceView.setOnClick(new SourceView.IOnClickListener() {
                            @Override
                            public void onClick() {
                                ClickRecordUtil.trackOtherHomeStateFrom(parent.getContext());
                            }
                        });
                    } else {
                        // INVISIBLE rather than GONE, so the space stays and the row layout does
                        // not shift between posts with and without a club.
                        holderState.sourceView.setVisibility(View.INVISIBLE);
                    }
                    if (entity.getPostAction().getPostInfo() != null) {
                        //显示帖子内容
                        holderState.centerView.setText(ContentParser.parseWithRouting(parent.getContext(), StringUtils.nullToEmpty(entity.getPostAction().getPostInfo().getContent())));
                        holderState.centerView.setMaxLines(2);
                        // TruncateAt.valueOf("END") resolves to TruncateAt.END, so text past two
                        // lines ends in an ellipsis.
                        holderState.centerView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
                        holderState.centerView.setOnTouchListener(ContentParser.createSpanClickListener());    //必须，否则链接不生效
                        //显示帖子时间
                        holderState.timeView.setText(TimerUtil.formatRelativeTime(entity.getPostAction().getPostInfo().getPostTime()));
                        //显示评论数
                        if (entity.getPostAction().getPostInfo().getReplyTotal() == 0) {
                            holderState.commentaryCountView2.setText(ManhuarenApplication.getInstance().getString(R.string.str_no_commen_title));
                        } else {
                            holderState.commentaryCountView2.setText(StringUtils.formatCount(entity.getPostAction().getPostInfo().getReplyTotal()));
                        }
                        //显示图片
                        if (StringUtils.isNullOrEmpty(entity.getPostAction().getPostInfo().getPictures())) {
                            holderState.topicPicView.setVisibility(View.GONE);
                        } else {
                            holderState.topicPicView.setVisibility(View.VISIBLE);
                            holderState.topicPicView.getDescriptor().setPictures(entity.getPostAction().getPostInfo().getPictures());
                            holderState.topicPicView.refresh();
                            holderState.topicPicView.setOnClick(new TopicPicView.IOnClickListener() {
                                @Override
                                public void onClick() {
                                    ClickRecordUtil.trackOtherHomeStateShowPic(parent.getContext());
                                }
                            });
                        }
                        //显示赞数
                        bindPraiseState(parent.getContext(), holderState, entity.getPostAction());
                    }

                    // A lineSwitch of -1 shows the full line. Otherwise the last row of the list,
                    // where position equals getCount() - 1 (for example, position 9 of 10 rows),
                    // gets the half line plus the bottom line. Every other row gets only the half
                    // line.
                    if (entity.getLineSwitch() == -1) {
                        holderState.commentaryCountView.setVisibility(View.VISIBLE);
                    } else if (position == getCount() - 1) {
                        holderState.lineHalf.setVisibility(View.VISIBLE);
                        holderState.lineBottom.setVisibility(View.VISIBLE);
                    } else {
                        holderState.lineHalf.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case TYPE_MANGA_INFO:
                //type =1 收藏 =2 阅读
                if (entity.getType() == 2) {
                    bindMangaInfo(parent.getContext(), holderMangaInfo, entity.getReadMangaAction(), entity.getType());
                } else if (entity.getType() == 1) {
                    bindMangaInfo(parent.getContext(), holderMangaInfo, entity.getSaveMangaAction(), entity.getType());
                }
                // bindMangaInfo has already reset the three lines when it has an action to bind,
                // so this must run after it. A lineSwitch of -1 adds the full line and 0 adds the
                // half line.
                if (entity.getLineSwitch() == -1) {
                    holderMangaInfo.lineAll.setVisibility(View.VISIBLE);
                } else if (entity.getLineSwitch() == 0) {
                    holderMangaInfo.lineHalf.setVisibility(View.VISIBLE);
                }
                // The last row in the list adds the half line and the bottom line on top of
                // whatever lineSwitch turned on.
                if (position == getCount() - 1) {
                    holderMangaInfo.lineHalf.setVisibility(View.VISIBLE);
                    holderMangaInfo.lineBottom.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
        return view;
    }

    @Override
    public int getViewTypeCount() {
        return 4;
    }


    @Override
    public int getItemViewType(int position) {
        // The entity stores its layout type directly, so the list of entities alone decides which
        // holder each row uses.
        return getItem(position).getAdapterLayoutType();
    }

    /**
     * Reports how many rows the adapter holds when the list reaches its bottom. For example, with
     * 20 rows loaded, onReached receives 20.
     */
    @Override
    public void onReachBottom() {
        if (onBottomListener != null) {
            onBottomListener.onReached(getCount());
        }
    }

    /**
     * Looks up views once per inflated title row, so later binds skip findViewById.
     */
    public class ViewHolderTitle {
        public TextView titleView;

        public ViewHolderTitle(View view) {
            titleView = (TextView) view.findViewById(R.id.tv_title);
        }
    }

    /**
     * Caches the club row's views: cover, name, introduction, join button and three divider lines.
     */
    public class ViewHolderCircle {
        public SimpleDraweeView headView;
        public TextView nameView;
        public TextView contentView;
        public TextView joinView;
        public View lineAll, lineHalf, lineBottom;

        public ViewHolderCircle(View view) {
            lineAll = view.findViewById(R.id.line_all);
            lineHalf = view.findViewById(R.id.line_half);
            headView = (SimpleDraweeView) view.findViewById(R.id.iv_head);
            nameView = (TextView) view.findViewById(R.id.tv_circle_name);
            contentView = (TextView) view.findViewById(R.id.tv_content);
            joinView = (TextView) view.findViewById(R.id.tv_join);
            lineBottom = view.findViewById(R.id.line_bottom);
        }
    }

    /**
     * Caches every view a post row needs, including the praise and comment buttons and the three
     * dividers.
     */
    public class ViewHolderState {
        public PostHeadView headView;
        public TextView nameView;
        public TextView timeView;
        public TextView fromCircleView;
        public SourceView sourceView;
        public TextView centerView;
        public TopicPicView topicPicView;
        public RelativeLayout praiseButton, commentaryButton;
        public TextView praiseCountView, commentaryCountView2;
        public ImageView praiseIcon;
        public View commentaryCountView, lineHalf, lineBottom;
        public TextView userTagView;

        public ViewHolderState(View view) {
            commentaryCountView = view.findViewById(R.id.line_all);
            lineHalf = view.findViewById(R.id.line_half);
            headView = (PostHeadView) view.findViewById(R.id.iv_head);
            nameView = (TextView) view.findViewById(R.id.tv_left_name);
            timeView = (TextView) view.findViewById(R.id.tv_left_time);
            fromCircleView = (TextView) view.findViewById(R.id.tv_right_from_circle);
            sourceView = (SourceView) view.findViewById(R.id.tv_from_circle);
            centerView = (TextView) view.findViewById(R.id.tv_center);
            topicPicView = (TopicPicView) view.findViewById(R.id.ll_center);
            praiseButton = (RelativeLayout) view.findViewById(R.id.ib_bottom_praise);
            commentaryButton = (RelativeLayout) view.findViewById(R.id.ib_bottom_commentary);
            lineBottom = view.findViewById(R.id.line_bottom);
            praiseCountView = (TextView) view.findViewById(R.id.tv_bottom_praise);
            commentaryCountView2 = (TextView) view.findViewById(R.id.tv_bottom_commentary);
            praiseIcon = (ImageView) view.findViewById(R.id.iv_bottom_praise);
            // The plain text club label is always hidden, and SourceView shows the club instead.
            // getItemView later sets it INVISIBLE for posts with no club.
            fromCircleView.setVisibility(View.GONE);
            sourceView.setVisibility(View.VISIBLE);
            userTagView = (TextView) view.findViewById(R.id.tv_user_tag);
        }
    }

    /**
     * Caches the manga row's views: author header, action text, manga cover, name, click count,
     * author, type, read button and finished icon.
     */
    public class ViewHolderMangaInfo {
        public PostHeadView headView;
        public TextView nicknameView;
        public TextView timeView;
        public TextView fromCircleView;
        public TextView centerView;
        public View mangaInfoIcon;
        public SimpleDraweeView coverView;
        public TextView mangaNameView;
        public TextView hotView;
        public TextView authorView;
        public TextView typeView;
        public ImageView readButton;
        public View lineAll, lineHalf, lineBottom;
        public RelativeLayout topicItem;
        public ImageView overIcon;
        public TextView userTagView;

        /**
         * topicItem is the row's root layout. bindMangaInfo changes its height and visibility to
         * collapse rows whose manga has no id.
         */
        public ViewHolderMangaInfo(View view) {
            topicItem = (RelativeLayout) view.findViewById(R.id.lv_top_topic_item);
            mangaInfoIcon = view.findViewById(R.id.ic_manga_info);
            lineAll = view.findViewById(R.id.line_all);
            lineHalf = view.findViewById(R.id.line_half);
            headView = (PostHeadView) view.findViewById(R.id.iv_head);
            nicknameView = (TextView) view.findViewById(R.id.tv_left_name);
            timeView = (TextView) view.findViewById(R.id.tv_left_time);
            fromCircleView = (TextView) view.findViewById(R.id.tv_right_from_circle);
            centerView = (TextView) view.findViewById(R.id.tv_center);
            lineBottom = view.findViewById(R.id.line_bottom);
            fromCircleView.setVisibility(View.GONE);
            coverView = (SimpleDraweeView) view.findViewById(R.id.iv_manga_cover);
            mangaNameView = (TextView) view.findViewById(R.id.tv_manga_name);
            hotView = (TextView) view.findViewById(R.id.tv_manga_hot);
            authorView = (TextView) view.findViewById(R.id.tv_manga_author);
            typeView = (TextView) view.findViewById(R.id.tv_manga_type);
            readButton = (ImageView) view.findViewById(R.id.iv_read_btn);
            overIcon = (ImageView) view.findViewById(R.id.iv_is_over);
            userTagView = (TextView) view.findViewById(R.id.tv_user_tag);
        }
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setTopicClickListener(OnTopicClickListener listener) {
        this.topicClickListener = listener;
    }

    /**
     * Callbacks receive the post, its list position and the praise layout, so the caller can send
     * the request and update that row.
     */
    public interface OnTopicClickListener {
        void onLike(PostActionEntity postActionEntity, int position, RelativeLayout praiseLayout);

        void onCancelLike(PostActionEntity postActionEntity, int position, RelativeLayout praiseLayout);
    }

    /**
     * @param type    1.收藏 2.阅读
     */
    public final void bindMangaInfo(final Context context, ViewHolderMangaInfo holderMangaInfo, MangaActionEntity mangaAction, int type) {
        if (mangaAction != null) {
            holderMangaInfo.lineAll.setVisibility(View.GONE);
            holderMangaInfo.lineHalf.setVisibility(View.GONE);
            holderMangaInfo.lineBottom.setVisibility(View.INVISIBLE);

            if (mangaAction.getMangaInfo() != null) {
                // A manga with an empty id collapses the whole row to 1 pixel and hides it, then
                // returns before any other field is bound.
                if (StringUtils.isEmpty(mangaAction.getMangaInfo().getId())) {
                    holderMangaInfo.topicItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    holderMangaInfo.topicItem.setVisibility(View.GONE);
                    return;
                } else if (holderMangaInfo.topicItem.getVisibility() == View.GONE) {
                    holderMangaInfo.topicItem.setVisibility(View.VISIBLE);
                    holderMangaInfo.topicItem.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
            }

            //显示帖子作者，点击作者进入作者主页
            if (mangaAction.getAuthor() != null) {
                holderMangaInfo.nicknameView.setText(mangaAction.getAuthor().getNickName());
                holderMangaInfo.headView.setImageURI(Uri.parse(StringUtils.nullToEmpty(mangaAction.getAuthor().getAvatar())));
                holderMangaInfo.headView.setUserId(mangaAction.getAuthor().getIntId());
                holderMangaInfo.headView.setOnClick(new PostHeadView.IOnClickListener() {
                    @Override
                    public void onClick() {
                        ClickRecordUtil.trackOtherHomeStateHead(context);
                    }
                });
                UserTagUtil.bindSingleTag(mangaAction.getAuthor().getIdTags(), holderMangaInfo.nicknameView, holderMangaInfo.userTagView);
            } else {
                // With no author, the name, avatar and badge are cleared, and the user id is set
                // to -1, so a recycled row does not show the previous author.
                holderMangaInfo.nicknameView.setText("");
                holderMangaInfo.headView.setImageURI(Uri.parse(""));
                holderMangaInfo.headView.setUserId(-1);
                holderMangaInfo.userTagView.setVisibility(View.GONE);
            }
            //显示帖子发表时间
            holderMangaInfo.timeView.setText(TimerUtil.formatRelativeTime(mangaAction.getActionTime()));

            // For a read action, the localized prefix is colored with color_4, and the chapter
            // name is appended after it. SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over
            // appended text, so with a 4-character prefix only characters 0 to 3 are colored.
            if (type == 2) {
                String temp = ManhuarenApplication.getInstance().getString(R.string.str_fc_looking);
                SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
                ssb.setSpan(new ForegroundColorSpan(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4)), 0, temp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ssb.append(StringUtils.nullToEmpty(mangaAction.getChapterName()));
                holderMangaInfo.centerView.setText(ssb);
            } else if (type == 1) {
                holderMangaInfo.centerView.setText(ManhuarenApplication.getInstance().getString(R.string.str_fc_collect));
            }

            //显示漫画信息
            if (mangaAction.getMangaInfo() != null) {
                holderMangaInfo.coverView.setImageURI(Uri.parse(StringUtils.nullToEmpty(mangaAction.getMangaInfo().getLogo())));
                holderMangaInfo.mangaNameView.setText(StringUtils.nullToEmpty(mangaAction.getMangaInfo().getName()));
                // A click total of zero or less shows a text placeholder instead of a number.
                if (mangaAction.getMangaInfo().getClickTotal() > 0) {
                    holderMangaInfo.hotView.setText(StringUtils.formatCount(mangaAction.getMangaInfo().getClickTotal()));
                } else {
                    holderMangaInfo.hotView.setText(ManhuarenApplication.getInstance().getString(R.string.str_click_count));
                }

                holderMangaInfo.typeView.setText(StringUtils.nullToEmpty(mangaAction.getMangaInfo().getTypes()));
                holderMangaInfo.authorView.setText(StringUtils.nullToEmpty(mangaAction.getMangaInfo().getAuthor()));
                // The manga info icon and the read button both carry the manga info object as
                // their tag, so the shared listener knows which manga to open or read.
                holderMangaInfo.mangaInfoIcon.setOnClickListener(clickListener);
                holderMangaInfo.mangaInfoIcon.setTag(mangaAction.getMangaInfo());

                holderMangaInfo.readButton.setOnClickListener(clickListener);
                holderMangaInfo.readButton.setTag(mangaAction.getMangaInfo());
                // The default read icon is set first, so that a recycled row never keeps the
                // continue icon when this manga turns out to be unread.
                holderMangaInfo.readButton.setImageResource(R.mipmap.icon_friend_read);


                if (mangaAction.getMangaInfo().getIsRead() == -1) {//未知是否阅读漫画，此处需查找
                    // The local read history is keyed by the current user id, or by an anonymous
                    // id when no one is logged in, plus the manga id. A match copies the app page,
                    // page and section id into the manga info so reading can resume there.
                    ReadhistoryInfoEntity readhistoryInfo = ReadHisotryController.getHistoryInfo(UserInfoController.getUserIdOrAnonymous(), mangaAction.getMangaInfo().getIntId());
                    if (readhistoryInfo != null) {
                        holderMangaInfo.readButton.setImageResource(R.mipmap.icon_friend_read_goon);
                        // The result is cached into isRead as 1 or 0, so later binds of this
                        // entity use the cheaper branches below and skip the history lookup.
                        mangaAction.getMangaInfo().setIsRead(1);
                        mangaAction.getMangaInfo().setReadSectionAppPage(readhistoryInfo.getSectionApppage());
                        mangaAction.getMangaInfo().setReadSectionPage(readhistoryInfo.getSectionPage());
                        mangaAction.getMangaInfo().setSectionId(readhistoryInfo.getSectionId());
                    } else {
                        mangaAction.getMangaInfo().setIsRead(0);
                    }
                } else if (mangaAction.getMangaInfo().getIsRead() == 0) {
                    holderMangaInfo.readButton.setImageResource(R.mipmap.icon_friend_read);
                } else if (mangaAction.getMangaInfo().getIsRead() == 1) {
                    holderMangaInfo.readButton.setImageResource(R.mipmap.icon_friend_read_goon);
                }
                // The finished icon follows isOver on every bind, so recycled rows do not keep the
                // previous manga's state.
                holderMangaInfo.overIcon.setVisibility(mangaAction.getMangaInfo().isOver() ? View.VISIBLE : View.GONE);
            }
        }
    }

    /**
     * Sets the praise button's icon, background and count color from the liked flag, then sets the
     * count text. It does nothing when the holder, the post or its info is null.
     */
    public void bindPraiseState(Context context, ViewHolderState state, PostActionEntity postAction) {
        if (state != null) {
            if (postAction != null && postAction.getPostInfo() != null) {
                //点赞数,先判断是否已点过赞
                if (!postAction.getPostInfo().isAlreadyLiked()) {
                    // Both branches set the same left padding of 10 pixels. Only the icon,
                    // background and text color differ between liked and unliked.
                    state.praiseButton.setPadding(10, 0, 0, 0);
                    state.praiseIcon.setImageResource(R.mipmap.icon_praise_off);
                    state.praiseButton.setBackgroundResource(R.drawable.bg_commentary_btn);
                    state.praiseCountView.setTextColor(context.getResources().getColor(R.color.color_4));

                } else {
                    state.praiseButton.setPadding(10, 0, 0, 0);
                    state.praiseIcon.setImageResource(R.mipmap.icon_praise_on);
                    state.praiseButton.setBackgroundResource(R.drawable.bg_praise_btn);
                    // The value -1 is the ARGB int 0xFFFFFFFF, so a liked post's count is drawn in
                    // opaque white on the praise background.
                    state.praiseCountView.setTextColor(-1);
                }
                // A like total of zero shows a text placeholder, while larger totals are shortened
                // by StringUtils.formatCount.
                if (postAction.getPostInfo().getLikeTotal() == 0) {
                    state.praiseCountView.setText(ManhuarenApplication.getInstance().getString(R.string.str_nice));
                } else {
                    state.praiseCountView.setText(StringUtils.formatCount(postAction.getPostInfo().getLikeTotal()));
                }
            }
        }
    }
}
