/*
 * Binds a reading-history list in which each ChangedReadhistoryEntity becomes either a title row
 * or a content row. getItemViewType picks the kind from whether getTitleView is empty. getItemView
 * then inflates or reuses the matching layout through its holder, and isItemViewTypePinned reports
 * title rows as pinnable to PinnedSectionListView. A content row takes its data from one of three
 * history records chosen by getReadhistoryType, and each branch fills the same MainViewHolder
 * widgets. The public fields editMode and sectionClickListener are read on every bind, so rows
 * shown before a change keep their old state until they are bound again.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.PinnedSectionListView;
import com.soltetia.cartoon.entity.ChangedReadhistoryEntity;
import com.soltetia.cartoon.entity.ReadhistoryInfoEntity;
import com.soltetia.cartoon.entity.SomanHistoryInfoEntity;
import com.soltetia.cartoon.entity.TxtReadhistoryInfoEntity;

public class BookAdapter extends AdapterBase<ChangedReadhistoryEntity> implements PinnedSectionListView.PinnedSectionListAdapter {

    /**
     * View-type ids returned by getItemViewType. ListView passes getItemView only a convertView of
     * the same id, and the holder casts in getItemView rely on that.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_TITLE = 1;

    /**
     * When true, content rows show the select button in place of goonReadText. It is read only
     * during binding.
     */
    public boolean editMode = false;
    /**
     * Attached to each unlocked goonReadText. The clicked view carries the row's
     * ChangedReadhistoryEntity as its tag, which getItemView sets near its end. Locked rows get no
     * listener.
     */
    public View.OnClickListener sectionClickListener;

    @Override
    public boolean isItemViewTypePinned(int viewType) {
        if (viewType == TYPE_TITLE) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // The type decides both which layout is inflated and which holder the tag is cast to. The
        // holder for the other type stays null.
        int type = getItemViewType(position);
        MainViewHolder mainViewHolder = null;
        TitleViewHolder titleHolder = null;
        View view = convertView;
        // A fresh view is inflated and its holder stored as the tag, so findViewById runs once per
        // inflated view rather than on every bind.
        if (view == null) {
            switch (type) {
                case TYPE_ITEM:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_book_item, null);
                    mainViewHolder = new MainViewHolder(view);
                    view.setTag(mainViewHolder);
                    break;
                case TYPE_TITLE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_book_title_item, null);
                    titleHolder = new TitleViewHolder(view);
                    view.setTag(titleHolder);
                    break;
                default:
                    break;

            }

        } else {
            // A reused view already holds the holder set when it was inflated. The cast is sound
            // only because convertView has the same view type as this position.
            switch (type) {
                case TYPE_ITEM:
                    mainViewHolder = (MainViewHolder) view.getTag();
                    break;
                case TYPE_TITLE:
                    titleHolder = (TitleViewHolder) view.getTag();
                    break;
                default:
                    break;

            }

        }

        ChangedReadhistoryEntity data = getItem(position);

        // Each widget is set in both arms of every condition below, because a reused view still
        // shows whatever the row it last held left on it.
        if (type == TYPE_ITEM) {
            // 0 reads getMangaReadhistory, 1 reads getBookReadhistory and 2 reads getSomanHistory.
            // A branch runs only when its record is non-null.
            int readType = data.getReadhistoryType();

            if (readType == 0 && data.getMangaReadhistory() != null) {
                ReadhistoryInfoEntity manga = data.getMangaReadhistory();
                // An empty cover URL shows the default mipmap. Otherwise the drawee loads the URL
                // through a controller from DrawableHierarchyFactory, so both paths replace the
                // previous row's cover.
                if (StringUtils.isEmpty(manga.getMangaCoverimageUrl())) {
                    MainViewHolder.getCover(mainViewHolder).setImageResource(R.mipmap.mhr_ic_default);
                } else {
                    MainViewHolder.getCover(mainViewHolder).setController(DrawableHierarchyFactory.buildUriController(manga.getMangaCoverimageUrl()));
                }
                MainViewHolder.getNameText(mainViewHolder).setText(StringUtils.nullToEmpty(manga.getMangaName()));
                // The update line is the str_b_update prefix plus the newest section name, or
                // blank when that name is empty.
                if (!StringUtils.isEmpty(manga.getMangaNewsectionName())) {
                    MainViewHolder.getNewestContentText(mainViewHolder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_b_update) + StringUtils.nullToEmpty(manga.getMangaNewsectionName()));
                } else {
                    MainViewHolder.getNewestContentText(mainViewHolder).setText("");
                }

                // Compares the record's two update times through TimerUtil. The result affects
                // only the newest icon, and only when the over icon ends up hidden.
                boolean isNewestTime = TimerUtil.isAfterDate(manga.getMangaLastUpdatetime(), manga.getLastUpdatetime());

                // A getMangaIsHaveOtherSource of 1 takes precedence over the section type: the row
                // stays unlocked, uses the str_bh_goon prefix and keeps sectionClickListener, even
                // for section type 2 or 3.
                if (manga.getMangaIsHaveOtherSource() == 1) {
                    //是否上锁
                    MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.GONE);
                    MainViewHolder.getGoonReadText(mainViewHolder).setTextColor(parent.getContext().getResources().getColor(R.color.color_theme_red));
                    MainViewHolder.getGoonReadText(mainViewHolder).setText(parent.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(manga.getSectionName()));
                    MainViewHolder.getGoonReadText(mainViewHolder).setOnClickListener(sectionClickListener);
                    MainViewHolder.getGoonReadText(mainViewHolder).setClickable(true);
                } else {
                    //是否上锁
                    if (manga.getMangaSectionType() == 2 || manga.getMangaSectionType() == 3) {
                        // Section type 2 or 3 locks the row. The lock icon shows, the text uses
                        // the str_bh_look_at prefix, and the listener is removed with clicks
                        // disabled, so tapping does nothing.
                        MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.VISIBLE);
                        MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);
                        MainViewHolder.getGoonReadText(mainViewHolder).setTextColor(parent.getContext().getResources().getColor(R.color.color_theme_red));
                        MainViewHolder.getGoonReadText(mainViewHolder).setText(parent.getContext().getString(R.string.str_bh_look_at) + StringUtils.nullToEmpty(manga.getSectionName()));
                        MainViewHolder.getGoonReadText(mainViewHolder).setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_theme_red_button));
                        MainViewHolder.getGoonReadText(mainViewHolder).setOnClickListener(null);
                        MainViewHolder.getGoonReadText(mainViewHolder).setClickable(false);
                    } else {
                        // Any other section type gives the unlocked form: str_bh_goon prefix, red
                        // button background and sectionClickListener attached.
                        MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.GONE);
                        MainViewHolder.getGoonReadText(mainViewHolder).setTextColor(parent.getContext().getResources().getColor(R.color.color_theme_red));
                        MainViewHolder.getGoonReadText(mainViewHolder).setText(parent.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(manga.getSectionName()));
                        MainViewHolder.getGoonReadText(mainViewHolder).setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_theme_red_button));
                        MainViewHolder.getGoonReadText(mainViewHolder).setOnClickListener(sectionClickListener);
                        MainViewHolder.getGoonReadText(mainViewHolder).setClickable(true);
                    }
                }

                //是否完结
                MainViewHolder.getOverIcon(mainViewHolder).setVisibility(manga.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);

                // This reads back the over icon's visibility just set rather than the over flag,
                // so it must stay after that line. Example: over 0, newest 1 and isNewestTime true
                // shows the newest icon, while over 1 hides it whatever the other two are. This
                // result replaces the newest-icon visibility set in the lock branch above.
                if (MainViewHolder.getOverIcon(mainViewHolder).getVisibility() == View.VISIBLE) {
                    MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);

                } else {
                    if (manga.getMangaIsNewest() == 1 && isNewestTime) {
                        MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.VISIBLE);
                    } else {
                        MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);

                    }
                }

                //作者
                MainViewHolder.getAuthorText(mainViewHolder).setText(StringUtils.nullToEmpty(manga.getMangaAuthor()));
                // Manga rows carry no tag icon, so it is hidden to clear one left by a book or
                // soman row.
                MainViewHolder.getTxtTagIcon(mainViewHolder).setVisibility(View.GONE);
            } else if (readType == 1 && data.getBookReadhistory() != null) {
                // Book rows repeat the manga steps with the book record's fields, but there is no
                // other-source check, so the section type alone decides the lock.
                TxtReadhistoryInfoEntity book = data.getBookReadhistory();

                if (StringUtils.isEmpty(book.getBookCoverimageUrl())) {
                    MainViewHolder.getCover(mainViewHolder).setImageResource(R.mipmap.mhr_ic_default);
                } else {
                    MainViewHolder.getCover(mainViewHolder).setController(DrawableHierarchyFactory.buildUriController(book.getBookCoverimageUrl()));
                }
                MainViewHolder.getNameText(mainViewHolder).setText(StringUtils.nullToEmpty(book.getBookName()));
                if (!StringUtils.isEmpty(book.getBookNewsectionName())) {
                    MainViewHolder.getNewestContentText(mainViewHolder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_b_update) + StringUtils.nullToEmpty(book.getBookNewsectionName()));
                } else {
                    MainViewHolder.getNewestContentText(mainViewHolder).setText("");
                }

                // Same comparison as in the manga branch, using getBookLastUpdateTime and
                // getLastUpdateTimestamp.
                boolean isNewestTime = TimerUtil.isAfterDate(book.getBookLastUpdateTime(), book.getLastUpdateTimestamp());

                //是否上锁
                if (book.getBookSectionType() == 2 || book.getBookSectionType() == 3) {
                    // Book section type 2 or 3 gives the same locked form as a locked manga row:
                    // lock icon, str_bh_look_at prefix and no click handling.
                    MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.VISIBLE);
                    MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);
                    MainViewHolder.getGoonReadText(mainViewHolder).setTextColor(parent.getContext().getResources().getColor(R.color.color_theme_red));
                    MainViewHolder.getGoonReadText(mainViewHolder).setText(parent.getContext().getString(R.string.str_bh_look_at) + StringUtils.nullToEmpty(book.getSectionName()));
                    MainViewHolder.getGoonReadText(mainViewHolder).setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_theme_red_button));
                    MainViewHolder.getGoonReadText(mainViewHolder).setOnClickListener(null);
                    MainViewHolder.getGoonReadText(mainViewHolder).setClickable(false);
                } else {
                    MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.GONE);
                    MainViewHolder.getGoonReadText(mainViewHolder).setTextColor(parent.getContext().getResources().getColor(R.color.color_theme_red));
                    MainViewHolder.getGoonReadText(mainViewHolder).setText(parent.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(book.getSectionName()));
                    MainViewHolder.getGoonReadText(mainViewHolder).setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_theme_red_button));
                    MainViewHolder.getGoonReadText(mainViewHolder).setOnClickListener(sectionClickListener);
                    MainViewHolder.getGoonReadText(mainViewHolder).setClickable(true);
                }

                //是否完结
                MainViewHolder.getOverIcon(mainViewHolder).setVisibility(book.getBookIsOver() == 0 ? View.GONE : View.VISIBLE);

                // Same rule as for manga: a visible over icon hides the newest icon; otherwise the
                // icon needs getBookIsNewest of 1 and isNewestTime.
                if (MainViewHolder.getOverIcon(mainViewHolder).getVisibility() == View.VISIBLE) {
                    MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);

                } else {
                    if (book.getBookIsNewest() == 1 && isNewestTime) {
                        MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.VISIBLE);
                    } else {
                        MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);

                    }
                }

                //作者
                MainViewHolder.getAuthorText(mainViewHolder).setText(StringUtils.nullToEmpty(book.getBookAuthor()));
                // Both the image and the visibility are set, because a reused view may hold the
                // soman icon or have the tag icon hidden.
                MainViewHolder.getTxtTagIcon(mainViewHolder).setImageResource(R.mipmap.icon_tag_txt);
                MainViewHolder.getTxtTagIcon(mainViewHolder).setVisibility(View.VISIBLE);
            } else if (readType == 2 && data.getSomanHistory() != null) {
                // Soman rows lock by section type, like book rows. Here a
                // getMangaIsHaveOtherSource of 1 only hides the lock icon; the text still uses
                // str_bh_look_at and stays unclickable.
                SomanHistoryInfoEntity soman = data.getSomanHistory();

                if (StringUtils.isEmpty(soman.getMangaCoverimageUrl())) {
                    MainViewHolder.getCover(mainViewHolder).setImageResource(R.mipmap.mhr_ic_default);
                } else {
                    MainViewHolder.getCover(mainViewHolder).setController(DrawableHierarchyFactory.buildUriController(soman.getMangaCoverimageUrl()));
                }
                MainViewHolder.getNameText(mainViewHolder).setText(StringUtils.nullToEmpty(soman.getMangaName()));
                if (!StringUtils.isEmpty(soman.getMangaNewsectionName())) {
                    MainViewHolder.getNewestContentText(mainViewHolder).setText(ManhuarenApplication.getInstance().getResources().getString(R.string.str_b_update) + StringUtils.nullToEmpty(soman.getMangaNewsectionName()));
                } else {
                    MainViewHolder.getNewestContentText(mainViewHolder).setText("");
                }

                boolean isNewestTime = TimerUtil.isAfterDate(soman.getMangaLastUpdatetime(), soman.getLastUpdatetime());
                //是否上锁
                if (soman.getMangaSectionType() == 2 || soman.getMangaSectionType() == 3) {
                    //是否上锁
                    if (soman.getMangaIsHaveOtherSource() == 1) {
                        MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.GONE);

                    } else {
                        MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.VISIBLE);

                    }
                    // Hidden here for locked soman rows, but the over/newest block further down
                    // sets the newest icon again.
                    MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);
                    MainViewHolder.getGoonReadText(mainViewHolder).setTextColor(parent.getContext().getResources().getColor(R.color.color_theme_red));
                    MainViewHolder.getGoonReadText(mainViewHolder).setText(parent.getContext().getString(R.string.str_bh_look_at) + StringUtils.nullToEmpty(soman.getSectionName()));
                    MainViewHolder.getGoonReadText(mainViewHolder).setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_theme_red_button));
                    MainViewHolder.getGoonReadText(mainViewHolder).setOnClickListener(null);
                    MainViewHolder.getGoonReadText(mainViewHolder).setClickable(false);
                } else {
                    MainViewHolder.getLockIcon(mainViewHolder).setVisibility(View.GONE);
                    MainViewHolder.getGoonReadText(mainViewHolder).setTextColor(parent.getContext().getResources().getColor(R.color.color_theme_red));
                    MainViewHolder.getGoonReadText(mainViewHolder).setText(parent.getContext().getString(R.string.str_bh_goon) + StringUtils.nullToEmpty(soman.getSectionName()));
                    MainViewHolder.getGoonReadText(mainViewHolder).setBackground(parent.getContext().getResources().getDrawable(R.drawable.bg_theme_red_button));
                    MainViewHolder.getGoonReadText(mainViewHolder).setOnClickListener(sectionClickListener);
                    MainViewHolder.getGoonReadText(mainViewHolder).setClickable(true);
                }

                //是否完结
                MainViewHolder.getOverIcon(mainViewHolder).setVisibility(soman.getMangaIsOver() == 0 ? View.GONE : View.VISIBLE);

                // Same over-then-newest rule as the other two branches, using the soman record's
                // getMangaIsOver and getMangaIsNewest.
                if (MainViewHolder.getOverIcon(mainViewHolder).getVisibility() == View.VISIBLE) {
                    MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);

                } else {
                    if (soman.getMangaIsNewest() == 1 && isNewestTime) {
                        MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.VISIBLE);
                    } else {
                        MainViewHolder.getNewestIcon(mainViewHolder).setVisibility(View.GONE);

                    }
                }

                //作者
                MainViewHolder.getAuthorText(mainViewHolder).setText(StringUtils.nullToEmpty(soman.getMangaAuthor()));
                // Soman rows show soman_icon in the same tag slot where book rows show
                // icon_tag_txt.
                MainViewHolder.getTxtTagIcon(mainViewHolder).setImageResource(R.mipmap.soman_icon);
                MainViewHolder.getTxtTagIcon(mainViewHolder).setVisibility(View.VISIBLE);
            }


            // The end line and end space appear only on a row whose isLast is true. Both are
            // cleared otherwise so reused views drop them.
            if (data.isLast()) {
                MainViewHolder.getEndLineView(mainViewHolder).setVisibility(View.VISIBLE);
                MainViewHolder.getEndSpaceView(mainViewHolder).setVisibility(View.VISIBLE);
            } else {
                MainViewHolder.getEndLineView(mainViewHolder).setVisibility(View.GONE);
                MainViewHolder.getEndSpaceView(mainViewHolder).setVisibility(View.GONE);
            }


            // Selection is restored on every bind so a reused view does not show another row's
            // choice.
            mainViewHolder.selectButton.setSelected(data.isSelect());

            // This runs after the lock branches, so in edit mode goonReadText is hidden for locked
            // and unlocked rows alike. Leaving edit mode shows it again with whatever those
            // branches set.
            if (editMode) {
                mainViewHolder.selectButton.setVisibility(View.VISIBLE);
                MainViewHolder.getGoonReadText(mainViewHolder).setVisibility(View.GONE);
            } else {
                mainViewHolder.selectButton.setVisibility(View.GONE);
                MainViewHolder.getGoonReadText(mainViewHolder).setVisibility(View.VISIBLE);
            }

            //点击续读
            MainViewHolder.getGoonReadText(mainViewHolder).setTag(data);

        } else if (TYPE_TITLE == type) {
            // The title text is non-empty here by the getItemViewType rule. The space above it is
            // shown only when isShowTitleSpace is true.
            TitleViewHolder.getTimeText(titleHolder).setText(StringUtils.nullToEmpty(data.getTitleView()));
            TitleViewHolder.getSpaceView(titleHolder).setVisibility(data.isShowTitleSpace() ? View.VISIBLE : View.GONE);
        }

        return view;
    }


    @Override
    public int getItemViewType(int position) {
        // A non-empty getTitleView makes a title row. For example, a title text gives TYPE_TITLE
        // (1) and an empty one gives TYPE_ITEM (0). A null entity also yields TYPE_ITEM.
        ChangedReadhistoryEntity data = getItem(position);
        if (data == null) {
            return TYPE_ITEM;
        } else {
            if (StringUtils.isEmpty(data.getTitleView())) {
                return TYPE_ITEM;
            } else {
                return TYPE_TITLE;
            }
        }
    }


    /**
     * ListView keeps one recycling pool per type id. getItemViewType returns only 0 and 1, and
     * both are below this count.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Only stores the flag; rows pick it up when they are next bound.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    /**
     * Same as assigning sectionClickListener directly. Only views bound afterwards receive the new
     * listener.
     */
    public void setSectionClickListener(View.OnClickListener onClickListener) {
        this.sectionClickListener = onClickListener;
    }

    /**
     * Caches the lv_book_item widgets, looked up once in the constructor. The static getters just
     * return the fields.
     */
    public static class MainViewHolder {

        public SimpleDraweeView cover;
        public ImageView newestIcon;
        public ImageView lockIcon;
        public ImageView selectButton;
        public TextView nameText;
        public TextView newestContentText;
        public TextView goonReadText;
        public View middleView;
        public View endLineView;
        public View endSpaceView;
        public ImageView overIcon;
        public TextView authorText;
        public ImageView txtTagIcon;

        public MainViewHolder(View itemView) {
            selectButton = (ImageView) itemView.findViewById(R.id.ibtn_select_item);
            cover = (SimpleDraweeView) itemView.findViewById(R.id.iv_manga_cover);
            newestIcon = (ImageView) itemView.findViewById(R.id.iv_newest);
            nameText = (TextView) itemView.findViewById(R.id.tv_manga_name);
            newestContentText = (TextView) itemView.findViewById(R.id.tv_manga_newest_content);
            goonReadText = (TextView) itemView.findViewById(R.id.tv_goon_read);
            middleView = itemView.findViewById(R.id.v_middle);
            endLineView = itemView.findViewById(R.id.v_end_line);
            endSpaceView = itemView.findViewById(R.id.v_end_space);
            lockIcon = (ImageView) itemView.findViewById(R.id.iv_lock);
            overIcon = (ImageView) itemView.findViewById(R.id.iv_is_over);
            authorText = (TextView) itemView.findViewById(R.id.tv_manga_author);
            txtTagIcon = (ImageView) itemView.findViewById(R.id.iv_txt_tag);
        }

        public static SimpleDraweeView getCover(MainViewHolder holder) {
            return holder.cover;
        }

        public static ImageView getNewestIcon(MainViewHolder holder) {
            return holder.newestIcon;
        }

        public static ImageView getLockIcon(MainViewHolder holder) {
            return holder.lockIcon;
        }

        public static TextView getNameText(MainViewHolder holder) {
            return holder.nameText;
        }

        public static TextView getNewestContentText(MainViewHolder holder) {
            return holder.newestContentText;
        }

        public static TextView getGoonReadText(MainViewHolder holder) {
            return holder.goonReadText;
        }

        public static View getEndLineView(MainViewHolder holder) {
            return holder.endLineView;
        }

        public static View getEndSpaceView(MainViewHolder holder) {
            return holder.endSpaceView;
        }

        public static ImageView getOverIcon(MainViewHolder holder) {
            return holder.overIcon;
        }

        public static TextView getAuthorText(MainViewHolder holder) {
            return holder.authorText;
        }

        public static ImageView getTxtTagIcon(MainViewHolder holder) {
            return holder.txtTagIcon;
        }

    }

    /**
     * Holder for lv_book_title_item rows: the title text and a space view toggled per row.
     */
    public static class TitleViewHolder {

        public TextView timeText;
        public View spaceView;

        public TitleViewHolder(View itemView) {
            timeText = (TextView) itemView.findViewById(R.id.tv_manga_newest_time);
            spaceView = itemView.findViewById(R.id.v_space);
        }

        public static TextView getTimeText(TitleViewHolder holder) {
            return holder.timeText;
        }

        public static View getSpaceView(TitleViewHolder holder) {
            return holder.spaceView;
        }

    }

}
