/*
 * Binds manga list entities to rows of a text-column list. getItemView reuses each inflated row
 * through a ViewHolder stored as the view's tag, loads the cover through a controller built from
 * the entity's cover URL, and makes the collect button visible. collectOrUncollect first updates
 * the button through setCollectState. When collecting, it saves a CollectInfoBean for the current
 * user or the anonymous id; when uncollecting, it passes false to
 * CollectController.updateCollectSync for that manga id. Either way it then schedules a sync job
 * and shows a success toast.
 */
package com.soltetia.cartoon.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.CollectInfoBean;
import com.soltetia.cartoon.common.factory.DrawableHierarchyFactory;
import com.soltetia.cartoon.common.utils.JobSchedulerUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.entity.BookListMangaEntity;
import com.soltetia.cartoon.module.save.CollectController;
import com.soltetia.cartoon.module.save.UserInfoController;
import com.soltetia.cartoon.module.sync.SyncTimeUtil;

public class BookChannelTxtAdapter extends AdapterBase<BookListMangaEntity> {

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holer = null;
        // A new row is inflated only when no recycled view is offered; its child views are looked
        // up once and kept in a holder on the tag, so a reused row just reads the tag back. The
        // null root means the XML root's layout params are not resolved against the parent.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_column_txt_item, null);
            holer = new ViewHolder(convertView);
            convertView.setTag(holer);
        } else {
            holer = (ViewHolder) convertView.getTag();
        }
        final BookListMangaEntity entity = getItem(position);
        // getCover and getCollect return the field of the holder passed in, so
        // holer.getCover(holer) is simply holer.cover.
        holer.getCover(holer).setController(DrawableHierarchyFactory.buildUriController(entity.getMangaCoverimageUrl()));

        holer.getCollect(holer).setVisibility(View.VISIBLE);
        return convertView;
    }

    private void collectOrUncollect(final boolean isCollect, final TextView textView, BookListMangaEntity entity) {
        // The button is switched before any storage call, so the displayed state changes even if
        // the save work that follows takes time.
        setCollectState(isCollect, textView);
        if (isCollect) {
            CollectInfoBean beanInfo = new CollectInfoBean();
            // The string manga id is turned into the bean's numeric id, while name, cover URL and
            // newest-section title go through StringUtils.nonNull before being stored.
            beanInfo.setMangaId(StringUtils.toInt(entity.getMangaId()));
            beanInfo.setMangaIsSerialize(entity.getMangaIsOver());
            beanInfo.setMangaCoverimageUrl(StringUtils.nonNull(entity.getMangaCoverimageUrl()));
            beanInfo.setMangaName(StringUtils.nonNull(entity.getMangaName()));
            beanInfo.setMangaIsNewest(entity.getMangaIsNewest());
            beanInfo.setMangaNewsectionTitle(StringUtils.nonNull(entity.getMangaNewestContent()));
            // The sync timestamp is stored as a string by concatenating the current sync time with
            // an empty string.
            beanInfo.setLastUpdateTimestamp(SyncTimeUtil.currentSyncTime() + "");
            CollectController.saveCollectInfo(UserInfoController.getUserIdOrAnonymous(), beanInfo);
        } else {
            CollectController.updateCollectSync(UserInfoController.getUserIdOrAnonymous(), entity.getMangaId(), false);
        }
        // The job is scheduled after both branches, so a collect and an uncollect both lead to the
        // same sync run.
        JobSchedulerUtil.scheduleJobSeven(ManhuarenApplication.getInstance());
        ToastUtils.showTypedMessageToast(isCollect ? ManhuarenApplication.getInstance().getString(R.string.str_d_collect_success) : ManhuarenApplication.getInstance().getString(R.string.str_d_uncollect_success),
                ToastUtils.ToastPersonType.SUCCEED);
    }

    private void setCollectState(boolean isCollect, TextView textView) {
        textView.setSelected(isCollect);
        textView.setText(ManhuarenApplication.getInstance().getString(isCollect ? R.string.str_md_collected : R.string.str_md_uncollect));
        Drawable drawable;
        if (isCollect) {
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_collect, ManhuarenApplication.getInstance().getTheme());
        } else {
            drawable = ManhuarenApplication.getInstance().getResources().getDrawable(R.mipmap.d_icon_uncollect, ManhuarenApplication.getInstance().getTheme());
        }
        // setCompoundDrawables draws with the drawable's own bounds, so the bounds must be set to
        // the minimum size first or the icon would have no size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    public class ViewHolder {
        public TextView collect;
        public SimpleDraweeView cover;
        public TextView name;
        public View line;
        public TextView author;
        public TextView content;

        public ViewHolder(View view) {
            this.cover = (SimpleDraweeView) view.findViewById(R.id.iv_cover);
            this.collect = (TextView) view.findViewById(R.id.tv_collect);
            this.name = (TextView) view.findViewById(R.id.tv_name);
            this.content = (TextView) view.findViewById(R.id.tv_content);
            this.author = (TextView) view.findViewById(R.id.tv_author);
            this.line = view.findViewById(R.id.line);
        }

        public TextView getCollect(ViewHolder holder) {
            return holder.collect;
        }

        public SimpleDraweeView getCover(ViewHolder holder) {
            return holder.cover;
        }
    }
}
