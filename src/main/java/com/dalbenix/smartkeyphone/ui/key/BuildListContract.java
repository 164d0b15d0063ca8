/*
 * Declares the view callbacks for a building-list screen: either a list of buildings to show or a
 * signal that none came back.
 */
package com.dalbenix.smartkeyphone.ui.key;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.BuildListByCommunityId;

import java.util.List;

/**
 * Describe:契约接口类
 */
public interface BuildListContract {
    interface BuildListView extends FailureCallback {

        void showBuildList(List<BuildListByCommunityId> buildLists);

        void showNoBuildList();
    }
}
