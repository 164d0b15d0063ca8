/*
 * Renders invitation and friend-request notices. Each row gets an avatar, a display name and a
 * real-name line, and then a switch on status sets the reason text and decides which of the agree
 * and add buttons show. Clicks go through small listener objects that call back into the
 * package-private on...Click methods, which forward to the InvitePresenter given at construction.
 */
package com.hyphenate.chatui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.baideshi.community.R;
import com.hyphenate.chatui.domain.InviteMessage;
import com.hyphenate.chatui.ui.InvitePresenter;
import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.utils.JsonUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.StringUtil;

import java.util.List;

public class InviteAdapter extends CommonListAdapter<InviteMessage> {
	private InvitePresenter presenter;

	public InviteAdapter(Context context, List<InviteMessage> datas, int layoutId, InvitePresenter presenter) {
		super(context, datas, layoutId);
		this.presenter = presenter;
	}

	@Override
	protected void convert(ListViewHolder holder, InviteMessage message, int position) {
		LogUtil2.i("通知消息内容: " + JsonUtil.getInstance().toJson(message));
		holder.setImageUrl(R.id.iv_user_avatar, message.getPhotoUrl(), R.drawable.ic_conversation_avatar_default);
		String psrName = message.getUserName();

		String nickName = message.getNickName();
		// The display name falls back from nick name to user name to the first eight characters of
		// the EaseId; for example, with both names empty, a twelve-character EaseId shows only its
		// first eight characters.
		if (!StringUtil.isNotEmpty(nickName)) {
			nickName = StringUtil.isNotEmpty(psrName) ? psrName : message.getEaseId().substring(0, 8);
		}

		holder.setText(R.id.tv_user_nickname, nickName);
		// An empty user name shows the literal 未设置 inside the real_name_text pattern.
		holder.setText(R.id.tv_user_name, String.format(getString(R.string.real_name_text), !StringUtil.isNotEmpty(psrName) ? "未设置" : psrName));

		String reason = message.getReason();
		String groupId = message.getGroupId();
		Button button = (Button) holder.getView(R.id.bt_user_agree);

		// The status text is hidden first because rows are recycled and only status 1 shows it.
		holder.setVisible(R.id.tv_message_status, false);
		// A recycled row may hold a button that an earlier accept disabled.
		button.setEnabled(true);
		switch (message.getStatus()) {
			// 好友申请被拒绝
			case 0:
				holder.setVisible(R.id.bt_user_agree, false);
				holder.setText(R.id.tv_add_reason, "好友申请被拒绝");
				holder.setVisible(R.id.bt_user_add, false);
				break;
			// 您已同意添加好友
			case 1:
				holder.setVisible(R.id.bt_user_agree, false);
				holder.setText(R.id.tv_add_reason, getString(R.string.Has_agreed_to_your_friend_request));
				holder.setVisible(R.id.tv_message_status, true);
				holder.setVisible(R.id.bt_user_add, false);
				break;
			// 别人发出的加好友通知
			case 2:
			case 5:
				holder.setVisible(R.id.bt_user_agree, true);
				holder.setButtonText(R.id.bt_user_agree, getString(R.string.agree));
				holder.setVisible(R.id.bt_user_add, false);
				// A null group id marks a friend request; otherwise the default text names the
				// group. A reason carried by the message replaces either default.
				if (groupId == null) {
					holder.setText(R.id.tv_add_reason, (reason == null ? getString(R.string.Request_to_add_you_as_a_friend) : reason));
				}
				else {
					holder.setText(R.id.tv_add_reason, (reason == null ? String.format(getString(R.string.Apply_to_the_group_of), message.getGroupName()) : reason));
				}
				// The group id captured here decides, on click, whether a friend request or a
				// group application is accepted.
				button.setOnClickListener(AgreeWithReasonListener.create(this, groupId, button, message));
				break;
			// 邀请进群
			case 8:
				holder.setText(R.id.tv_add_reason, (reason == null ? String.format(getString(R.string.Invite_you_to_join_a_group_chat), message.getGroupName()) : reason));
				holder.setVisible(R.id.bt_user_agree, true);
				holder.setButtonText(R.id.bt_user_agree, getString(R.string.agree));
				holder.setVisible(R.id.bt_user_add, false);
				// Group invites are accepted through acceptInviteOrApplication with false, whereas
				// group applications pass true.
				button.setOnClickListener(AgreeClickListener.create(this, button, message));
				break;
			case 3:
			case 6:
			case 9:
				holder.setText(R.id.tv_add_reason, (reason == null ? "已同意对方申请" : reason));
				holder.setVisible(R.id.bt_user_agree, true);
				// Clearing the listener stops a recycled button from still firing the accept
				// handler of the row it showed last.
				button.setOnClickListener(null);
				holder.setButtonText(R.id.bt_user_agree, getString(R.string.Has_agreed_to));
				holder.setVisible(R.id.bt_user_add, false);
				break;
			case 4:
				holder.setText(R.id.tv_add_reason, (reason == null ? "已拒绝对方申请" : reason));
				holder.setVisible(R.id.bt_user_agree, true);
				button.setOnClickListener(null);
				holder.setButtonText(R.id.bt_user_agree, getString(R.string.Has_refused_to));
				holder.setVisible(R.id.bt_user_add, false);
				break;
			// 来自手机通讯录
			case 11:
				// Overwrites the real-name line set above with the phone-contacts label.
				holder.setText(R.id.tv_user_name, getString(R.string.from_phone_contacts));
				holder.setText(R.id.tv_add_reason, "您可以添加他为好友哦!");
				holder.setVisible(R.id.bt_user_agree, false);
				holder.setVisible(R.id.bt_user_add, true);
				holder.setOnClickListener(R.id.bt_user_add, AddFriendClickListener.create(this, message));
				break;
			default:
				break;
		}
	}

	void onAgreeClick(Button button, InviteMessage message, View view) {
		presenter.acceptInviteOrApplication(button, message, false);
	}

	void onAgreeWithReasonClick(String groupId, Button button, InviteMessage message, View view) {
		// The agree string is sent through the presenter's onInviteError before either accept call
		// starts.
		presenter.onInviteError(getString(R.string.Are_agree_with));
		if (groupId == null) {
			//同意好友请求
			presenter.acceptInvite(button, message);
		}
		else {
			//同意加群申请
			presenter.acceptInviteOrApplication(button, message, true);
		}
	}

	/**
	 * Passes only the EaseId on to the presenter's onInviteDone.
	 */
	void onAddFriendClick(InviteMessage message, View view) {
		presenter.onInviteDone(message.getEaseId());
	}
}
