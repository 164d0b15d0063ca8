/*
 * Declares the view side of comment loading: a list of goods comments on success, a message string
 * on error, plus inherited failure callbacks.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.ShopGoodsComment;

import java.util.List;

public interface CommentContract {
    interface CommentView extends FailureCallback {
        void showError(String msg);

        void showComments(List<ShopGoodsComment> comments);
    }
}
