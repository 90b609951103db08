/*
 * Shows up to four square thumbnails for the picture URLs held in an AdminTopicPicViewDescriptor,
 * and opens ImagePagerActivity at the tapped picture. A caller sets the descriptor, and then
 * refresh or refreshPictures clears the row and rebuilds it through addPictureViews. Each
 * thumbnail is sized with the layout params built in the two-argument constructor. Images load
 * through Fresco at the thumbnail size. A tap passes the index and the whole formatted URL list to
 * the pager, then notifies the optional IOnClickListener.
 */
package com.soltetia.cartoon.module.admin.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ImagePagerActivity;
import com.soltetia.cartoon.base.BaseCustomLlView;
import com.soltetia.cartoon.base.BaseDescriptor;
import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.bean.ImagePagerBean;
import com.soltetia.cartoon.common.utils.Logger;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class AdminTopicPicView extends BaseCustomLlView {
    
    /**
     * Screen widths above this value take the first branch of the two-argument constructor.
     */
    public final int referenceWidth = 480;
    public final int referenceHeight = 340;
    /**
     * Thumbnail edge in pixels, which is also the decode size passed to Fresco; it stays 0 unless
     * the two-argument constructor sets it.
     */
    public int imageSize = 0;
    /**
     * Optional callback that runs after a thumbnail tap has started the image pager; it is set
     * through setOnClick.
     */
    public IOnClickListener onClickListener;
    public AdminTopicPicViewDescriptor descriptor;

    public AdminTopicPicView(Context context) {
        super(context);
    }

    /**
     * Only this constructor fills imageSize and the two layout params that addPictureViews relies
     * on, so views built with the other constructors keep 0 and null. Both branches give square
     * space_50 thumbnails with a space_10 right margin.
     */
    public AdminTopicPicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(ManhuarenApplication.getScreenWidth() > referenceWidth) {
            imageSize = (int) context.getResources().getDimension(R.dimen.space_50);
            imageLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            imageLayoutParams.setMargins(0, 0, (int)context.getResources().getDimension(R.dimen.space_10), 0);
            wrapLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            wrapLayoutParams.setMargins(0, 0, (int)context.getResources().getDimension(R.dimen.space_10), 0);
        } else {
            imageSize = (int) context.getResources().getDimension(R.dimen.space_50);
            imageLayoutParams = new LinearLayout.LayoutParams(imageSize, imageSize);
            imageLayoutParams.setMargins(0, 0, (int)context.getResources().getDimension(R.dimen.space_10), 0);
            wrapLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            wrapLayoutParams.setMargins(0, 0, (int)context.getResources().getDimension(R.dimen.space_10), 0);
        }
    }

    public AdminTopicPicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void initView(Context context) {

    }

    @Override
    public int getLayoutId() {
        // Returns -1 in place of a layout id, because every child view is created in code by
        // addPictureViews.
        return -1;
    }

    @Override
    public boolean refresh() {
        refreshPictures();
        return false;
    }

    public void refreshPictures() {
        // When the descriptor is null, addPictureViews is not called and the view is left as it
        // was. When the check rejects the list, the earlier thumbnails are removed and the view
        // is hidden.
        if(descriptor != null && !StringUtils.isEmpty(descriptor.getPictureUrls())) {
            addPictureViews(descriptor.getPictureUrls());
        } else if(descriptor != null) {
            removeAllViews();
            setVisibility(View.GONE);
        }
    }

    /**
     * imageLayoutParams is set on each plain thumbnail and on the wrapper of the fourth one.
     */
    public LinearLayout.LayoutParams imageLayoutParams;
    public LinearLayout.LayoutParams wrapLayoutParams;

    private void addPictureViews(ArrayList<String> pictureUrls) {
        // Earlier thumbnails are cleared first, so calling refresh repeatedly replaces the row
        // instead of appending to it.
        removeAllViews();
        // A null list leaves the row cleared without changing its visibility.
        if(pictureUrls != null) {
            setVisibility(View.VISIBLE);
            int size = pictureUrls.size();
            // With two to four URLs, each URL gets one thumbnail whose tap index equals its list
            // position.
            if(size < 5 && size > 1) {
                for (int i = 0; i < pictureUrls.size(); i++) {
                    SimpleDraweeView imageView = createImageView(pictureUrls.get(i), imageLayoutParams);
                    imageView.setOnClickListener(createClickListener(i, pictureUrls, false));
                    addView(imageView);
                }
                return;
            } else if(size == 1) {
                float leftWidth = mContext.getResources().getDimension(R.dimen.space_170);
                SimpleDraweeView imageView = createImageView(pictureUrls.get(0), imageLayoutParams);
                imageView.setOnClickListener(createClickListener(0, pictureUrls, true));
                addView(imageView);
                return;
            } else if(size >= 5){
                for (int i = 0; i < 3; i++) {
                    SimpleDraweeView imageView = createImageView(pictureUrls.get(i), imageLayoutParams);
                    imageView.setOnClickListener(createClickListener(i, pictureUrls, false));
                    addView(imageView);
                }
                // The wrapper takes imageLayoutParams so it lines up with its siblings, while the
                // inner image needs RelativeLayout params for the same imageSize square.
                RelativeLayout relativeLayout = new RelativeLayout(mContext);
                SimpleDraweeView imageView = createImageView(
                        pictureUrls.get(3), 
                        new RelativeLayout.LayoutParams(imageSize, imageSize));
                relativeLayout.setLayoutParams(imageLayoutParams);

                // Pins the count label to the bottom-right corner of the fourth thumbnail.
                RelativeLayout.LayoutParams tvLp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                tvLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                tvLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                TextView tv = new TextView(mContext);
                tv.setLayoutParams(tvLp);
                tv.setText(mContext.getResources().getString(R.string.str_common) + size + mContext.getResources().getString(R.string.str_album));
                tv.setTextColor(0xFFFFFFFF);
                tv.setTextSize(10);
                tv.setBackgroundColor(0xFF000000);
                // (int)(255 * 0.7) gives an alpha of 178, so the black label background is about
                // 70 percent opaque; the text size of 10 is in scaled pixels.
                tv.getBackground().setAlpha((int)(255 * 0.7));
                relativeLayout.addView(imageView);
                relativeLayout.addView(tv);
                // The click listener sits on the wrapper rather than on the inner image, and it
                // opens the pager at index 3.
                relativeLayout.setOnClickListener(createClickListener(3, pictureUrls, false));
                addView(relativeLayout);
                return;
            } else if(size == 0) {
                setVisibility(View.GONE);
                return;
            }
        }
    }
    
    /**
     * 创建图片
     */
    private SimpleDraweeView createImageView(String pictureUrl, ViewGroup.LayoutParams viewGroupLayoutParams) {
        return buildImageView(pictureUrl, viewGroupLayoutParams, imageSize);
    }
    
    private SimpleDraweeView buildImageView(String pictureUrl, ViewGroup.LayoutParams viewGroupLayoutParams, int imageSize) {
        // The view is inflated with no parent, so the given LayoutParams apply unchanged; the
        // caller adds it to a container.
        SimpleDraweeView imageView = (SimpleDraweeView)LayoutInflater.from(mContext).inflate(R.layout.view_topic_pic_image, null, false);
        imageView.setLayoutParams(viewGroupLayoutParams);
        // Each URL goes through StringUtils.formatUrl before parsing, and ResizeOptions asks
        // Fresco to decode at imageSize by imageSize rather than at full resolution.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(StringUtils.formatUrl(pictureUrl)))
                .setResizeOptions(new ResizeOptions(imageSize, imageSize)).build();
        PipelineDraweeControllerBuilder builder = Fresco.newDraweeControllerBuilder()
                .setOldController(imageView.getController());
        builder.setControllerListener(new BaseControllerListener<ImageInfo>() {
            @Override
            public void onFinalImageSet(String s, ImageInfo imageInfo, Animatable animatable) {
            }

            @Override
            public void onIntermediateImageSet(String s, ImageInfo imageInfo) {
            }

            @Override
            public void onIntermediateImageFailed(String s, Throwable throwable) {
            }

            @Override
            public void onFailure(String s, Throwable throwable) {
                // Only load failures are acted on, by logging their stack trace; every other
                // callback is empty.
                Logger.logStackTrace(throwable);
            }

            @Override
            public void onRelease(String s) {
            }

            @Override
            public void onSubmit(String s, Object o) {
            }
        });
        builder.setImageRequest(request);
        DraweeController controller = builder.build();
        imageView.setController(controller);
        return imageView;
    }
    
    /**
     * 点击查看大图事件
     * @param isSinglePohoto 是否单张图
     */
    private OnClickListener createClickListener (final int currentPosition, final ArrayList<String> pictureUrls, final boolean isSinglePohoto) {
        
        // The listener captures the index and the whole URL list, so every thumbnail opens the
        // same gallery, each at a different page.
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                ImagePagerBean imagePagerBean = new ImagePagerBean(); 
                imagePagerBean.setP(currentPosition);
                List<String> list = new ArrayList<String>();
                // Null entries are left out, and the rest go through StringUtils.formatUrl, just
                // as they did when the thumbnails were loaded.
                for (int i = 0; i < pictureUrls.size(); i++) {
                    if(pictureUrls.get(i) != null) {
                        list.add(StringUtils.formatUrl(pictureUrls
                                .get(i)));
                    }
                }
                imagePagerBean.setUl(list);
                
                Bundle bundle = new Bundle();
                // The bean travels in the Intent extras under the key imagePager.
                bundle.putSerializable("imagePager", imagePagerBean);
                Intent imagePagerActivityIntent = new Intent(getIntentContext(AdminTopicPicView.this),
                        ImagePagerActivity.class);
                imagePagerActivityIntent.putExtras(bundle);
                getStartContext(AdminTopicPicView.this).startActivity(imagePagerActivityIntent);
                // The external callback runs only after startActivity returns, and only when one
                // has been set.
                if(onClickListener != null) {
                    onClickListener.onClick();
                }
            }
        };
    }
    
    /**
     * Both static helpers return the view's mContext: one supplies the Intent's context, and the
     * other supplies the context that starts it.
     */
    private static Context getIntentContext(AdminTopicPicView adminTopicPicView) {
        return adminTopicPicView.mContext;
    }
    
    private static Context getStartContext(AdminTopicPicView adminTopicPicView) {
        return adminTopicPicView.mContext;
    }
    
    public interface IOnClickListener {
        void onClick();
    }

    public void setOnClick(IOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void setDescriptor(BaseDescriptor descriptor) {
        // The cast is unchecked, so any descriptor that is not an AdminTopicPicViewDescriptor
        // throws ClassCastException; null is accepted.
        this.descriptor = (AdminTopicPicViewDescriptor) descriptor;
    }

    @Override
    public AdminTopicPicViewDescriptor getDescriptor() {
        // An empty descriptor is created on first access, so callers can fill in its URLs before
        // calling refresh.
        if (descriptor == null) {
            descriptor = new AdminTopicPicViewDescriptor();
        }
        return descriptor;
    }
    
}
