/*
 * Chat screen on top of BaseChatFragment: it sets itself as the base class's chat callback before
 * the base initView runs, then sets up the title bar, pull-to-refresh history loading, chat
 * background and saved draft once the message list exists. Picked content comes back by two
 * routes: activity results (file, map location, camera photo, album images) and fragment results
 * (recorded video, @-member pick), each turned into a MessageSender call or a mention insertion.
 * EventBus string events and group-rename events pop the screen, reload the background or refresh
 * the list; the subscription lasts from initView to onDestroyView. Extend-menu ids 11 and 12 also
 * serve as the request codes of the screens they open.
 */
package com.hyphenate.chatui.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baideshi.community.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.domain.EmojiconManager;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.messaging.MessageSender;
import com.hyphenate.chatui.call.helper.CallLauncher;
import com.hyphenate.chatui.widget.chatrow.DefaultChatRowProvider;
import com.hyphenate.easeui.model.DraftManager;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseMessageUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseChatRowProvider;
import com.hyphenate.easeui.widget.emojicon.EaseEmojiconMenu;
import com.hyphenate.util.PathUtil;
import com.renvafen.pullrefresh.listener.PullRefreshCallback;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ListUtil;
import com.renvafen.utils.LogUtil2;
import com.renvafen.utils.ScreenAdapter;
import com.renvafen.utils.ScreenUtil;
import com.renvafen.utils.StringUtil;
import com.renvafen.widget.ActionSheetDialog;
import com.renvafen.widget.CustomPopupWindow;
import com.dalbenix.smartkeyphone.bean.IndoorListByUserId;
import com.dalbenix.smartkeyphone.bean.event.ChangeGroupNameEvent;
import com.dalbenix.smartkeyphone.ui.contacts.GroupMemberFragment;
import com.dalbenix.smartkeyphone.ui.contacts.IndoorDetailFragment;
import com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.HttpUtils;
import com.dalbenix.smartkeyphone.util.TaskExecutor;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.util.UrlConstants;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 聊天界面
 */
public class ChatFragment extends BaseChatFragment implements BaseChatFragment.ChatCallback {
	/**
	 * Popup for the message last long-pressed; rebuilt on each onMessageSelected, closed by the
	 * copy and delete actions and when the fragment becomes invisible.
	 */
	private CustomPopupWindow popupWindow;
	/**
	 * Whether a pull may still load older history; set to false once the database returns a short
	 * page or the server returns nothing, after which pulls only close the refresh indicator.
	 */
	private boolean loadOnStart = true;

	public static ChatFragment newInstance(Bundle bundle){
		ChatFragment fragment = new ChatFragment();
		fragment.setArguments(bundle);
		return fragment;
	}

	/**
	 * 群聊时进入群组详情
	 */
	@Override
	public void onSessionStart() {
		// Only group chats (chatType 2) open group details; onFragmentResult below has no case for
		// 13, so that result reaches only the super call.
		if (chatType == 2){
			//进入群组详情
			Bundle bundle = new Bundle();
			bundle.putString("groupId", easeId);
			startForResult(GroupDetailsFragment.newInstance(bundle), 13);
		}
	}

	@Override
	public void onAtMemberInput() {
		// Opens the member list in @-pick mode; the pick comes back in onFragmentResult under 15
		// as easeId, userName and isAtAllUser.
		Bundle bundle = new Bundle();
		bundle.putBoolean(GroupMemberFragment.isPickAtUserKey, true);
		bundle.putString("groupId", easeId);
		startForResult(GroupMemberFragment.newInstance(bundle), 15);
	}

	@Override
	public EaseChatRowProvider getChatRowProvider() {
		return new DefaultChatRowProvider();
	}

	//发送位置、图片、文件
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are acted on, so a cancelled picker sends nothing.
		if (resultCode == Activity.RESULT_OK){
			switch (requestCode){
				/** 选择文件  **/
				case 12:
					// Result of openFileChooser; a null intent or URI is skipped.
					if (data != null) {
						Uri uri = data.getData();
						if (uri != null) {
							sendFile(uri);
						}
					}

					break;

				case 1:// 地图
					// Missing coordinates default to 0; only the address decides whether the
					// location is sent, and an empty one shows a toast instead.
					double latitude = data.getDoubleExtra("latitude", 0);
					double longitude = data.getDoubleExtra("longitude", 0);
					String locationAddress = data.getStringExtra("address");

					if (StringUtil.isNotEmpty(locationAddress)){
						MessageSender.getInstance(chatType, easeId)
								.sendLocation(latitude, longitude, locationAddress);
					}else {
						ActivityHelper.showToast(context, getString(R.string.unable_to_get_location));
					}

					break;

				case 2:// 拍照
					// The camera returns no payload; the photo is read from cameraFile and sent
					// only if that file exists.
					if (cameraFile != null && cameraFile.exists())
						MessageSender.getInstance(chatType, easeId).sendImage(cameraFile.getAbsolutePath());

					break;

				case 3:// 从相册选择图片
					// The album returns file paths under select_result; each non-null path becomes
					// its own image message, in list order.
					List<String> paths = data.getStringArrayListExtra("select_result");
					if (paths != null) {
						for (String path : paths) {
							if (path != null) {
								LogUtil2.info("从相册选的路径>>>>>>>" + path);
								sendImage(Uri.fromFile(new File(path)));
							}
						}
					}

					break ;
				default:
					break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onChangeGroupNameEvent(ChangeGroupNameEvent event){
		// Delivered on the main thread, so titleBar can be changed directly.
		if (event != null){
			LogUtil2.info("群组名称以修改......" + event.groupName);
			titleBar.setTitle(event.groupName);
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Unregistering pairs with the register in initView; the updateChatUnreadCount string is
		// then posted to the remaining subscribers.
		EventBus.getDefault().unregister(this);
		EventBus.getDefault().post("updateChatUnreadCount");
	}

	@Override
	public void onSupportInvisible() {
		super.onSupportInvisible();
		// Null until the first message is long-pressed.
		if (popupWindow != null){
			popupWindow.dismiss();
		}
		if (inputMenu != null){
			// Saves the trimmed input under this conversation's id each time the fragment is
			// hidden; restoreDraft reads it back on the next setup.
			String editText = inputMenu.getPrimaryMenu().getEditText().getText().toString().trim();
			DraftManager.getInstance().saveDraft(easeId, editText);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void updateAction(String event) {
		if (event != null) {
			// Unknown strings are ignored.
			switch (event) {
				case "ChatExitOrDeleteGroup":
					pop();
					break;

				case "UpdateChatBackground":
					loadChatBackground();
					break;

				case "RefreshMessageList":
					// The refresh is skipped while ready is false.
					if (ready) {
						messageList.refreshMessages();
					}

					break ;
				default:
					break ;
			}
		}
	}

	/**
	 * 跳转到聊天设置 界面
	 */
	private void openChatSettings() {
		// Ids starting with gate or mlq get no settings page; the only action offered is clearing
		// the conversation through deleteConversation2.
		if (easeId.startsWith("gate") || easeId.startsWith("mlq")) {
			new ActionSheetDialog(activity).builder()
					.setCancelable(false).setCanceledOnTouchOutside(false)
					.addSheetItem(getString(R.string.sure_to_empty_this),
							ActionSheetDialog.SheetItemColor.Red,
							this::deleteConversation2)
					.show();
		} else {
			// Group chats call onChatVisible; one-to-one chats open ChatSettingFragment with the
			// peer's name, id, photo and sign.
			if (chatType == 2) {
				onChatVisible();
			} else {
				if (easeId != null) {
					Bundle bundle = new Bundle();
					bundle.putString("userName", userName);
					bundle.putString("easeId", easeId);
					bundle.putString("photoUrl", photoUrl);
					bundle.putString("userSign", userSign);
					start(ChatSettingFragment.newInstance(bundle));
				}
			}
		}
	}

	/**
	 * 初始化下拉刷新
	 */
	private void initPullRefresh(){
		// Each pull loads one page of up to 20 messages older than the current first item: from
		// the local database first, and only when that returns none, from the server on a
		// background thread.
		prLayout.setPullRefreshListener(new PullRefreshCallback() {
			@Override
			public void onRefresh() {
				if (lvMessage != null) {
					// History loads only when the list is scrolled to the top and loadOnStart is
					// still true; otherwise the indicator is just closed.
					if (lvMessage.getFirstVisiblePosition() == 0 && loadOnStart){
						try{
							EMMessage firstMessage = messageList.getItem(0);
							// The oldest loaded message's id anchors both the database and the
							// server query.
							final String msgId = firstMessage.getMsgId();
							//从数据库加载消息
							List<EMMessage> msgList = conversation.loadMoreMsgFromDB(msgId, 20);

							int loadCount;
							if (ListUtil.isNotEmpty(msgList)){
								loadCount = msgList.size();

								String message = "从数据库加载了>>>>>>>" + loadCount + "条消息.";
								LogUtil2.info(message);

								// Seeks to the last of the loaded page, e.g. 20 loaded gives
								// position 19.
								messageList.refreshSeekTo(loadCount - 1);

								// A short page (e.g. 7 of 20) means the database has no more, so
								// later pulls stop; a full page of 20 leaves loading on.
								if (loadCount != 20){
									loadOnStart = false;
								}
							}else {
								//从服务器历史记录加载
								TaskExecutor.getInstance().execute(() -> {
									try {
										// Asks the server for up to 20 messages before msgId; a
										// null result is handled like an empty one.
										EMCursorResult<EMMessage> result = EMClient.getInstance().chatManager().fetchHistoryMessages(easeId, EaseMessageUtils.conversationTypeOf(chatType), 20, msgId);
										List<EMMessage> data = result == null ? null : result.getData();

										// Applied on the UI thread; an empty server page ends
										// history loading just as a short database page does.
										activity.runOnUiThread(() -> {
											if (ListUtil.isNotEmpty(data)){
												int serverCount = data.size();
												String message = "从服务器历史记录加载了>>>>>>>" + serverCount + "条消息.";
												LogUtil2.info(message);
												messageList.refresh();
											}else {
												loadOnStart = false;
											}
										});
									} catch (Exception e) {
										// Server errors are only printed; loadOnStart stays true,
										// so the next pull tries again.
										e.printStackTrace();
									}
								});
							}

						}catch (Exception e){
							e.printStackTrace();
						}finally {
							// Runs right after the database step or after the server task is
							// queued, so on the server path the indicator closes before the fetch
							// ends.
							if (prLayout != null){
								prLayout.refreshComplete();
							}
						}
					}else {
						if (prLayout != null){
							prLayout.refreshComplete();
						}
					}

				}
			}

		});
	}

	private void loadChatBackground(){
		// Conversations whose ids start with order, action, system or estate keep the default
		// background.
		if (easeId.startsWith("order")
				|| easeId.startsWith("action")
				|| easeId.startsWith("system")
				|| easeId.startsWith("estate")){
			LogUtil2.info("不需要显示设置的聊天背景.............");
		}else {
			String chatBackground = AppSettings.getInstance().getChatBackground(easeId);
			// Nothing loads without a saved background for this conversation; Glide decodes it at
			// screen size, and the root view is checked again in the callback since it may be gone
			// by then.
			if (!TextUtils.isEmpty(chatBackground) && llChatRoot != null){
				int screenWidth = ScreenUtil.getScreenWidth(context);
				int screenHeight = ScreenUtil.getScreenHeight(context);

				Glide.with(context).load(chatBackground).asBitmap().into(new SimpleTarget<Bitmap>(screenWidth, screenHeight) {
					@Override
					public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
						if (llChatRoot != null) {
							if (resource != null) {
								BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
								llChatRoot.setBackgroundDrawable(bitmapDrawable);
							}
						}
					}
				});
			}
		}
	}

	/**
	 * 跳转到系统文件选择界面
	 */
	private void openFileChooser() {
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		// 无类型限制
		intent.setType("*/*");
		intent.addCategory(Intent.CATEGORY_OPENABLE);
		try {
			// If no activity can handle the chooser, the exception is caught and a toast asks for
			// a file manager.
			startActivityForResult(Intent.createChooser(intent, "请选择文件"), 12);
		} catch (android.content.ActivityNotFoundException ex) {
			ToastUtil.showToast(activity, "请安装文件管理器!");
		}
	}

	/** 拨打语音电话 **/
	void onVoiceCallClick(View view){
		startVoiceCall();
	}

	private void startVoiceCall(){
		// Calls need a live chat-server connection; otherwise only a toast is shown and the extend
		// menu stays open.
		if (!EMClient.getInstance().isConnected()) {
			ToastUtil.showToast(activity, getString(com.baideshi.community.R.string.not_connect_to_chat_server));
		} else {
			CallLauncher.startVoiceCall(activity,
					new Intent()
							.putExtra("easeId", easeId)
							.putExtra("userName", userName)
							.putExtra("photoUrl", photoUrl)
							.putExtra("isComingCall", false));
			inputMenu.hideExtendMenuContainer();
		}
	}

	private void startVideoCall() {
		// Same checks as startVoiceCall, but starts a video call.
		if (!EMClient.getInstance().isConnected()) {
			ToastUtil.showToast(context, getString(R.string.not_connect_to_chat_server));
		} else {
			CallLauncher.startVideoCall(activity,
					new Intent()
							.putExtra("easeId", easeId)
							.putExtra("userName", userName)
							.putExtra("photoUrl", photoUrl)
							.putExtra("isComingCall", false));
			inputMenu.hideExtendMenuContainer();
		}
	}

	//恢复草稿文本
	private void restoreDraft(EditText editText) {
		String draft = DraftManager.getInstance().getDraft(easeId);
		editText.setText(draft);
		// Moves the cursor to the end of the restored draft so typing continues after it.
		editText.setSelection(editText.getText().length());
	}

	@Override
	protected void initExtendMenu() {
		// Added after the base items; 13 and 14 (voice and video call) appear only in one-to-one
		// chats (chatType 1), and 15 (group activities) only in group chats (chatType 2).
		super.initExtendMenu();
		inputMenu.registerExtendMenuItem(R.string.attach_video, com.baideshi.community.R.drawable.em_chat_video_selector, 11, extendMenuListener);
		inputMenu.registerExtendMenuItem(R.string.attach_file, com.baideshi.community.R.drawable.em_chat_file_selector, 12, extendMenuListener);

		//添加拨打语音、视频电话按钮
		if (chatType == 1) {
			inputMenu.registerExtendMenuItem(R.string.attach_voice_call, com.baideshi.community.R.drawable.em_chat_voice_call_selector, 13, extendMenuListener);
			inputMenu.registerExtendMenuItem(R.string.attach_video_call, com.baideshi.community.R.drawable.em_chat_video_call_selector, 14, extendMenuListener);
		} else if (chatType == 2) {
			//群活动
			inputMenu.registerExtendMenuItem(R.string.attach_group_activities, com.baideshi.community.R.drawable.em_chat_group_activities_selector, 15, extendMenuListener);
		}
	}

	@Override
	protected void afterInitView(Bundle savedInstanceState) {
		super.afterInitView(savedInstanceState);

		// Title bar, pull-refresh, background and draft setup run only when lvMessage is non-null.
		if (lvMessage != null) {
			titleBar.setLeftLayoutClickListener(this::onBackClick);
			// The first right image starts a voice call at once; the second opens settings.
			titleBar.setRightImageClickListener(this::onVoiceCallClick);
			titleBar.setRightImage2ClickListener(this::onSettingsClick);

			((EaseEmojiconMenu) inputMenu.getEmojiconMenu()).setEmojiconGroups(EmojiconManager.getInstance());

			initPullRefresh();//初始化下拉刷新

			loadChatBackground();//加载聊天背景
			//恢复草稿文本
			EditText editText = inputMenu.getPrimaryMenu().getEditText();
			// Pairs with the saveDraft call in onSupportInvisible.
			restoreDraft(editText);//显示草稿内容
		}
	}

	/**
	 * selectedMessage is the message the popup was opened for; it is removed from the
	 * conversation, then the list is reloaded.
	 */
	void onDeleteMessageClick(View view){
		//删除被选中的消息
		popupWindow.dismiss();

		conversation.removeMessage(selectedMessage.getMsgId());

		messageList.refresh();
	}

	/**
	 * 头像点击事件
	 * @param username 点击消息的发送方
	 */
	@Override
	public void onUserAvatarClick(String username) {
		// Passes true as the third argument, where the picker-driven mentions in onFragmentResult
		// pass false.
		insertMentionText(username, null, true, false);
	}

	/**
	 * The copy button exists only in the TXT popup, so selectedMessage's body is a text body when
	 * this runs.
	 */
	void onCopyMessageClick(View view){
		//复制消息
		EMTextMessageBody txtBody = (EMTextMessageBody) selectedMessage.getBody();
		//设置内容到剪贴版
		clipboard.setText(txtBody.getMessage());
		popupWindow.dismiss();
		ActivityHelper.showToast(context, "消息文本已复制到剪切板!");
	}

	void onSettingsClick(View view){
		openChatSettings();
	}

	void onBackClick(View view){
		pop();
	}

	/**
	 * The action-sheet index is not used; on success the chat closes, on failure it stays open
	 * with a retry toast.
	 */
	void deleteConversation2(int which){
		// 删除和某个user的整个的聊天记录
		loadingDialog.showLoading(getString(R.string.are_empty_group_of_news));

		if (EMClient.getInstance().chatManager().deleteConversation(easeId, false)) {
			loadingDialog.hideLoading();
			ToastUtil.showToast(activity, "删除消息成功！");
			pop();
		}else {
			loadingDialog.hideLoading();
			ToastUtil.showToast(activity, "删除失败请重试!");
		}
	}

	@Override
	protected void onFragmentResult(final int requestCode, final int resultCode, final Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);

		switch (requestCode) {
			case 11: // 发送短视频消息
				if (data != null) {
					// dur and path come from SendVideoFragment; a JPEG thumbnail is written to the
					// image directory under a timestamped name first, because sendVideo takes both
					// the video and thumbnail paths.
					int duration = data.getInt("dur", 0);
					String videoPath = data.getString("path");
					File file = new File(PathUtil.getInstance().getImagePath(), "thvideo" + System.currentTimeMillis());
					try {
						// try-with-resources closes the stream before the thumbnail path is sent;
						// any exception, such as from a null thumbnail, cancels the send and shows
						// a toast.
						try (FileOutputStream fos = new FileOutputStream(file)) {
							Bitmap ThumbBitmap = ThumbnailUtils.createVideoThumbnail(videoPath, 3);
							ThumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
						}
						MessageSender.getInstance(chatType, easeId).sendVideo(videoPath, file.getAbsolutePath(), duration);
					} catch (Exception e) {
						e.printStackTrace();
						ToastUtil.showToast(activity, "视频发送失败!");
					}
				}

				break ;

			case 15:
				if (data != null) {
					String atUserEaseId = data.getString("easeId");
					String atUsername = data.getString("userName");
					boolean atAllUser = data.getBoolean("isAtAllUser");

					// @-all passes the returned easeId with no display name and true as the last
					// argument; a single member passes both its id and name.
					if (atAllUser) {
						insertMentionText(atUserEaseId, null, false, true);
					} else {
						insertMentionText(atUserEaseId, atUsername, false, false);
					}
				}

				break ;

			default:
				break ;
		}
	}

	@Override
	protected void initView(Bundle savedInstanceState) {
		//设置聊天界面回调监听
		setChatListener(this);
		super.initView(savedInstanceState);

		//注册事件，接收刷新消息事件
		EventBus.getDefault().register(this);
	}

	void onForwardMessageClick(View view){
		//转发消息
		Intent intent = new Intent(activity, ForwardMessageActivity.class);
		// Only the message id goes to ForwardMessageActivity.
		intent.putExtra("forward_msg_id", selectedMessage.getMsgId());
		startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_open_pop_enter, R.anim.activity_open_pop_exit);
	}

	/**
	 * 消息item选中
	 * @param msg
	 * @param v
	 */
	@Override
	public void onMessageSelected(EMMessage msg, View v){
		// Big expressions and messages with any of these custom attributes get no popup; all
		// others get delete and forward, and text messages also get copy.
		if(msg.getBooleanAttribute("em_is_big_expression", false) ||
				StringUtil.isNotEmpty(msg.getStringAttribute("em_action_promote", "")) ||
				StringUtil.isNotEmpty(msg.getStringAttribute("em_estate_message", ""))||
				StringUtil.isNotEmpty(msg.getStringAttribute("em_order_message", ""))||
				StringUtil.isNotEmpty(msg.getStringAttribute("em_mlq_dynamic", ""))||
				StringUtil.isNotEmpty(msg.getStringAttribute("em_system_message", ""))||
				StringUtil.isNotEmpty(msg.getStringAttribute("em_join_group_message", ""))){
			//不弹出消息选择框
		}else {
			//弹出消息选择框
			View contentView;
			switch (msg.getType()){
				case TXT:
					contentView = ActivityHelper.inflate(activity, com.baideshi.community.R.layout.pop_chat_message_content_text);
					ScreenAdapter.scaleView(contentView);

					popupWindow = new CustomPopupWindow(context)
							.setContentView(contentView)
							.setArrowResource(com.baideshi.community.R.drawable.triangle_popup_message_arrow)
							.setAnimationStyle(3)
							.setDirection(0)
							.setMarginX(ScreenAdapter.scaleWidth(15))
							.setMarginY(ScreenAdapter.scaleHeight(12));

					contentView.findViewById(com.baideshi.community.R.id.bt_copy).setOnClickListener(this::onCopyMessageClick);

					break ;

				default:
					contentView = ActivityHelper.inflate(activity, com.baideshi.community.R.layout.pop_chat_message_content_other);
					ScreenAdapter.scaleView(contentView);

					popupWindow = new CustomPopupWindow(context)
							.setContentView(contentView)
							.setArrowResource(com.baideshi.community.R.drawable.triangle_popup_message_arrow)
							.setAnimationStyle(3)
							.setDirection(0)
							.setMarginX(ScreenAdapter.scaleWidth(15))
							.setMarginY(ScreenAdapter.scaleHeight(12));

					break ;
			}
			// Shown at the tapped row within the list; delete and forward are wired for both
			// layouts, so each must contain bt_delete and bt_forward.
			popupWindow.showAt(lvMessage, v);

			contentView.findViewById(com.baideshi.community.R.id.bt_delete).setOnClickListener(this::onDeleteMessageClick);
			contentView.findViewById(com.baideshi.community.R.id.bt_forward).setOnClickListener(this::onForwardMessageClick);
		}
	}

	/**
	 * 根据环信ID打开对应的详情页面
	 */
	@Override
	public void onSendFailed(String userEaseId) {
		// Opens a profile: indoor-prefixed ids open IndoorDetailFragment when a matching indoor
		// record exists, other known users open NeighborInfoFragment, and users not found do
		// nothing.
		if (userEaseId != null){
			EaseUser userInfo = EaseUserUtils.getUser(userEaseId);
			if (userInfo != null) {
				if (userEaseId.startsWith("indoor")) {
					IndoorListByUserId indoorInfo = UserDataManager.findIndoorByEaseId(userEaseId);
					if (indoorInfo != null) {
						Bundle bundle = new Bundle();
						bundle.putParcelable("IndoorInfo", indoorInfo);
						start(IndoorDetailFragment.newInstance(bundle));
					}
				} else {
					//普通用户
					Bundle bundle = new Bundle();
					bundle.putString("userId", userInfo.getTUserId());
					bundle.putString("easeId", userInfo.getTEaseMobID());
					bundle.putString("photoUrl", userInfo.getPhotoUrl());
					bundle.putString("sex", userInfo.getSex());
					bundle.putString("age", userInfo.getAge());
					bundle.putString("userPhone", userInfo.getPhone());
					bundle.putString("buildingName", "");
					bundle.putString("userName", EaseUserUtils.getUserTitle(context, userInfo));
					start(NeighborInfoFragment.newInstance(bundle));
				}
			}
		}
	}

	/**
	 * 扩展菜单栏item点击事件
	 */
	@Override
	public boolean onMenuItemClick(int itemId, View view) {
		switch (itemId) {
			case 12: //文件
				openFileChooser();

				break ;

			case 13://语音电话
				startVoiceCall();

				break ;

			case 14://视频电话
				startVideoCall();

				break;

			case 15://群活动
				// The web page URL is activityListUrl with the current user id and this group's id
				// appended.
				Map<String, String> params = new ArrayMap<>();
				params.put("userid", UserDataManager.getCurrentUserId());
				params.put("groupId", easeId);

				Bundle bundle = new Bundle();
				bundle.putString("url", HttpUtils.appendParamsWithTail(UrlConstants.activityListUrl, params));
				start(WebViewFragment.newInstance(bundle));

				break ;

			case 11: //视频
				startForResult(new SendVideoFragment(), 11);

				break;

			default:
				break ;
		}

		return false;
	}

	@Override
	public boolean onMessageClick(EMMessage message) {
		// Only missed-call messages restart a call of the same kind. Returning false lets the
		// row handle the click too (plays a voice, opens a location, a video or a file).
		if (message.getBooleanAttribute("is_voice_call", false)) {
			// Only a call record with MissVoiceCall or MissVideoCall text starts a new call; other
			// call records do nothing here.
			String msg = message.getStringAttribute("MissVoiceCall", null);
			if (msg != null){
				startVoiceCall();
			}
		}else if (message.getBooleanAttribute("is_video_call", false)){
			String msg = message.getStringAttribute("MissVideoCall", null);
			if (msg != null){
				startVideoCall();
			}
		}
		return false;
	}
}
