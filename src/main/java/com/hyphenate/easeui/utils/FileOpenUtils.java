/*
 * Opens a local file in another app. The MIME type comes from the inherited getMIMEType, and the
 * file is exposed through the app's FileProvider authority, the package name plus
 * BaseFragment.FILE_PROVIDER_SUFFIX, with a read grant before a view intent is started. If no app
 * can handle the file, a toast reports it.
 */
package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.FileProvider;

import com.hyphenate.easeui.R;
import com.hyphenate.util.FileUtils;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.utils.ActivityHelper;

import java.io.File;

/**
 * 文件打开操作
 */
public class FileOpenUtils extends FileUtils {
    /**
     * 加载本地文件
     */
    public static void openFile(File file,
                                Context context) {
        Intent intent = new Intent();
        //设置intent的Action属性
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        // 获取文件file的MIME类型
        String type = getMIMEType(file);
        // 设置intent的data和Type属性。Since Android 7 another app may only read the file through the
        // FileProvider's content uri with a read grant.
        intent.setDataAndType(FileProvider.getUriForFile(context,
                context.getPackageName() + BaseFragment.FILE_PROVIDER_SUFFIX, file), type);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        //跳转
        try {
            // Starting throws when no installed app handles the type; the catch shows a toast
            // instead of letting the app crash.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ActivityHelper.showToast(context, context.getResources().getString(R.string.open_file_exception_none_app));
        }
    }
}
