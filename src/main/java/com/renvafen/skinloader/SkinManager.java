/*
 * Switches the app's look to resources packed in a separate APK file, and answers drawable, color
 * and color-state-list lookups from it. init must supply the Context before any other call, since
 * every preference access and lookup goes through it. loadSkin reads the APK on a background
 * thread and builds a Resources object over it. On the main thread it stores that object with the
 * APK's package name and tells every registered observer to refresh. Each lookup turns an app
 * resource ID into its entry name, finds the same name in the skin package, and falls back to the
 * app's own resource when no skin is active or the name is missing.
 */
package com.renvafen.skinloader;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;

import com.renvafen.skinloader.callback.SkinLoadListener;
import com.renvafen.skinloader.callback.SkinRefreshable;
import com.renvafen.skinloader.preference.SkinPrefs;
import com.renvafen.utils.LogUtil2;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SkinManager {

    private static SkinManager instance;
    private Context context;
    private Resources skinResources;
    /**
     * Set to true after a failed load or restoreDefaultSkin; while true, every lookup returns the
     * app's own resource.
     */
    private boolean usingDefault = false;
    private List<SkinRefreshable> observers;
    private String skinPath;
    private String skinPackage;


    public static SkinManager getInstance() {
        if (instance == null) {
            synchronized (SkinManager.class) {
                if (instance == null) {
                    instance = new SkinManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /**
     * The list is created on first use, and an observer already present (by equals) is not added
     * again, so each one is notified once per change.
     */
    public void addObserver(SkinRefreshable observable) {
        if (observers == null) {
            observers = new ArrayList<SkinRefreshable>();
        }
        if (!observers.contains(observable)) {
            observers.add(observable);
        }
    }

    public void removeObserver(SkinRefreshable observable) {
        if (observers != null && observers.contains(observable)) {
            observers.remove(observable);
        }
    }

    /**
     * 皮肤是否可用
     */
    public boolean isSkinEnabled() {
        return !usingDefault && skinResources != null;
    }

    /**
     * Runs synchronously on the calling thread; from loadSkin that is the main thread, inside
     * onPostExecute.
     */
    public void notifySkinChanged() {
        if (observers != null) {
            for (SkinRefreshable observer : observers) {
                observer.refreshSkin();
            }
        }
    }

    /**
     * Returns the stored theme value, not the skinPath field set by loadSkin.
     */
    public String getSkinPath() {
        return SkinPrefs.getThemeNumber(context);
    }

    public void saveSkinPath(String path) {
        SkinPrefs.setThemeNumber(context, path);
    }


    /**
     * Reloads from the path that loadResources saves after each successful load; if that file is
     * gone, the listener-less load simply marks the default as in use.
     */
    public void loadSavedSkin() {
        final String path = SkinPrefs.getCustomPath(context);
        loadSkin(path, null);
    }

    public void loadSkin(final String path, final SkinLoadListener listener) {
        AsyncTask task = new AsyncTask() {

            private String loadedPackage;
            private String loadedPath;

            // Runs off the main thread. The package name and path found here are applied on the
            // main thread together with the Resources.
            @Override
            protected Object doInBackground(Object[] objects) {
                // execute receives the String array itself as its varargs array, so objects is a
                // String[] and this cast holds.
                return loadResources((String[]) objects);
            }

            @Override
            protected void onPostExecute(Object o) {
                applyResources((Resources) o);
            }

            @Override
            protected void onPreExecute() {
                if (listener != null) {
                    listener.onSkinLoadStart();
                }
            }

            protected Resources loadResources(String... params) {
                Resources r = null;
                try {
                    // Only a single path is handled; any other count returns null and the load
                    // counts as failed.
                    if (params.length == 1) {
                        String skinPkgPath = params[0];
                        // 判断是否存在
                        LogUtil2.debug("皮肤包路径>>>>" + skinPkgPath);
                        File file = new File(skinPkgPath);
                        // A missing file returns null without an exception, which applyResources
                        // treats as failure.
                        if (!file.exists()) {
                            return r;
                        }

                        PackageInfo packageInfo = context.getPackageManager()
                                .getPackageArchiveInfo(skinPkgPath, PackageManager.GET_ACTIVITIES);
                        // A file the package manager cannot parse gives a null PackageInfo; the
                        // resulting exception is caught below and the load fails.
                        loadedPackage = packageInfo.packageName;

                        Class<AssetManager> assetManagerClazz = AssetManager.class;
                        // addAssetPath is not public API, so it is called through reflection to
                        // point the new AssetManager at the APK.
                        AssetManager assetManager = assetManagerClazz.newInstance();
                        // 反射获取addAssetPath的方法
                        Method addAssetPath = assetManagerClazz.getMethod("addAssetPath", String.class);
                        addAssetPath.invoke(assetManager, skinPkgPath);

                        Resources superRes = context.getResources();
                        // Reuses the app's display metrics and configuration so density and locale
                        // qualifiers in the skin resolve as they do for the app.
                        r = new Resources(assetManager, superRes.getDisplayMetrics(), superRes.getConfiguration());
                        // The path is saved only after the Resources object is built, so
                        // loadSavedSkin always gets the last skin that loaded.
                        SkinPrefs.setCustomPath(context, skinPkgPath);
                        loadedPath = skinPkgPath;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    r = null;
                }
                return r;
            }

            protected void applyResources(Resources resources) {
                // Assigned even on failure, so a failed load drops any skin loaded earlier and
                // lookups fall back to the app's resources.
                skinResources = resources;

                if (skinResources != null) {
                    skinPackage = loadedPackage;
                    skinPath = loadedPath;
                    usingDefault = false;
                    if (listener != null) {
                        listener.onSkinLoadSuccess();
                    }
                    // Observers are notified only after a successful load.
                    notifySkinChanged();
                } else {
                    usingDefault = true;
                    if (listener != null) {
                        listener.onSkinLoadFailed();
                    }
                }

            }
        };

        task.execute(new String[]{path});
    }


    /**
     * 获取drawable资源
     */
    public Drawable getDrawable2(int resId) {

        // Fetched first because it is the result whenever no skin is active or the skin lacks a
        // drawable of the same name.
        Drawable originDrawable = context.getResources().getDrawable(resId);
        // 如果当前无皮肤, 使用默认皮肤
        if (skinResources == null || usingDefault) {
            return originDrawable;
        }
        Drawable drawable = originDrawable;
        String resName = context.getResources().getResourceEntryName(resId);
        // Matching is by entry name: an app drawable named bg_title is looked up as bg_title in
        // the skin package, and 0 means the skin has none.
        int skinId = skinResources.getIdentifier(resName, "drawable", skinPackage);
        if (skinId != 0) {
            try {
                if (Build.VERSION.SDK_INT < 21) {
                    drawable = skinResources.getDrawable(skinId);
                } else {
                    drawable = skinResources.getDrawable(skinId, null);
                }
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
        }
        return drawable;
    }



    public int getColor2(int resId) {

        int originColor = context.getResources().getColor(resId);

        if (skinResources == null || usingDefault) {
            return originColor;
        }

        // resId --> resName
        String resName = context.getResources().getResourceEntryName(resId);
        int skinId = skinResources.getIdentifier(resName, "color", skinPackage);

        int color = originColor;
        try {
            // If the skin has no such color, the NotFoundException is caught and the app's own
            // color is returned.
            color = skinResources.getColor(skinId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
        return color;
    }


    /**
     * 恢复默认皮肤
     */
    public void restoreDefaultSkin() {
        // Stores a fixed marker as the custom path and "-1" as the theme value, so the next
        // getSkinPath returns "-1".
        SkinPrefs.setCustomPath(context, "cn_logex_skin_default");
        saveSkinPath("-1");
        usingDefault = true;
        // The skin fields point at the app itself, but usingDefault makes every getter return the
        // app's values directly anyway.
        skinResources = context.getResources();
        skinPackage = context.getPackageName();
        notifySkinChanged();
    }


    /**
     * 通过资源ID获得颜色状态列表
     */
    public ColorStateList getColorStateList2(int resId) {
        boolean empty = skinResources == null || usingDefault;
        String resName = context.getResources().getResourceEntryName(resId);
        if (!empty) {
            int skinId = skinResources.getIdentifier(resName, "color", skinPackage);
            // Skin lacks the name: use the app's color state list, or, if that throws, a one-entry
            // list holding the app's plain color.
            if (skinId == 0) {
                try {
                    return context.getResources().getColorStateList(resId);
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                    LogUtil2.error("resName = " + resName + " NotFoundException : " + e.getMessage());
                }
                return new ColorStateList(new int[1][1], new int[]{context.getResources().getColor(resId)});
            }
            ColorStateList newColorStateList;
            try {
                newColorStateList = skinResources.getColorStateList(skinId);
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
                LogUtil2.error("resName = " + resName + " NotFoundException :" + e.getMessage());
                return new ColorStateList(new int[1][1], new int[]{context.getResources().getColor(resId)});
            }
            return newColorStateList;
        }
        // No skin active: same fallback chain, app's color state list first, then the plain color.
        try {
            return context.getResources().getColorStateList(resId);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            LogUtil2.error("resName = " + resName + " NotFoundException :" + e.getMessage());
        }
        return new ColorStateList(new int[1][1], new int[]{context.getResources().getColor(resId)});
    }

}
