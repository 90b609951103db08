/*
 * Lets the user draw over one manga page image in one of five stroke colours and save the result
 * as a PNG. initView reads a ReadMangaEntity from the intent and fetches the decoded page through
 * the Fresco pipeline obtained in init. Once ReadLoadImageUtil has shown the page in the
 * PhotoView, the bitmap is copied into a mutable ARGB_8888 bitmap for the ScrawlView, which also
 * gets a red paint. Colour taps swap in a cached Paint from getPaint, undo goes to the ScrawlView,
 * and finish saves the ScrawlView bitmap through FileUtilsKt on Android 11 and later, or through
 * SaveAsync into PATH otherwise. initView uses imagePipeline, which only init assigns, and
 * initListener uses views that only initView assigns.
 */
package com.soltetia.cartoon.activities;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;
import com.soltetia.cartoon.common.dialog.SimpleDialog;
import com.soltetia.cartoon.common.image.ILoadImageListener;
import com.soltetia.cartoon.common.image.ImageDraweeController;
import com.soltetia.cartoon.common.image.ManhuarenNetworkFetcher;
import com.soltetia.cartoon.common.image.ReadLoadImageUtil;
import com.soltetia.cartoon.common.third.ClickRecordUtil;
import com.soltetia.cartoon.common.utils.AppUtilsKt;
import com.soltetia.cartoon.common.utils.FileUtil;
import com.soltetia.cartoon.common.utils.FileUtilsKt;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.common.view.subview.ScrawlView;
import com.soltetia.cartoon.entity.ReadMangaEntity;
import com.soltetia.cartoon.module.save.UserInfoController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

/**
 * Description: Android图片画笔涂鸦实现
 */
@Deprecated
public class ScrawlActivity extends BaseActivity implements View.OnClickListener {
    // 涂鸦view
    private ScrawlView mImageSv;
    // 原图
    private PhotoView mImageIv;
    // 回退
    private ImageView mUndoIv;
    // 取消
    private TextView mCancelBtnTv;
    // 完成
    private TextView mFinishBtnTv;
    // 红色笔触颜色
    private ImageView mRedTv;
    // 蓝色笔触颜色
    private ImageView mBlueTv;
    // 黄色笔触颜色
    private ImageView mYellowTv;
    // 绿色笔触颜色
    private ImageView mGreenTv;
    // 紫色笔触颜色
    private ImageView mPurpleTv;
    // 放弃涂鸦确认框
    private SimpleDialog mSimpleDialog;

    /**
     * ARGB colour ints for the five brushes; each one is also the key in paintList and is compared
     * by value in getPaint.
     */
    private static final int RED = -49859;
    private static final int BLUE = -12732161;
    private static final int YELLOW = -4565;
    private static final int GREEN = -13172924;
    private static final int PURPLE = -3328257;

    /**
     * One Paint per brush colour, filled lazily by getPaint so repeated taps on a swatch reuse the
     * same object. The first red paint built in onLoaded is not stored here, so the first tap on
     * red creates a separate, identically configured red Paint.
     */
    private SparseArray<Paint> paintList = new SparseArray<Paint>();


    /**
     * Assigned in init; initView needs it to be non-null when it starts the fetch.
     */
    private ImagePipeline imagePipeline;

    /**
     * Common exit when the entity is missing or the fetch is cancelled, fails or cannot be
     * displayed: it shows a failure toast and closes the activity, so the user is never left with
     * an empty canvas.
     */
    private void bitmapFailure() {
        ToastUtils.showTypedMessageToast("对不起,获取图片失败", ToastUtils.ToastPersonType.FAILURE);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scrawl;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        imagePipeline = Fresco.getImagePipeline();
    }

    @Override
    public void initListener() {
        // All eight controls share the activity's onClick, which dispatches on view id.
        mUndoIv.setOnClickListener(this);
        mRedTv.setOnClickListener(this);
        mBlueTv.setOnClickListener(this);
        mYellowTv.setOnClickListener(this);
        mGreenTv.setOnClickListener(this);
        mPurpleTv.setOnClickListener(this);
        mCancelBtnTv.setOnClickListener(this);
        mFinishBtnTv.setOnClickListener(this);
    }

    @Override
    public void initView() {
        mImageSv = findViewById(R.id.sv_image);
        mImageIv = findViewById(R.id.iv_image);
        mUndoIv = findViewById(R.id.iv_undo);
        mCancelBtnTv = findViewById(R.id.tv_cancel_btn);
        mFinishBtnTv = findViewById(R.id.tv_finish_btn);
        mRedTv = findViewById(R.id.iv_red);
        mBlueTv = findViewById(R.id.iv_blue);
        mYellowTv = findViewById(R.id.iv_yellow);
        mGreenTv = findViewById(R.id.iv_green);
        mPurpleTv = findViewById(R.id.iv_purple);


        // Without the page entity there is nothing to fetch, so the activity reports failure and
        // returns before any request is built.
        final ReadMangaEntity readMangaEntity = (ReadMangaEntity) getIntent().getSerializableExtra("obj_readMangaEntity");
        if (readMangaEntity == null) {
            bitmapFailure();
            return;
        }
        final ImageRequest imageRequest = ImageDraweeController.buildImageRequest(Uri.parse(StringUtils.safeString(ReadLoadImageUtil.resolveImageUrl(readMangaEntity, true))));
        ManhuarenNetworkFetcher.setReferer(readMangaEntity.getReferer());
        // Callbacks run through CallerThreadExecutor, so they run on whichever thread the pipeline
        // delivers the result on.
        DataSource<CloseableReference<CloseableImage>> dataSource = imagePipeline.fetchDecodedImage(imageRequest, null);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            public void onCancellation(DataSource<CloseableReference<CloseableImage>> dataSource) {
                // Cancellation and failure both end the activity and close the data source so the
                // pipeline can release it.
                super.onCancellation(dataSource);
                showBitmapFailure(ScrawlActivity.this);
                dataSource.close();
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                showBitmapFailure(ScrawlActivity.this);
                dataSource.close();
            }

            @Override
            public void onNewResultImpl(@Nullable Bitmap bitmap) {
                // The fetched bitmap goes to showBitmapWithThread together with the entity's
                // position and top and bottom Y values; the scrawl canvas is only set up in
                // onLoaded, from the bitmap that helper passes back.
                ReadLoadImageUtil.showBitmapWithThread(getImageIv(ScrawlActivity.this), bitmap, readMangaEntity.getPicLocation(), readMangaEntity.getTopY(),
                        readMangaEntity.getBottomY(), new ILoadImageListener() {

                            // Copying to a mutable ARGB_8888 bitmap gives ScrawlView a bitmap it
                            // can draw on, separate from the one passed in. The default paint
                            // built here has the same settings as getInstancePaint(RED), and the
                            // red swatch is marked selected to match.
                            @Override
                            public void onLoaded(Bitmap bitmap) {
                                // 设置底部背景图
                                getImageSv(ScrawlActivity.this).setBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true));
                                // 默认红色笔触
                                Paint instancePaint = new Paint();
                                // 设置画笔棱角的平滑程度
                                instancePaint.setAntiAlias(true);
                                // 设置是否使用抖动
                                instancePaint.setDither(true);
                                // 设置画笔颜色
                                instancePaint.setColor(RED);
                                // 设置填充样式
                                instancePaint.setStyle(Paint.Style.STROKE);
                                // 设置笔刷转弯处的连接风格
                                instancePaint.setStrokeJoin(Paint.Join.ROUND);
                                // 设置笔刷的图形样式(触笔的形状)
                                instancePaint.setStrokeCap(Paint.Cap.ROUND);
                                // 设置默认笔触的宽度
                                instancePaint.setStrokeWidth(12);
                                getImageSv(ScrawlActivity.this).setPaint(instancePaint);
                                getRedTv(ScrawlActivity.this).setSelected(true);
                            }

                            // Nothing happens on completion; all setup is in onLoaded.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onFailure(Throwable e) {
                                showBitmapFailure(ScrawlActivity.this);
                            }
                        });
                dataSource.close();
            }
        }, CallerThreadExecutor.getInstance());

    }

    @Override
    public void onClick(View v) {
        // Each colour branch first moves the selected state to the tapped swatch, then swaps the
        // ScrawlView paint. getPaint returns null only for a colour outside the five, so with
        // these constants the null checks always pass.
        int i = v.getId();
        if (i == R.id.iv_undo) {
            mImageSv.undo();
            ClickRecordUtil.trackScrawlRevocation(this);
        } else if (i == R.id.iv_red) {
            checked(v);
            Paint paint = getPaint(RED);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            ClickRecordUtil.trackScrawlColor(this, "red");
        } else if (i == R.id.iv_blue) {
            checked(v);
            Paint paint = getPaint(BLUE);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            ClickRecordUtil.trackScrawlColor(this, "blue");
        } else if (i == R.id.iv_yellow) {
            checked(v);
            Paint paint = getPaint(YELLOW);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            ClickRecordUtil.trackScrawlColor(this, "yellow");
        } else if (i == R.id.iv_green) {
            checked(v);
            Paint paint = getPaint(GREEN);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            ClickRecordUtil.trackScrawlColor(this, "green");
        } else if (i == R.id.iv_purple) {
            checked(v);
            Paint paint = getPaint(PURPLE);
            if (paint != null) {
                mImageSv.setPaint(paint);
            }
            ClickRecordUtil.trackScrawlColor(this, "purple");
        } else if (i == R.id.tv_cancel_btn) {
            showCancelDialog();
            ClickRecordUtil.trackScrawlBackDialog(this);
        } else if (i == R.id.tv_finish_btn) {
            // Naming by System.currentTimeMillis gives each save its own file unless two saves
            // fall in the same millisecond.
            String fileName = System.currentTimeMillis() + ".png";
            // Android 11 and later save through FileUtilsKt.saveBitmap with a PNG MIME type. Older
            // versions write directly under PATH on a background AsyncTask, and only this path
            // appends the user identifier.
            if (AppUtilsKt.isAndroid11OrLater()) {
                FileUtilsKt.saveBitmap(this, mImageSv.getBitmap(), fileName, "image/png", Bitmap.CompressFormat.PNG);
            } else {
                String fileSaveSdcard = PATH + fileName;
                new SaveAsync(fileSaveSdcard).execute();
            }
            ClickRecordUtil.trackScrawlFinish(this);
        }
    }

    /**
     * Save folder under the external storage root; savePicOf creates it before writing.
     */
    private static final String PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/漫画人/";

    /**
     * Runs savePicOf off the main thread and shows the circular progress indicator from
     * onPreExecute until onPostExecute.
     */
    public class SaveAsync extends AsyncTask<Void, Void, Void> {
        public String filePath;

        public SaveAsync(final String path) {
            filePath = path;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showCircularProgress();
        }

        @Override
        public Void doInBackground(Void... voids) {
            savePicOf(ScrawlActivity.this,filePath);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            dismissCircularProgress();
            cancel(true);
        }
    }


    /**
     * Keeps exactly one swatch selected: it clears all five, then marks the tapped view.
     */
    private void checked(View v) {
        mRedTv.setSelected(false);
        mBlueTv.setSelected(false);
        mYellowTv.setSelected(false);
        mGreenTv.setSelected(false);
        mPurpleTv.setSelected(false);
        v.setSelected(true);
    }

    /**
     * Returns the cached Paint for one of the five colours and creates and stores it on first
     * request; any other colour returns null. For example, the first getPaint(BLUE) builds a paint
     * with getInstancePaint(BLUE) and appends it under BLUE, and every later call returns that
     * same object.
     */
    private Paint getPaint(int color) {
        Paint instancePaint = null;
        if (paintList == null) {
            paintList = new SparseArray<Paint>();
        }
        if (color == RED) {
            instancePaint = paintList.get(RED);
            if (instancePaint == null) {
                instancePaint = getInstancePaint(RED);
                paintList.append(RED, instancePaint);
            }
        } else if (color == BLUE) {
            instancePaint = paintList.get(BLUE);
            if (instancePaint == null) {
                instancePaint = getInstancePaint(BLUE);
                paintList.append(BLUE, instancePaint);
            }
        } else if (color == YELLOW) {
            instancePaint = paintList.get(YELLOW);
            if (instancePaint == null) {
                instancePaint = getInstancePaint(YELLOW);
                paintList.append(YELLOW, instancePaint);
            }
        } else if (color == GREEN) {
            instancePaint = paintList.get(GREEN);
            if (instancePaint == null) {
                instancePaint = getInstancePaint(GREEN);
                paintList.append(GREEN, instancePaint);
            }
        } else if (color == PURPLE) {
            instancePaint = paintList.get(PURPLE);
            if (instancePaint == null) {
                instancePaint = getInstancePaint(PURPLE);
                paintList.append(PURPLE, instancePaint);
            }
        }
        return instancePaint;
    }

    /**
     * Builds an anti-aliased stroke paint of width 12 with round caps and joins in the given
     * colour, the same settings as the initial red paint in onLoaded.
     */
    private Paint getInstancePaint(int color) {
        Paint paint = new Paint();
        // 设置画笔棱角的平滑程度
        paint.setAntiAlias(true);
        // 设置是否使用抖动
        paint.setDither(true);
        // 设置画笔颜色
        paint.setColor(color);
        // 设置填充样式
        paint.setStyle(Paint.Style.STROKE);
        // 设置笔刷转弯处的连接风格
        paint.setStrokeJoin(Paint.Join.ROUND);
        // 设置笔刷的图形样式(触笔的形状)
        paint.setStrokeCap(Paint.Cap.ROUND);
        // 设置默认笔触的宽度
        paint.setStrokeWidth(12);
        return paint;
    }

    /**
     * The dialog and its two listeners are created only once and then reused; later calls only
     * show it. Cancel just dismisses the dialog, while confirm dismisses it and closes the
     * activity, discarding the drawing.
     */
    private void showCancelDialog() {
        if (mSimpleDialog == null) {
            mSimpleDialog = new SimpleDialog(this);
            mSimpleDialog.setCancelButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSimpleDialog(ScrawlActivity.this).dismiss();
                    ClickRecordUtil.trackScrawlBackDialogCancel(ScrawlActivity.this);
                }
            });
            mSimpleDialog.setConfirmButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getSimpleDialog(ScrawlActivity.this).dismiss();
                    finish();
                    ClickRecordUtil.trackScrawlBackDialogConfirm(ScrawlActivity.this);
                }
            });
            mSimpleDialog.setInfoTextFormatted(getString(R.string.str_scrawl_give_up));
        }
        mSimpleDialog.show();
    }

    /**
     * Static accessors let the anonymous listeners and callbacks reach private fields through an
     * explicit activity argument.
     */
    public static SimpleDialog getSimpleDialog(ScrawlActivity activity) {
        return activity.mSimpleDialog;
    }

    public static ImageView getRedTv(ScrawlActivity activity) {
        return activity.mRedTv;
    }

    public static PhotoView getImageIv(ScrawlActivity activity) {
        return activity.mImageIv;
    }
    public static ScrawlView getImageSv(ScrawlActivity activity) {
        return activity.mImageSv;
    }
    public static void showBitmapFailure(ScrawlActivity activity){
        activity.bitmapFailure();
    }
    /**
     * Writes the ScrawlView bitmap to path as a PNG, then reopens the same file to add bytes after
     * the image data. If the ScrawlView is missing it returns after creating PATH and writes
     * nothing. Exceptions in both blocks are printed and swallowed, so the caller gets no error,
     * and a failure in the first block does not stop the append.
     */
    public static void savePicOf(ScrawlActivity activity,String path) {
        FileUtil.createDirs(PATH);
        if (activity.mImageSv == null) {
            return;
        }
        Bitmap bmp = activity.mImageSv.getBitmap();
        FileOutputStream fos = null;
        try {
            File file = new File(path);
            file.createNewFile();
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality of 100 does not change the output.
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // 在图片文件末尾追加用户标识
        try {
            // The true flag opens the file in append mode, so the user id text goes after the PNG
            // bytes instead of replacing them.
            fos = new FileOutputStream(path, true);
            fos.write((UserInfoController.getUserIdOrAnonymous() + "").getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
