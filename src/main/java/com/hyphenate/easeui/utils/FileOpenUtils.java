package com.hyphenate.easeui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.hyphenate.easeui.R;
import com.hyphenate.util.FileUtils;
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
        // 设置intent的data和Type属性。
        intent.setDataAndType(Uri.fromFile(file), type);
        //跳转
        try {
            // If no installed app handles the MIME type, startActivity throws. The catch shows a
            // toast instead of crashing.
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ActivityHelper.showToast(context, context.getResources().getString(R.string.open_file_exception_none_app));
        }
    }
}
