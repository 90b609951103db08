/*
 * Turns a list of FriendCircleEntity activity items into two kinds of list rows: post rows and
 * manga rows, which cover both reading and saving a manga. getItemViewType sends entity type 0 to
 * the post layout and types 1 and 2 to the manga layout. getItemView inflates a row or reuses a
 * recycled one, caching a view holder in the row's tag, and then calls bindTopicItem or
 * bindMangaItem. Taps on manga info, the read button and the comment area all go to the shared
 * itemClickListener, with the matching entity stored as the view's tag. Praise taps go to
 * topicClickListener. bindMangaItem caches read-history lookups on the MangaInfoEntity through its
 * isRead flag.
 */
package com.soltetia.cartoon.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.soltetia.cartoon.entity.FriendCircleEntity;
import com.soltetia.cartoon.entity.MangaActionEntity;
import com.soltetia.cartoon.entity.MangaInfoEntity;
import com.soltetia.cartoon.entity.PostActionEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.module.save.ReadHisotryController;
import com.soltetia.cartoon.module.save.UserInfoController;

/**
 * 好友圈动态列表适配器
 */
public class FriendCircleAdapter extends AdapterBase<FriendCircleEntity> {

	/**
	 * Receives praise and cancel-praise taps from post rows; while it is null, the praise click
	 * handler does nothing.
	 */
	public OnTopicClickListener topicClickListener;

	/**
	 * One listener shared by the manga info view, the read button and the post comment area; the
	 * listener tells them apart by the view tag, which is a MangaInfoEntity or a PostActionEntity.
	 * It is attached at bind time, so rows bound before it is set keep the old value until they
	 * are rebound.
	 */
	public View.OnClickListener itemClickListener = null;

	/**
	 * View-type ids returned by getItemViewType; they must stay below getViewTypeCount() so that
	 * ListView recycles each layout only into rows of the same kind.
	 */
	public static final int TYPE_TOPIC = 0;

	public static final int TYPE_MANGA = 1;

	@Override
	public View getItemView(final int position, View convertView, ViewGroup parent) {
		// The view type is computed before any recycling, so a reused convertView already has the
		// holder class for this type and the tag casts below match.
		int type = getItemViewType(position);
		final FriendCircleEntity entity = getItem(position);
		MangaViewHolder mangaViewHolder = null;
		TopicViewHolder viewHolder = null;
		if (convertView == null) {
			if (type == TYPE_TOPIC) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_circle_hot_post, null);
				viewHolder = new TopicViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else if (type == TYPE_MANGA) {
				convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_friend_circle_item, null);
				mangaViewHolder = new MangaViewHolder(convertView);
				convertView.setTag(mangaViewHolder);
			}

		} else {
			if (type == TYPE_TOPIC) {
				viewHolder = (TopicViewHolder) convertView.getTag();
			} else if (type == TYPE_MANGA) {
				mangaViewHolder = (MangaViewHolder) convertView.getTag();
			}
		}

		// Manga rows are further split by entity.getType(): 2 binds the read action with its
		// chapter line, 1 binds the save action; each comes from its own getter on the entity.
		switch (type) {
			case TYPE_TOPIC:
				bindTopicItem(parent.getContext(), viewHolder, entity, position);
				break;
			case TYPE_MANGA:
				if (entity.getType() == 2) {// 看漫画
					bindMangaItem(mangaViewHolder, entity.getReadMangaAction(), entity.getType(), parent.getContext());
				} else if (entity.getType() == 1) {// 收藏漫画
					bindMangaItem(mangaViewHolder, entity.getSaveMangaAction(), entity.getType(), parent.getContext());
				}
				break;
		}
		return convertView;
	}

	/**
	 * Bind steps are applied to a possibly recycled row, so every branch resets the fields it
	 * touches. An entity whose manga id is empty is hidden instead of drawn. A null action entity
	 * leaves the row's views as they were.
	 */
	public final void bindMangaItem(final MangaViewHolder viewHolder, final MangaActionEntity entity, int type, final Context context) {
		if (entity != null) {
			MangaInfoEntity mangaInfo = entity.getMangaInfo();
			if (mangaInfo != null) {
				// An empty manga id collapses the row to 1px height and GONE. The next valid item
				// that reuses this row restores WRAP_CONTENT height and visibility in the else
				// branch, which only runs when the row is currently GONE.
				if (StringUtils.isEmpty(entity.getMangaInfo().getId())) {// 为空
					viewHolder.getItemLayout().setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
					viewHolder.getItemLayout().setVisibility(View.GONE);
					return;
				} else {
					if (viewHolder.getItemLayout().getVisibility() == View.GONE) {
						viewHolder.getItemLayout().setVisibility(View.VISIBLE);
						viewHolder.getItemLayout().setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
					}
				}
			}
			// -------------------------------- 基本用户信息 --------------------------------------//
			if (entity.getAuthor() != null) {
				viewHolder.getNameText().setText(StringUtils.toSafeString(entity.getAuthor().getNickName()));
				viewHolder.getHead().setImageURI(Uri.parse(StringUtils.toSafeString(entity.getAuthor().getAvatar())));
				viewHolder.getHead().setUserId(entity.getAuthor().getIntId());
				viewHolder.getHead().setOnClick(new PostHeadView.IOnClickListener() {
					@Override
					public void onClick() {
						ClickRecordUtil.trackFriendHead(context);
					}
				});
				UserTagUtil.bindSingleTag(entity.getAuthor().getIdTags(), viewHolder.getNameText(), viewHolder.getUserTagText());
			} else {
				viewHolder.getNameText().setText("");
				viewHolder.getHead().setImageURI(Uri.parse(""));
				viewHolder.getHead().setUserId(-1);
				viewHolder.getUserTagText().setVisibility(View.GONE);
			}
			// -------------------------------- 基本动态信息 --------------------------------------//
			viewHolder.getTimeText().setText(TimerUtil.formatRelativeTime(entity.getActionTime()));

			// For a read action, only the localized prefix is colored with color_4: the span
			// covers 0..prefix.length(), and EXCLUSIVE_EXCLUSIVE keeps the appended text
			// uncolored. For example, prefix "P" plus chapter "Ch 5" gives "P  Ch 5", with only
			// "P" colored.
			if (type == 2) {// 看漫画
				String prefix = ManhuarenApplication.getInstance().getString(R.string.str_fc_looking);
				SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(prefix);
				spannableStringBuilder.setSpan(new ForegroundColorSpan(ManhuarenApplication.getInstance().getResources().getColor(R.color.color_4)), 0, prefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableStringBuilder.append("  " + StringUtils.toSafeString(entity.getChapterName()));
				viewHolder.getCenterText().setText(spannableStringBuilder);
			} else if (type == 1) {// 收藏漫画
				viewHolder.getCenterText().setText(ManhuarenApplication.getInstance().getString(R.string.str_fc_collect));
			}

			if (entity.getMangaInfo() != null) {
				// --------------------------基本漫画信息 --------------------------//
				viewHolder.getCoverImage().setImageURI(Uri.parse(StringUtils.toSafeString(entity.getMangaInfo().getLogo())));
				viewHolder.getMangaNameText().setText(StringUtils.toSafeString(entity.getMangaInfo().getName()));
				// A click total of zero or below is shown as the literal "0" instead of going
				// through formatCount.
				if (entity.getMangaInfo().getClickTotal() > 0) {
					viewHolder.getHotText().setText(StringUtils.formatCount(entity.getMangaInfo().getClickTotal()));
				} else {
					viewHolder.getHotText().setText("0");
				}
				viewHolder.getTypeText().setText(StringUtils.toSafeString(entity.getMangaInfo().getTypes()));
				viewHolder.getAuthorText().setText(StringUtils.toSafeString(entity.getMangaInfo().getAuthor()));
				// --------------------------点击事件--------------------------//
				viewHolder.getMangaInfoView().setOnClickListener(itemClickListener);
				// The tag carries the MangaInfoEntity, so the shared itemClickListener knows which
				// manga was tapped.
				viewHolder.getMangaInfoView().setTag(entity.getMangaInfo());
				viewHolder.getReadButton().setOnClickListener(itemClickListener);
				viewHolder.getReadButton().setTag(entity.getMangaInfo());
				// The default icon is set before the isRead check because a recycled row may still
				// show the continue icon, and the -1 branch with no history sets no icon itself.
				viewHolder.getReadButton().setImageResource(R.mipmap.icon_friend_read);
				// isRead is a three-state cache: -1 means not yet looked up, 0 means no history, 1
				// means history found. On the first bind, the history store is read for the
				// current user id (or the anonymous id) and the result is written back. On a hit,
				// the section id and pages are also copied onto the entity, so later binds of the
				// same item skip the lookup.
				if (entity.getMangaInfo().getIsRead() == -1) {// 未查询
					ReadhistoryInfoEntity historyInfo = ReadHisotryController.getHistoryInfo( UserInfoController.getUserIdOrAnonymous(), entity.getMangaInfo().getIntId());
					if (historyInfo != null) {
						viewHolder.getReadButton().setImageResource(R.mipmap.icon_friend_read_goon);
						entity.getMangaInfo().setIsRead(1);
						entity.getMangaInfo().setReadSectionAppPage(historyInfo.getSectionApppage());
						entity.getMangaInfo().setReadSectionPage(historyInfo.getSectionPage());
						entity.getMangaInfo().setSectionId(historyInfo.getSectionId());
					} else {
						entity.getMangaInfo().setIsRead(0);
					}
				} else if (entity.getMangaInfo().getIsRead() == 0) {// 没有历史记录
					viewHolder.getReadButton().setImageResource(R.mipmap.icon_friend_read);
				} else if (entity.getMangaInfo().getIsRead() == 1) {
					viewHolder.getReadButton().setImageResource(R.mipmap.icon_friend_read_goon);
				}
				// The finished-series badge shows only when isOver() is true, and is hidden
				// otherwise so recycled rows reset it.
				viewHolder.getOverIcon().setVisibility(entity.getMangaInfo().isOver() ? View.VISIBLE : View.GONE);
			}
		}
	}

	/**
	 * 填充帖子动态item
	 */
	public final void bindTopicItem(final Context context, final TopicViewHolder viewHolder, final FriendCircleEntity entity, final int position) {
		// Nothing is bound unless the entity, its post action and the post info are all present.
		if (entity != null && entity.getPostAction() != null && entity.getPostAction().getPostInfo() != null) {
			// -------------------------------- 基本用户信息 --------------------------------------//
			if (entity.getPostAction().getAuthor() != null) {
				viewHolder.getNameText().setText(StringUtils.toSafeString(entity.getPostAction().getAuthor().getNickName()));
				viewHolder.getHead().setImageURI(Uri.parse(StringUtils.toSafeString(entity.getPostAction().getAuthor().getAvatar())));
				viewHolder.getHead().setUserId(entity.getPostAction().getAuthor().getIntId());
				viewHolder.getHead().setOnClick(new PostHeadView.IOnClickListener() {
					@Override
					public void onClick() {
						ClickRecordUtil.trackFriendHead(context);
					}
				});
				UserTagUtil.bindSingleTag(entity.getPostAction().getAuthor().getIdTags(), viewHolder.getNameText(), viewHolder.getUserTagText());

			} else {
				viewHolder.getNameText().setText("");
				viewHolder.getHead().setImageURI(Uri.parse(""));
				viewHolder.getHead().setUserId(-1);
				viewHolder.getUserTagText().setVisibility(View.GONE);
			}
			// The action time comes from the post action, not from the FriendCircleEntity.
			viewHolder.getTimeText().setText(TimerUtil.formatRelativeTime(entity.getPostAction().getActionTime()));

			// When a source club exists, the text is the localized "from" string joined to the
			// club name, and the club id is passed to SourceView. Otherwise only the text is
			// cleared; the view is still made visible further down.
			if (entity.getPostAction().getPostInfo().getSourceClubBean() != null) {// 来自某圈
				viewHolder.getSourceView().setText(context.getResources().getString(R.string.str_from) + StringUtils.toSafeString(entity.getPostAction().getPostInfo().getSourceClubBean().getName()));
				viewHolder.getSourceView().setClubId(entity.getPostAction().getPostInfo().getSourceClubBean().getId());
				viewHolder.getSourceView().setOnClick(new SourceView.IOnClickListener() {
					@Override
					public void onClick() {
						ClickRecordUtil.trackFriendFrom(context);
					}
				});
			} else {
				viewHolder.getSourceView().setText("");
			}
			// -------------------------------- 右边icon --------------------------------------//
			viewHolder.getHotIcon().setVisibility(View.GONE);
			viewHolder.getSupportIcon().setVisibility(View.GONE);
			viewHolder.getWonderfulIcon().setVisibility(View.GONE);
			// -------------------------------- 主体内容 --------------------------------------//
			viewHolder.getContentText().setText(ContentParser.parseWithRouting(context, StringUtils.toSafeString(entity.getPostAction().getPostInfo().getContent())));
			viewHolder.getContentText().setMaxLines(2);//最多显示行数
			// valueOf("END") resolves to TextUtils.TruncateAt.END.
			viewHolder.getContentText().setEllipsize(TextUtils.TruncateAt.valueOf("END"));// 末尾显示省略号
			viewHolder.getContentText().setOnTouchListener(ContentParser.createSpanClickListener());
			
			// A reply total of zero shows a placeholder string instead of the number.
			if (entity.getPostAction().getPostInfo().getReplyTotal() == 0) {
				viewHolder.getCommentaryText().setText(context.getString(R.string.str_no_commen_title));
			} else {
				viewHolder.getCommentaryText().setText(StringUtils.toSafeString(Integer.valueOf(entity.getPostAction().getPostInfo().getReplyTotal())));
			}
			// The like state is read when the tap happens, not when the row is bound, so a like
			// toggled after binding chooses the right callback. The row position and praise layout
			// are passed along with the post action.
			viewHolder.getPraiseLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (topicClickListener != null) {
						if (entity.getPostAction().getPostInfo().isAlreadyLiked()) {
							topicClickListener.onCancelPraiseClick(entity.getPostAction(), position, viewHolder.getPraiseLayout());
							return;
						}
						topicClickListener.onPraiseClick(entity.getPostAction(), position, viewHolder.getPraiseLayout());
					}
				}
			});

			// The praise layout's tag holds the row position; the comment area's tag holds the
			// PostActionEntity for itemClickListener.
			viewHolder.getPraiseLayout().setTag(position);
			viewHolder.getPraiseLayout().setVisibility(View.VISIBLE);
			viewHolder.getCommentaryLayout().setVisibility(View.VISIBLE);
			viewHolder.getCommentaryLayout().setOnClickListener(itemClickListener);
			viewHolder.getCommentaryLayout().setTag(entity.getPostAction());
			viewHolder.getSourceView().setVisibility(View.VISIBLE);
			// -------------------------------- 点赞 --------------------------------------//
			bindLikeState(context, viewHolder, entity.getPostAction());
			//-------------------------------- 图片 --------------------------------------//
			if (StringUtils.isListEmpty(entity.getPostAction().getPostInfo().getPictures())) {
				viewHolder.getPicView().setVisibility(View.GONE);
			} else {
				viewHolder.getPicView().setVisibility(View.VISIBLE);
				viewHolder.getPicView().getDescriptor().setPictures(entity.getPostAction().getPostInfo().getPictures());
				viewHolder.getPicView().refresh();
				viewHolder.getPicView().setOnClick(new TopicPicView.IOnClickListener() {
					@Override
					public void onClick() {
						ClickRecordUtil.trackFriendShowPic(context);
					}
				});
			}
		}

	}

	/**
	 * Two layouts, matching TYPE_TOPIC (0) and TYPE_MANGA (1).
	 */
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		// Starts at -1, which is returned for any entity type other than 0, 1 or 2. Types 1 and 2
		// share the manga layout and are separated later in getItemView.
		int type = -1;
		int itemType = getItem(position).getType();
		if (itemType == 0) {
			type = TYPE_TOPIC;
		} else if (itemType == 2) {
			type = TYPE_MANGA;
		} else if (itemType == 1) {
			type = TYPE_MANGA;
		}
		return type;
	}

	/**
	 * Same effect as assigning the public field; only rows bound afterwards pick it up.
	 */
	public void setItemClickListener(View.OnClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * Holds the manga row's views, found once by id in the constructor so that rebinding a
	 * recycled row needs no further lookups. The getters are what bindMangaItem uses.
	 */
	public class MangaViewHolder {
		public PostHeadView head;
		public TextView nameText;
		public ImageView overIcon;
		public TextView timeText;
		public TextView centerText;

		public TextView levelText;
		public RelativeLayout itemLayout;

		public TextView getCenterText() {
			return centerText;
		}

		public SimpleDraweeView coverImage;
		public TextView mangaNameText;
		public TextView hotText;
		public TextView typeText;
		public TextView authorText;
		public ImageView readButton;
		public TextView userTagText;
		public View mangaInfoView;

		public View getMangaInfoView() {
			return mangaInfoView;
		}

		public TextView getUserTagText() {
			return userTagText;
		}

		public ImageView getReadButton() {
			return readButton;
		}

		public ImageView getOverIcon() {
			return overIcon;
		}

		public PostHeadView getHead() {
			return head;
		}

		public TextView getNameText() {
			return nameText;
		}

		public TextView getTimeText() {
			return timeText;
		}

		public RelativeLayout getItemLayout() {
			return itemLayout;
		}

		public SimpleDraweeView getCoverImage() {
			return coverImage;
		}

		public TextView getMangaNameText() {
			return mangaNameText;
		}

		public TextView getHotText() {
			return hotText;
		}

		public TextView getTypeText() {
			return typeText;
		}

		public TextView getAuthorText() {
			return authorText;
		}

		/**
		 * itemLayout is the view that bindMangaItem collapses and restores for items with an empty
		 * manga id.
		 */
		public MangaViewHolder(View convertView) {
			itemLayout = (RelativeLayout) convertView.findViewById(R.id.lv_top_topic_item);
			mangaInfoView = convertView.findViewById(R.id.ic_manga_info);
			head = (PostHeadView) convertView.findViewById(R.id.iv_left_head);
			nameText = (TextView) convertView.findViewById(R.id.tv_left_name);
			timeText = (TextView) convertView.findViewById(R.id.tv_left_time);
			levelText = (TextView) convertView.findViewById(R.id.tv_left_lv);
			centerText = (TextView) convertView.findViewById(R.id.tv_center);
			coverImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_manga_cover);
			mangaNameText = (TextView) convertView.findViewById(R.id.tv_manga_name);
			hotText = (TextView) convertView.findViewById(R.id.tv_manga_hot);
			authorText = (TextView) convertView.findViewById(R.id.tv_manga_author);
			typeText = (TextView) convertView.findViewById(R.id.tv_manga_type);
			readButton = (ImageView) convertView.findViewById(R.id.iv_read_btn);
			overIcon = (ImageView) convertView.findViewById(R.id.iv_is_over);
			userTagText = (TextView) convertView.findViewById(R.id.tv_user_tag);
		}
	}

	/**
	 * Holds the post row's views, looked up once from the inflated layout and reused on every
	 * rebind.
	 */
	public class TopicViewHolder {
		public PostHeadView head;
		public TextView nameText;
		public TextView timeText;
		public TextView levelText;
		public SourceView sourceView;
		public TextView rightFromCircle;
		public ImageView hotIcon;
		public ImageView supportIcon;
		public ImageView wonderfulIcon;
		public TextView contentText;
		public TopicPicView picView;
		public RelativeLayout praiseLayout;
		public ImageView praiseIcon;
		public TextView praiseText;

		public RelativeLayout commentaryLayout;
		public TextView commentaryText;
		public TextView userTagText;

		public LinearLayout rewardLayout;// 打赏区（整体）

		public ImageView getPraiseIcon() {
			return praiseIcon;
		}

		public TextView getPraiseText() {
			return praiseText;
		}

		public TopicPicView getPicView() {
			return picView;
		}

		public TextView getCommentaryText() {
			return commentaryText;
		}

		public RelativeLayout getCommentaryLayout() {
			return commentaryLayout;
		}

		public SourceView getSourceView() {
			return sourceView;
		}

		public PostHeadView getHead() {
			return head;
		}

		public TextView getContentText() {
			return contentText;
		}

		public ImageView getHotIcon() {
			return hotIcon;
		}

		public TextView getNameText() {
			return nameText;
		}

		public ImageView getSupportIcon() {
			return supportIcon;
		}

		public TextView getTimeText() {
			return timeText;
		}

		public ImageView getWonderfulIcon() {
			return wonderfulIcon;
		}

		public RelativeLayout getPraiseLayout() {
			return praiseLayout;
		}

		public TextView getUserTagText() {
			return userTagText;
		}

		/**
		 * contentText and picView are found under the ids tv_center and ll_center.
		 */
		public TopicViewHolder(View convertView) {
			head = (PostHeadView) convertView.findViewById(R.id.iv_left_head);
			nameText = (TextView) convertView.findViewById(R.id.tv_left_name);
			timeText = (TextView) convertView.findViewById(R.id.tv_left_time);
			levelText = (TextView) convertView.findViewById(R.id.tv_left_lv);
			sourceView = (SourceView) convertView.findViewById(R.id.tv_from_circle);
			rightFromCircle = (TextView) convertView.findViewById(R.id.tv_right_from_circle);
			rewardLayout = (LinearLayout) convertView.findViewById(R.id.ll_right_post_reward);
			wonderfulIcon = (ImageView) convertView.findViewById(R.id.iv_right_wonderful);
			supportIcon = (ImageView) convertView.findViewById(R.id.iv_right_support);
			hotIcon = (ImageView) convertView.findViewById(R.id.iv_right_hot);
			contentText = (TextView) convertView.findViewById(R.id.tv_center);
			commentaryLayout = (RelativeLayout) convertView.findViewById(R.id.rl_bottom_commentary);
			commentaryText = (TextView) convertView.findViewById(R.id.tv_bottom_commentary);
			picView = (TopicPicView) convertView.findViewById(R.id.ll_center);
			praiseLayout = (RelativeLayout) convertView.findViewById(R.id.ib_bottom_praise);
			praiseIcon = (ImageView) convertView.findViewById(R.id.iv_bottom_praise);
			praiseText = (TextView) convertView.findViewById(R.id.tv_bottom_praise);
			userTagText = (TextView) convertView.findViewById(R.id.tv_user_tag);
		}
	}

	/**
	 * 主题item的点击监听器接口
	 */
	public interface OnTopicClickListener {

		/**
		 * 帖子点赞的回调
		 */
		void onPraiseClick(PostActionEntity entity, int position, RelativeLayout layout);

		/**
		 * Called instead of onPraiseClick when the post is already liked, with the same arguments:
		 * the post action, its row position and the praise layout.
		 */
		void onCancelPraiseClick(PostActionEntity entity, int position, RelativeLayout layout);

	}

	/**
	 * Without this setter, praise taps do nothing.
	 */
	public void setTopicClickListener(OnTopicClickListener topicClickListener) {
		this.topicClickListener = topicClickListener;
	}

	/**
	 * 绑定主题帖的点赞状态
	 */
	public void bindLikeState(Context context, TopicViewHolder viewHolder, PostActionEntity entity) {
		// Returns without changes on a null holder, entity or post info. The method is public and
		// takes only a holder and an action, so it can restyle a single row's praise area on its
		// own.
		if (viewHolder == null || entity == null || entity.getPostInfo() == null) {
			return;
		}
		Resources resources = context.getResources();
		// The unliked style uses the icon_praise_off icon, the bg_commentary_btn background and
		// color_4 text. The liked style uses the icon_praise_on icon, the bg_praise_btn background
		// and white text. The left padding is 10px in both cases.
		if (!entity.getPostInfo().isAlreadyLiked()) {// 没赞
			viewHolder.getPraiseLayout().setPadding(10, 0, 0, 0);
			viewHolder.getPraiseIcon().setImageResource(R.mipmap.icon_praise_off);
			viewHolder.getPraiseLayout().setBackgroundResource(R.drawable.bg_commentary_btn);
			viewHolder.getPraiseText().setTextColor(resources.getColor(R.color.color_4));
		} else {// 已赞
			viewHolder.getPraiseLayout().setPadding(10, 0, 0, 0);
			viewHolder.getPraiseIcon().setImageResource(R.mipmap.icon_praise_on);
			viewHolder.getPraiseLayout().setBackgroundResource(R.drawable.bg_praise_btn);
			viewHolder.getPraiseText().setTextColor(Color.WHITE);
		}
		// A like total of zero shows the str_nice label instead of a number; any other total is
		// shown as its decimal string.
		if (entity.getPostInfo().getLikeTotal() == 0) {
			viewHolder.getPraiseText().setText(context.getString(R.string.str_nice));
		} else {
			viewHolder.getPraiseText().setText(StringUtils.toSafeString(Integer.valueOf(entity.getPostInfo().getLikeTotal())));
		}

	}

}
