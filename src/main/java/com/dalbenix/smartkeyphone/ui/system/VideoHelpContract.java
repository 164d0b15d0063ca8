/*
 * The view side of the video help screen: a guide video list on success or a message on failure,
 * on top of FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.system;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.GuideVideoBean;

import java.util.List;

public interface VideoHelpContract {
    interface VideoHelpView extends FailureCallback {
        void onVideoListLoaded(List<GuideVideoBean> data);

        void onVideoLoadFailed(String msg);
    }
}
