/*
 * Finds uniform margins and content bands in a page bitmap by sampling pixels and comparing them
 * with a dominant background colour. The column scans compare against the dominant colour of the
 * outermost column, and findRowRange compares against the dominant colour of row 0; both colours
 * come from pickDominantColor. getSplitRects chains the steps: whole-page left and right edges,
 * then findRects walks down the image one segment at a time, then splitTallRects cuts tall
 * segments into near-equal slices. All tuning sits in mutable static fields shared by every
 * caller, so resetDefaults changes the results of all later calls.
 */
package com.soltetia.cartoon.common.read;

import android.graphics.Bitmap;
import android.util.SparseIntArray;

import java.util.ArrayList;

/***
 * 对漫画两端的白边按照一定的阈值进行裁剪
 */
public class ClipWhiteUtil {
    /**
     * Stride in pixels used both across and down; resetDefaults raises it to 10, which reads about
     * 25 times fewer pixels in a 2D scan than a stride of 2.
     */
    public static int sampleStep = 2;//采样步长
    /**
     * Share of differing samples in a column that marks content; pickDominantColor also uses it,
     * so a colour counts as dominant only with a share of at least 1 - threshold.
     */
    public static float threshold =0.01f;//百分之多少的颜色不相同才算边界
   //分段切割
    public static int sampleDivisor=100;//采样次数的间隔
    /**
     * A segment ends at the first later row where at least 1 - edgeRatio of the samples match the
     * background again.
     */
    public static float edgeRatio=0.02f;//边缘部分百分之多少的颜色不一样算插图
    /**
     * Segments shorter than this many pixels are merged with the following one in findRects.
     */
    public static int minSegmentHeight=200;//最小的的分割线
    public static int defaultMaxSplitHeight = 800;

    /**
     * 遍历图片，计算获取左侧要切割的偏移距离
     */
    public static int findLeftEdge(Bitmap bitmap) {
        return findLeftEdge(bitmap, sampleStep, threshold);
    }

    /**
     * Walks columns x = 0, step, 2*step and so on up to a third of the width, and counts samples
     * down each column that differ from the left column's dominant colour. It returns the x of the
     * first column whose count reaches thr of the samples. Example: height 1000 and step 2 give
     * 500 samples, so with thr 0.01 the fifth differing pixel ends the scan. It returns 0 when no
     * column in the first third qualifies, so each result stays below width/3.
     */
    private static int findLeftEdge(Bitmap bitmap, int step, float thr) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int leftColumnColor = getLeftColumnColor(bitmap);// 左侧一列的主色

        for (int pr = 0; pr < width / step / 3; pr++) {  //采集图片左侧
            int cnt = 0;
            // If height is under step, this loop never runs, so the ratio below never
            // divides by zero.
            for (int sc = 0; sc < height / step; sc++) {
                int color = bitmap.getPixel(pr * step, sc * step);
                if (color != leftColumnColor) {
                    cnt++;
                    if ((float) cnt / (height / step) >= thr) {
                        return pr * step;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Same scan as findLeftEdge, but limited to rows startRow to endRow and using the static
     * sampleStep and threshold with a background colour the caller supplies; the result is both
     * the crop offset and the absolute left x.
     */
    public static int findLeftEdgeInRange(Bitmap bitmap, int startRow, int endRow, int leftColumnColor, int leftEdge) {
        int width = bitmap.getWidth();
        int height = endRow - startRow;

        for (int pr = 0; pr < width / sampleStep / 3; pr++) {  //采集图片左侧
            int cnt = 0;
            for (int sc = 0; sc < height / sampleStep; sc++) {
                int color = bitmap.getPixel(pr * sampleStep, sc * sampleStep + startRow);
                if (color != leftColumnColor) {
                    cnt++;
                    if ((float) cnt / (height / sampleStep) >= threshold) {
                        return pr * sampleStep;
                    }
                }
            }
        }
        return 0;

    }

    public static int findRightEdge(Bitmap bitmap) {
        return findRightEdge(bitmap, sampleStep, threshold);
    }

    /**
     * Mirror of findLeftEdge that reads columns from width - 1 inward; the result is a distance
     * from the right side, not an x coordinate, and is 0 when nothing qualifies.
     */
    private static int findRightEdge(Bitmap bitmap, int step, float thr) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int rightColumnColor = getRightColumnColor(bitmap);

        for (int pr = 0; pr < width / step / 3; pr++) { //采集图片右侧
            int cnt = 0;
            for (int sc = 0; sc < height / step; sc++) {
                int color = bitmap.getPixel(width - pr * step - 1, sc * step);
                if (color != rightColumnColor) {
                    cnt++;
                    if ((float) cnt / (height / step) >= thr) {
                        return (pr) * step;
                    }
                }
            }
        }
        return 0;
    }

    /**
     * Unlike findRightEdge, this returns an absolute x (width - 1 minus the offset), or width - 1
     * when no column qualifies, so findRects can subtract the left x from it directly.
     */
    public static int findRightEdgeInRange(Bitmap bitmap, int startRow, int endRow, int rightColumnColor, int rightEdge) {
        int width = bitmap.getWidth();
        int height = endRow - startRow;

        for (int pr = 0; pr < width / sampleStep / 3; pr++) { //采集图片右侧
            int cnt = 0;
            for (int sc = 0; sc < height / sampleStep; sc++) {
                int color = bitmap.getPixel(width - pr * sampleStep - 1, sc * sampleStep + startRow);
                if (color != rightColumnColor) {
                    cnt++;
                    if ((float) cnt / (height / sampleStep) >= threshold) {
                        return width - 1 - (pr) * sampleStep;
                    }
                }
            }
        }
        return width - 1;
    }

    public static void init() {

    }

    public static int[] getCropOffsetsWithDefault(Bitmap bitmap) {
        return computeCropOffsets(bitmap, sampleStep, threshold);
    }

    public int[] getCropOffsetsWithThreshold(Bitmap bitmap, float _threshold) {
        return computeCropOffsets(bitmap, sampleStep, _threshold);
    }

    public int[] getCropOffsetsWithStep(Bitmap bitmap, int _step) {
        return computeCropOffsets(bitmap, _step, threshold);
    }

    /**
     * 获取左右要裁剪的距离
     */
    public static int[] computeCropOffsets(Bitmap bitmap, int _step, float _threshold) {
        // Yields {left offset, right offset}, each measured inward from its own side.
        int lEdge = findLeftEdge(bitmap, _step, _threshold);
        int rEdge = findRightEdge(bitmap, _step, _threshold);
        lEdge = lEdge < 0 ? 0 : lEdge;
        rEdge = rEdge < 0 ? 0 : rEdge;
        return new int[]{lEdge, rEdge};
    }

    /**
     * Samples row 0 every sampleDivisor pixels and returns its dominant colour. Example: width
     * 1000 gives 10 samples, and with threshold 0.01 a colour needs a share of at least 0.99, so
     * all 10 must match or -1 comes back.
     */
    public static int getTopRowColor(Bitmap bitmap) {
        int topRow = 0;
        int width = bitmap.getWidth();
        SparseIntArray sparseIntArray = new SparseIntArray();
        for (int i = 0; i < width / sampleDivisor; i++) {
            int color = bitmap.getPixel(sampleDivisor * i, topRow);
            // A missing key reads as 0, so the first sighting stores 1 and later sightings
            // increment.
            if (sparseIntArray.get(color, 0) == 0) {
                sparseIntArray.put(color, 1);
                continue;
            }
            sparseIntArray.put(color, sparseIntArray.get(color) + 1);
        }
        return pickDominantColor(sparseIntArray, width / sampleDivisor);

    }

    public final int getBottomRowColor(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int bottomHeight = bitmap.getHeight() - 1;
        SparseIntArray sparseIntArray = new SparseIntArray();
        for (int i = 0; i < width / sampleDivisor; i++) {
            int color = bitmap.getPixel(sampleDivisor * i, bottomHeight);
            if (sparseIntArray.get(color, 0) == 0) {
                sparseIntArray.put(color, 1);
                continue;
            }
            sparseIntArray.put(color, sparseIntArray.get(color) + 1);
        }
        return pickDominantColor(sparseIntArray, width / sampleDivisor);

    }

    /**
     * Samples column 0 every sampleDivisor pixels downward; a bitmap shorter than sampleDivisor
     * gives no samples and therefore -1.
     */
    public static int getLeftColumnColor(Bitmap bitmap) {
        int leftColumn = 0;
        int height = bitmap.getHeight();
        SparseIntArray sparseIntArray = new SparseIntArray();
        for (int i = 0; i < height / sampleDivisor; i++) {
            int color = bitmap.getPixel(leftColumn, sampleDivisor * i);
            if (sparseIntArray.get(color, 0) == 0) {
                sparseIntArray.put(color, 1);
                 } else if (sparseIntArray.get(color, 0) > 0) {
                sparseIntArray.put(color, sparseIntArray.get(color) + 1);
              }
        }
        return pickDominantColor(sparseIntArray, height / sampleDivisor);

    }

    public static int getRightColumnColor(Bitmap bitmap) {
        int rightWidth = bitmap.getWidth() - 1;
        int height = bitmap.getHeight();
        SparseIntArray sparseIntArray = new SparseIntArray();
        for (int i = 0; i < height / sampleDivisor; i++) {
            int color = bitmap.getPixel(rightWidth, sampleDivisor * i);
            if (sparseIntArray.get(color, 0) == 0) {
                sparseIntArray.put(color, 1);
                continue;
            }
            sparseIntArray.put(color, sparseIntArray.get(color) + 1);
        }
        return pickDominantColor(sparseIntArray, height / sampleDivisor);
    }

    /**
     * Returns the first colour whose share of sampleCount reaches 1 - threshold, or -1 when none
     * does; callers then compare pixels against -1 as if it were the background. An empty array
     * returns -1 without ever dividing by a zero sampleCount.
     */
    public static int pickDominantColor(SparseIntArray sparseIntArray, int sampleCount) {
        for (int i = 0; i < sparseIntArray.size(); i++) {
            float rate = (float) sparseIntArray.valueAt(i) / sampleCount;
            if (rate >= 1 - threshold) {
                return sparseIntArray.keyAt(i);
            }
        }
        return -1;
    }

    /**
     * 0 scale 1 left 2 right
     */
    public static float[] computeScaleInfo(Bitmap bitmap) {
        // A null bitmap yields {0, 0, 0}.
        if (bitmap == null)
            return new float[3];

        int bitmapWidth = bitmap.getWidth();
        int[] cropOffsets = getCropOffsetsWithDefault(bitmap);

        // Here left holds the right-side offset and right holds the left-side one, so the returned
        // array still carries the left offset at index 1 and the right offset at index 2.
        int left = cropOffsets[1];
        int right = cropOffsets[0];
        float width = bitmapWidth;
        // Scale that stretches the cropped width back to the full width. Example: width 1000 with
        // offsets 50 and 30 gives 1000 / 920 ≈ 1.087. Each offset is below width/3, so the divisor
        // stays positive.
        float scaleValue = width / (width - left - right);
        return new float[]{scaleValue, right, left};
    }

    /**
     * Walks down the bitmap and collects content segments. Each findRowRange search starts at the
     * bottom row of the previous segment, short segments are merged, and each kept segment gets
     * its own left and right edges. Each rect is {x, y, width, height}, where the +1 counts the
     * inclusive end rows and columns as pixels. The loop stops once no further content start is
     * found or a segment reaches the last row.
     */
    public static ArrayList<int[]> findRects(Bitmap bitmap, int leftEdge, int rightEdge) {
        ArrayList<int[]> newRects = new ArrayList<>();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] find = {0, 0};
        boolean needNext = true;
        while (needNext) {
            find = findRowRange(bitmap, find[1], width, height, leftEdge, rightEdge);
            if (find[0] >= 0 && (find[1] > 0)) {
                int h = find[1] - find[0];
                // Merges segments shorter than minSegmentHeight with the next one. If no content
                // lies below, extendRect yields bottom -1. The loop then exits, and the short
                // segment is kept as it is.
                while (h < minSegmentHeight && h > 0 && find[1] < height - 1) {
                    int[] next = extendRect(find, bitmap, width, height, leftEdge, rightEdge);
                    if (next[1] < 0)
                        break;
                    find = next;
                    h = find[1] - find[0];
                }
            }

            if (find[0] >= 0 && (find[1] > 0)) {
                // Edges are measured again for each segment, so each rect fits its own content
                // rather than the margins of the whole page.
                int nLeftEdge = findLeftEdgeInRange(bitmap, find[0], find[1], getLeftColumnColor(bitmap), leftEdge);//重新测算左右边界线
                int nRightEdge = findRightEdgeInRange(bitmap, find[0], find[1], getRightColumnColor(bitmap), rightEdge);
                int _top = find[0];
                int _height = find[1] - _top;
                int _left = nLeftEdge;
                int _width = nRightEdge - _left;
                // Example: top 100, bottom 399, left 10 and right 709 give {10, 100, 700, 300}.
                int[] rect = {_left, _top, _width + 1, _height + 1};
                newRects.add(rect);
            }
            if (find[0] < 0) {
                needNext = false;
            } else if (find[1] <= 0 || find[1] >= height - 1) {
                needNext = false;
            }
        }
        return newRects;
    }

    /**
     * Replaces each rect taller than maxSplitHeight with ceil(height / maxSplitHeight) stacked
     * slices of equal height, and adds the remainder of height / count to the last slice; shorter
     * rects pass through unchanged. Example: height 2000 with limit 800 gives 3 slices of 666, 666
     * and 668. Null or empty input returns null rather than an empty list.
     */
    public static ArrayList<int[]> splitTallRects(ArrayList<int[]> rects, int maxSplitHeight) {
        if (rects == null || rects.size() == 0)
            return null;
        ArrayList<int[]> result = new ArrayList<>();
        for (int i = 0; i < rects.size(); i++) {
            int rectHeight = rects.get(i)[3];
            if (rectHeight > maxSplitHeight) {
                int cutCount = rectHeight / maxSplitHeight;
                int diff = rectHeight % maxSplitHeight;
                if (diff > 0)
                    cutCount++;
                int sliceHeight = rectHeight / cutCount;
                for (int t = 0; t < cutCount; t++) {
                    int top = rects.get(i)[1] + (sliceHeight * t);
                    int height = sliceHeight;
                    int[] newRect = {rects.get(i)[0], top, rects.get(i)[2], height};
                    if (t == cutCount - 1) {
                        diff = rectHeight % cutCount;
                        if (diff > 0)
                            newRect[3] += diff;
                    }
                    result.add(newRect);
                }
            } else {
                result.add(rects.get(i));
            }
        }
        return result;
    }

    /**
     * Keeps the current top and takes the bottom of the next segment found from the current
     * bottom; that bottom is -1 when no content lies below, which findRects treats as the end of
     * merging.
     */
    public static int[] extendRect(int[] find, Bitmap bitmap, int width, int height, int leftEdge, int rightEdge) {
        int[] newFind = new int[2];
        int[] nextFind = findRowRange(bitmap, find[1], width, height, leftEdge, rightEdge);
        newFind[0] = find[0];
        newFind[1] = nextFind[1];
        return newFind;
    }

    /**
     * Finds one segment at or below top. The start is the first sampled row where at least
     * edgeRatio of the samples differ from the dominant colour of row 0, and the end is the first
     * later row where at least 1 - edgeRatio match it again. Returns {start, end} as pixel rows.
     */
    public static int[] findRowRange(Bitmap bitmap, int top, int width, int height, int leftEdge, int rightEdge) {
        int[] find = {-1, -1};

        // Recomputed on every call, and findRects calls this once or more for each segment.
        int topRowcolor = getTopRowColor(bitmap);
        for (int i = top / sampleStep; i < height / sampleStep; i++) {
            int cnt = 0;
            for (int j = 0; j < width / sampleStep; j++) {

                int color = bitmap.getPixel(j * sampleStep, i * sampleStep);
                if (color != topRowcolor) {
                    cnt++;
                    if ((float) cnt / (width / sampleStep) >= edgeRatio) {
                        find[0] = i * sampleStep;
                        break;
                    }
                }
            }
            if (find[0] > -1)
                break;
        }
        // When no content is found, a search from the very top returns the whole image as one
        // segment, while a later search returns {-1, -1}, which ends findRects.
        if (find[0] == -1) {
            if (top == 0) {
                find[0] = 0;
                find[1] = bitmap.getHeight() - 1;
            }
            return find;
        }

        // 向下查找背景色占比达到阈值的行，作为这一段的结束
        for (int k = find[0] / sampleStep + 1; k < height / sampleStep; k++) {
            int cnt = 0;
            for (int l = 0; l < width / sampleStep; l++) {

                int color = bitmap.getPixel(l * sampleStep, k * sampleStep);
                if (color == topRowcolor) {
                    cnt++;
                    if ((float) cnt / (width / sampleStep) >= (1.0f - edgeRatio)) {
                        find[1] = k * sampleStep;
                        break;
                    }
                }
            }
            if (find[1] > -1)
                break;
        }
        // Content that runs to the bottom closes the segment at the last row.
        if (find[1] == -1) {
            find[1] = bitmap.getHeight() - 1;
        }
        return find;
    }

    /**
     * Returns null when findRects yields no rects, because splitTallRects returns null for an
     * empty list.
     */
    public static ArrayList<int[]> getSplitRects(Bitmap bitmap, int maxSplitHeight) {
        //计算左右边界线
        int leftEdge = findLeftEdge(bitmap);
        int rightEdge = findRightEdge(bitmap);
        ArrayList<int[]> rects = findRects(bitmap, leftEdge, rightEdge);
        rects = splitTallRects(rects, maxSplitHeight);

        return rects;
    }

    /**
     * Changes the shared static settings for every later call; raising threshold to 0.05 also
     * loosens pickDominantColor to a 95% share, and defaultMaxSplitHeight is left as it is.
     */
    public static void resetDefaults() {
        //采样
        sampleStep = 10;//采样步长
        threshold = 0.05f;//百分之五的颜色不相同才算边界
        //分段切割
        sampleDivisor = 100;//采样次数的间隔
        edgeRatio = 0.02f;//边缘部分百分之二的颜色不一样算插图
        minSegmentHeight = 300;//最小的的分割线
    }
}
