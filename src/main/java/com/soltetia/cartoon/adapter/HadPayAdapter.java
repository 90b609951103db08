/*
 * Binds a list of paid works into three-column grid cells, each showing a cover, a name, a
 * description and an optional lock overlay. Data comes from AdapterBase through getItem, and each
 * recycled cell keeps its MainViewHolder in the view tag. The cell size is computed on the first
 * bind and cached in itemWidth and itemHeight, and each cell's left margin depends on its column,
 * position % 3.
 */
package com.soltetia.cartoon.adapter;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.HadPayWorksEntity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class HadPayAdapter extends AdapterBase<HadPayWorksEntity> {

    public ImageLoader imageLoader = ImageLoader.getInstance();
    public View.OnClickListener onClickListener;

    /**
     * A zero value means not computed yet. Once set, the values stay for every later bind, and
     * because the fields are public a caller can preset them.
     */
    public int itemWidth, itemHeight;

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        MainViewHolder mainViewHolder;
        // A new view is inflated only when none is recycled, and its holder goes into the tag so
        // findViewById runs once per view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_had_pay, null);
            mainViewHolder = new MainViewHolder(convertView);
            convertView.setTag(mainViewHolder);
        } else {
            mainViewHolder = (MainViewHolder) convertView.getTag();
        }
        //设置漫画条目数据源
        final HadPayWorksEntity hadPayWorksEntity = getItem(position);
        // An empty cover URL shows the default image instead of parsing a URI.
        if (StringUtils.isEmpty(hadPayWorksEntity.getCoverimageUrl())) {
            mainViewHolder.getCoverView(mainViewHolder).setImageResource(R.mipmap.mhr_ic_default);
        } else {
            mainViewHolder.getCoverView(mainViewHolder).setImageURI(Uri.parse(StringUtils.toSafeString(hadPayWorksEntity.getCoverimageUrl())));
        }
        mainViewHolder.getNameView(mainViewHolder).setText(StringUtils.toSafeString(hadPayWorksEntity.getName()));
        mainViewHolder.getCountView(mainViewHolder).setText(StringUtils.toSafeString(hadPayWorksEntity.getDescription()));
        // The overlay is set on every bind, because a recycled cell may still show an overlay from
        // its previous row.
        if (hadPayWorksEntity.getIsHide() == 1) {
            mainViewHolder.getLockView(mainViewHolder).setVisibility(View.VISIBLE);
            mainViewHolder.getLockView(mainViewHolder).setText(ManhuarenApplication.getInstance().getString(R.string.str_md_shielded));
        } else {
            mainViewHolder.getLockView(mainViewHolder).setVisibility(View.GONE);
        }
        //isOffShelf 书籍已下架  1  是 其他 否
        if (hadPayWorksEntity.getIsOffShelf() == 1) {
            mainViewHolder.getLockView(mainViewHolder).setVisibility(View.VISIBLE);
            mainViewHolder.getLockView(mainViewHolder).setText(ManhuarenApplication.getInstance().getString(R.string.str_had_pay_off_shelf));
        }
        // Example with a width of 1080 and a space_39 of 117: (1080 - 117) / 3 = 321 wide, and 321
        // * 148 / 111 = 47508 / 111 = 428 high.
        if (itemWidth == 0)
            itemWidth = (ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_39)) / 3;
        if (itemHeight == 0)
            itemHeight = itemWidth * 148 / 111;
        // The overlay gets the cover's size so it covers it exactly. Both casts require a
        // RelativeLayout parent.
        RelativeLayout.LayoutParams shieldedParams = (RelativeLayout.LayoutParams) mainViewHolder.getLockView(mainViewHolder).getLayoutParams();
        shieldedParams.width = itemWidth;
        shieldedParams.height = itemHeight;
        mainViewHolder.getLockView(mainViewHolder).setLayoutParams(shieldedParams);
        RelativeLayout.LayoutParams coverParams = (RelativeLayout.LayoutParams) mainViewHolder.getCoverView(mainViewHolder).getLayoutParams();
        coverParams.width = itemWidth;
        coverParams.height = itemHeight;
        // position % 3 gives the column: 0 uses space_10, 1 uses space_7 and 2 uses space_4 as
        // left margin, and each uses space_15 on top. For example, position 4 gives 1, the middle
        // column.
        if (position % 3 == 0) {
            coverParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);//设置margin
        } else if (position % 3 == 1) {
            coverParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_7), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);//设置margin
        } else if (position % 3 == 2) {
            coverParams.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_4), (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_15), 0, 0);//设置margin
        }
        mainViewHolder.getCoverView(mainViewHolder).setLayoutParams(coverParams);
        return convertView;
    }

    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    /**
     * Caches the four views of one cell; the fields are public and are also reachable through the
     * static accessors.
     */
    public static class MainViewHolder {
        public TextView nameView;
        public TextView countView;
        public SimpleDraweeView coverView;
        public TextView lockView;

        public MainViewHolder(View view) {
            this.coverView = (SimpleDraweeView) view.findViewById(R.id.iv_manga_cover);
            this.nameView = (TextView) view.findViewById(R.id.tv_manga_name);
            this.countView = (TextView) view.findViewById(R.id.tv_had_pay_count);
            this.lockView = (TextView) view.findViewById(R.id.tv_lock);
        }

        public static TextView getLockView(MainViewHolder mainViewHolder) {
            return mainViewHolder.lockView;
        }

        public static SimpleDraweeView getCoverView(MainViewHolder mainViewHolder) {
            return mainViewHolder.coverView;
        }

        public static TextView getCountView(MainViewHolder mainViewHolder) {
            return mainViewHolder.countView;
        }

        public static TextView getNameView(MainViewHolder mainViewHolder) {
            return mainViewHolder.nameView;
        }
    }

}
