/*
 * Binds each gift-center row: a game header with tag chips that opens the game when tapped,
 * followed by the game's gift packets as rows built by createPacketItemView. On the first bind
 * only the first three packets become rows. The rest go into a local list, and a "see more" footer
 * appends them when tapped. The tap also sets the entity's itemMore flag, so a later bind lists
 * every packet at once. createPacketItemView reads its index in one of two ways: a size of 0 means
 * an index into the full packet list, and a positive size means an index into that overflow list,
 * offset by three.
 */
package com.soltetia.cartoon.adapter.game;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.MHRWebActivity;
import com.soltetia.cartoon.activities.game.GameDetailActivity;
import com.soltetia.cartoon.activities.game.GamePacketDetailActivity;
import com.soltetia.cartoon.adapter.CommonAdapter;
import com.soltetia.cartoon.adapter.ViewHolder;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.BaseLabelledLayout;
import com.soltetia.cartoon.entity.GameCenterErectionItemEntity;
import com.soltetia.cartoon.entity.GamePacketEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：游戏中心礼包首页
 */
public class GamePacketCenterAdapter extends CommonAdapter<GameCenterErectionItemEntity> {

    @Override
    public int getItemLayoutId() {
        return R.layout.lv_game_packet_item;
    }

    @Override
    public void bindView(final ViewHolder holder, final GameCenterErectionItemEntity entity, int position) {
        // ************ 游戏Item ************ //
        // 布局
        View includeGameItem = holder.findView(R.id.include_game_item);
        SimpleDraweeView mIvLeftHead_pc = holder.findView(R.id.iv_left_head);
        TextView mTvGameTitle_pc = holder.findView(R.id.tv_game_title);
        TextView mTvGameContext_pc = holder.findView(R.id.tv_game_content);
        LinearLayout mLayoutGameLl_pc = holder.findView(R.id.layout_game_ll);
        BaseLabelledLayout mIgvTagContainer_pc = holder.findView(R.id.layout_game_label);
        mIgvTagContainer_pc.setIsLineFeed(true);
        mIgvTagContainer_pc.setOccupyWidth(ManhuarenApplication.getScreenWidth() - (int) holder.getContext().getResources().getDimension(R.dimen.space_100));//设置允许填充的宽度，以达到自动填充的目的
        // 以下控件隐藏
        Button mBtnGameErection_pc = holder.findView(R.id.btn_game_erection);
        TextView mAddPeopleNum_pc = holder.findView(R.id.add_people_num);
        View mVLine_pc = holder.findView(R.id.v_line);
        // 新样式显示
        ImageView mIvDotted_pc = holder.findView(R.id.iv_dotted);
        LinearLayout mLlPacketCenter_pc = holder.findView(R.id.ll_packet_center);
        ImageView mIvArrow_pc = holder.findView(R.id.iv_arrow);
        mIvDotted_pc.setVisibility(View.VISIBLE);
        mIvArrow_pc.setVisibility(View.VISIBLE);
        mAddPeopleNum_pc.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the button's space in the layout, so the header keeps
        // its width while the button is not shown.
        mBtnGameErection_pc.setVisibility(View.INVISIBLE);

        // Title, content and the tag row all get the same left indent of space_10, so their left
        // edges line up.
        mTvGameTitle_pc.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        mTvGameContext_pc.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
        mLayoutGameLl_pc.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);

        if (entity != null) {
            // 赋值
            mIvLeftHead_pc.setImageURI(Uri.parse(entity.getGameHeadIcon()));
            mTvGameTitle_pc.setText(entity.getGameName());
            // 字符串大于原来的长度时跑马灯滚动
            mTvGameTitle_pc.setSelected(true);
            mTvGameContext_pc.setText(entity.getGameIntroduction());
            // The tag container is cleared first because a holder bound again would otherwise keep
            // the chips from its earlier bind and append new ones after them.
            mIgvTagContainer_pc.removeAllViews();
            if (!StringUtils.isListEmpty(entity.getGameType())) {
                for (int i = 0; i < entity.getGameType().size(); i++) {
                    if (entity.getGameType().get(i) != null && !StringUtils.isBlank(entity.getGameType().get(i))) {
                        // Inflating with a null parent drops the root's XML layout params, which
                        // is why getLayoutParams can return null and a fresh MarginLayoutParams is
                        // built below.
                        TextView tempTextView = (TextView) LayoutInflater.from(holder.getContext()).inflate(R.layout.view_game_center_text, null);
                        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tempTextView.getLayoutParams();
                        if (layoutParams == null) {
                            layoutParams = new ViewGroup.MarginLayoutParams(
                                    ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                        }
                        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        // A right margin of space_5 spaces the chips apart; blank or null type
                        // names were skipped above, so no empty chips appear.
                        layoutParams.setMargins(0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_5), 0);
                        tempTextView.setLayoutParams(layoutParams);
                        tempTextView.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_2), 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_2), 0);
                        tempTextView.setText(entity.getGameType().get(i));
                        mIgvTagContainer_pc.addView(tempTextView);
                    }
                }
            }
            // 点击事件
            includeGameItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent;
                    // A jumpType of 0 opens the in-app game detail by gameId. Any other value
                    // opens the web activity with webType 3, the jump URL and the game name as
                    // title.
                    if (entity.getJumpType() == 0) {
                        // 游戏站内
                        intent = new Intent(holder.getContext(), GameDetailActivity.class);
                        intent.putExtra("gameId", entity.getGameId());
                    } else {
                        // 游戏站外
                        intent = new Intent(holder.getContext(), MHRWebActivity.class);
                        intent.putExtra("webType", 3);
                        intent.putExtra("webAdUrl", entity.getJumpUrl());
                        intent.putExtra("webTitle", entity.getGameName());
                    }
                    holder.getContext().startActivity(intent);
                    // The tracking event is recorded after startActivity, for both in-app and web
                    // jumps.
                    ClickRecordUtil.trackGiftCenterGameDetail(holder.getContext(), entity.getGameName());
                }
            });

            // Packet rows are rebuilt from scratch on every bind, for the same reason the tag
            // chips are cleared.
            mLlPacketCenter_pc.removeAllViews();
            if (!StringUtils.isListEmpty(entity.getPacketList())) {
                List<GamePacketEntity> moreList = new ArrayList<>();
                // The check i > size lets indices 0 to size through, so a size of 2 gives three
                // rows. With 5 packets, rows 0–2 are added and packets 3 and 4 go into moreList.
                // When itemMore is set, size equals the count, no index exceeds it, and moreList
                // stays empty.
                int size = 2;
                if (entity.isItemMore()) {
                    size = entity.getPacketList().size();
                }
                for (int i = 0; i < entity.getPacketList().size(); i++) {
                    if (i > size) {
                        moreList.add(entity.getPacketList().get(i));
                    } else {
                        // Passing 0 as size makes createPacketItemView use i as a direct index
                        // into the full packet list.
                        View viewPackets = createPacketItemView(holder, entity, i, 0);
                        mLlPacketCenter_pc.addView(viewPackets);
                    }
                }
                // The footer is added only when there are more than three packets and the list is
                // not yet expanded. That is exactly when moreList holds packets.
                if (entity.getPacketList().size() > 3) {
                    // 点击查看更多
                    if (!entity.isItemMore()) {
                        final View veiw = LayoutInflater.from(holder.getContext()).inflate(R.layout.view_game_packet_more, null);
                        TextView mTv_look_more = (TextView) veiw.findViewById(R.id.tv_look_more);
                        mTv_look_more.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // 查看更多隐藏
                                entity.setIsItemMore(true);
                                mLlPacketCenter_pc.removeView(veiw);
                                // 重新遍历加载更多
                                for (int j = 0; j < moreList.size(); j++) {
                                    // j counts from 0, and createPacketItemView adds 3 to it. For
                                    // example, j=0 shows packet 3 and j=1 shows packet 4. Passing
                                    // moreList.size() as size makes the last overflow row get the
                                    // closing style.
                                    View viewPackets = createPacketItemView(holder, entity, j, moreList.size());
                                    mLlPacketCenter_pc.addView(viewPackets);
                                }
                            }
                        });
                        mLlPacketCenter_pc.addView(veiw);
                    }
                }
            }
        }
    }

    @NonNull
    public final View createPacketItemView(final ViewHolder holder, final GameCenterErectionItemEntity entity, int po, int size) {
        // Each packet row is a fresh view inflated without a parent; it gets its layout params
        // from the container it is added to.
        View convertView = LayoutInflater.from(holder.getContext()).inflate(R.layout.lv_item_self, null);
        ImageView mIvIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
        TextView mTvRedPoint = (TextView) convertView.findViewById(R.id.tv_red_point);
        ImageView mIvArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
        TextView mTvContent = (TextView) convertView.findViewById(R.id.tv_content);
        TextView mTvSubContent = (TextView) convertView.findViewById(R.id.tv_sub_content);
        TextView mTvContentRight = (TextView) convertView.findViewById(R.id.tv_context_right);
        ProgressBar mPbGamePacks = (ProgressBar) convertView.findViewById(R.id.pb_game_packs);
        View mLineSpace = convertView.findViewById(R.id.line_space);
        RelativeLayout mRlSelf = (RelativeLayout) convertView.findViewById(R.id.rl_self);
        RelativeLayout mRlLayout = (RelativeLayout) convertView.findViewById(R.id.rl_layout);
        RelativeLayout mLlContent = (RelativeLayout) convertView.findViewById(R.id.ll_content);
        mIvIcon.setVisibility(View.GONE);
        mTvRedPoint.setVisibility(View.GONE);
        // temp is the index of the last row in the current batch. Rows before it get the inner
        // style, and the row at temp gets the closing style with the divider line.
        int temp = entity.getPacketList().size() - 1;
        GamePacketEntity packet = null;
        if (size > 0) {
            temp = size - 1;
            // A positive size only makes sense with more than three packets. If there are three or
            // fewer, packet stays null.
            if (entity.getPacketList().size() > 3) {
                packet = entity.getPacketList().get(po + 3);
            }
        } else {
            packet = entity.getPacketList().get(po);
        }
        // With 5 packets on the first pass, temp=4, so rows 0–2 all get the inner style. With
        // exactly 3 packets, temp=2, so row 2 gets the closing style. With 2 overflow packets,
        // temp=1, so overflow row 1 closes the list.
        if (po < temp) {
            mRlSelf.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            mRlLayout.setPadding(0, 0, 0, 0);
            mLineSpace.setVisibility(View.GONE);
        } else {
            mRlSelf.setPadding(0, 0, 0, 0);
            mRlLayout.setPadding((int) holder.getContext().getResources().getDimension(R.dimen.space_10), 0, 0, 0);
            mLineSpace.setVisibility(View.VISIBLE);
        }
        mIvArrow.setVisibility(View.INVISIBLE);
        mTvContent.setVisibility(View.VISIBLE);
        mTvSubContent.setVisibility(View.VISIBLE);
        mTvContentRight.setVisibility(View.VISIBLE);
        mTvContent.setTextColor(holder.getContext().getResources().getColor(R.color.color_2));
        mTvContentRight.setTextColor(holder.getContext().getResources().getColor(R.color.color_8));
        mLlContent.setPadding(0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_5), 0);
        mTvContentRight.setPadding(0, 0, 0, (int) holder.getContext().getResources().getDimension(R.dimen.space_5));
        // If no packet was resolved, the row is returned with its styling but no text, no click
        // handler, and the bar's visibility left as inflated.
        if (packet != null) {
            // The id and name are copied into finals so the click listener can use them after this
            // method returns.
            final String giftId = packet.getPacketId();
            final String packetName = packet.getPacketName();
            mTvContent.setText(StringUtils.nullToEmpty(packet.getPacketName()));
            mTvSubContent.setText(StringUtils.nullToEmpty(packet.getPacketContent()));
            final String intensity = StringUtils.nullToEmpty(packet.getPacketIntensity());
            mTvContentRight.setText(intensity);
            mPbGamePacks.setVisibility(View.VISIBLE);
            // An intensity containing that resource text or a % is shown as is, with the bar at
            // 50. Otherwise a plain integer: "80" gives progress 80 and the text "80%".
            // Those branches replace the text set just above; any other text stays as set.
            if (intensity.contains(StringUtils.nullToEmpty(holder.getContext().getResources().getString(R.string.str_read_dialog_download_last))) || intensity.contains("%")) {
                mPbGamePacks.setProgress(50);
                mTvContentRight.setText(intensity);
            } else {
                try {
                    // If parsing fails, the bar keeps its inflated progress value.
                    mPbGamePacks.setProgress(Integer.parseInt(intensity));
                    mTvContentRight.setText(intensity + "%");
                } catch (NumberFormatException e) {
                    // 非数字强度按原文显示
                }
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The detail screen is opened with only the packet id as extra "giftId".
                    Intent intent = new Intent(holder.getContext(), GamePacketDetailActivity.class);
                    // 礼包id
                    intent.putExtra("giftId", giftId);
                    holder.getContext().startActivity(intent);
                    // 埋点点击礼包列表礼包详情
                    ClickRecordUtil.trackGiftCenterGiftDetail(holder.getContext(), packetName);
                }
            });
        }
        return convertView;
    }
}
