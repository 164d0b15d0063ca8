/*
 * Declares what a post-publishing view must handle: success with the server's AddCommunityBBS
 * result, failure with a message, and the methods inherited from FailureCallback.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.AddCommunityBBS;

public interface NeighborPostContract {
    interface PostView extends FailureCallback {
        void onAddSuccess(AddCommunityBBS entity);
        void onAddFailure(String msg);
    }
}
