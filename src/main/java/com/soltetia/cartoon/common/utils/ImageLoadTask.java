/*
 * Downloads an image from a URL on a background thread, buffers the whole response in memory, and
 * decodes it to a BitmapDrawable. The result goes to the subclass's onImageLoaded on the main
 * thread. A subclass supplies onImageLoaded and calls execute, and a failed download or
 * undecodable data delivers null.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public abstract class ImageLoadTask extends AsyncTask<Void, Void, Drawable> {

    public String url;

    public ImageLoadTask(String url) {
        this.url = url;
    }

    @Override
    public Drawable doInBackground(Void... params) {
        InputStream in = null;
        ByteArrayOutputStream baos;
        Drawable drawable = null;
        try {
            URL url = new URL(this.url);
            URLConnection connection = url.openConnection();
            in = (InputStream) connection.getContent();
            baos = new ByteArrayOutputStream();
            // Reads in 4 KB chunks until read returns -1, then decodes all the collected bytes at
            // once. Bytes that are not an image decode to null, and no drawable is made.
            byte[] bs = new byte[4096];
            int len = 0;
            while ((len = in.read(bs)) != -1) {
                baos.write(bs, 0, len);
            }
            byte[] bytes = baos.toByteArray();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            drawable = bitmap == null ? null : new BitmapDrawable(bitmap);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return drawable;
        } catch (IOException e) {
            e.printStackTrace();
            FileUtil.closeQuietly(in);
            return drawable;
        }
        try {
            in.close();
            baos.close();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return drawable;
    }

    @Override
    public void onPostExecute(Drawable result) {
        super.onPostExecute(result);
        onImageLoaded(result);
    }

    public abstract void onImageLoaded(Drawable drawable);
}
