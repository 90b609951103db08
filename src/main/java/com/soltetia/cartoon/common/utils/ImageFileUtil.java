/*
 * Gallery helpers built on one Context. queryGalleryImagePaths reads every image path from the
 * MediaStore, and getImageFolders groups those paths by the name of their parent directory.
 * decodeSampledBitmap decodes a content Uri at reduced size, and LoadBitAsynk runs that decoding
 * off the main thread and hands the result to an IFileCallBackListener. roundBitmap is a
 * standalone static method that crops a bitmap to a centred square and masks it to a rounded
 * shape. The instance methods all use the context given to the constructor.
 */
package com.soltetia.cartoon.common.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.soltetia.cartoon.bean.FileTraversalBean;
import com.soltetia.cartoon.common.impl.IFileCallBackListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class ImageFileUtil {


    public Context context;

    public ImageFileUtil(Context context){
        this.context = context;
    }

    
   
    /**
     * 切圆角
     * @param bitmap
     * @return
     */
    public static Bitmap roundBitmap(Bitmap bitmap) {
        // The square side is the shorter edge. For a 300x200 bitmap the side is 200 and left is
        // (300-200)/2 = 50, so the source rect is 50..250 by 0..200. The corner radius is 200/2 -
        // 5 = 95, using integer division.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float r = 0;
        float left;
        float top;
        float right;
        float bottom;
        if (width <= height) {
            r = width / 2 - 5;
            left = 0;
            top = 0;
            right = width;
            bottom = width;
            height = width;
        } else {
            r = height / 2 - 5;
            left = (width - height) / 2;
            top = 0;
            right = width - left;
            bottom = height;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        Rect dst = new Rect(0, 0, (int) bottom, (int) bottom);
        // The mask is inset 15 at the top and left and 20 at the bottom and right, so for side 200
        // it spans 15..180. Pixels outside it stay transparent.
        RectF rectf = new RectF(15, 15, bottom - 20, bottom - 20);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(0xff424242);
        canvas.drawRoundRect(rectf, r, r, paint);
        // SRC_IN keeps the bitmap's pixels only where the grey rounded rect was drawn, so the grey
        // itself never shows. This is why the mask must be drawn before the image.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        return output;
    }

    /**
     * 图片文件遍历类
     *
     * @return
     */
    public List<FileTraversalBean> getImageFolders() {
        // The TreeSet removes duplicate folder names and sorts them. Each path is then compared
        // against every folder, so the work grows with folders times paths. Only the last
        // directory name is compared, so folders with the same name under different parents merge
        // into one entry.
        List<FileTraversalBean> ftbs = new ArrayList<FileTraversalBean>();
        List<String> filecontent = queryGalleryImagePaths();//获取图片文件的全路径集合
        List<String> tempfilenames = new ArrayList<String>();
        if (filecontent != null) {
            Set<String> filename = new TreeSet<String>();
            for (int k = 0; k < filecontent.size(); k++) {
                tempfilenames.add(getFolderName(filecontent.get(k)));
            }
            for (int j = 0; j < tempfilenames.size(); j++) {
                filename.add(tempfilenames.get(j));
            }

            String[] fds = filename.toArray(new String[0]);
            for (int j = 0; j < fds.length; j++) {
                String s = fds[j];
                FileTraversalBean ftb = new FileTraversalBean();
                ftb.filename = s;
                ftbs.add(ftb);
            }

            for (int k = 0; k < ftbs.size(); k++) {
                for (int l = 0; l < filecontent.size(); l++) {
                    if (ftbs.get(k).filename.equals(getFolderName(filecontent.get(l)))) {
                        ftbs.get(k).filecontent.add(filecontent.get(l));
                    }
                }
            }

        }
        return ftbs;
    }

    /**
     * 压缩图片
     */
    public Bitmap decodeSampledBitmap(Uri selectedImage,
                                      int reqWidth, int reqHeight) throws FileNotFoundException {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only fills outWidth and outHeight. A second stream is opened below
        // because this pass consumes the first one.
        options.inJustDecodeBounds = true;
        InputStream boundsStream = context.getContentResolver().openInputStream(selectedImage);
        try {
            BitmapFactory.decodeStream(boundsStream, null, options);
        } finally {
            FileUtil.closeQuietly(boundsStream);
        }

        // Calculate inSampleSize
        int heightRatio = (int) Math.ceil((float) options.outWidth / (float) reqWidth);
        int widthRatio = (int) Math.ceil((float) options.outHeight / (float) reqHeight);


        if (heightRatio > 1 && widthRatio > 1) {
            if (heightRatio > widthRatio) {
                options.inSampleSize = heightRatio;
            } else {
                options.inSampleSize = widthRatio;
            }
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;

        InputStream decodeStream = context.getContentResolver().openInputStream(selectedImage);
        try {
            return BitmapFactory.decodeStream(decodeStream, null, options);
        } finally {
            FileUtil.closeQuietly(decodeStream);
        }

    }

    /**
     * 由图片全路径获取图片目录路径
     *
     * @param s
     * @return
     */
    public String getFolderName(String s) {
        // Returns the second-to-last segment after splitting on "/": "/sdcard/DCIM/Camera/a.jpg"
        // gives "Camera". A path with no "/" yields a single segment, so the index -1 throws.
        String str = null;
        String regex = "/";
        String[] temp = s.split(regex);
        if (temp != null) {
            str = temp[temp.length - 2];
        }
        return str;
    }


    public void loadBitmapAsync(ImageView ivParam,
                                IFileCallBackListener callbackListener, String... params) {

        // A new task is created on each call, because an AsyncTask instance can be executed only
        // once.
        LoadBitAsynk soAsynk = new LoadBitAsynk(ivParam, callbackListener);
        soAsynk.execute(params);
    }

    /**
     * 分次数加载图片异步处理
     */
    public class LoadBitAsynk extends AsyncTask<String, Integer, Bitmap> {
        public ImageView imageView;
        public IFileCallBackListener callback;


        public LoadBitAsynk(ImageView ivParam,
                            IFileCallBackListener callbackListener) {
            this.imageView = ivParam;
            this.callback = callbackListener;

        }

        @Override
        public Bitmap doInBackground(String... params) {
            // Every path is decoded at about 200x200, but only the last bitmap is returned. A
            // missing file ends the loop and leaves bm as the bitmap decoded before it, or null.
            Bitmap bm = null;
            if (params != null) {
                try {
                    for (int i = 0; i < params.length; i++) {
                        bm = decodeSampledBitmap(Uri.fromFile(new File(params[i])),200,200);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

            }
            return bm;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread, and only when a bitmap was decoded, so a failed load gives
            // no callback.
            if (bitmap != null) {
                callback.onImageLoaded(imageView, bitmap);
            }
        }

    }
    /**
     * 获取图库图片显示类
     *
     * @return
     */
    public ArrayList<String> queryGalleryImagePaths() {
        // The ACTION_PICK Intent only carries the external images URI, which getData reads back;
        // nothing is started.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        Uri data = intent.getData();
        //图库中所有图片的集合
        ArrayList<String> imgPathlist = new ArrayList<String>();
        // Only the DATA column (the file path) is requested, so getString(0) reads it.
        String[] projection = new String[]{
                MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(
                data,
                projection, // Which columns to return
                null, // Which rows to return (all rows)
                null, // Selection arguments (none)
                null // Ordering
        );
        //moveToNext行进到下一步，同时判断是否有下一步。

        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            File file = new File(path);
            imgPathlist.add(file.getAbsolutePath());
        }
        cursor.close();
        return imgPathlist;
    }

}
