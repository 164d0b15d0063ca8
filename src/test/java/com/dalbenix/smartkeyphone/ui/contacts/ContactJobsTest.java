/*
 * Drives the app's contact features end to end under Robolectric. Each test logs in through the
 * launcher, reaches the contact list through messages() and contacts(), and then walks the header
 * rows, title-bar buttons and menus as a user would. It checks shown text, toasts and the records
 * held by one BackendServer. The server starts once for the class, and its JSON lists ("friends",
 * "groups") are shared mutable state, so tests that edit group members undo it in finally blocks
 * and friends() only adds links that are missing. Before each test the session, stored user and
 * click debounce are reset. After each test, screens are dropped from EventBus. Private title-bar
 * views and fragment state are reached by reflection through field().
 */
package com.dalbenix.smartkeyphone.ui.contacts;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.shown;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.clickDialog;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.pull;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.row;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.scrollToAndTap;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.tap;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.tapRow;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens.withText;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.dialogWithText;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baideshi.community.R;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chatui.messaging.AppSettings;
import com.hyphenate.chatui.ui.AddContactFragment;
import com.hyphenate.chatui.ui.ChatFragment;
import com.hyphenate.chatui.ui.GroupsFragment;
import com.hyphenate.chatui.ui.NewGroupFragment;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.fragmentation.BaseFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;
import backend.ChatApi;

/**
 * The contact jobs reached from the launcher as a user does (log in, the messages tab, its
 * contacts button, the header rows and title-bar buttons) against the back-end and chat
 * stand-ins, and the rules and error paths those jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text has its real width, as a chat bubble's wrapping needs
public class ContactJobsTest {

    /** u1 of the seed (张三, 阳光花园); u9 (体验用户) lives there too. */
    private static final String PHONE = "13800000001";
    /**
     * messages() types this password for every phone number it logs in with, including the second
     * account 13800000002, so both accounts log in with it.
     */
    private static final String PASSWORD = "123456";

    /**
     * Started once for the whole class and never reset between tests. Friend links and group
     * member lists changed by one test are still there for the next, unless that test restores
     * them.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Runs once before any test; ChatApi is then registered on the same server object that
        // start() returned.
        server = BackendServer.start();
        ChatApi.register(server);
    }

    @Before
    public void loggedOut() {
        // Also called partway through chatSendsATextMessageAndThePeerReadsIt to switch accounts,
        // so it has to end a session a test left open. The wait for getCurrentUser() to become
        // null lasts up to 5 s, and its result is not checked.
        com.hyphenate.chatui.ChatHelper.getInstance().logout2(false, null);
        waitFor(() -> EMClient.getInstance().getCurrentUser() == null, 5000);
        // First run and auto-login are both switched off before every launch; messages() then
        // expects the launcher's next activity to hold the login fields.
        AppSettings.getInstance().setFirstRun(false);
        AppSettings.getInstance().setAutoLogin(false);
        // Drops the stored user, so no earlier account's data is the current user at the next
        // login.
        UserDataManager.clearCurrentUser();
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Sets a fixed device id through the Robolectric shadow, so code that reads
        // TelephonyManager's device id gets "device-1" in every test.
        shadowOf(manager).setDeviceId("device-1");
        // Resets the debounce flag, which the last click of an earlier test may have left off.
        clickable();
    }

    /**
     * ButterKnife's click debounce is one static flag, re-enabled by a post on the clicked view;
     * that post is lost when the view leaves the screen first (the login button), which leaves
     * every later bound click off.
     */
    private static void clickable() {
        try {
            // The flag is a static field, hence the null target in setBoolean. If the field cannot
            // be found or set, the reflective failure is rethrown unchecked, so setup fails loudly
            // instead of later clicks being silently dropped.
            Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void click(View view) {
        // The flag is turned back on before each click, because any earlier bound click turns it
        // off until its own post runs.
        clickable();
        view.performClick();
    }

    @Test
    public void contactListShowsFriendsFromTheServerAndReloadsOnContactChange() {
        // friends() makes u1 and u9 friends in both directions on the server, and the pull makes
        // the list load from it. The row tap must reach NeighborInfoFragment with u9's chat id and
        // the seeded phone number on screen, and 发消息 must open the chat for the same id.
        friends("u1", "u9");
        Activity main = contacts();
        View listView = pulledList(main, "体验用户");

        // the friend's row opens the neighbour profile with the friend's arguments
        tapRow((android.widget.ListView) listView, "体验用户");
        // Screens change through fragment transactions, so each step polls top(main) for up to 10
        // s instead of checking right after the tap.
        assertTrue(waitFor(() -> top(main) instanceof NeighborInfoFragment, 10000));
        NeighborInfoFragment profile = (NeighborInfoFragment) top(main);
        assertEquals("ease_u9", profile.getArguments().getString("easeId"));
        assertTrue(shown(profile.getView()).contains("13900000000"));
        // send message opens the 1:1 chat
        click(profile.getView().findViewById(R.id.bt_send_message));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        assertEquals("ease_u9", top(main).getArguments().getString("easeId"));
    }

    /** After 安全退出 the next account's 通讯录 lists its own friends, none of the first's. */
    @Test
    public void theNextAccountsContactsListNoneOfTheFirstAccountsFriends() {
        // u1 is linked to u9, and u2 only to u1, so 体验用户 must show for the first account and must
        // not show for the second.
        friends("u1", "u9");
        friends("u2", "u1");
        Activity main = messages(PHONE);
        // contactsAfterSync runs ContactsAddService by hand before opening the list; it is used
        // for both accounts so each list comes from its own sync.
        View first = contactsAfterSync(main);
        assertTrue(shown(first).toString(), waitFor(() -> shown(first).contains("体验用户"), 10000));
        // Back leaves the contact list. Child 4 of the tab bar is then tapped, and the test polls
        // until that tab's logout row is in place.
        main.onBackPressed();
        ((ViewGroup) main.findViewById(R.id.ll_main_tab_bar)).getChildAt(4).performClick();
        assertTrue(waitFor(() -> main.findViewById(R.id.setting_logout_layout) != null, 10000));
        main.findViewById(R.id.setting_logout_layout).performClick();
        // Confirms the dialog by the button that carries the logout string.
        clickDialog(main.getString(R.string.setting_person_logout));
        // Sign-out finishes the main activity. Robolectric only records the LoginActivity it
        // starts and does not create it, so the next account goes through messages() and the
        // launcher again.
        assertTrue(waitFor(main::isFinishing, 10000));
        // the sign-out opens the login screen; the next account starts from the launcher again
        assertEquals(com.dalbenix.smartkeyphone.ui.LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        Activity next = messages("13800000002");
        View list = contactsAfterSync(next);
        assertTrue(shown(list).toString(), waitFor(() -> shown(list).contains("阿三"), 10000));
        // Checked once, after 阿三 has shown: the list has loaded by then, so any friend of u1
        // carried over would already be visible.
        assertFalse(shown(list).toString(), shown(list).contains("体验用户"));
    }

    @Test
    public void addContactByPhoneSendsTheFriendRequest() {
        Activity main = contacts();
        // The plus is the title bar's private rightImage2, reached by reflection; the search
        // button below is the rightTitle of AddContactFragment's own titleBar.
        View plus = (View) field(((ContactListFragment) top(main)).titleBar, "rightImage2");
        plus.performClick();
        assertTrue(waitFor(() -> top(main) instanceof AddContactFragment, 10000));
        AddContactFragment add = (AddContactFragment) top(main);
        TextView search = (TextView) field(field(add, "titleBar"), "rightTitle");

        search.performClick();
        // The toast is read right after the click, so an empty phone field is refused on the UI
        // thread before any request goes out.
        assertEquals("您忘了输入好友的手机号哦", ShadowToast.getTextOfLatestToast());

        ((EditText) add.getView().findViewById(R.id.et_search_name)).setText("13800000002");
        // With a number typed, the same button sends the search, and the found user's row only
        // becomes visible once the reply arrives.
        search.performClick();
        View found = add.getView().findViewById(R.id.rl_user);
        assertTrue(waitFor(() -> found.getVisibility() == View.VISIBLE, 10000));
        assertTrue(shown(found).contains("李四"));
        // The found row is clicked through click(), which resets the debounce. The verify screen
        // must carry u2's chat id in its arguments.
        click(found);
        assertTrue(waitFor(() -> top(main) instanceof AddFriendVerifyFragment, 10000));
        AddFriendVerifyFragment verify = (AddFriendVerifyFragment) top(main);
        assertEquals("ease_u2", verify.getArguments().getString("easeId"));
    }

    /** 发送 on the friend request: the request goes out while 正在发送... shows, then 发送成功 closes the screen. */
    @Test
    public void aFriendRequestIsSentWhileItsLoadingDialogShows() {
        Activity main = contacts();
        // searchPhone repeats the plus-and-search steps of the previous test and returns the found
        // row for u2.
        click(searchPhone(main, "13800000002"));
        assertTrue(waitFor(() -> top(main) instanceof AddFriendVerifyFragment, 10000));
        AddFriendVerifyFragment verify = (AddFriendVerifyFragment) top(main);
        ((EditText) verify.getView().findViewById(R.id.et_friend_reason)).setText("我是张三");
        ((TextView) field(field(verify, "titleBar"), "rightTitle")).performClick();
        // the request is under way off the UI thread, so its dialog is on screen
        assertNotNull(dialogWithText("正在发送..."));
        // toastSays comes only after the dialog check, so the loading dialog is looked for while
        // the request is still running.
        assertTrue(toastSays(verify.getString(R.string.send_successful)));
        // Success pops the verify screen, which leaves the search screen on top.
        assertTrue(waitFor(() -> top(main) instanceof AddContactFragment, 10000));
    }

    @Test
    public void searchingMyOwnPhoneIsRefused() {
        Activity main = contacts();
        // The search itself still shows a row for one's own number. The refusal comes when that
        // row is tapped, and its toast is read at once after the click.
        click(searchPhone(main, PHONE));
        assertEquals("不能添加自己", ShadowToast.getTextOfLatestToast());
        // No verify screen is pushed for one's own number; the search screen stays on top.
        assertTrue(top(main) instanceof AddContactFragment);
    }

    @Test
    public void customerServiceOpensTheServiceChat() {
        Activity main = contacts();
        // header() taps a row inside the contact list's header view.
        header(main, R.id.customer_item);
        assertTrue(waitFor(() -> top(main) instanceof CustomerServiceFragment, 10000));
        tapRow((android.widget.ListView) top(main).getView().findViewById(R.id.lv_customer), "技术客服");
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        // The service chat opens for ease_kf1 with the isCustomer argument set, unlike the 1:1
        // chats opened from a profile.
        assertEquals("ease_kf1", top(main).getArguments().getString("easeId"));
        assertTrue(top(main).getArguments().getBoolean("isCustomer"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chatSendsATextMessageAndThePeerReadsIt() {
        friends("u1", "u2");
        Activity main = contacts();
        chat(main, "小李");
        ChatFragment chat = (ChatFragment) top(main);
        // nanoTime makes the text unique, so matching it in the bubbles, on the peer's 消息 list or
        // as the conversation's last message cannot hit an earlier message the client still holds.
        String text = "你好 " + System.nanoTime();
        // Long enough to need at least two lines in a bubble on this width, which the line-count
        // check below asserts.
        String wide = "今晚我带拾便袋和水碗，大家放心";
        ((EditText) chat.getView().findViewById(R.id.et_sendmessage)).setText(wide);
        // waitFor with a condition that never holds serves as a fixed pause, here 300 ms after the
        // text is set and before the layout is measured.
        waitFor(() -> false, 300);
        // the input row lies on the screen, the field taking the room the buttons leave
        View send = chat.getView().findViewById(R.id.btn_send);
        // The right edge of 发送 is its x in the window plus its width, and it must not pass the
        // root view's width; the failure message names that edge.
        int[] at = new int[2];
        send.getLocationInWindow(at);
        assertTrue("发送 ends at " + (at[0] + send.getWidth()), at[0] + send.getWidth() <= send.getRootView().getWidth());
        assertTrue(chat.getView().findViewById(R.id.et_sendmessage).getWidth() > 2 * send.getWidth());
        tap(send);
        View bubbles = chat.getView().findViewById(R.id.lv_message);
        // a text longer than one line wraps inside its bubble, clear of the row's clipped left edge; a short one's bubble stays narrow
        assertTrue(shown(bubbles).toString(), waitFor(() -> withText(bubbles, wide) != null, 10000));
        TextView sent = (TextView) withText(bubbles, wide);
        sent.getLocationOnScreen(at);
        // room is the left padding of the bubble's grandparent. The text's screen x must start at
        // or after it and end within the root's width.
        int room = ((View) sent.getParent().getParent()).getPaddingLeft();
        assertTrue("the text runs " + at[0] + ".." + (at[0] + sent.getWidth()), at[0] >= room && at[0] + sent.getWidth() <= sent.getRootView().getWidth());
        assertTrue(sent.getLineCount() >= 2);
        ((EditText) chat.getView().findViewById(R.id.et_sendmessage)).setText(text);
        // The short text is sent second, so it becomes the conversation's last message, which the
        // check on u2's conversation relies on.
        waitFor(() -> false, 300);
        tap(send);
        assertTrue(shown(bubbles).toString(), waitFor(() -> withText(bubbles, text) != null, 10000));
        // Parents are compared: the short text's bubble must be narrower than the wrapped text's
        // bubble.
        assertTrue(((View) withText(bubbles, text).getParent()).getWidth() < ((View) sent.getParent()).getWidth());
        // 表情 and 更多 open their panels under the input row
        tap(chat.getView().findViewById(R.id.btn_emoticons));
        // isShown needs the view and all its ancestors to be visible, so each panel is checked as
        // really on screen.
        assertTrue(chat.getView().findViewById(R.id.emojicon_menu).isShown());
        tap(chat.getView().findViewById(R.id.btn_more));
        assertTrue(chat.getView().findViewById(R.id.extend_menu).isShown());
        // The client's own record is checked as well as the screen: the last message in u2's
        // conversation holds the short text.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation("ease_u2");
        assertNotNull(conversation);
        List<EMMessage> messages = conversation.getAllMessages();
        EMMessage last = messages.get(messages.size() - 1);
        assertEquals(text, ((EMTextMessageBody) last.getBody()).getMessage());

        // the peer logs in on this phone: the text waits on 消息, opens in its chat and is read
        loggedOut();
        // u2 logs in on the same emulated phone and lands on 消息, where the conversation rows are.
        Activity peer = messages("13800000002");
        android.widget.ListView rows = (android.widget.ListView) peer.findViewById(R.id.lv_conversation);
        assertTrue(waitFor(() -> withText(rows, text) != null, 10000));
        View row = withText(rows, text);
        // Climbs from the matching TextView to the ListView's direct child, since performItemClick
        // and getPositionForView need the row view itself.
        while (row.getParent() != rows) {
            row = (View) row.getParent();
        }
        rows.performItemClick(row, rows.getPositionForView(row), 0);
        assertTrue(waitFor(() -> top(peer) instanceof ChatFragment && top(peer).getView() != null, 10000));
        assertTrue(waitFor(() -> shown(top(peer).getView()).contains(text), 10000));
        // Opening the chat must leave no unread messages in u1's conversation on u2's client.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("ease_u1").getUnreadMsgCount());
    }

    @Test
    public void createGroupStoresItAndListsIt() {
        Activity main = contacts();
        header(main, R.id.group_item);
        assertTrue(waitFor(() -> top(main) instanceof GroupsFragment, 10000));
        BaseFragment groups = top(main);
        assertTrue(waitFor(() -> groups.getView().findViewById(R.id.ll_create_group) != null, 10000));
        groups.getView().findViewById(R.id.ll_create_group).performClick();
        assertTrue(waitFor(() -> top(main) instanceof NewGroupFragment, 10000));
        NewGroupFragment create = (NewGroupFragment) top(main);
        TextView submit = (TextView) field(field(create, "titleBar"), "rightTitle");
        // Submitting with an empty name is refused by a toast whose text comes from the app's
        // resources.
        submit.performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.Group_name_cannot_be_empty),
                ShadowToast.getTextOfLatestToast());
        // The remainder of nanoTime by 10000 adds up to four digits so that server.find matches
        // this group by name; for example, a nanoTime ending in 123456 gives 羽毛球3456.
        String name = "羽毛球" + System.nanoTime() % 10000;
        ((EditText) create.getView().findViewById(R.id.et_group_name)).setText(name);
        ((EditText) create.getView().findViewById(R.id.et_group_introduce)).setText("周末打球");
        submit.performClick();
        // no one picked: the group starts with its owner alone
        assertTrue(waitFor(() -> top(main) instanceof com.hyphenate.chatui.ui.GroupPickContactsFragment, 10000));
        // A 500 ms pause before the picker is confirmed with nobody selected.
        waitFor(() -> false, 500);
        ((TextView) field(field(top(main), "titleBar"), "rightTitle")).performClick();
        // The group is looked up on the back end by its name, so the check is on what was stored,
        // not only on the screen.
        assertTrue(waitFor(() -> server.find("groups", "groupName", name) != null, 10000));
        JsonObject group = server.find("groups", "groupName", name);
        assertEquals("u1", group.get("ownerUserId").getAsString());
    }

    /** Each text typed in 群聊's search box is matched against every group, those a refresh brought in too. */
    @Test
    public void groupSearchMatchesEveryGroupNotOnlyTheLastMatches() {
        // groups() returns the 群聊 fragment's root view, from which the list, the pull layout and
        // the search box are taken.
        View groups = groups(contacts());
        View list = groups.findViewById(R.id.rv_my_group);
        // u1 is added to g2 only on the back end, straight into the live JSON array, so 绿洲读书会 can
        // only come in through the pull below.
        com.google.gson.JsonArray members = server.find("groups", "groupId", "g2").getAsJsonArray("memberIds");
        members.add("u1");
        try {
            pull(groups.findViewById(R.id.pr_layout));
            assertTrue(shown(list).toString(), waitFor(() -> shown(list).contains("绿洲读书会"), 10000));
            EditText search = (EditText) groups.findViewById(R.id.et_search);
            // 羽毛球 must hide the refreshed group, and 读书 must bring it back, so each search has to
            // run over the full list and not over the last filtered result.
            search.setText("羽毛球");
            assertTrue(waitFor(() -> !shown(list).contains("绿洲读书会"), 10000));
            search.setText("读书");
            assertTrue(shown(list).toString(), waitFor(() -> shown(list).contains("绿洲读书会"), 10000));
        } finally {
            // Takes u1 out of g2 again, however the assertions ended.
            members.remove(new com.google.gson.JsonPrimitive("u1"));
        }
    }

    /** 群成员 lists the group's owner first, though the back end lists a member before him. */
    @Test
    public void theGroupsMembersListTheOwnerFirst() {
        Activity main = contacts();
        // g1's back-end members are reordered: u1 is removed, then u2 and u1 are appended, so u2
        // comes before the owner u1.
        com.google.gson.JsonArray members = server.find("groups", "groupId", "g1").getAsJsonArray("memberIds");
        members.remove(new com.google.gson.JsonPrimitive("u1"));
        members.add("u2");
        members.add("u1");
        try {
            View list = groupMembers(main);
            assertTrue(shown(list).toString(), waitFor(() -> shown(list).contains("阿三") && shown(list).contains("小李"), 10000));
            // 阿三 is u1's name and 小李 is u2's, so the owner's name must come first in the shown
            // text.
            assertTrue(shown(list).toString(), shown(list).indexOf("阿三") < shown(list).indexOf("小李"));
        } finally {
            // Only u2 is removed afterwards; u1 stays a member, now at the end of the array.
            members.remove(new com.google.gson.JsonPrimitive("u2"));
        }
    }

    /** The owner's long press on a member in 群成员, 移出群聊 and 删除: the member leaves the list and the group. */
    @Test
    public void aMemberTheOwnerRemovesLeavesTheGroupsMemberList() throws Exception {
        Activity main = contacts();
        // withU9InGroup adds u9 to g1 both on the back end and on the chat client, and returns
        // g1's live member array.
        com.google.gson.JsonArray members = withU9InGroup();
        try {
            ViewGroup list = groupMembers(main);
            com.dalbenix.smartkeyphone.ui.person.PersonScreens.contextMenu(list, "体验用户", "移出群聊");
            clickDialog("删除");
            assertTrue(waitFor(() -> "删除群成员成功!".equals(ShadowToast.getTextOfLatestToast()), 10000));
            // members is the live back-end array, so the removal request's effect is seen in it
            // directly.
            assertFalse(members.toString(), members.contains(new com.google.gson.JsonPrimitive("u9")));
            assertTrue(shown(list).toString(), waitFor(() -> !shown(list).contains("体验用户"), 10000));
            assertTrue(shown(list).toString(), shown(list).contains("阿三"));
        } finally {
            // Takes u9 out on both sides, but only if the back end still lists him.
            withoutU9InGroup(members);
        }
    }

    /** The owner turns the phone while his 删除 of a member runs: the removal ends, and nothing crashes. */
    @Test
    public void aMemberRemovalThatEndsAfterTheScreenIsRebuiltCrashesNothing() throws Exception {
        Activity main = contacts();
        com.google.gson.JsonArray members = withU9InGroup();
        // crashes collects the exceptions that reach the default handler from any thread while the
        // test runs.
        List<Throwable> crashes = new java.util.ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, crash) -> crashes.add(crash));
        // g1's EMGroup as the chat client holds it; its monitor is taken below around the removal
        // and the rebuild.
        com.hyphenate.chat.EMGroup group = EMClient.getInstance().groupManager().getGroup("g1");
        try {
            ViewGroup list = groupMembers(main);
            com.dalbenix.smartkeyphone.ui.person.PersonScreens.contextMenu(list, "体验用户", "移出群聊");
            // the chat server takes the member out only once the turned screen is rebuilt
            synchronized (group) {
                // Inside the lock, the back end's removal is awaited, then the activity is
                // recreated with 500 ms pauses on either side; work that needs this monitor can
                // only continue once the block ends.
                clickDialog("删除");
                assertTrue(waitFor(() -> !members.contains(new com.google.gson.JsonPrimitive("u9")), 10000));
                waitFor(() -> false, 500);
                main.recreate();
                waitFor(() -> false, 500);
            }
            // 1500 ms for that work to finish and report to the rebuilt screen.
            waitFor(() -> false, 1500);
            // The chat side must no longer list ease_u9 among g1's first 50 members.
            assertFalse(EMClient.getInstance().groupManager().fetchGroupMembers("g1", "", 50).getData().contains("ease_u9"));
            assertTrue(crashes.toString(), crashes.isEmpty());
        } finally {
            // Restores the earlier handler first, so crashes in later tests are not collected
            // here.
            Thread.setDefaultUncaughtExceptionHandler(before);
            withoutU9InGroup(members);
        }
    }

    /** Pulled down once the user is in no group any more, 群聊 lists none of the groups shown before. */
    @Test
    public void theGroupsPulledDownAfterTheLastGroupWasLeftListNone() {
        View groups = groups(contacts());
        View list = groups.findViewById(R.id.rv_my_group);
        // u1 leaves g1 only on the back end; the pull must then show ll_no_group and drop the
        // group that was shown when the screen opened.
        com.google.gson.JsonArray members = server.find("groups", "groupId", "g1").getAsJsonArray("memberIds");
        members.remove(new com.google.gson.JsonPrimitive("u1"));
        try {
            pull(groups.findViewById(R.id.pr_layout));
            assertTrue(waitFor(() -> groups.findViewById(R.id.ll_no_group).isShown(), 10000));
            assertFalse(shown(list).toString(), shown(list).contains("阳光花园羽毛球群"));
        } finally {
            // u1 is added back, at the end of g1's member array.
            members.add("u1");
        }
    }

    /** 搜索群 for a name no group has, after a search that found one, lists that group no more. */
    @Test
    public void aGroupSearchThatFindsNoneListsNoGroupOfTheSearchBefore() {
        Activity main = contacts();
        header(main, R.id.group_item);
        assertTrue(waitFor(() -> top(main) instanceof GroupsFragment, 10000));
        View groups = top(main).getView();
        // Polls until the 搜索群 row of the 群聊 screen is in place.
        assertTrue(waitFor(() -> groups.findViewById(R.id.ll_search_group) != null, 10000));
        groups.findViewById(R.id.ll_search_group).performClick();
        assertTrue(waitFor(() -> top(main) instanceof com.hyphenate.chatui.ui.PublicGroupSearchFragment, 10000));
        BaseFragment search = top(main);
        EditText name = (EditText) search.getView().findViewById(R.id.et_search_name);
        // The search button is the rightTitle of the search screen's title bar.
        TextView go = (TextView) field(field(search, "titleBar"), "rightTitle");
        View list = search.getView().findViewById(R.id.lv_search_group);
        name.setText("读书");
        go.performClick();
        assertTrue(shown(list).toString(), waitFor(() -> shown(list).contains("绿洲读书会"), 10000));
        name.setText("没有这个群");
        go.performClick();
        // The second search fails with the group_not_existed toast, and the first search's result
        // must already be cleared from the list.
        assertTrue(toastSays(search.getString(R.string.group_not_existed)));
        assertFalse(shown(list).toString(), shown(list).contains("绿洲读书会"));
    }

    @Test
    public void remarkIsSavedOnTheServerAndRefusedForAStranger() {
        // remarkScreen makes u1 and u9 friends and opens 设置备注 from u9's profile.
        View remark = remarkScreen();
        EditText input = ((com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit) remark.findViewById(R.id.cv_edit_input_remark)).getInputEdit();
        // no longer a friend (体验用户 ended it on his phone): the server refuses and nothing is stored
        server.list("friends").remove(server.find("friends", "friendId", "u9"));
        // The first link whose friendId is u9 is taken off the server before the submit, so the
        // request meets no friendship.
        input.setText("陌生人");
        click(remark.findViewById(R.id.btn_submit));
        assertTrue(waitFor(() -> "对方不是你的好友".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // remarkOf gives null both when the link is missing and when it has no remark.
        assertEquals(null, remarkOf("u1", "u9"));

        // friends() restores the link without a remark, so the next submit meets a friendship
        // again.
        friends("u1", "u9");
        input.setText("球友老王");
        click(remark.findViewById(R.id.btn_submit));
        assertTrue(waitFor(() -> "球友老王".equals(remarkOf("u1", "u9")), 10000));
    }

    /** 设置备注 opened from the menu of 体验用户's profile, a friend of u1. */
    private View remarkScreen() {
        // friends() also strips any remark an earlier test left on these links, so each remark
        // test starts from none.
        friends("u1", "u9");
        Activity main = contacts();
        profile(main, "体验用户");
        // The profile title bar's rightImage opens a menu dialog, and clickDialog picks 设置备注 from
        // it.
        click((View) field(top(main).getView().findViewById(R.id.title_bar), "rightImage"));
        clickDialog("设置备注");
        assertTrue(waitFor(() -> top(main) instanceof RemarkFragment, 10000));
        return top(main).getView();
    }

    /** Retrying the very remark that the server refused once sends it again and saves it. */
    @Test
    public void aRemarkRefusedOnceIsSavedWhenSentAgain() {
        View remark = remarkScreen();
        ((com.dalbenix.smartkeyphone.widget.ChangeUserInfoEdit) remark.findViewById(R.id.cv_edit_input_remark)).getInputEdit().setText("邻居老王");
        // The link is removed after the text is typed, so the first submit is refused with that
        // text in the field.
        server.list("friends").remove(server.find("friends", "friendId", "u9"));
        click(remark.findViewById(R.id.btn_submit));
        assertTrue(waitFor(() -> "对方不是你的好友".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // friends() restores the link, and the second submit sends the same text without retyping
        // it.
        friends("u1", "u9");
        click(remark.findViewById(R.id.btn_submit));
        assertTrue(ShadowToast.getTextOfLatestToast(), waitFor(() -> "邻居老王".equals(remarkOf("u1", "u9")), 10000));
    }

    /** A friend found by the search box is the one that its long-press menu deletes. */
    @Test
    public void deletingAFriendFoundBySearchDeletesThatFriend() {
        friends("u1", "u2");
        friends("u1", "u9");
        Activity main = contacts();
        // pulledList waits until 体验用户 is in the loaded list.
        ViewGroup rows = pulledList(main, "体验用户");
        ((EditText) top(main).getView().findViewById(R.id.et_search)).setText("体验");
        // 小李 (u2) disappearing shows that the filter has applied, so the rows now sit at other
        // positions than in the full list.
        assertTrue(waitFor(() -> !shown(rows).contains("小李"), 10000));
        com.dalbenix.smartkeyphone.ui.person.PersonScreens.contextMenu(rows, "体验用户", "删除联系人");
        // No link with friendId u9 may remain, while the link to u2 stays, so the menu acted on
        // the friend of the filtered row.
        assertTrue(server.list("friends").toString(), waitFor(() -> server.find("friends", "friendId", "u9") == null, 10000));
        assertNotNull(server.find("friends", "friendId", "u2"));
    }

    /** A friend deleted from the long-press menu leaves the list and the phone, though the chat server holds no contact of him. */
    @Test
    public void aFriendDeletedFromTheListLeavesTheListAndThePhone() {
        friends("u1", "u9");
        Activity main = contacts();
        ViewGroup rows = pulledList(main, "体验用户");
        com.dalbenix.smartkeyphone.ui.person.PersonScreens.contextMenu(rows, "体验用户", "删除联系人");
        assertTrue(toastSays("删除好友成功!"));
        assertTrue(shown(rows).toString(), waitFor(() -> !shown(rows).contains("体验用户"), 10000));
        // The local user store no longer finds u9's chat id after the deletion.
        assertEquals(null, UserDataManager.findUserByEaseMobId("ease_u9"));
    }

    @Test
    public void contactChangeBroadcastReloadsTheList() {
        Activity main = contacts();
        ContactListFragment list = (ContactListFragment) top(main);
        // The fragment's private list is read by reflection; null counts as empty.
        List<?> before = (List<?>) field(list, "contacts");
        int size = before == null ? 0 : before.size();
        com.hyphenate.easeui.domain.EaseUser user = new com.hyphenate.easeui.domain.EaseUser();
        // a user no other test makes a friend, so the list can't hold it already
        user.setTEaseMobID("ease_u8");
        user.setTUserId("u8");
        user.setName("王五");
        user.setUserType(1);
        // The user is saved only to the local store; the broadcast alone must make the fragment
        // reload and pick it up.
        UserDataManager.saveOrUpdateUser(user);
        LocalBroadcastManager.getInstance(main).sendBroadcast(new Intent("action_contact_changed"));
        // Passes once the list holds more entries than before the broadcast.
        assertTrue(waitFor(() -> field(list, "contacts") != null && ((List<?>) field(list, "contacts")).size() > size, 10000));
    }

    @Test
    public void findNeighboursListsTheCommunitysUsersAndOpensOne() {
        Activity main = contacts();
        header(main, R.id.neighbor_item);
        assertTrue(waitFor(() -> top(main) instanceof FindNeighborFragment, 10000));
        FindNeighborFragment find = (FindNeighborFragment) top(main);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) find.getView().findViewById(R.id.rv_neighbor);
        // Polls until the adapter is set and holds at least one neighbour.
        assertTrue(shown(find.getView()).toString(), waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        // u9 is the only other user of 阳光花园; the count comes by its own request
        TextView members = (TextView) find.getView().findViewById(R.id.tv_neighbor_member);
        // The count of 2 covers u1 and u9, the two users of 阳光花园.
        assertTrue(members.getText().toString(), waitFor(() -> "2".equals(members.getText().toString()), 10000));
        click(row(list, "体验用户"));
        assertTrue(waitFor(() -> top(main) instanceof NeighborInfoFragment, 10000));
        assertEquals("ease_u9", top(main).getArguments().getString("easeId"));
    }

    @Test
    public void indoorUnitsListTheUnitOfMyRoomAndItsDetailOpensTheChat() {
        Activity main = contacts();
        header(main, R.id.indoor_item);
        assertTrue(waitFor(() -> top(main) instanceof IndoorListFragment, 10000));
        BaseFragment indoors = top(main);
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) indoors.getView().findViewById(R.id.rv_indoor);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 10000));
        click(row(list, "101室内机"));
        assertTrue(waitFor(() -> top(main) instanceof IndoorDetailFragment, 10000));
        IndoorDetailFragment detail = (IndoorDetailFragment) top(main);
        assertTrue(shown(detail.getView()).toString(), shown(detail.getView()).contains("101室内机"));
        click(detail.getView().findViewById(R.id.bt_send_message));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        // The chat opens with the indoor unit's own id as its easeId.
        assertEquals("indoorIN0101", top(main).getArguments().getString("easeId"));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupQRCodeIsDrawnForTheGroup() {
        Activity main = contacts();
        BaseFragment details = groupDetails(main);
        // a finger drags the page up to 群二维码 and taps it
        scrollToAndTap(details.getView(), details.getView().findViewById(R.id.ll_group_QR_code));
        assertTrue(waitFor(() -> top(main) instanceof GroupQRCodeFragment, 10000));
        GroupQRCodeFragment qr = (GroupQRCodeFragment) top(main);
        assertTrue(shown(qr.getView()).contains("阳光花园羽毛球群"));
        android.widget.ImageView code = (android.widget.ImageView) qr.getView().findViewById(R.id.iv_qr_code);
        // The QR image is polled for up to 10 s until a drawable is set.
        assertTrue(waitFor(() -> code.getDrawable() != null, 10000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aChatBackgroundPickedInTheGroupDetailsFillsTheChatBehindItsMessages() throws Exception {
        Activity main = contacts();
        BaseFragment details = groupDetails(main);
        // A 36×64 PNG filled with rgb(200, 40, 40) is written to the activity's cache dir to serve
        // as the picked picture.
        java.io.File picture = new java.io.File(main.getCacheDir(), "background.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(36, 64, android.graphics.Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.rgb(200, 40, 40));
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // 聊天背景, a picture from the album, and 确定
        scrollToAndTap(details.getView(), details.getView().findViewById(R.id.rl_change_group_bg));
        // The album request is only recorded; the test answers it with the file's URI, as if the
        // user had picked it.
        org.robolectric.shadows.ShadowActivity.IntentForResult album = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
        shadowOf(main).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picture)));
        // Confirms the background in the dialog that follows the pick.
        clickDialog(details.getString(R.string.confirm));
        // The title bar's left layout leads back to the group chat.
        tap((View) field(field(details, "titleBar"), "leftLayout"));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment, 10000));
        BaseFragment chat = top(main);
        // the picture is the background of the chat's root, behind the title bar, the messages and the input
        View root = chat.getView().findViewById(R.id.ll_chat_root);
        // The background is polled until it is a BitmapDrawable.
        assertTrue(waitFor(() -> root.getBackground() instanceof android.graphics.drawable.BitmapDrawable, 10000));
        // The pixel at (10, 10) lies inside the 36×64 picture, and every pixel of it has this
        // colour.
        assertEquals(android.graphics.Color.rgb(200, 40, 40),
                ((android.graphics.drawable.BitmapDrawable) root.getBackground()).getBitmap().getPixel(10, 10));
        assertTrue("the background's view is the chat's root", root == chat.getView());
        assertEquals(root.getRootView().getWidth(), root.getWidth());
        // The root must be taller than three quarters of the window; for a 1280 px root view that
        // means more than 960 px.
        assertTrue(root.getHeight() + " of " + root.getRootView().getHeight(), root.getHeight() > root.getRootView().getHeight() * 3 / 4);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchingTheGroupsMessagesForNoMatchSaysNoneWasFound() {
        Activity main = contacts();
        BaseFragment details = groupDetails(main);
        scrollToAndTap(details.getView(), details.getView().findViewById(R.id.rl_search_group_message));
        assertTrue(waitFor(() -> top(main) instanceof com.hyphenate.chatui.ui.ChatMsgSearchFragment, 10000));
        View search = top(main).getView();
        ((EditText) search.findViewById(R.id.et_search)).setText("没有人说过这句话");
        // The search runs on tapping tv_search, after the text is set.
        tap(search.findViewById(R.id.tv_search));
        assertTrue(shown(search).toString(), waitFor(() -> shown(search).contains("没有找到相关记录"), 10000));
        assertTrue(search.findViewById(R.id.tv_no_result).isShown());
    }

    /** 群聊, opened from 通讯录's header, once it lists the user's group 阳光花园羽毛球群. */
    private static View groups(Activity main) {
        // Opens 群聊 from the contact list's header, and waits until the seeded group 阳光花园羽毛球群 is
        // listed.
        header(main, R.id.group_item);
        assertTrue(waitFor(() -> top(main) instanceof GroupsFragment, 10000));
        View list = top(main).getView().findViewById(R.id.rv_my_group);
        assertTrue(shown(list).toString(), waitFor(() -> shown(list).contains("阳光花园羽毛球群"), 10000));
        // Returns the fragment's root, not the list, so callers can reach its other views.
        return top(main).getView();
    }

    /** 群聊, the group's row, then the group chat's settings image: 群资料, once it has the group's info. */
    /** 群成员 of the group, opened from its details: the member list. */
    private static ViewGroup groupMembers(Activity main) {
        BaseFragment details = groupDetails(main);
        // 群成员 is a row lower down the details page, reached by scrolling.
        scrollToAndTap(details.getView(), details.getView().findViewById(R.id.ll_group_number));
        assertTrue(waitFor(() -> top(main) instanceof GroupMemberFragment, 10000));
        return top(main).getView().findViewById(R.id.lv_group_member);
    }

    /**
     * Opens 群聊 from the header, taps the group's row to open its chat, then taps the chat title
     * bar's rightImage2 for 群资料. It waits until the details fragment holds its group info, so taps
     * on its rows act on a loaded group.
     */
    private static BaseFragment groupDetails(Activity main) {
        header(main, R.id.group_item);
        assertTrue(waitFor(() -> top(main) instanceof GroupsFragment, 10000));
        tap(row((android.support.v7.widget.RecyclerView) top(main).getView().findViewById(R.id.rv_my_group), "阳光花园羽毛球群"));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment && top(main).getView() != null, 10000));
        tap((View) field(field(top(main), "titleBar"), "rightImage2"));
        assertTrue(waitFor(() -> top(main) instanceof com.hyphenate.chatui.ui.GroupDetailsFragment, 10000));
        BaseFragment details = top(main);
        assertTrue(waitFor(() -> field(details, "groupInfo") != null, 10000));
        return details;
    }

    /** The phone book: one contact with a +86 number. */
    public static class PhoneBook extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            // The number carries a +86 prefix, spaces and dashes, which the refill field must not
            // keep.
            cursor.addRow(new Object[]{"1", "+86 139-0000-1234", "王阿姨", "0"});
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedPhoneBookContactFillsTheRefillNumber() {
        // Registered under ContactsContract.AUTHORITY, so the app's queries of the phone's
        // contacts reach PhoneBook.
        Robolectric.setupContentProvider(PhoneBook.class, android.provider.ContactsContract.AUTHORITY);
        Activity main = contacts();
        // The refill screen is started straight from the top fragment, not through the app's
        // menus.
        top(main).start(new com.dalbenix.smartkeyphone.ui.index.PhoneRefillFragment());
        assertTrue(waitFor(() -> top(main) instanceof com.dalbenix.smartkeyphone.ui.index.PhoneRefillFragment, 10000));
        BaseFragment refill = top(main);
        click(refill.getView().findViewById(R.id.tv_from_phone_contacts));
        assertTrue(waitFor(() -> top(main) instanceof PhoneContactFragment, 10000));
        android.widget.ListView list = (android.widget.ListView) top(main).getView().findViewById(R.id.lv_contact);
        tapRow(list, "王阿姨");
        // Picking a contact returns to the very same refill instance.
        assertTrue(waitFor(() -> top(main) == refill, 10000));
        EditText number = (EditText) refill.getView().findViewById(R.id.et_bill_refill_number);
        // From +86 139-0000-1234 the field must hold 13900001234 once spaces are dropped: the
        // prefix and dashes must be gone, while spaces are allowed.
        assertTrue(waitFor(() -> "13900001234".equals(number.getText().toString().replace(" ", "")), 10000));
    }

    @Test
    public void forwardAMessageToAFriend() {
        friends("u1", "u2");
        friends("u1", "u9");
        Activity main = contacts();
        ContactListFragment contacts = (ContactListFragment) top(main);
        chat(main, "体验用户");
        // Waits until the contact list, still below the chat, holds more than one entry before the
        // forward.
        assertTrue(waitFor(() -> field(contacts, "contacts") != null && ((List<?>) field(contacts, "contacts")).size() > 1, 10000));
        ChatFragment chat = (ChatFragment) top(main);
        String text = "转发我 " + System.nanoTime();
        ((EditText) chat.getView().findViewById(R.id.et_sendmessage)).setText(text);
        // The text is sent by a plain performClick on 发送.
        chat.getView().findViewById(R.id.btn_send).performClick();
        // long-press the bubble, then 转发
        View rows = chat.getView().findViewById(R.id.lv_message);
        // The test polls until the sent text shows in the message list.
        assertTrue(shown(rows).toString(), waitFor(() -> withText(rows, text) != null, 10000));
        View bubble = withText(rows, text);
        // Climbs to the view with id bubble, the one that takes the long press.
        while (bubble.getId() != R.id.bubble) {
            bubble = (View) bubble.getParent();
        }
        bubble.performLongClick();
        // The chat's popupWindow field holds an object whose own popupWindow field is the
        // PopupWindow shown.
        View popup = ((android.widget.PopupWindow) field(field(chat, "popupWindow"), "popupWindow")).getContentView();
        click(popup.findViewById(R.id.bt_forward));
        // The forward screen is only recorded, so it is built here from the recorded intent.
        Intent forward = shadowOf(main).getNextStartedActivity();
        assertEquals(com.hyphenate.chatui.ui.ForwardMessageActivity.class.getName(), forward.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(com.hyphenate.chatui.ui.ForwardMessageActivity.class, forward).setup().get();
        picker.findViewById(R.id.rl_pick_friend).performClick();
        // waitView can return null after 5 s, and tapRow then fails.
        android.widget.ListView friends = (android.widget.ListView) waitView(picker, R.id.lv_chat_contact);
        tapRow(friends, "小李");
        ((TextView) field(field(((BaseActivity) picker).getTopFragment(), "titleBar"), "rightTitle")).performClick();
        // The latest dialog is the forward confirmation; its positive button sends the copy.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_positive).performClick();
        // The copy must be the last message of u2's conversation, and the picker must finish.
        EMMessage copy = EMClient.getInstance().chatManager().getConversation("ease_u2").getLastMessage();
        assertEquals(text, ((EMTextMessageBody) copy.getBody()).getMessage());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void contactRowsShowTheDefaultAvatar() {
        Activity main = contacts();
        View listView = top(main).getView().findViewById(R.id.lv_contact);
        // The user's own row shows 阿三 followed by （我）.
        assertTrue(shown(listView).toString(), waitFor(() -> shown(listView).contains("阿三（我）"), 10000));
        View row = withText(listView, "阿三（我）");
        while (row.getParent() != listView) {
            row = (View) row.getParent();
        }
        android.widget.ImageView avatar = (android.widget.ImageView) row.findViewById(R.id.iv_contact_avatar);
        assertNotNull(avatar.getDrawable());
        // getCreatedFromResId names the resource the drawable came from, here the default avatar.
        assertEquals(R.drawable.ease_default_avatar, shadowOf(avatar.getDrawable()).getCreatedFromResId());
    }

    private static View waitView(Activity activity, int id) {
        // Polls up to 5 s and ignores the result; the returned view may be null.
        waitFor(() -> activity.findViewById(id) != null, 5000);
        return activity.findViewById(id);
    }

    /** The screens of a test's activity stay subscribed to the app's event bus: drop them. */
    @After
    public void unsubscribeScreens() {
        // EventBus keeps its subscribers in the private map typesBySubscriber.
        java.util.Map<?, ?> subscribers = (java.util.Map<?, ?>) field(org.greenrobot.eventbus.EventBus.getDefault(), "typesBySubscriber");
        // The keys are copied first, because unregister removes entries from that map and
        // iterating it directly would throw ConcurrentModificationException.
        for (Object subscriber : new java.util.ArrayList<>(subscribers.keySet())) {
            // Only fragments and activities are unregistered; other subscribers stay registered.
            if (subscriber instanceof android.support.v4.app.Fragment || subscriber instanceof Activity) {
                org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    // ---------------- the user's part ----------------

    /** The contacts' plus, then a search for that phone: the found user's row, once it shows. */
    private static View searchPhone(Activity main, String phone) {
        ((View) field(((ContactListFragment) top(main)).titleBar, "rightImage2")).performClick();
        // Polls until the search screen is on top before typing into it.
        assertTrue(waitFor(() -> top(main) instanceof AddContactFragment, 10000));
        AddContactFragment add = (AddContactFragment) top(main);
        ((EditText) add.getView().findViewById(R.id.et_search_name)).setText(phone);
        ((TextView) field(field(add, "titleBar"), "rightTitle")).performClick();
        View found = add.getView().findViewById(R.id.rl_user);
        // The row is returned only once it is visible, meaning the search reply has arrived.
        assertTrue(waitFor(() -> found.getVisibility() == View.VISIBLE, 10000));
        return found;
    }

    /** 体验用户 (u9) joins the group g1 on the back end and on the chat server: g1's member ids. */
    private static com.google.gson.JsonArray withU9InGroup() throws Exception {
        // The live array is returned, so callers and withoutU9InGroup edit the back end's own
        // list.
        com.google.gson.JsonArray members = server.find("groups", "groupId", "g1").getAsJsonArray("memberIds");
        members.add("u9");
        // u9 is added on the chat client too, so both sides list him.
        EMClient.getInstance().groupManager().addUsersToGroup("g1", new String[]{"ease_u9"});
        return members;
    }

    /** Takes u9 out of g1 again where the test left him in. */
    private static void withoutU9InGroup(com.google.gson.JsonArray members) throws Exception {
        // JsonArray.remove reports whether it found u9. The chat removal runs only then, so where
        // the app already took u9 off the back end, nothing more is done.
        if (members.remove(new com.google.gson.JsonPrimitive("u9"))) {
            EMClient.getInstance().groupManager().removeUserFromGroup("g1", "ease_u9");
        }
    }

    /** Logs in, opens the messages tab and its contacts button. */
    private static Activity contacts() {
        Activity main = messages(PHONE);
        // The contacts button sits on the 消息 tab that messages() opened.
        main.findViewById(R.id.iv_conversation_contacts).performClick();
        assertTrue(waitFor(() -> top(main) instanceof ContactListFragment, 10000));
        // A fixed 1 s pause after the list appears.
        waitFor(() -> false, 1000);
        return main;
    }

    /** Logs in with that phone (password 123456) and opens the messages tab. */
    private static Activity messages(String phone) {
        // next waits up to 5 s for the activity the launcher starts, which must be the login
        // screen.
        Activity login = next(launch(Robolectric.buildActivity(launcherActivity())), 5000);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        // Allows up to 15 s for the login request and the start of the main activity.
        Activity main = next(login, 15000);
        // The failure message carries the latest toast, where a refused login shows its reason.
        assertNotNull("login gave " + ShadowToast.getTextOfLatestToast(), main);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tab_bar);
        // Child 3 of the tab bar is 消息, the tab holding iv_conversation_contacts and
        // lv_conversation.
        bar.getChildAt(3).performClick();
        waitFor(() -> false, 500);
        return main;
    }

    /**
     * Runs the friend sync that the key tab starts after login (Android runs started services; the
     * host does it here), then taps the contacts button: the list's view.
     */
    private static View contactsAfterSync(Activity main) {
        // A one-element array, because the lambda below cannot assign a local variable.
        Intent[] sync = new Intent[1];
        // getNextStartedService takes each recorded start in turn, so services started earlier are
        // passed over on the way to ContactsAddService.
        assertTrue(waitFor(() -> (sync[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && sync[0].getComponent().getClassName().equals(com.hyphenate.chatui.service.ContactsAddService.class.getName()), 10000));
        // The service is created and started with flags 0 and start id 1.
        android.app.Service service = Robolectric.buildService(com.hyphenate.chatui.service.ContactsAddService.class, sync[0]).create().startCommand(0, 1).get();
        // The sync counts as done once the service stops itself.
        assertTrue(waitFor(() -> shadowOf(service).isStoppedBySelf(), 10000));
        main.findViewById(R.id.iv_conversation_contacts).performClick();
        assertTrue(waitFor(() -> top(main) instanceof ContactListFragment, 10000));
        return top(main).getView().findViewById(R.id.lv_contact);
    }

    private static void header(Activity main, int id) {
        // Fails with a ClassCastException unless the contact list is on top; the header row is
        // then found inside its private headerView.
        ContactListFragment list = (ContactListFragment) top(main);
        ((View) field(list, "headerView")).findViewById(id).performClick();
    }

    /** Pulls the contacts down (they load from the server): their list, once it shows that friend. */
    private static ViewGroup pulledList(Activity main, String name) {
        // The pull makes the list load from the server again.
        pull(top(main).getView().findViewById(R.id.pr_layout));
        ViewGroup rows = (ViewGroup) top(main).getView().findViewById(R.id.lv_contact);
        assertTrue(shown(rows).toString(), waitFor(() -> shown(rows).contains(name), 10000));
        return rows;
    }

    /** Pulls the contacts down (they load from the server) and taps the friend's row: the profile. */
    private static void profile(Activity main, String name) {
        // Pulls without waiting for the row, so tapRow must find it once the list has loaded.
        pull(top(main).getView().findViewById(R.id.pr_layout));
        tapRow((android.widget.ListView) top(main).getView().findViewById(R.id.lv_contact), name);
        assertTrue(waitFor(() -> top(main) instanceof NeighborInfoFragment, 10000));
    }

    /** The friend's profile, then its 发消息: the 1:1 chat. */
    private static void chat(Activity main, String name) {
        profile(main, name);
        // Uses click() so the debounce does not swallow 发消息.
        click(top(main).getView().findViewById(R.id.bt_send_message));
        assertTrue(waitFor(() -> top(main) instanceof ChatFragment && top(main).getView() != null, 10000));
    }

    private static void friends(String a, String b) {
        // The updates run under the server object's lock.
        synchronized (server) {
            // Each direction is handled in turn; friends("u1", "u9") ensures both u1→u9 and u9→u1.
            for (String[] pair : new String[][]{{a, b}, {b, a}}) {
                boolean linked = false;
                for (com.google.gson.JsonElement element : server.list("friends")) {
                    JsonObject link = element.getAsJsonObject();
                    // linked becomes true if any link matches, so duplicate links still count
                    // once.
                    linked |= pair[0].equals(link.get("userId").getAsString()) && pair[1].equals(link.get("friendId").getAsString());
                }
                for (com.google.gson.JsonElement element : server.list("friends")) {
                    JsonObject link = element.getAsJsonObject();
                    if (pair[0].equals(link.get("userId").getAsString()) && pair[1].equals(link.get("friendId").getAsString())) {
                        // Matching links lose their remark, so after every call the pair has no
                        // remark.
                        link.remove("remark");
                    }
                }
                // A missing link is appended with no remark; a second call with the same pair adds
                // nothing.
                if (!linked) {
                    JsonObject link = new JsonObject();
                    link.addProperty("userId", pair[0]);
                    link.addProperty("friendId", pair[1]);
                    server.list("friends").add(link);
                }
            }
        }
    }

    private static String remarkOf(String userId, String friendId) {
        for (com.google.gson.JsonElement element : server.list("friends")) {
            JsonObject link = element.getAsJsonObject();
            if (userId.equals(link.get("userId").getAsString()) && friendId.equals(link.get("friendId").getAsString())) {
                // Returns the remark of the first matching link; a missing or JSON-null remark
                // gives null, and so does no matching link.
                return link.has("remark") && !link.get("remark").isJsonNull() ? link.get("remark").getAsString() : null;
            }
        }
        return null;
    }

    private static BaseFragment top(Activity main) {
        // Throws a ClassCastException if the activity is not a BaseActivity.
        return ((BaseActivity) main).getTopFragment();
    }

    /** The value of a field the object (or one of its base classes) declares. */
    private static Object field(Object owner, String name) {
        // Walks from the runtime class up to Object; if a subclass declares a field with the same
        // name as a base class field, the subclass's field is found first.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field f = type.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException e) {
                // declared further up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        // Thrown with the field's name when no class in the chain declares it.
        throw new IllegalArgumentException(name);
    }
}
