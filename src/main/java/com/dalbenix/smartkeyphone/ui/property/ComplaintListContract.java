/*
 * Declares the view side of the complaint list screen, on top of the failure callback it inherits.
 */
package com.dalbenix.smartkeyphone.ui.property;

import android.view.View;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.MyComplaintList;

import java.util.List;

public interface ComplaintListContract {

    interface ComplaintListView extends FailureCallback {
        void showEmptyState();

        void showComplaintList(MyComplaintList list);

        /**
         * initPos is the index of the image shown first, and itemView is the list item the gallery
         * is opened from.
         */
        void showImageGallery(List<String> imagePaths, int initPos, View itemView);
    }
}
