/*
 * Bottom action sheet listing share targets. create inflates the layout, stretches it to screen
 * width, shows or hides the YunJuBao entry, builds the Dialog pinned bottom-start and registers
 * this object as click listener on every option; it must run before any setter or show. onClick
 * then dispatches on the view id to the matching ShareOptionListener method and dismisses.
 */
package com.dalbenix.smartkeyphone.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.baideshi.community.R;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;

public class ShareDialog implements View.OnClickListener {
    private Dialog dialog;
    private Context context;
    private ShareOptionListener listener;
    private boolean showYunJuBao = false;

    public ShareDialog(Context context, ShareOptionListener listener, boolean showYunJuBao) {
        this.context = context;
        this.listener = listener;
        this.showYunJuBao = showYunJuBao;
    }

    @Override
    public void onClick(View view) {
        // Each share option calls the listener before dismissing, so the listener must be
        // non-null; the cancel text only dismisses, and any other id does nothing.
        switch (view.getId()) {
            case R.id.cv_app_share_qq:
                listener.onQqShare();
                dismiss();
                break;
            case R.id.cv_app_share_QZone:
                listener.onQZoneShare();
                dismiss();
                break;
            case R.id.cv_app_share_Wechat:
                listener.onWechatShare();
                dismiss();
                break;
            case R.id.cv_app_share_WechatMoments:
                listener.onWechatMomentsShare();
                dismiss();
                break;
            case R.id.cv_app_share_WechatFavorite:
                listener.onWechatFavoriteShare();
                dismiss();
                break;
            case R.id.cv_app_share_YunJuBao:
                listener.onYunJuBaoShare();
                dismiss();
                break;
            case R.id.tv_share_cancel:
                dismiss();
                break;
        }
    }


    public ShareDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Does nothing before create.
     */
    public void dismiss() {
        if (dialog != null)
            dialog.dismiss();
    }

    public void show() {
        dialog.show();
    }

    public ShareDialog create() {
        View alertView = LayoutInflater.from(context).inflate(R.layout.dialog_share_common_view, null);
        ScreenAdapter.scaleView(alertView);
        // Minimum width equals the screen width, so the sheet spans it even when the layout would
        // wrap narrower.
        alertView.setMinimumWidth(ScreenUtil.getScreenWidth(context));
        TextView shareCancel = (TextView) alertView.findViewById(R.id.tv_share_cancel);
        AppShareLayout cv_app_share_qq = (AppShareLayout)alertView.findViewById(R.id.cv_app_share_qq);// QQ分享
        AppShareLayout cv_app_share_QZone = (AppShareLayout)alertView.findViewById(R.id.cv_app_share_QZone);//Q空间
        AppShareLayout cv_app_share_Wechat = (AppShareLayout)alertView.findViewById(R.id.cv_app_share_Wechat);//微信
        AppShareLayout cv_app_share_WechatMoments = (AppShareLayout)alertView.findViewById(R.id.cv_app_share_WechatMoments);//朋友圈
        AppShareLayout cv_app_share_WechatFavorite = (AppShareLayout)alertView.findViewById(R.id.cv_app_share_WechatFavorite);//微信收藏
        AppShareLayout cv_app_share_YunJuBao = (AppShareLayout)alertView.findViewById(R.id.cv_app_share_YunJuBao);//云聚宝
        // INVISIBLE rather than GONE keeps the hidden option's space, so the other options stay in
        // place; the flag is read only here.
        cv_app_share_YunJuBao.setVisibility(showYunJuBao ? View.VISIBLE : View.INVISIBLE);
        // dialog
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(alertView);
        Window window = dialog.getWindow();
        // getWindow can return null, so gravity and offsets are applied only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM | Gravity.START);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Zero offsets keep the sheet flush with the bottom-start corner set by the gravity.
            lp.x = 0; // 新位置X坐标
            lp.y = 0; // 新位置Y坐标
            window.setAttributes(lp);
        }
        // 设置点击事件
        shareCancel.setOnClickListener(this);
        cv_app_share_qq.setOnClickListener(this);
        cv_app_share_QZone.setOnClickListener(this);
        cv_app_share_Wechat.setOnClickListener(this);
        cv_app_share_WechatMoments.setOnClickListener(this);
        cv_app_share_WechatFavorite.setOnClickListener(this);
        cv_app_share_YunJuBao.setOnClickListener(this);


        return this;
    }

    public ShareDialog setCancelable(boolean b) {
        dialog.setCancelable(b);
        return this;
    }

    /**
     * One callback per share target, six in all; cancel has no callback.
     */
    public interface ShareOptionListener {

        void onQqShare();

        void onQZoneShare();

        void onWechatShare();

        void onWechatMomentsShare();

        void onWechatFavoriteShare();

        void onYunJuBaoShare();
    }
}
