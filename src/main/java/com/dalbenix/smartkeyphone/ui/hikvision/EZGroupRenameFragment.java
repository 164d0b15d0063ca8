/*
 * Lets the user edit an existing group name and return it to the screen that opened it. The old
 * name arrives in the "groupName" argument, and initView places it in the editor. The title bar's
 * right-hand "save" text is shown only while the input is non-empty, and tapping it returns the
 * trimmed text under result code 11 and closes the screen.
 */
package com.dalbenix.smartkeyphone.ui.hikvision;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.renvafen.fragmentation.BaseFragment;
import com.renvafen.widget.AppTitleBar;
import com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit;

/**
 * 重命名分组页面
 */
public class EZGroupRenameFragment extends BaseFragment {
    @Bind(R.id.title_bar)
    AppTitleBar titleBar;
    @Bind(R.id.cv_edit_group_name)
    ChangeUserInfoEdit cvEditGroupName;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_ez_group_rename;
    }

    public static EZGroupRenameFragment newInstance(Bundle args) {
        EZGroupRenameFragment fragment = new EZGroupRenameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setStatusBarColor(R.color.title_bar_color);
        titleBar.setLeftLayoutClickListener(RenameClickListener.create(this));
        // A missing argument gives null here, which setText shows as empty text.
        String oldGroupName = getArguments().getString("groupName");
        EditText etGroupName = cvEditGroupName.getInputEdit();
        etGroupName.setText(oldGroupName);
        // Moves the cursor to the end of the old name, so typing adds to it; for the name "Home"
        // the selection is set to 4.
        etGroupName.setSelection(etGroupName.getText().length());
        // RxBinding's textChanges emits the current text as soon as it is subscribed, so the save
        // label is set at once from the old name.
        RxTextView.textChanges(etGroupName).subscribe(RenameTextConsumer.create(this));
        titleBar.setRightTitleClickListener(RenameSubmitListener.create(this, etGroupName));

    }

    void onBackClick(View view){
        pop();
    }

    void onSaveClick(EditText mEditName, View view) {
        Bundle groupName = new Bundle();
        groupName.putString("groupName", mEditName.getText().toString().trim());
        // 11 is the result code and "groupName" is the key, which the receiving screen reads from
        // the bundle.
        setFragmentResult(11, groupName);
        pop();
    }

    void onGroupNameChanged(CharSequence s) throws Exception {
        if (s != null) {
            // An empty title hides the save text, while the right-title click listener set in
            // initView stays attached.
            if (s.length() == 0) {
                titleBar.setRightTitle("");
            } else {
                titleBar.setRightTitle(getString(R.string.btn_save));
            }
        }
    }
}
