/*
 * Opens a post's detail page in the inherited web view, adding signed query parameters to the page
 * link, and lets the user share the post. WebFragment supplies url, title, titleBar and webView,
 * so they are only usable after the call to super.onLazyInitView. The title bar's right button
 * triggers onShare, and the Tencent share result comes back through onActivityResult.
 */
package com.dalbenix.smartkeyphone.ui.neighbor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.tencent.tauth.Tencent;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;
import com.dalbenix.smartkeyphone.base.ShareListener;
import com.dalbenix.smartkeyphone.ui.web.WebFragment;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.ShareHelper;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.util.Map;

public class ActionDetailFragment extends WebFragment {

    public static ActionDetailFragment newInstance(Bundle args) {
        ActionDetailFragment fragment = new ActionDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request codes 10103 and 10104 are handled, and only with RESULT_OK; every other
        // result is left to the superclass call above.
        if (requestCode == 10103 || requestCode == 10104) {
            if (resultCode == Activity.RESULT_OK) {
                Tencent.handleResultData(data, new ShareListener(context));
            }
        }
    }
    @Override
    protected void onShare() {
        // The thumbnail is read from the "PhotoUrl" argument. Without it the helper gets null for
        // the picture.
        String userPic=getArguments().getString("PhotoUrl");
        new ShareHelper(activity, context, title, "分享星河邻里帖子", url,userPic);
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        // WebFragment sets url, title and the web view in its own onLazyInitView.
        super.onLazyInitView(savedInstanceState);
        LogUtil2.info("帖子详情链接>>>>>"+url);
        if (StringUtil.isNotEmpty(url)) {
            titleBar.setTitle(title);
            titleBar.setRightTitle("分享");
            Map<String, String> mParams = new ArrayMap<>();
            String userId = UserDataManager.getCurrentUserId();

            // v2 and v1 come from the same timestamp value, because v1 is computed from it by
            // signRequest. Taking a second timestamp for either one would make the pair disagree.
            String tempTimestamp = HttpUtils.currentTimestamp();
            mParams.put("v2", tempTimestamp);
            mParams.put("v1", HttpUtils.signRequest(tempTimestamp));
            mParams.put("v3", userId);
            webView.loadUrl(HttpUtils.appendParams(url,mParams));
        }else {
            // With an empty url nothing is loaded and the title bar is left as it is; the user
            // only sees a toast.
            ToastUtil.showToast(context,"链接为空!");
        }
    }
}
