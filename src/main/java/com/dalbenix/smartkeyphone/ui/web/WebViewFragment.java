package com.dalbenix.smartkeyphone.ui.web;

import android.os.Bundle;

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
}
