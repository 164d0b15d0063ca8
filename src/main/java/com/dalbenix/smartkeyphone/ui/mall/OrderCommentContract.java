/*
 * Callbacks that a comment screen view implements, on top of FailureCallback. They report success,
 * errors and the scoring state, hide the keyboard, and open the camera or album.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.base.FailureCallback;

public interface OrderCommentContract {

    interface CommentView extends FailureCallback {
        void onCommentSuccess();

        void hideKeyboard();

        void openCamera(int index);

        void openAlbum(int index, boolean serviceMark, int totalCount);

        void showError(String message);

        void setGoodsScored(boolean scored);
    }
}
