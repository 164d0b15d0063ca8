/*
 * Shows the lock security settings screen, which here holds only a title bar whose left area pops
 * the fragment. The layout comes from getLayoutId. initView depends on titleBar already being
 * bound, and onDestroyView unbinds it again.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.system;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

public class SecuritySettingFragment extends BaseFragment {

    @Bind(R.id.title_bar)
    AppTitleBar titleBar;

    /**
     * args is stored as the fragment's arguments; nothing in this class reads them.
     */
    public static SecuritySettingFragment newInstance(Bundle args) {
        SecuritySettingFragment fragment = new SecuritySettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ttlock_security_setting;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls titleBar, so no code may use it after the view is destroyed.
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitleBarColor(R.color.title_bar_color);
        // Only the title bar gets a listener; the back action is wired in code rather than through
        // a Butter Knife click binding.
        titleBar.setLeftLayoutClickListener(SecuritySettingBackClickListener.create(this));
    }

    void onBackClick(View view){
        // Removes this fragment from the back stack and returns to the screen that started it.
        pop();
    }
}
