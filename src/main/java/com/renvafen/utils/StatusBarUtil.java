/*
 * Makes an activity's status bar transparent, with content drawn beneath it, and supplies views
 * the height of the status bar so layouts can push their content back down. setStatusBarDarkMode
 * and the many aliases all go through setTranslucent, and the boolean they return says whether the
 * window ended up transparent.
 */
package com.renvafen.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * 状态栏: 透明(沉浸)状态栏, 状态栏高度, 状态栏大小的占位 View
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        // The height comes from the platform's own status_bar_height dimension; if that resource
        // is not found the height is 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 一个状态栏大小、背景为颜色资源 colorRes 的 View
     */
    public static View createStatusBarView(Context context, int colorRes) {
        View view = new View(context);
        // These are LinearLayout parameters, so the fixed height applies as given when the view is
        // placed in a LinearLayout.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(context)));
        view.setBackgroundColor(context.getResources().getColor(colorRes));
        return view;
    }

    /**
     * 使状态栏透明, 内容延伸到状态栏下; 返回窗口是否已为透明状态栏
     */
    public static boolean setTranslucent(boolean translucent, Activity activity) {
        // Before KitKat there is no transparent status bar, so the window is left alone and false
        // is returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) return false;
        Window window = activity.getWindow();
        if (!translucent) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            return false;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, the translucent flag is cleared because it would draw a tinted
            // overlay. The bar is instead made fully transparent by setting its colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
            // insets steady. OR-ing the flags keeps any that were already set.
            window.getDecorView().setSystemUiVisibility(window.getDecorView().getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            // setStatusBarColor only takes effect while the window draws the system bar
            // backgrounds.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        return true;
    }

    public static boolean setTranslucent(Activity activity) { return setTranslucent(true, activity); }

    public static boolean init(Activity activity) { return setTranslucent(true, activity); }

    public static boolean initStatusBar(Activity activity) { return setTranslucent(true, activity); }

    public static boolean setStatusBar(Activity activity) { return setTranslucent(true, activity); }

    public static boolean setTranslucentStatus(Activity activity) { return setTranslucent(true, activity); }

    public static boolean setTranslucentStatusBar(Activity activity) { return setTranslucent(true, activity); }

    public static boolean setTransparent(Activity activity) { return setTranslucent(true, activity); }

    /**
     * 透明状态栏并使用深色(dark 为 true)或浅色的状态栏文字; 返回窗口是否已为透明状态栏
     */
    public static boolean setStatusBarDarkMode(boolean dark, Activity activity) {
        // This runs first so the flags read below already include the layout flags it set, and the
        // OR or the mask below keeps them.
        boolean translucent = setTranslucent(true, activity);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            int flags = decor.getSystemUiVisibility();
            // LIGHT_STATUS_BAR gives dark icons and text; clearing only that bit turns them light
            // again.
            decor.setSystemUiVisibility(dark ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        return translucent;
    }

    /**
     * 状态栏大小的透明占位 View; add 为 true 时插入到布局根 View 的最前面
     */
    public static View createPlaceholder(boolean add, Activity activity) {
        View view = new View(activity);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                getStatusBarHeight(activity)));
        if (add) {
            ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
            // The placeholder goes into the content's first child when that child is a ViewGroup,
            // and otherwise into the content frame itself. Index 0 puts it first, which in a
            // vertical LinearLayout is the top.
            ViewGroup root = content.getChildCount() > 0 && content.getChildAt(0) instanceof ViewGroup
                    ? (ViewGroup) content.getChildAt(0) : content;
            root.addView(view, 0);
        }
        return view;
    }
}
