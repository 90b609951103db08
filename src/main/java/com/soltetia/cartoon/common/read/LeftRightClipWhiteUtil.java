/*
 * Measures the plain margins on the left and right of a bitmap and turns them into a widening
 * scale. findEdge scans columns inward from one side, looking for pixels other than -1;
 * computeCropOffsets runs it for both sides, and getScaleInfo derives the scale from the two
 * offsets. The constants are final, so only the step and threshold overloads change the scan.
 */
package com.soltetia.cartoon.common.read;

import android.graphics.Bitmap;

public class LeftRightClipWhiteUtil {

    public static final int sampleStep=10;
    public static final float threshold=0.05f;//百分之五的颜色不相同才算边界

    /**
     * 遍历图片，计算获取左侧要切割的偏移距离
     */
    public static int findLeftEdge(Bitmap bitmap){
        return findEdge(bitmap, sampleStep, threshold, false);
    }

    /**
     * 遍历图片，计算获取右侧要切割的偏移距离
     */
    public static int findRightEdge(Bitmap bitmap){
        return findEdge(bitmap, sampleStep, threshold, true);
    }

    /**
     * 获取左右边类切割的偏移距离
     */
    public static int[] getCropOffsets(Bitmap bitmap) {
        return computeCropOffsets(bitmap, sampleStep, threshold);
    }

    /**
     * 0 scale 1 left 2 right 3 width
     */
    public static float[] getScaleInfo(Bitmap bitmap){
        if(bitmap==null)
            return new float[4];

        int bitmapWidth=bitmap.getWidth();
        int[] cropOffsets = getCropOffsets(bitmap);

        int right=cropOffsets[1];
        int left=cropOffsets[0];
        float width=bitmapWidth;
        float scaleValue=(bitmapWidth+right+left)/width;
        return new float[]{scaleValue,left,right,width};
    }

    public int[] getCropOffsetsWithThreshold(Bitmap bitmap,float _threshold) {
        return computeCropOffsets(bitmap, sampleStep, _threshold);
    }

    public int[] getCropOffsetsWithStep(Bitmap bitmap,int _step) {
        return computeCropOffsets(bitmap, _step, threshold);
    }

    /**
     * Example: height 1000 with step 10 gives 100 samples per column, so with thr 0.05 the fifth
     * pixel other than -1 marks content. Rows start at sc = 1, so row 0 is never read. Returns 0
     * when no column in the first third qualifies.
     */
    private static int findEdge(Bitmap bitmap, int step, float thr, boolean fromRight){
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Returns (pr-1)*step, the last sampled column before content. Example: content found at
        // pr=3 gives offset 20. Starts at 1 because from the right the sample x is width - pr*step,
        // and pr=0 would read x=width, outside the bitmap.
        for(int pr=1;pr<width/step/3;pr++){
            int cnt=0;
            for(int sc=1;sc<height/step;sc++){
                int x = fromRight ? width - pr * step : pr * step;
                if(bitmap.getPixel(x, sc * step)!=-1){//非白色
                    cnt++;
                    if(((float)cnt/(height/step))>=thr){
                        return (pr-1)*step;
                    }
                }
            }
        }
        return 0;
    }

    public static int[] computeCropOffsets(Bitmap bitmap, int _step, float _threshold) {
        int lEdge = findEdge(bitmap, _step, _threshold, false);
        int rEdge = findEdge(bitmap, _step, _threshold, true);
        lEdge=lEdge<0?0:lEdge;
        rEdge=rEdge<0?0:rEdge;
        return new int[]{lEdge,rEdge};
    }
}
