/*
 * A WebFragment that loads its URL after lazy initialisation and shares the current page, using
 * the title bar's text.
 */
package com.dalbenix.smartkeyphone.ui.web;

import android.os.Bundle;

import com.dalbenix.smartkeyphone.util.ShareHelper;

public class WebViewFragment extends WebFragment {

    public static WebViewFragment newInstance(Bundle args) {
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onLazyInitView(Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        webView.loadUrl(url);
    }

    @Override
    protected void onShare() {
        // The "PhotoUrl" argument is used as the share image and may be absent from the arguments.
        String userPic = getArguments().getString("PhotoUrl");
        String shownTitle = titleBar.getTitleView().getText().toString();
        // The shown title fills two text arguments, and the WebView's current URL is shared rather
        // than the url field, so navigation within the page is reflected.
        new ShareHelper(activity, context, shownTitle, shownTitle, webView.getUrl(), userPic);
    }
}
