/*
 * Sets a View's background to a new GradientDrawable built in code: solid, rounded, top-rounded,
 * bottom-rounded, gradient or oval. The short methods pass defaults down to a fuller one, where 0
 * means no rounding for a radius and no stroke for a stroke color. For example, setSolidBackground
 * ends in setRoundedBackgroundWithStroke with radius 0 and no border. Every method except the two
 * gradient ones does nothing on a null view. Each call replaces the view's background, and radii
 * and widths are in pixels.
 */
package com.soltetia.cartoon.common.utils;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public class DrawViewUilt {

    /**
     * 设置背景
     */
    public static void setSolidBackground(View view, int solidColor) {
        if (view == null)
            return;
        setRoundedBackground(view, solidColor, 0);
    }

    /**
     * 设置全部圆角背景颜色
     */
    public static void setRoundedBackground(View view, int solidColor, float allConner) {
        setRoundedBackgroundWithStroke(view, solidColor, 0, allConner);
    }

    /**
     * 设置全部圆角背景颜色,带描边
     */
    public static void setRoundedBackgroundWithStroke(View view, int solidColor, int strokeColor, float allConner) {
        if (view == null)
            return;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(allConner);
        // A stroke color of 0 means no stroke, so a fully transparent border cannot be requested.
        // When drawn, the border is 1 pixel wide.
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
        }
        view.setBackground(drawable);
    }

    /**
     * 设置全部圆角背景颜色,带指定宽度的描边
     */
    public static void setRoundedBackgroundWithStrokeWidth(View view, int solidColor, int strokeColor, int strokeWidth, float allConner) {
        if (view == null)
            return;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadius(allConner);
        if (strokeColor != 0) {
            // The stroke width comes from the caller. A stroke color of 0 still means no border,
            // whatever the width.
            drawable.setStroke(strokeWidth, strokeColor);
        }
        view.setBackground(drawable);
    }

    /**
     * 设置上两个圆角背景颜色
     */
    public static void setTopRoundedBackground(View view, int solidColor, float topConner) {
        setTopRoundedBackgroundWithStroke(view, solidColor, 0, topConner);
    }

    /**
     * 设置上两个圆角背景颜色,带描边
     */
    public static void setTopRoundedBackgroundWithStroke(View view, int solidColor, int strokeColor, float topConner) {
        if (view == null)
            return;
        // Corner radii come as x/y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, so the first four values round only the top corners. For example, topConner
        // 8 gives {8,8,8,8,0,0,0,0}.
        float[] stroke = new float[]{topConner, topConner, topConner, topConner, 0, 0, 0, 0};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadii(stroke);
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
        }
        view.setBackground(drawable);
    }

    /**
     * 设置下两个圆角背景颜色
     */
    public static void setBottomRoundedBackground(View view, int solidColor, float topConner) {
        setBottomRoundedBackgroundWithStroke(view, solidColor, 0, topConner);
    }

    /**
     * 设置下两个圆角背景颜色,带描边
     */
    public static void setBottomRoundedBackgroundWithStroke(View view, int solidColor, int strokeColor, float bottomConner) {
        if (view == null)
            return;
        // Only the last four values, which cover bottom-right and bottom-left, are set, so the top
        // corners stay square.
        float[] stroke = new float[]{0, 0, 0, 0, bottomConner, bottomConner, bottomConner, bottomConner};
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(solidColor);
        drawable.setCornerRadii(stroke);
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
        }
        view.setBackground(drawable);
    }

    /**
     * 渐变背景
     */
    public static void setGradientBackground(View view, int startSolidColor, int endSolidColor) {
        setGradientBackgroundWithRadius(view, startSolidColor, endSolidColor, 0f);
    }

    public static void setGradientBackgroundWithRadius(View view, int startSolidColor, int endSolidColor, float radius) {
        GradientDrawable bgDrawable;
        // Both colors must be non-zero. If either is 0, the drawable is created without any colors
        // set instead of as a one-color gradient.
        if (startSolidColor != 0 && endSolidColor != 0) {
            int[] colors = {startSolidColor, endSolidColor};
            bgDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        } else {
            bgDrawable = new GradientDrawable();
        }
        // A radius of 0 leaves the corners square, and setGradientBackground always passes 0.
        if (radius != 0) {
            bgDrawable.setCornerRadius(radius);
        }
        view.setBackground(bgDrawable);
    }

    /**
     * 设置椭圆
     */
    public static void setOvalBackground(View view, int solidColor) {
        setOvalBackgroundWithStroke(view, solidColor, 0);
    }

    /**
     * 设置椭圆 描边
     */
    public static void setOvalBackgroundWithStroke(View view, int solidColor, int strokeColor) {
        if (view == null) {
            return;
        }
        GradientDrawable drawable = new GradientDrawable();
        if (strokeColor != 0) {
            drawable.setStroke(1, strokeColor);
        }
        drawable.setColor(solidColor);
        // The oval fills the view's bounds, so it is a circle only when the view is square.
        drawable.setShape(GradientDrawable.OVAL);
        view.setBackground(drawable);
    }
}
