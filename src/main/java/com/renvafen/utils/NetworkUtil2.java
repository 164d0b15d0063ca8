/*
 * Static helpers that read this app's own package info, check for and start other installed apps,
 * open a store page, and read device state such as overlay permission, external storage, and
 * running services and processes. Most lookups answer a missing package or an empty result with a
 * plain default value instead of throwing.
 */
package com.renvafen.utils;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.List;

/**
 * 应用信息、其他应用的启动、悬浮窗权限等
 */
public class NetworkUtil2 {

    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns 0 when the package lookup fails. The same lookup backs getVersionName, which
        // falls back to "".
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? "" : info.versionName;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    public static boolean isAppNotInstalled(Context context, String packageName) {
        try {
            // The package info is requested only to see whether the call throws; a
            // NameNotFoundException means the package is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * 提示未安装的应用; packageName 仅用于日志
     */
    public static void showMessage(Context context, String packageName, String message) {
        LogUtil2.i("未安装: " + packageName);
        ActivityHelper.showToast(context, message);
    }

    public static void showAppNotInstalled(Context context, String packageName, String message) { showMessage(context, packageName, message); }

    /**
     * 启动另一个应用; className 为空时启动它的入口 Activity
     */
    public static void launchApp(Context context, String packageName, String className) {
        // With no class name the launcher entry intent is used. That intent is null when the
        // package is missing or has no launcher activity, and then nothing starts.
        Intent intent = TextUtils.isEmpty(className)
                ? context.getPackageManager().getLaunchIntentForPackage(packageName)
                : new Intent().setComponent(new ComponentName(packageName, className));
        if (intent == null) return;
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openApp(Context context, String packageName, String className) { launchApp(context, packageName, className); }

    /**
     * 打开应用市场中 packageName 的详情页; marketPackage 不为空时指定由该市场打开
     */
    public static void openAppStore(Context context, String packageName, String marketPackage) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!TextUtils.isEmpty(marketPackage)) intent.setPackage(marketPackage);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Checking for a resolving activity first avoids an ActivityNotFoundException when no
        // store handles market URIs, or when the named store is absent.
        if (intent.resolveActivity(context.getPackageManager()) != null) context.startActivity(intent);
        else ActivityHelper.showToast(context, "没有找到应用市场!");
    }

    public static void sendSms(Context context, String body) {
        ActivityHelper.sendSms(context, "", body);
    }

    public static boolean hasFloatWindowPermission(Context context) {
        // Before Android 6.0 the overlay permission is granted at install time and canDrawOverlays
        // does not exist, so older versions report true.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the platform will report; on newer
        // platform versions that is only this app's own services.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) return false;
        for (ActivityManager.RunningServiceInfo info : services) {
            // The match is on the fully qualified class name, exactly.
            if (info.service.getClassName().equals(className)) return true;
        }
        return false;
    }

    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process named after the package counts. A different process of this app
            // being in front is not seen, and no matching entry yields false.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    public static boolean isBackground(Context context) { return !isAppForeground(context); }
}
