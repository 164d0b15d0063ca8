/*
 * Asks for a new group name and returns it to the screen that opened it. Text changes from the
 * input toggle the clear icon and the submit button. Submitting sends the trimmed name back as a
 * fragment result and closes the screen. Back and input handling use listener objects built from
 * this fragment in initView.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;

/**
 * 添加分组
 */
public class EZGroupAddFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.et_group_name)
    EditText etGroupName;
    @Bind(R.id.iv_input_delete)
    ImageView ivInputDelete;
    @Bind(R.id.btn_monitor_submit)
    Button btnMonitorSubmit;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_group_add;
    }

    @OnClick({R.id.iv_input_delete, R.id.btn_monitor_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_input_delete:
                etGroupName.getText().clear();
                break;
            case R.id.btn_monitor_submit:
                Bundle groupName = new Bundle();
                // The result bundle's key "groupName" is the one the opener reads in
                // onFragmentResult.
                groupName.putString("groupName", etGroupName.getText().toString().trim());
                // 12 is the result code; the opener branches on its own request code and does not
                // check this value.
                setFragmentResult(12, groupName);
                pop();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(GroupAddClickListener.create(this));
        RxTextView.textChanges(etGroupName).subscribe(GroupAddTextConsumer.create(this));
    }

    void onBackClick(View view) {
        pop();
    }

    void onGroupNameChanged(CharSequence s) throws Exception {
        if (s != null) {
            // The length is taken before trimming, so input of only spaces shows the icon and
            // enables submit, and the trimmed result is then an empty string.
            ivInputDelete.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
            btnMonitorSubmit.setSelected(s.length() > 0);
            btnMonitorSubmit.setEnabled(s.length() > 0);
        }
    }
}
