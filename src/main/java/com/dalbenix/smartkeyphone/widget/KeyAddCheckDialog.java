/*
 * Dialog showing a user's avatar, name and phone, with a close icon and a distribute button. Call
 * create first, since it builds the views and the Dialog and wires the close icon; then bindUser
 * fills the fields and setDistributeListener wires the button. A distribute click dismisses the
 * dialog before running the caller's listener.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baideshi.community.R;
import com.hyphenate.easeui.domain.EaseUser;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.StringUtil;

public class KeyAddCheckDialog {
    private Dialog dialog;

    private Context context;

    private ImageView closeView;
    private ImageView avatarView;
    private TextView nameView;
    private TextView phoneView;
    private Button distributeButton;

    public KeyAddCheckDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        // Does nothing until create has built the Dialog.
        if (dialog != null)
            dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public KeyAddCheckDialog create() {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_key_add_check_view, null);
        ScreenAdapter.scaleView(dialogView);

        closeView = ButterKnife.findById(dialogView, R.id.iv_dialog_close);
        avatarView = ButterKnife.findById(dialogView, R.id.iv_avatar);
        nameView = ButterKnife.findById(dialogView, R.id.tv_name);
        phoneView = ButterKnife.findById(dialogView, R.id.tv_phone);
        distributeButton = ButterKnife.findById(dialogView, R.id.btn_distribution);

        closeView.setOnClickListener(KeyAddCloseClickListener.create(this));
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(dialogView);

        return this;
    }

    public KeyAddCheckDialog setDistributeListener(View.OnClickListener distributeListener) {
        distributeButton.setOnClickListener(KeyAddDistributeClickListener.create(this, distributeListener));
        return this;
    }

    public KeyAddCheckDialog bindUser(EaseUser user) {
        String realNameFormat = ActivityHelper.getString(context, R.string.real_name_text);
        String userPhoneFormat = ActivityHelper.getString(context, R.string.user_phone_number);
        // Passes the user's photo URL and a default avatar drawable to the image loader.
        ActivityHelper.loadImage(context, avatarView, user.getPhotoUrl(), R.drawable.ic_conversation_avatar_default);
        // An empty name falls back to a fixed placeholder text, so both branches fill the same
        // real-name format string.
        if (StringUtil.isNotEmpty(user.getName())) {
            nameView.setText(String.format(realNameFormat, user.getName()));
        } else {
            nameView.setText(String.format(realNameFormat, "未设置"));
        }
        phoneView.setText(String.format(userPhoneFormat, user.getPhone()));

        return this;
    }

    void onDistributeClicked(View.OnClickListener listener, View view) {
        // Dismisses before calling the listener, the reverse of CommonAlertDialog; the listener is
        // called without a null check, so setDistributeListener needs a non-null one.
        dismiss();
        listener.onClick(view);
    }

    void onCloseClicked(View view) {
        dismiss();
    }


}
