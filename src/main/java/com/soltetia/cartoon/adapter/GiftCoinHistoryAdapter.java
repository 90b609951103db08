/*
 * Builds the recycled list rows for gift coin history entries. getItemView reuses convertView and
 * its tagged ViewHolder when given, otherwise inflates the row and caches its child views. Each
 * row shows the original amount, a remaining-coin line whose prefix, amount and suffix get
 * separate size and colour spans, a tag icon chosen by status, a brief, and a source line with the
 * receive time. Status 0 and 2 draw the row in the highlight colour with an emphasised amount;
 * every other status draws the background and the whole remaining-coin text in color_4.
 */
package com.soltetia.cartoon.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.entity.GiftCoinHistoryEntity;

public class GiftCoinHistoryAdapter extends AdapterBase<GiftCoinHistoryEntity> {

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means no row is available for reuse; the new holder is stored as the
        // view's tag so later calls can fetch it with getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lv_gift_history, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GiftCoinHistoryEntity entity = getItem(position);

        holder.giftCount.setText(StringUtils.nonNull(entity.getOrignalAmount()));

        String availableAmount = StringUtils.nonNull(entity.getAvailableAmount());
        // The spans below assume the formatted string has exactly three characters before the
        // amount. For amount "120", characters 0 to 2 are the prefix, 3 to 5 the amount, and 6
        // onward the suffix.
        String text = String.format(parent.getContext().getString(R.string.str_residue_coin), availableAmount);
        SpannableString spannableString = new SpannableString(text);

        // The true flag makes the size 14 dip rather than pixels; the prefix and suffix use 14 and
        // the amount uses 17.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(sizeSpan, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(17, true);
        // The span lengths use the same non-null amount that was formatted into the text.
        spannableString.setSpan(sizeSpan2, 3, availableAmount.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        AbsoluteSizeSpan sizeSpan3 = new AbsoluteSizeSpan(14, true);
        spannableString.setSpan(sizeSpan3, availableAmount.length() + 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // Status 0 or 2 gives the prefix and suffix color_2 and the amount color_8, matching the
        // color_8 background.
        if (entity.getStatus() == 0 || entity.getStatus() == 2) {
            holder.getColor8Layout().setBackgroundResource(R.color.color_8);
            ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(parent.getResources().getColor(R.color.color_2));
            spannableString.setSpan(foregroundColorSpan2, 0, 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(parent.getResources().getColor(R.color.color_8));
            spannableString.setSpan(foregroundColorSpan3, 3, availableAmount.length() + 3, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(parent.getResources().getColor(R.color.color_2));
            spannableString.setSpan(foregroundColorSpan4, availableAmount.length() + 3, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            // This branch covers status 1, 3 and any other value, colouring both the TextView and
            // a span over the text color_4.
            holder.getColor8Layout().setBackgroundResource(R.color.color_4);
            holder.getResidueCoin().setTextColor(parent.getResources().getColor(R.color.color_4));
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(parent.getResources().getColor(R.color.color_4));
            spannableString.setSpan(foregroundColorSpan, 0, spannableString.length() - 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        holder.getResidueCoin().setText(spannableString);
        // INVISIBLE rather than GONE keeps the icon's space for status 0, so the row layout stays
        // the same. Statuses 1, 2 and 3 each pick their own tag image below.
        holder.getTagIcon().setVisibility(entity.getStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
        if (entity.getStatus() == 1) {
            holder.getTagIcon().setImageResource(R.mipmap.icon_gift_history_tag1);
        } else if (entity.getStatus() == 2) {
            holder.getTagIcon().setImageResource(R.mipmap.icon_gift_history_tag2);
        } else if (entity.getStatus() == 3) {
            holder.getTagIcon().setImageResource(R.mipmap.icon_gift_history_tag3);
        }
        holder.getValidity().setText(StringUtils.nonNull(entity.getBrief()));
        // The source line fills the str_gift_history_from format with the business info and the
        // receive timestamp as formatted by TimerUtil.formatMinuteDateTime.
        holder.getFromText().setText(String.format(parent.getResources().getString(R.string.str_gift_history_from),
                StringUtils.nonNull(entity.getBizInfo()), TimerUtil.formatMinuteDateTime(entity.getGetTimestamp())));
        return convertView;
    }

    /**
     * Holds the child views found once when the row is inflated, so rebinding a reused row skips
     * the findViewById lookups.
     */
    public class ViewHolder {
        private RelativeLayout color8Layout;
        private TextView giftCount;
        private ImageView tagIcon;
        private TextView residueCoin;
        private TextView validity;
        private TextView fromText;

        public ViewHolder(View view) {
            color8Layout = view.findViewById(R.id.rl_color8_layout);
            giftCount = view.findViewById(R.id.tv_gift_count);
            tagIcon = view.findViewById(R.id.iv_tag);
            residueCoin = view.findViewById(R.id.tv_residue_coin);
            validity = view.findViewById(R.id.tv_validity);
            fromText = view.findViewById(R.id.tv_from);
        }

        public RelativeLayout getColor8Layout() {
            return color8Layout;
        }

        public TextView getFromText() {
            return fromText;
        }

        public TextView getResidueCoin() {
            return residueCoin;
        }

        public TextView getValidity() {
            return validity;
        }

        public ImageView getTagIcon() {
            return tagIcon;
        }
    }
}
