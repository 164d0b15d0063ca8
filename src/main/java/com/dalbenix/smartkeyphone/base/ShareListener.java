/*
 * IUiListener share callback that logs each outcome and shows a matching toast on the given
 * context.
 */
package com.dalbenix.smartkeyphone.base;

import android.content.Context;

import com.renvafen.utils.LogUtil2;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.dalbenix.smartkeyphone.util.ToastUtil;

/**
 * Desc： 分享回调接口
 */
public class ShareListener implements IUiListener {
	private Context context;

	public ShareListener(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onCancel() {
		LogUtil2.i("分享取消..............");
		ToastUtil.showToast(context, "分享取消!");
	}

	@Override
	public void onComplete(Object response) {
		LogUtil2.i("分享成功............" + response.toString());
		ToastUtil.showToast(context, "分享成功!");
	}

	@Override
	public void onError(UiError e) {
		ToastUtil.showToast(context, "分享失败，请重新分享!");
		// The error toast comes first; the SDK's code, message and detail are written only to the
		// log.
		LogUtil2.e("onError: code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
	}
}
