/*
 * Shows book-set entries two per row as VerticalMangaView cards. The constructor works out one
 * card size from the screen width. getItemView reuses rows through a holder on the view tag. It
 * then fills the card's descriptor with the entry's id, title, cover URL and label plus that size,
 * binds it, and sets side margins based on whether the position is even or odd.
 */
package com.soltetia.cartoon.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalMangaView;
import com.soltetia.cartoon.common.view.VerticalMangaViewDescriptor;
import com.soltetia.cartoon.entity.BookSetEntity;

public class BookSetAdapter extends AdapterBase<BookSetEntity> {

    /**
     * 漫画封面的宽度
     */
    public int itemWidth = 0;
    /**
     * 漫画封面高度
     */
    public int itemHeight = 0;

    public BookSetAdapter() {
        // Screen width minus space_30, halved, gives each of the two columns its width. For
        // example, a 1080 px screen with space_30 at 30 px gives (1080 - 30) / 2 = 525.
        this.itemWidth = (ManhuarenApplication.getWidth() - (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_30)) / 2;
        // The height keeps a 122:172 height-to-width ratio. Multiplying before dividing means
        // integer division truncates only once: 122 * 525 / 172 = 372.
        this.itemHeight = (122 * itemWidth / 172);

    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        BookSetAdapter.ViewHolder holer = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_book_set_item, null);
            holer = new BookSetAdapter.ViewHolder(convertView);
            convertView.setTag(holer);
        } else {
            holer = (BookSetAdapter.ViewHolder) convertView.getTag();
        }
        BookSetEntity book = getItem(position);
        // The card's existing descriptor object is changed in place, set back, and then bindData
        // renders the card from it.
        VerticalMangaViewDescriptor descriptor = holer.getMangaView(holer).getDescriptor();
        descriptor.setComicId(book.getId());
        descriptor.setTitle(StringUtils.nonNull(book.getTitle()));
        descriptor.setCoverUrl(StringUtils.nonNull(book.getImageUrl()));
        descriptor.setLabel(StringUtils.nonNull(book.getContent()));
        descriptor.setHeight(itemHeight);
        descriptor.setWidth(itemWidth);
        descriptor.setHighlighted(true);
        holer.getMangaView(holer).setDescriptor(descriptor);
        holer.getMangaView(holer).bindData();
        // Even positions sit in the left column, with a space_10 margin on the outer left and
        // space_5 on the inner right; odd positions mirror this. Both branches set all four
        // margins, so a recycled card does not keep the other column's margins.
        if (position % 2 == 0) {
            // The cast requires the card's parent in lv_book_set_item to be a LinearLayout.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holer.getMangaView(holer).getLayoutParams();
            lp.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5), 0);
            holer.getMangaView(holer).setLayoutParams(lp);
        } else {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holer.getMangaView(holer).getLayoutParams();
            lp.setMargins((int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_5), 0, (int) ManhuarenApplication.getInstance().getResources().getDimension(R.dimen.space_10), 0);
            holer.getMangaView(holer).setLayoutParams(lp);
        }
        return convertView;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private VerticalMangaView mangaView;

        public ViewHolder(View view) {
            super(view);
            this.mangaView = (VerticalMangaView) view.findViewById(R.id.mangaview);
        }

        /**
         * The static accessor reads the field of the holder passed in, not of any bound instance.
         */
        public static VerticalMangaView getMangaView(ViewHolder holder) {
            return holder.mangaView;
        }
    }
}
