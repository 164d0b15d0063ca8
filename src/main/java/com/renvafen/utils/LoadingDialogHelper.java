/*
 * Hides loading dialogs that are showing and later re-shows only the dialogs it hid itself,
 * tracking them in one shared set.
 */
package com.renvafen.utils;

import com.renvafen.widget.LoadingDialog;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * 页面不可见时暂时隐藏正在显示的加载框, 页面重新可见时再显示被它隐藏的加载框
 */
public class LoadingDialogHelper {

    /**
     * Weak keys let a discarded dialog drop out of the set, so the set does not hold on to it.
     */
    private static final Set<LoadingDialog> hiddenDialogs =
            Collections.newSetFromMap(new WeakHashMap<LoadingDialog, Boolean>());

    public static void setHidden(boolean hidden, LoadingDialog dialog) {
        if (dialog == null) return;
        if (hidden) {
            if (dialog.isShowing()) {
                dialog.hide();
                hiddenDialogs.add(dialog);
            }
        } else if (hiddenDialogs.remove(dialog)) {
            dialog.show();
        }
    }
}
