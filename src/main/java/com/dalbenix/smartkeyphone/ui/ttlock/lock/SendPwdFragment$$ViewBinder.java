/*
 * Wires the send-password screen's views and click handlers into a SendPwdFragment instance. bind
 * fetches each required view from the source, casts it, and stores it in the target's field. For
 * six clickable ids it also attaches a listener that forwards to the target's single onClick
 * method. unbind clears only the eight stored fields, so it should follow bind for the same
 * target.
 */
package com.dalbenix.smartkeyphone.ui.ttlock.lock;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.AppTitleBar;

public class SendPwdFragment$$ViewBinder<T extends SendPwdFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * findRequiredView gets the description string to name the missing field or method when an id
	 * is absent, so a layout without any of these ids fails here rather than later.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = (AppTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = (View) finder.findRequiredView(source, R.id.rg_use_time, "field 'rgUseTime'");
		target.rgUseTime = (RadioGroup) finder.castView(view, R.id.rg_use_time, "field 'rgUseTime'");
		view = (View) finder.findRequiredView(source, R.id.tv_pwd_effective_date, "field 'tvPwdEffectiveDate'");
		target.tvPwdEffectiveDate = (TextView) finder.castView(view, R.id.tv_pwd_effective_date, "field 'tvPwdEffectiveDate'");
		// This id is both stored as a field and clicked, so one lookup serves both the cast and
		// the listener.
		view = (View) finder.findRequiredView(source, R.id.ll_effective_date, "field 'llEffectiveDate' and method 'onClick'");
		target.llEffectiveDate = (LinearLayout) finder.castView(view, R.id.ll_effective_date, "field 'llEffectiveDate'");
		// DebouncingOnClickListener drops rapid repeated clicks before doClick runs, so a double
		// tap reaches onClick only once; each listener sends the view itself, and onClick tells
		// the ids apart.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_pwd_expiration_date, "field 'tvPwdExpirationDate'");
		target.tvPwdExpirationDate = (TextView) finder.castView(view, R.id.tv_pwd_expiration_date, "field 'tvPwdExpirationDate'");
		view = (View) finder.findRequiredView(source, R.id.ll_expiration_date, "field 'llExpirationDate' and method 'onClick'");
		target.llExpirationDate = (LinearLayout) finder.castView(view, R.id.ll_expiration_date, "field 'llExpirationDate'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.tv_send_pwd_tip, "field 'tvSendPwdTip'");
		target.tvSendPwdTip = (TextView) finder.castView(view, R.id.tv_send_pwd_tip, "field 'tvSendPwdTip'");
		view = (View) finder.findRequiredView(source, R.id.tv_create_pwd, "field 'tvCreatePwd'");
		target.tvCreatePwd = (TextView) finder.castView(view, R.id.tv_create_pwd, "field 'tvCreatePwd'");
		// The create button and the three share rows are only clicked and have no field, so they
		// are looked up once and given only a listener.
		view = (View) finder.findRequiredView(source, R.id.bt_create_password, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_share_wechat, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_share_qq, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
		view = (View) finder.findRequiredView(source, R.id.ll_share_sms, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(android.view.View v) {
				target.onClick(v);
			}
		});
	}

	@Override
	public void unbind(T target) {
		// Only fields are nulled; the listeners stay on their views until those views are
		// discarded.
		target.titleBar = null;
		target.rgUseTime = null;
		target.tvPwdEffectiveDate = null;
		target.llEffectiveDate = null;
		target.tvPwdExpirationDate = null;
		target.llExpirationDate = null;
		target.tvSendPwdTip = null;
		target.tvCreatePwd = null;
	}
}
