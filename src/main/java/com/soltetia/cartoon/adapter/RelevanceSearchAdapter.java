/*
 * Shows keyword search suggestions, one manga name per row, rendered as HTML highlighting when a
 * replacement takes place.
 */
package com.soltetia.cartoon.adapter;

import android.text.Html;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.KeywordMatchEntity;

public class RelevanceSearchAdapter extends CommonAdapter<KeywordMatchEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_search_content_item;
    }

    @Override
    public void bindView(ViewHolder holder, KeywordMatchEntity obj, int position) {
        if (obj == null) {
            return;
        }
        TextView tv_content = (TextView) holder.findView(R.id.tv_content);
        String orString = StringUtils.nonNull(obj.getMangaName());
        // Replaces the upper-cased name inside the name with the upper-cased HTML. This only
        // matches when the name equals its own upper case. Otherwise replaceString is the
        // unchanged name, which is still rendered through Html.fromHtml.
        String replaceString = orString.replace(orString.toUpperCase(), StringUtils.nonNull(obj.getMangaNameHtml()).toUpperCase());
        if (StringUtils.isEmpty(replaceString)) {
            tv_content.setText(orString);
        } else {
            tv_content.setText(Html.fromHtml(replaceString));
        }
    }
}
