/*
 * Displays one audited comment, read from the serializable "GetAuditedComment" intent extra, as a
 * read-only detail page with author header, parsed text and pictures. initView finds the views and
 * passes the extra to initHeadViewData, which fills the header and adds one inflated item per
 * picture URL through getPicView. Each picture loads through Fresco: a controller listener resizes
 * the item to the image's aspect ratio at screen width minus margins. A postprocessor sends
 * bitmaps taller than the screen back to the UI thread, where showLargerView swaps that item's
 * drawee for a LargerImageView, found by its child index.
 */
package com.soltetia.cartoon.module.admin;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.ContentParser;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.view.LargerImageView.ImageSource;
import com.soltetia.cartoon.common.view.LargerImageView.LargerImageView;
import com.soltetia.cartoon.common.view.subview.PostHeadView;
import com.soltetia.cartoon.module.admin.bean.GetAuditedCommentBean;

public class AdminTopicDetailActivity extends BaseActivity {
    public static final int TYPE_DETAIL = 1;
    public static final int TYPE_COMMENT = 2;
    private TextView mCenterTv,mLeftTimeTv,mLeftNameTv,mTitleTv, mUserTagTv;
    private LinearLayout mPicsLl;
    private ImageView mLeftIv;
    private PostHeadView mLeftHeadIv;
    private RelativeLayout mTitleRl;

    private int mReplyAuthorId = 0;

    /**
     * Handles only the back icon, which finishes the screen and records a tracking event.
     */
    private View.OnClickListener btnOnClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int viewID = v.getId();
                if(viewID == R.id.iv_left) {  // 关闭当前页面
                    finish();
                    ClickRecordUtil.trackTopicDetailBack(AdminTopicDetailActivity.this);
                }
            }
        };
    }

    /**
     * position must equal the item's child index in mPicsLl, since showLargerView finds the item
     * by that index; initHeadViewData adds items in loop order, which keeps them matched.
     */
    private View getPicView(String picUrl, final int position){
        View view = LayoutInflater.from(this).inflate(R.layout.view_topic_detail_pic_with_larger,null);
        final SimpleDraweeView simpleDraweeView = (SimpleDraweeView) view.findViewById(R.id.simpleDraweeView);
        final LargerImageView largerImageView = (LargerImageView) view.findViewById(R.id.largerview);
        // Converts dp to pixels for the current density, e.g. 10dp at density 3 gives 30px and
        // 7.5dp gives 22px after truncation.
        int dp_10 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        int dp_7_5 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7.5f, getResources().getDisplayMetrics());
        // Square placeholder until the image size is known, e.g. 1080px screen minus 2×30px gives
        // 1020×1020.
        final int realWidth = ManhuarenApplication.getScreenWidth() - dp_10*2;
        // One params object is shared by both views so the drawee and the large view always occupy
        // the same box.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(realWidth, realWidth);
        rl.setMargins(dp_10,dp_7_5, dp_10, dp_7_5);
        simpleDraweeView.setLayoutParams(rl);
        largerImageView.setLayoutParams(rl);

        final BaseControllerListener baseControllerListener = new BaseControllerListener<ImageInfo>(){
            @Override
            public void onFinalImageSet(String id, @Nullable ImageInfo imageInfo, @Nullable Animatable anim) {
                // With no image info the square placeholder size stays.
                if (imageInfo == null) {
                    return;
                }
                int newHeight = imageInfo.getHeight();
                int newWidth = imageInfo.getWidth();
                int viewWidth = ManhuarenApplication.getScreenWidth() - dp_10*2;
                // Scales to the view width keeping the aspect ratio, e.g. an 800×1200 image with
                // viewWidth 1020 gives ratio 1.275 and height 1530.
                if (newWidth!=viewWidth){
                    float ratio = viewWidth/(float)newWidth;
                    newHeight = (int) (newHeight*ratio);
                    newWidth = viewWidth;
                }
                RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(newWidth, newHeight);
                rl.setMargins(dp_10,dp_7_5, dp_10, dp_7_5);
                simpleDraweeView.setLayoutParams(rl);
                largerImageView.setLayoutParams(rl);
            }
        };
        BasePostprocessor basePostprocessor = new BasePostprocessor() {
            @Override
            public void process(Bitmap bitmap) {
                // Fresco runs postprocessors off the UI thread, so view changes are posted with
                // runOnUiThread; the test uses the decoded bitmap's own pixel height, not the
                // scaled height.
                if (bitmap!=null && bitmap.getHeight()>ManhuarenApplication.getScreenHeight()){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showLargerView(position, bitmap);
                        }
                    });
                }
            }
        };
        // A null URL is turned into a non-null string before parsing, so Uri.parse is never given
        // null.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(StringUtils.nonNull(picUrl)))
                .setPostprocessor(basePostprocessor)
                .build();
        PipelineDraweeControllerBuilder payloadLast = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request);
        DraweeController controller = payloadLast.setControllerListener(baseControllerListener).build();
        simpleDraweeView.setController(controller);
        return view;
    }

    private void initHeadViewData(GetAuditedCommentBean.GetAuditedComment postData) {
        if (postData != null) {
            mLeftHeadIv.setImageURI(Uri.parse(StringUtils.nonNull(postData.getUserPicUrl())));
            mLeftHeadIv.setUserId(postData.getUserId());
            mLeftNameTv.setText(StringUtils.nonNull(postData.getUserNick()));
            final String forumTime = postData.getCreateTime();
            mLeftTimeTv.setText(forumTime);
            mCenterTv.setText(ContentParser.parseWithRouting(AdminTopicDetailActivity.this, StringUtils.nonNull(postData.getContent())));
            // Lets the clickable spans produced by ContentParser respond to taps.
            mCenterTv.setMovementMethod(LinkMovementMethod.getInstance());
            // Old picture items are cleared first so calling this again does not duplicate images.
            mPicsLl.removeAllViews();
            if (!StringUtils.isNullOrEmpty(postData.getPictureUrls())){
                for (int i = 0; i < postData.getPictureUrls().size(); i++) {
                    String picUrl = StringUtils.nonNull(postData.getPictureUrls().get(i));
                    View view = getPicView(picUrl, i);
                    mPicsLl.addView(view);
                }
            }
        }
    }

    /**加载大图*/
    private void showLargerView(int index, Bitmap bitmap){
        // The bitmap may already be recycled by the time the posted runnable runs, so it is
        // checked again before use.
        if (mPicsLl==null || bitmap==null || bitmap.isRecycled()){
            return;
        }
        int count = mPicsLl.getChildCount();
        // An index beyond the current children is ignored, e.g. if the list was rebuilt before the
        // bitmap arrived.
        if (count > index){
            View view = mPicsLl.getChildAt(index);
            SimpleDraweeView simpleDraweeView = (SimpleDraweeView)view.findViewById(R.id.simpleDraweeView);
            LargerImageView largerImageView = (LargerImageView) view.findViewById(R.id.largerview);
            // The drawee is hidden and the large view shown in the same slot with the same layout
            // size.
            simpleDraweeView.setVisibility(View.GONE);
            largerImageView.setVisibility(View.VISIBLE);
            ImageSource source = ImageSource.bitmap(bitmap);
            largerImageView.setImage(source);
        }
    }

    /**
     * Nothing to set up here; all view and data setup happens in initView.
     */
    @Override
    public void init(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

        mLeftIv.setOnClickListener(btnOnClickListener());
    }

    @Override
    public void initView() {
        mTitleRl = (RelativeLayout) findViewById(R.id.ic_title);
        mTitleTv= (TextView) findViewById(R.id.tv_title);
        mLeftIv = (ImageView) findViewById(R.id.iv_left);
        // The shared title bar is reused: the back icon and title are made visible and given this
        // screen's text and icon.
        mLeftIv.setVisibility(View.VISIBLE);
        mTitleTv.setVisibility(View.VISIBLE);
        mTitleTv.setText(getString(R.string.str_c_publish_topic_detail_title));
        mLeftIv.setImageResource(R.mipmap.icon_back);

        mLeftHeadIv = (PostHeadView) findViewById(R.id.iv_left_head);
        mLeftNameTv = (TextView) findViewById(R.id.tv_left_name);
        mLeftTimeTv = (TextView) findViewById(R.id.tv_left_time);
        mCenterTv = (TextView) findViewById(R.id.tv_center);
        mPicsLl = (LinearLayout) findViewById(R.id.ll_pics);
        mUserTagTv = (TextView) findViewById(R.id.tv_user_tag);

        Intent intent = getIntent();
        // If the extra is missing, data is null and initHeadViewData leaves the header and
        // pictures empty.
        final GetAuditedCommentBean.GetAuditedComment data = (GetAuditedCommentBean.GetAuditedComment) intent.getSerializableExtra("GetAuditedComment");
        initHeadViewData(data);

    }

    @Override
    public int getLayoutId() {
        return R.layout.admin_activity_topic_detail;
    }

}
