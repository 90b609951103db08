/*
 * Renders text as barcode bitmaps with ZXing, either a CODE_39 barcode at a requested size or a
 * square QR code encoded as UTF-8. Both encode to a BitMatrix, copy its set modules into an ARGB
 * pixel array as opaque black and build the Bitmap from that array.
 */
package com.melsavex.pay.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.Hashtable;

public class EncodingHandler {

    // 设置二维码颜色
    public static final int BLACK = 0xff000000;

    /**
     * 此方法生成条形码
     */
    public static Bitmap createCode39Bitmap(String contents, int desiredWidth, int desiredHeight) throws WriterException {
        Bitmap ruseltBitmap = null;
        MultiFormatWriter writer2 = new MultiFormatWriter();
        // Nothing is caught here, so encoder errors reach the caller.
        BitMatrix martix = writer2.encode(contents, BarcodeFormat.CODE_39, desiredWidth, desiredHeight);

        // The dimensions are read from the matrix rather than assumed to equal the requested size.
        int imgeWidht = martix.getWidth();
        int imgeHeight = martix.getHeight();

        // Unset entries stay 0, which in ARGB_8888 is fully transparent, so only the bars are
        // drawn and the background shows through.
        int[] pixleArray = new int[imgeWidht * imgeHeight];

        for (int y = 0; y < imgeHeight; y++) {
            for (int x = 0; x < imgeWidht; x++) {
                if (martix.get(x, y)) {
                    pixleArray[y * imgeWidht + x] = BLACK; // 黑色块像素设置
                }
            }
        }

        ruseltBitmap = Bitmap.createBitmap(imgeWidht, imgeHeight, Bitmap.Config.ARGB_8888);
        ruseltBitmap.setPixels(pixleArray, 0, imgeWidht, 0, 0, imgeWidht, imgeHeight);
        return ruseltBitmap;
    }

    /**
     * 生成二维码 要转换的地址或字符串,可以是中文
     */
    public static Bitmap createQrBitmap(String url, int width) throws WriterException {
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8"); // 生成二维码的时候一定要指定编码，不然扫描的时候编码不一致将导致解码失败！
        MultiFormatWriter writer2 = new MultiFormatWriter();
        // The width is used for both sides, so the requested matrix is square.
        BitMatrix martix = writer2.encode(url, BarcodeFormat.QR_CODE, width, width, hst);

        int imgeWidht = martix.getWidth();
        int imgeHeight = martix.getHeight();

        int[] pixleArray = new int[imgeWidht * imgeHeight];
        for (int y = 0; y < imgeHeight; y++) {
            for (int x = 0; x < imgeWidht; x++) {
                if (martix.get(x, y) == true) {
                    pixleArray[y * imgeWidht + x] = BLACK; // 黑色块像素设置
                }
            }
        }
        Bitmap ruseltBitmap = Bitmap.createBitmap(imgeWidht, imgeHeight, Bitmap.Config.ARGB_8888);
        ruseltBitmap.setPixels(pixleArray, 0, imgeWidht, 0, 0, imgeWidht, imgeHeight);
        return ruseltBitmap;
    }
}
