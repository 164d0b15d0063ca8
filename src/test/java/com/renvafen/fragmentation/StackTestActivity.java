package com.renvafen.fragmentation;

import android.os.Bundle;

/**
 * Test-only host: the app's BaseActivity with a one-line layout; pages go into android.R.id.content.
 */
public class StackTestActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return android.R.layout.simple_list_item_1;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }
}
