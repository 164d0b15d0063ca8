/*
 * Text-change listener for the app's SearchView widget. It forwards the new text, along with the
 * start, before and count values of each change, unchanged to the fragment's onSearchTextChanged.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import com.dalbenix.smartkeyphone.widget.SearchView;

final class ShopHomeSearchTextListener implements SearchView.OnTextChangedListener {
    private final ShopHomeFragment fragment;

    private ShopHomeSearchTextListener(ShopHomeFragment fragment) {
        this.fragment = fragment;
    }

    public static SearchView.OnTextChangedListener create(ShopHomeFragment fragment) {
        return new ShopHomeSearchTextListener(fragment);
    }

    @Override
    public void onTextChanged2(CharSequence charSequence, int start, int before, int count) {
        fragment.onSearchTextChanged(charSequence, start, before, count);
    }
}
