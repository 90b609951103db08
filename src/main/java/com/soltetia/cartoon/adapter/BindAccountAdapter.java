/*
 * Shows third-party accounts as rows with a logo, a name and a bind switch, by supplying a row
 * layout id and a bindView that fills each row's views. Row separators depend on position: the
 * last row shows the line view and every other row shows line_half.
 */
package com.soltetia.cartoon.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.entity.ThirdAccountEntity;

/**
 * <p>
 * 绑定第三方
 */
public class BindAccountAdapter extends CommonAdapter<ThirdAccountEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.lv_bind_account_item;
    }

    @Override
    public void bindView(ViewHolder holder, ThirdAccountEntity content, int position) {
        ImageView logoView = (ImageView) holder.findView(R.id.iv_logo);
        TextView logoNameView = (TextView) holder.findView(R.id.tv_logo_name);
        ImageView switchView = (ImageView) holder.findView(R.id.iv_switch);
        View halfView = holder.findView(R.id.line_half);
        View allView = holder.findView(R.id.line);

        // Both separators are hidden first, so a reused row starts from a known state.
        halfView.setVisibility(View.GONE);
        allView.setVisibility(View.GONE);

        // A logo id of 0 names no resource, so the logo view is hidden.
        if (content.getLogoId() == 0) {
            logoView.setVisibility(View.GONE);
        } else {
            logoView.setVisibility(View.VISIBLE);
            logoView.setImageResource(content.getLogoId());
        }
        logoNameView.setText(StringUtils.safeString(content.getThirdName()));
        // isBind 0 shows the closed switch image and any other value shows the open one.
        switchView.setImageResource(content.getIsBind() == 0 ? R.mipmap.switch_close : R.mipmap.switch_open);
        // Last-row check; e.g. with 3 accounts only position 2 matches.
        if (getCount() == (position + 1)) {
            halfView.setVisibility(View.GONE);
            allView.setVisibility(View.VISIBLE);
        } else {
            halfView.setVisibility(View.VISIBLE);
            allView.setVisibility(View.GONE);
        }
    }
}
