/*
 * Binds each BookListMangaEntity into a channel list row showing its cover, name, intro, tags, a
 * collect toggle and an optional logo label. The collect TextView keeps the state in its selected
 * flag. A click flips the entity's flag and passes the new state to applyCollectChange. That
 * method redraws the toggle through updateCollectView, stores or clears the collection through
 * CollectController, schedules a job with JobSchedulerUtil and shows a toast. updateCollectView
 * also runs on every bind so a reused row shows the current entity's state.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.RecycledImageView;
import com.soltetia.cartoon.config.AppConfig;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class BookChannelAdapter extends AdapterBase<BookListMangaEntity> {
    /**
     * Universal Image Loader singleton taken once in the constructor. displayImage needs the
     * loader to have been initialised with a configuration beforehand.
     */
    public ImageLoader imageLoader;

    public BookChannelAdapter() {
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        // 初始化convertView
        ViewHolder holder = null;
        final View view;
        // Inflate once and keep the holder as the tag; reused rows read it back instead of
        // searching for views again.
        if (convertView == null) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_channel_item_view, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        final BookListMangaEntity manga = getItem(position);
        // Cover, name, intro and tags are reset on every bind, with null strings turned into empty
        // text.
        imageLoader.displayImage(StringUtils.nullToEmpty(manga.getMangaCoverimageUrl()), ViewHolder.getMangaCover(holder), DisplayImageOptionsFactory.unscaledOptions());
        ViewHolder.getMangaNameView(holder).setText(StringUtils.nullToEmpty(manga.getMangaName()));
        ViewHolder.getMangaIntroView(holder).setText(StringUtils.nullToEmpty(manga.getMangaContent()));
        ViewHolder.getMangaTypeView(holder).setText(StringUtils.nullToEmpty(manga.getMangaTags()));

        //收藏
        updateCollectView(manga.is_isCollect(), ViewHolder.getCollectView(holder));

        // A new listener is made on each bind so it captures this row's entity rather than one the
        // view held earlier. The selected flag still holds the old state when the click arrives,
        // so !v.isSelected() is the new state: a collected (selected) row becomes uncollected.
        // Both lines read it before applyCollectChange changes the selection.
        ViewHolder.getCollectView(holder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manga.set_isCollect(!v.isSelected());
                applyCollectChange(!v.isSelected(), (TextView) v, manga);
            }
        });

        //标签
        if (manga.getMangaLogoType() >= 1 && manga.getMangaLogoType() <= 5) {
            // Logo types 1 to 5 map to SECTION_TAG_NAMES[type - 1]; for example, type 3 shows
            // SECTION_TAG_NAMES[2]. This means SECTION_TAG_NAMES needs at least five entries. Type 1 gets the
            // green background and types 2 to 5 the red one. Any other value hides the label.
            ViewHolder.getLabelView(holder).setVisibility(View.VISIBLE);
            ViewHolder.getLabelView(holder).setText(AppConfig.SECTION_TAG_NAMES[manga.getMangaLogoType() - 1]);
            if (manga.getMangaLogoType() == 1) {
                ViewHolder.getLabelView(holder).setBackgroundResource(R.mipmap.bg_green_label);
            } else {
                ViewHolder.getLabelView(holder).setBackgroundResource(R.mipmap.bg_red_label);
            }
        } else {
            ViewHolder.getLabelView(holder).setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Sets the selected flag, the label text and a left icon for the given state.
     * setCompoundDrawables draws only drawables that have bounds, so the bounds are taken from the
     * drawable's minimum size first.
     */
    public final void updateCollectView(boolean collect, TextView textView) {
        textView.setSelected(collect);
        textView.setText(ManhuarenApplication.getInstance().getString(collect ? R.string.str_md_collected : R.string.str_md_uncollect2));
        Drawable drawable;
        if (collect) {
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_collect, ManhuarenApplication.getInstance().getTheme());
        } else {
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_uncollect, ManhuarenApplication.getInstance().getTheme());
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Redraws the toggle first, then persists for the user id or the anonymous id. Collecting
     * saves a CollectInfoBean built from the entity and stamped with the current sync time as a
     * string. Uncollecting calls updateCollectSync with false for the manga id. In both cases a
     * job is scheduled and a success toast for the new state is shown.
     */
    public final void applyCollectChange(boolean collect, TextView collectView, BookListMangaEntity item) {
        updateCollectView(collect, collectView);
        if (collect) {
            CollectInfoBean bean = new CollectInfoBean();
            bean.setMangaId(item.getMangaId());
            bean.setMangaIsSerialize(item.getMangaIsOver());
            bean.setMangaCoverimageUrl(StringUtils.nullToEmpty(item.getMangaCoverimageUrl()));
            bean.setMangaName(StringUtils.nullToEmpty(item.getMangaName()));
            bean.setMangaIsNewest(item.getMangaIsNewest());
            bean.setMangaNewsectionTitle(StringUtils.nullToEmpty(item.getMangaNewestContent()));
            bean.setLastUpdateTimestamp(String.valueOf(SyncTimeUtil.currentSyncTime()));
            CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), bean);
        } else {
            CollectController.updateCollectSync(UserInfoController.getUserIdOrAnonymous(), item.getMangaId(), false);
        }

        JobSchedulerUtil.scheduleJobSeven(ManhuarenApplication.getInstance());

        ToastUtils.showTypedMessageToast(collect ? ManhuarenApplication.getInstance().getString(R.string.str_d_collect_success) : ManhuarenApplication.getInstance().getString(R.string.str_d_uncollect_success), ToastUtils.ToastPersonType.SUCCEED);

    }

    /**
     * Holds the six widgets of view_channel_item_view, found once when the holder is built. The
     * fields are private and read through the static getters.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RecycledImageView mangaConver;
        private TextView mangaName;
        private TextView collect;
        private TextView mangaIntro;
        private TextView mangaType;
        private TextView label;

        public ViewHolder(View view) {
            super(view);
            mangaConver = (RecycledImageView) view.findViewById(R.id.iv_manga_conver);
            mangaName = (TextView) view.findViewById(R.id.tv_manga_name);
            collect = (TextView) view.findViewById(R.id.tv_collect);
            mangaIntro = (TextView) view.findViewById(R.id.tv_manga_intro);
            mangaType = (TextView) view.findViewById(R.id.tv_manga_type);
            label = (TextView) view.findViewById(R.id.tv_label);
        }

        public static RecycledImageView getMangaCover(ViewHolder holder) {
            return holder.mangaConver;
        }

        public static TextView getMangaNameView(ViewHolder holder) {
            return holder.mangaName;
        }

        public static TextView getMangaIntroView(ViewHolder holder) {
            return holder.mangaIntro;
        }

        public static TextView getMangaTypeView(ViewHolder holder) {
            return holder.mangaType;
        }

        public static TextView getCollectView(ViewHolder holder) {
            return holder.collect;
        }

        public static TextView getLabelView(ViewHolder holder) {
            return holder.label;
        }
    }
}
