/*
 * Fills the home header row with a menu of icon-and-title entries and a notice bar whose titles
 * scroll in a VerticalTextView. bindView rebuilds the menu on each call and hides either section
 * when its list is empty. Menu clicks prefer a route URL and otherwise go through HomeSkipUtil.
 * Notice clicks open the web activity, and viewRecycled pauses the scrolling.
 */
package com.soltetia.cartoon.fragments.home.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.GetHomeV2Bean;
import com.soltetia.cartoon.common.factory.DisplayImageOptionsFactory;
import com.soltetia.cartoon.common.utils.HomeSkipUtil;
import com.soltetia.cartoon.common.utils.RouterUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.VerticalTextView;
import com.soltetia.cartoon.entity.HomeHeadEntity;

import java.util.ArrayList;

public class HomeHeadViewHolder extends RecyclerView.ViewHolder {
    private LinearLayout menusLl;
    private VerticalTextView notice;
    private RelativeLayout noticeRl;

    public HomeHeadViewHolder(@NonNull View itemView) {
        super(itemView);
        menusLl = itemView.findViewById(R.id.ll_menus);
        notice = itemView.findViewById(R.id.tv_notice);
        noticeRl = itemView.findViewById(R.id.rl_notice);
        // The notice bar stays hidden until bindView finds notices.
        noticeRl.setVisibility(View.GONE);
    }

    public void bindView(Context context, HomeHeadEntity entity) {
        // A null entity leaves the views from the previous bind untouched.
        if (entity == null) {
            return;
        }
        if (StringUtils.isEmpty(entity.getMenus())) {
            menusLl.setVisibility(View.GONE);
        } else {
            menusLl.setVisibility(View.VISIBLE);
            // Old entries are cleared so a rebind does not duplicate the menu.
            menusLl.removeAllViews();
            for (final GetHomeV2Bean.Menu menu : entity.getMenus()) {
                // Inflated without a parent; its layout params come from addView below, where
                // weight 1 gives every entry an equal share of the row.
                View childLl = LayoutInflater.from(context).inflate(R.layout.item_menu_view, null);
                ImageView image = childLl.findViewById(R.id.iv_icon);
                // Without an icon URL, a bundled icon is chosen by skip type, e.g. 5 gives the
                // classify icon; 6, 8, 9 and any unlisted type share the default icon.
                if (StringUtils.isStringEmpty(menu.getIcon())) {
                    switch (menu.getSkipType()) {
                        case 4:
                            image.setImageResource(R.mipmap.h_icon_head_update);
                            break;
                        case 5:
                            image.setImageResource(R.mipmap.h_icon_head_classify);
                            break;
                        case 7:
                            image.setImageResource(R.mipmap.h_icon_head_hot);
                            break;
                        case 6:
                        case 8:
                        case 9:
                        default:
                            image.setImageResource(R.mipmap.h_icon_head_new);
                            break;
                        case 10:
                            image.setImageResource(R.mipmap.h_icon_head_book);
                            break;
                        case 11:
                            image.setImageResource(R.mipmap.h_icon_head_game);
                            break;

                    }
                } else {
                    ManhuarenApplication.getInstance().imageLoader.displayImage(StringUtils.toSafeString(menu.getIcon()), image,
                            DisplayImageOptionsFactory.defaultFadeOptions());
                }
                TextView titleTv = childLl.findViewById(R.id.tv_content);
                titleTv.setText(StringUtils.toSafeString(menu.getTitle()));

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1);

                // Entries with skip type 0 get no click handler.
                if (menu.getSkipType() != 0) {
                    childLl.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //能使路由的走路由
                            if (!StringUtils.isStringEmpty(menu.getRouteUrl())) {
                                RouterUtil.openRoute(context, menu.getRouteUrl(), menu.getRouteParams());
                                return;
                            }
                            // Novel headers use openTarget, others openWebOrTarget; both get the
                            // browser URL and title.
                            if (entity.isNovel()) {
                                HomeSkipUtil.openTarget(context, menu.getSkipType(), menu.getBrowserUrl(),
                                        menu.getTitle());
                            } else {
                                HomeSkipUtil.openWebOrTarget(context, menu.getSkipType(), menu.getBrowserUrl(),
                                        menu.getTitle());
                            }
                        }
                    });
                }
                menusLl.addView(childLl, layoutParams);
            }
        }

        if (StringUtils.isEmpty(entity.getNotices())) {
            noticeRl.setVisibility(View.GONE);
        } else {
            noticeRl.setVisibility(View.VISIBLE);
            ArrayList<String> noticeTitles = new ArrayList<>();
            // Titles keep the notices' order, so a clicked position indexes straight back into
            // getNotices().
            for (GetHomeV2Bean.Notice notice : entity.getNotices()) {
                noticeTitles.add(notice.getTitle());
            }
            notice.setTextList(noticeTitles);
            notice.scheduleNext();
            notice.setOnItemClickListener(new VerticalTextView.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // The position comes from the view, so it is checked against the current
                    // notice list before use.
                    if (position > entity.getNotices().size() - 1 || position < 0) {
                        return;
                    }
                    // A notice without a URL does nothing when clicked.
                    if (StringUtils.isStringEmpty(entity.getNotices().get(position).getUrl())) {
                        return;
                    }
                    // Opens the web activity with webType 3 and the notice URL as extras.
                    Intent intent = new Intent(context, MHRWebActivity.class);
                    intent.putExtra("webType", 3);
                    intent.putExtra("webAdUrl", entity.getNotices().get(position).getUrl());
                    context.startActivity(intent);
                }
            });
        }
    }

    /**
     * Pauses the notice scrolling when the row is recycled; a null check guards the text view.
     */
    public void viewRecycled() {
        if (notice != null) {
            notice.pauseScroll();
        }
    }
}
