/*
 * Binds circle topic entities to post rows. Each row shows the author avatar, name and time,
 * hot/top/essential badges, parsed content with clickable spans, and like and comment counts with
 * placeholder text at zero. It also shows two to four thumbnails in one grid or a single picture
 * in a separate view. Entries with an empty id collapse to a hidden 1-pixel row. loadPicture
 * builds a Fresco controller for the 140-size URL of one picture index, hands the view's previous
 * controller to the builder, and logs load failures.
 */
package com.soltetia.cartoon.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.TimerUtil;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.common.view.subview.SourceView;
import com.soltetia.cartoon.entity.TopicEntity;

public class CirclePostAdapter2 extends CommonAdapter<TopicEntity> {
    @Override
    public int getItemLayoutId() {
        return R.layout.view_circle_hot_post2;
    }

    @Override
    public void bindView(ViewHolder viewHolder, TopicEntity topicEntity, int position) {
        if (topicEntity != null) {
            PostHeadView ivLeftHead = (PostHeadView) viewHolder.findView(R.id.iv_left_head);
            TextView tvLeftName = (TextView) viewHolder.findView(R.id.tv_left_name);
            TextView tvLeftTime = (TextView) viewHolder.findView(R.id.tv_left_time);
            SourceView tvFromCircle = (SourceView) viewHolder.findView(R.id.tv_from_circle);
            TextView tvRightFromCircle = (TextView) viewHolder.findView(R.id.tv_right_from_circle);
            LinearLayout ivRightPostReward = (LinearLayout) viewHolder.findView(R.id.ll_right_post_reward);
            ImageView ivRightWonderful = (ImageView) viewHolder.findView(R.id.iv_right_wonderful);
            ImageView ivRightSupport = (ImageView) viewHolder.findView(R.id.iv_right_support);
            ImageView ivRightHot = (ImageView) viewHolder.findView(R.id.iv_right_hot);
            TextView centerTextView = (TextView) viewHolder.findView(R.id.tv_center);
            RelativeLayout rlBottomCommentary = (RelativeLayout) viewHolder.findView(R.id.rl_bottom_commentary);
            TextView tvBottomCommentary = (TextView) viewHolder.findView(R.id.tv_bottom_commentary);
            LinearLayout linearContent = (LinearLayout) viewHolder.findView(R.id.ll_content);
            SimpleDraweeView sdv_a_1 = (SimpleDraweeView) viewHolder.findView(R.id.sdv_a_1);
            SimpleDraweeView sdv_a_2 = (SimpleDraweeView) viewHolder.findView(R.id.sdv_a_2);
            SimpleDraweeView sdv_a_3 = (SimpleDraweeView) viewHolder.findView(R.id.sdv_a_3);
            SimpleDraweeView sdv_a_4 = (SimpleDraweeView) viewHolder.findView(R.id.sdv_a_4);
            SimpleDraweeView sdv_b_1 = (SimpleDraweeView) viewHolder.findView(R.id.sdv_b_1);

            RelativeLayout ibBottomPraise = (RelativeLayout) viewHolder.findView(R.id.ib_bottom_praise);
            ImageView ivBottomPraise = (ImageView) viewHolder.findView(R.id.iv_bottom_praise);

            TextView tvBottomPraise = (TextView) viewHolder.findView(R.id.tv_bottom_praise);
            RelativeLayout rlCircleHotPost = (RelativeLayout) viewHolder.findView(R.id.lv_top_topic_item);
            viewHolder.findView(R.id.v_line);

            Resources res = viewHolder.getContext().getResources();

            // An empty id hides the row with MATCH_PARENT width (-1) and a height of 1. A row is
            // restored to WRAP_CONTENT (-2) only when it was GONE, which re-expands recycled rows.
            // AbsListView.LayoutParams is used because the row is a list item.
            if (StringUtils.isEmpty(topicEntity.getId())) {
                rlCircleHotPost.setLayoutParams(new AbsListView.LayoutParams(-1, 1));
                rlCircleHotPost.setVisibility(View.GONE);
            } else if (rlCircleHotPost.getVisibility() == View.GONE) {
                rlCircleHotPost.setVisibility(View.VISIBLE);
                rlCircleHotPost.setLayoutParams(new AbsListView.LayoutParams(-1, -2));
            }

            ivRightHot.setVisibility(topicEntity.isHot() ? View.VISIBLE : View.GONE);
            ivRightSupport.setVisibility(topicEntity.isTop() ? View.VISIBLE : View.GONE);
            ivRightWonderful.setVisibility(topicEntity.isEssential() ? View.VISIBLE : View.GONE);

            // The content defaults to the topic's own text and is replaced by the post bean's
            // content when one exists, with the time set to the like time. The time label is
            // cleared first so a recycled row does not keep an old time. When an author exists,
            // the branch below overwrites this time with the post time.
            String content = StringUtils.nonNull(topicEntity.getContent());
            new SpannableStringBuilder();
            tvLeftTime.setText("");
            if (topicEntity.getPostBeanInfo() != null) {
                content = topicEntity.getPostBeanInfo().getContent();
                tvLeftTime.setText(TimerUtil.formatRelativeTime(topicEntity.getLikeTime()));
            }
            centerTextView.setText(ContentParser.parseWithRouting(viewHolder.getContext(), content));
            // The touch listener from ContentParser handles taps on the spans that
            // parseWithRouting put into the text.
            centerTextView.setOnTouchListener(ContentParser.createSpanClickListener());

            // Counts of zero or less are written back to the entity as 0 and shown as placeholder
            // text. For example, a like total of -3 becomes 0 and shows str_nice.
            if (topicEntity.getZanTotal() <= 0) {
                topicEntity.setZanTotal(0);
                tvBottomPraise.setText(res.getString(R.string.str_nice));
            } else {
                tvBottomPraise.setText(topicEntity.getZanTotal() + "");
            }

            if (topicEntity.getCommentTotal() <= 0) {
                topicEntity.setCommentTotal(0);
                tvBottomCommentary.setText(res.getString(R.string.str_no_commen_title));
            } else {
                tvBottomCommentary.setText(topicEntity.getCommentTotal() + "");
            }

            // Without an author, the avatar gets an empty URI and the user id becomes -1. The time
            // comes from postTime and then from postLikeTime, so the like time wins when both are
            // present.
            if (topicEntity.getAuthor() != null) {
                ivLeftHead.setImageURI(Uri.parse(StringUtils.nonNull(topicEntity.getAuthor().getAvatar())));
                tvLeftName.setText(StringUtils.nonNull(topicEntity.getAuthor().getNickName()));
                tvLeftTime.setText(TimerUtil.formatRelativeTime(topicEntity.getPostTime()));
                ivLeftHead.setUserId(topicEntity.getAuthor().getIntId());
            } else {
                ivLeftHead.setImageURI(Uri.parse(""));
                tvLeftName.setText("");
                if (!StringUtils.isEmpty(topicEntity.getPostTime())) {
                    tvLeftTime.setText(TimerUtil.formatRelativeTime(topicEntity.getPostTime()));
                }
                if (!StringUtils.isEmpty(topicEntity.getPostLikeTime())) {
                    tvLeftTime.setText(TimerUtil.formatRelativeTime(topicEntity.getPostLikeTime()));
                }
                ivLeftHead.setUserId(-1);
            }

            if (!StringUtils.isEmpty(topicEntity.getParentContent())) {
                ContentParser.parseWithRouting(viewHolder.getContext(), topicEntity.getParentContent());
            }

            // Every element is made visible, and every picture view is hidden, before the layout
            // is chosen. This keeps a recycled row from showing an earlier entry's pictures.
            ibBottomPraise.setVisibility(View.VISIBLE);
            rlBottomCommentary.setVisibility(View.VISIBLE);
            tvFromCircle.setVisibility(View.VISIBLE);
            sdv_a_1.setVisibility(View.GONE);
            sdv_a_2.setVisibility(View.GONE);
            sdv_a_3.setVisibility(View.GONE);
            sdv_a_4.setVisibility(View.GONE);
            sdv_b_1.setVisibility(View.GONE);
            if (topicEntity.getPictures() != null) {
                int picturesSize = topicEntity.getPictures().size();
                // Two to four pictures fill sdv_a_1 to sdv_a_4 in order; exactly one uses sdv_b_1;
                // zero or five or more show none. For example, three pictures show sdv_a_1 to
                // sdv_a_3 while sdv_a_4 stays hidden.
                if (picturesSize < 5 && picturesSize > 1) {
                    SimpleDraweeView draweeview = null;
                    // The size check above keeps this loop to at most four passes, so each index x
                    // maps to one of the four grid views.
                    for (int x = 0; x < topicEntity.getPictures().size(); x++) {
                        if (x == 0) {
                            sdv_a_1.setVisibility(View.VISIBLE);
                            draweeview = sdv_a_1;
                        } else if (x == 1) {
                            sdv_a_2.setVisibility(View.VISIBLE);
                            draweeview = sdv_a_2;
                        } else if (x == 2) {
                            sdv_a_3.setVisibility(View.VISIBLE);
                            draweeview = sdv_a_3;
                        } else if (x == 3) {
                            sdv_a_4.setVisibility(View.VISIBLE);
                            draweeview = sdv_a_4;
                        }
                        loadPicture(topicEntity, draweeview, x);
                    }
                } else if (picturesSize == 1) {
                    sdv_b_1.setVisibility(View.VISIBLE);
                    loadPicture(topicEntity, sdv_b_1, 0);
                }
            }
        }
    }

    /**
     * x must be a valid index into the topic's pictures, and the request uses that picture's
     * getUrl140 address.
     */
    public final void loadPicture(TopicEntity topicEntity,final SimpleDraweeView baseDraweeView, int x) {
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(StringUtils.nonNull(topicEntity.getPictures().get(x).getUrl140())))
                .build();
        // Passing the view's current controller to the builder lets Fresco reuse it when a
        // recycled view gets a new image.
        PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                .setOldController(baseDraweeView.getController());
        DraweeController controller = controllerBuilder
                .setImageRequest(request)
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onSubmit(String id,
                                         Object callerContext) {
                        //網絡請求開始
                    }

                    @Override
                    public void onFinalImageSet(String id,
                                                ImageInfo imageInfo,
                                                Animatable animatable) {
                        //網絡加載完成，图片设置成功

                    }

                    @Override
                    public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    }

                    // Failure is the only callback with handling: the throwable's stack trace is
                    // logged and the throwable is also printed to standard output.
                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        //網絡請求失敗 错误处理
                        Logger.logStackTrace(throwable);
                        System.out.println("========onFailure" + throwable.toString());
                    }

                    @Override
                    public void onRelease(String id) {
                        //網絡加載释放
                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }
                })
                .build();
        baseDraweeView.setController(controller);
    }
}
