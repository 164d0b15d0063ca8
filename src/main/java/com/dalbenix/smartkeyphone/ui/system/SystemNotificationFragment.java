/*
 * Shows the system notification screen, a fixed layout whose only wiring is the title bar:
 * initView colors it and makes its left area pop this fragment.
 */
package com.dalbenix.smartkeyphone.ui.system;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

public class SystemNotificationFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_system_notification;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls titleBar so the fragment keeps no reference to its destroyed view.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(v -> pop());
    }
}
