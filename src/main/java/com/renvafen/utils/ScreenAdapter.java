/*
 * Scales views laid out for a fixed design size to the current screen. initScreen must run first:
 * it stores the screen size and the design size in static fields and derives a diagonal ratio. The
 * screen height is corrected for very tall screens and, optionally, for the status bar. Until
 * initScreen succeeds, screenWidth is 0 and scaleView and scaleActivity return at once. scaleView
 * walks a view tree and scales each view's text size, fixed width and height, padding and margins
 * in place. It reads current values each time, so running it twice on the same tree scales twice.
 */
package com.renvafen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * 屏幕适配处理工具类
 *
 */

public class ScreenAdapter {
    private static int designWidth;// 设计稿宽度
    private static int designHeight;// 设计稿高度
    private static int screenWidth;// 当前设备宽度
    private static int screenHeight;// 当前设备高度
    /**
     * Ratio of the screen diagonal to the design diagonal. It is 0 until initScreen sets it.
     */
    private static double scale;// 缩放比例

    public static void initScreen(Activity activity, boolean hasStatus,
                                  int designWidth, int designHeight) {
        // Invalid input returns early and keeps the previous static values.
        if (activity == null || designWidth < 1 || designHeight < 1) {
            return;
        }
        Display display = activity.getWindowManager().getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        // Uses integer division. A 1080x2160 screen gives 2, so its height is rebuilt from the
        // design aspect ratio: with design 750x1334 it becomes 1080*1334/750 = 1920. A 1080x1920
        // screen gives 1 and keeps its height.
        if (screenHeight / screenWidth >= 2) {
            screenHeight = (int) ((float) screenWidth * designHeight / designWidth);
        }
        if (hasStatus) {
            // Subtracted after the aspect correction, so the status bar comes off the corrected
            // height.
            screenHeight -= StatusBarUtil.getStatusBarHeight((Context) activity);
        }
        ScreenAdapter.screenWidth = screenWidth;
        ScreenAdapter.screenHeight = screenHeight;
        ScreenAdapter.designWidth = designWidth;
        ScreenAdapter.designHeight = designHeight;
        double screenCornerDistance = Math.sqrt(Math.pow(screenWidth, 2)
                + Math.pow(screenHeight, 2));
        double designCornerDistance = Math.sqrt(Math.pow(designWidth, 2)
                + Math.pow(designHeight, 2));
        // For a 1080x1920 screen and a 750x1334 design, the diagonals are about 2202.9 and 1530.4,
        // so scale is about 1.44.
        scale = screenCornerDistance / designCornerDistance;
    }

    public static void scaleText(View view) {
        if (view instanceof TextView) {
            // getTextSize is in pixels, so the scaled size is set with COMPLEX_UNIT_PX to avoid a
            // second density conversion.
            double fontSize = ((TextView) view).getTextSize();
            fontSize *= ScreenAdapter.scale;

            ((TextView) view).setIncludeFontPadding(false);
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    (float) fontSize);

            int textPadding = ((TextView) view).getCompoundDrawablePadding();
            // getCompoundDrawables is ordered left, top, right, bottom. A left or right drawable
            // uses the width ratio and a top or bottom one the height ratio. Each match recomputes
            // from the original textPadding, so the last present drawable decides the result.
            if (textPadding > 0) {
                Drawable[] dranbles = ((TextView) view).getCompoundDrawables();
                for (int i = 0; i < dranbles.length; i++) {
                    if (dranbles[i] != null) {
                        switch (i) {
                            case 0:
                            case 2:
                                ((TextView) view).setCompoundDrawablePadding(ScreenAdapter
                                        .scaleWidth(textPadding));
                                break;

                            case 1:
                            case 3:
                                ((TextView) view).setCompoundDrawablePadding(ScreenAdapter
                                        .scaleHeight(textPadding));
                                break;

                            default:
                                break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Values below 2 are returned unchanged, including 0, 1, MATCH_PARENT (-1) and WRAP_CONTENT
     * (-2). Otherwise it multiplies before dividing: 30 on a 1080-wide screen with a 750 design
     * gives 32400/750 = 43.
     */
    public static int scaleWidth(int value) {
        return value >= 2 ? value * ScreenAdapter.screenWidth
                / ScreenAdapter.designWidth : value;
    }

    /**
     * Same guard as scaleWidth, using the height ratio. 30 with a screen height of 1800 and a
     * design height of 1334 gives 54000/1334 = 40.
     */
    public static int scaleHeight(int value) {
        return value >= 2 ? value * ScreenAdapter.screenHeight
                / ScreenAdapter.designHeight : value;
    }

    /**
     * Integer mean of both ratios. Using the numbers above, 30 gives (43 + 40) / 2 = 41.
     */
    public static int scaleAverage(int value) {
        return value >= 2 ? (ScreenAdapter.scaleWidth(value) + ScreenAdapter
                .scaleHeight(value)) / 2 : value;
    }

    /**
     * No below-2 guard here. The cast truncates toward zero, so 10 at scale 1.44 gives 14.
     */
    public static int scaleDiagonal(int value) {
        return (int) (ScreenAdapter.scale * value);
    }

    public static void scalePadding(View view) {
        int left = view.getPaddingLeft();
        int top = view.getPaddingTop();
        int right = view.getPaddingRight();
        int bottom = view.getPaddingBottom();
        // Horizontal padding uses the width ratio and vertical padding the height ratio.
        view.setPadding(ScreenAdapter.scaleWidth(left),
                ScreenAdapter.scaleHeight(top),
                ScreenAdapter.scaleWidth(right),
                ScreenAdapter.scaleHeight(bottom));
    }

    public static void scaleMargin(View view) {
        // Only MarginLayoutParams carry margins. Views with other layout params keep their
        // margins.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view
                    .getLayoutParams();
            if (layoutParams != null) {
                layoutParams.leftMargin = ScreenAdapter
                        .scaleWidth(layoutParams.leftMargin);
                layoutParams.topMargin = ScreenAdapter
                        .scaleHeight(layoutParams.topMargin);
                layoutParams.rightMargin = ScreenAdapter
                        .scaleWidth(layoutParams.rightMargin);
                layoutParams.bottomMargin = ScreenAdapter
                        .scaleHeight(layoutParams.bottomMargin);
            }
        }
    }

    public static void scaleSize(View view) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            int width = layoutParams.width;
            // Only positive fixed sizes are scaled; MATCH_PARENT, WRAP_CONTENT and 0 stay as they
            // are.
            if (width > 0) {
                layoutParams.width = ScreenAdapter
                        .scaleWidth(layoutParams.width);
            }
            if (layoutParams.height > 0) {
                // 原始宽高相等时高度按平均比例缩放
                if (width == layoutParams.height) {
                    layoutParams.height = ScreenAdapter
                            .scaleAverage(width);
                } else {
                    layoutParams.height = ScreenAdapter
                            .scaleHeight(layoutParams.height);
                }
            }
        }
    }

    public static void scaleView(View view) {
        // Returns until initScreen has stored a positive screen size, so no view is scaled before
        // then.
        if (view == null || ScreenAdapter.screenWidth < 1
                || ScreenAdapter.screenHeight < 1) {
            return;
        }
        // Each view is scaled before its children, in the order text, size, padding, margins.
        ScreenAdapter.scaleText(view);
        ScreenAdapter.scaleSize(view);
        ScreenAdapter.scalePadding(view);
        ScreenAdapter.scaleMargin(view);
        if (view instanceof ViewGroup) {
            ScreenAdapter.scaleChildren((ViewGroup) view);
        }
    }

    private static void scaleChildren(ViewGroup view) {
        int childCount = view.getChildCount();
        // Recursing through scaleView repeats the screen-size guard and covers the whole subtree
        // depth first.
        for (int i = 0; i < childCount; i++) {
            View child = view.getChildAt(i);
            if (child != null) {
                ScreenAdapter.scaleView(child);
            }
        }
    }

    public static void scaleActivity(Activity activity) {
        if (activity == null || ScreenAdapter.screenWidth < 1
                || ScreenAdapter.screenHeight < 1) {
            return;
        }
        // Starting at the decor view scales the window's whole view tree, not only the content
        // layout.
        ScreenAdapter.scaleView(activity.getWindow().getDecorView());
    }

}
