/*
 * View2 callbacks for the notice list: a failure message or a page of PagingAnnouncement items,
 * beside the inherited FailureCallback methods.
 */
package com.dalbenix.smartkeyphone.ui.life;

import com.dalbenix.smartkeyphone.base.FailureCallback;
import com.dalbenix.smartkeyphone.bean.PagingAnnouncement;

import java.util.List;

/**
 * 公告列表
 */
public interface NoticeListContract {

    interface View2 extends FailureCallback {
        void onLoadFailure(String message);

        void onLoadSuccess(List<PagingAnnouncement> list);
    }
}
