/*
 * Gives the skin tests a concrete SkinBaseActivity whose content is the platform's single-TextView
 * list item layout, with no view setup.
 */
package com.renvafen.skinloader;

import android.os.Bundle;

import com.renvafen.skinloader.base.SkinBaseActivity;

/**
 * Test-only skinned activity with a one-line layout.
 */
public class SkinTestActivity extends SkinBaseActivity {

    @Override
    protected int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }
}
