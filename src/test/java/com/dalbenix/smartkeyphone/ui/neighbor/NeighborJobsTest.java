package com.dalbenix.smartkeyphone.ui.neighbor;

import static launcher.AppLauncher.launch;
import static launcher.AppLauncher.launcherActivity;
import static launcher.AppLauncher.next;
import static launcher.AppLauncher.shown;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baideshi.community.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.chatui.messaging.AppSettings;
import com.renvafen.fragmentation.BaseActivity;
import com.renvafen.fragmentation.BaseFragment;
import com.dalbenix.smartkeyphone.ui.contacts.AddGroupVerifyFragment;
import com.dalbenix.smartkeyphone.ui.delivery.DeliveryScreens;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.UserDataManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import backend.BackendServer;

/**
 * One test per neighbour job, each reached from the app's launcher as a user does (log in,
 * the neighbour tab, its pages and buttons) against the back-end stand-in, and tests of the rules
 * and error paths those jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class NeighborJobsTest {

    /** u1 of the seed, living in 阳光花园 (c1). */
    private static final String PHONE = "13800000001";
    /**
     * The seed's password for PHONE; neighborTab types both into the login screen.
     */
    private static final String PASSWORD = "123456";

    /**
     * Shared by all tests; code that edits its topic list locks on it, so computing a new id and
     * adding a topic, or removing topics, happen as one step.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start();
    }

    @Before
    public void loggedOut() {
        AppSettings.getInstance().setFirstRun(false);
        AppSettings.getInstance().setAutoLogin(false);
        UserDataManager.clearCurrentUser();
        TelephonyManager manager = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // The telephony shadow gets a fixed device id, so every run reports the same device.
        shadowOf(manager).setDeviceId("device-1");
    }

    @Test
    @SuppressWarnings("unchecked")
    public void topicFeedLikesCommentsAndPreviews() {
        Activity main = neighborTab();
        NeighborTopicFragment feed = page(main, 0, NeighborTopicFragment.class);
        RecyclerView list = (RecyclerView) feed.getView().findViewById(R.id.rv_neighbor_topic);
        // Waits for more than three topics, so the filter check below sees a real feed and not an
        // empty one.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 3, 10000));
        // only the topics of the user's community: t2 belongs to 绿洲家园
        for (com.dalbenix.smartkeyphone.bean.TopicByUser shownTopic
                : (List<com.dalbenix.smartkeyphone.bean.TopicByUser>) field(feed, "topicList")) {
            assertFalse(shownTopic.getNewsId(), "t2".equals(shownTopic.getNewsId()));
        }

        View cat = row(list, "2栋楼下有一只橘猫，谁家的猫走丢了？");
        // Reads the like state from the server first, so the test holds whatever earlier runs
        // left; the tap must flip it either way.
        boolean liked = contains(topic("t3").getAsJsonArray("likes"), "u1");
        cat.findViewById(R.id.iv_topic_liked).performClick();
        assertTrue(waitFor(() -> contains(topic("t3").getAsJsonArray("likes"), "u1") != liked, 10000));

        // nanoTime makes the comment unique, so finding it in the server's comments proves this
        // run posted it.
        String comment = "我家的，谢谢 " + System.nanoTime();
        cat.findViewById(R.id.tv_topic_comment_count).performClick();
        View popup = popupContent(feed, "commentPopup");
        // Submitting with an empty field must be refused by a toast before any request.
        popup.findViewById(R.id.tv_comment_submit).performClick();
        assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
        ((EditText) popup.findViewById(R.id.et_topic_comment)).setText(comment);
        popup.findViewById(R.id.tv_comment_submit).performClick();
        assertTrue(waitFor(() -> topic("t3").getAsJsonArray("comments").toString().contains(comment), 10000));
        // The row is looked up again on each poll, since the list may rebind after the comment and
        // leave the old view stale.
        assertTrue(waitFor(() -> shown(row(list, "2栋楼下有一只橘猫，谁家的猫走丢了？")).toString().contains(comment), 10000));

        // the photo opens the image preview
        RecyclerView photos = (RecyclerView) row(list, "2栋楼下有一只橘猫，谁家的猫走丢了？").findViewById(R.id.rv_topic_photo);
        photos.getChildAt(0).performClick();
        // Robolectric records started activities instead of running them, so the preview shows up
        // as the next started Intent.
        Intent preview = shadowOf(main).getNextStartedActivity();
        assertNotNull("no image preview", preview);

        // the author's avatar opens the neighbour's profile
        row(list, "2栋楼下有一只橘猫，谁家的猫走丢了？").findViewById(R.id.iv_neighbor_action_avatar).performClick();
        assertTrue(waitFor(() -> top(main) instanceof com.dalbenix.smartkeyphone.ui.contacts.NeighborInfoFragment, 10000));
        assertEquals("u9", top(main).getArguments().getString("userId"));
        assertEquals("ease_u9", top(main).getArguments().getString("easeId"));
        top(main).pop();
        // Short settle after the pop so the feed is on top again before its row is clicked.
        waitFor(() -> false, 500);

        // the topic opens its detail page with the signed link
        row(list, "2栋楼下有一只橘猫，谁家的猫走丢了？").performClick();
        assertTrue(waitFor(() -> top(main) instanceof ActionDetailFragment, 10000));
        assertEquals(base() + "EstateService/bbsPost/topicDetail?newsId=t3", top(main).getArguments().getString("url"));
    }

    @Test
    public void deleteMyTopicThenTheFeedDropsIt() {
        String text = "要删的帖子 " + System.nanoTime();
        // Added straight into the server's list as u1's own topic, with unique text, so it shows
        // in both the feed and My Topics.
        JsonObject mine = addTopic("u1", text);
        Activity main = neighborTab();
        NeighborTopicFragment feed = page(main, 0, NeighborTopicFragment.class);
        View list = feed.getView().findViewById(R.id.rv_neighbor_topic);
        showsSoon(list, text);
        // 我 -> 我的帖子: the topic's 删除, confirmed
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tab_bar);
        // Child 4 of the bottom bar is the personal tab; child 2, used later, is the neighbour
        // tab.
        bar.getChildAt(4).performClick();
        waitFor(() -> false, 1000);
        PersonScreens.tapMine(main, R.id.ll_mine_topic);
        BaseFragment posts = PersonScreens.screen(main, com.dalbenix.smartkeyphone.ui.person.MyTopicFragment.class);
        row((RecyclerView) posts.getView().findViewById(R.id.rv_my_topic), text).findViewById(R.id.tv_my_topic_delete).performClick();
        PersonScreens.click(PersonScreens.dialogWithText("确认删除该帖子吗，不可恢复!"), "删除");
        // Waits until the server has dropped the topic by its newsId; topic returns null once no
        // entry matches.
        assertTrue(waitFor(() -> topic(mine.get("newsId").getAsString()) == null, 10000));
        // back on the neighbour tab, the feed pulled down no longer shows it
        main.onBackPressed();
        bar.getChildAt(2).performClick();
        waitFor(() -> false, 1000);
        // Pulling the refresh layout reloads the feed; until then the deleted row could still be
        // shown from the earlier load.
        DeliveryScreens.pull(feed.getView().findViewById(R.id.pr_layout));
        assertTrue(waitFor(() -> !shown(list).contains(text), 10000));
    }

    @Test
    public void feedPagesTenAtATimeBelowTheLastTopic() {
        List<JsonObject> added = new java.util.ArrayList<>();
        // Twelve topics from another user make the feed longer than one page of ten, so a second
        // page must exist.
        for (int i = 0; i < 12; i++) {
            added.add(addTopic("u2", "翻页帖子 " + i + " " + System.nanoTime()));
        }
        try {
            feedPages();
        } finally {
            // The finally block takes them out again even when the test fails, under the same lock
            // as addTopic.
            synchronized (server) {
                for (JsonObject topic : added) {
                    server.list("topics").remove(topic);
                }
            }
        }
    }

    private void feedPages() {
        Activity main = neighborTab();
        NeighborTopicFragment feed = page(main, 0, NeighborTopicFragment.class);
        List<?> topics = (List<?>) field(feed, "topicList");
        // The first load shows exactly one page of ten topics.
        assertTrue(waitFor(() -> topics.size() == 10, 10000));
        // what the list's load-more footer calls when it comes into view
        feed.onLoadMore();
        assertTrue("still " + topics.size(), waitFor(() -> topics.size() > 10, 10000));
        java.util.Set<String> ids = new java.util.HashSet<>();
        int last = Integer.MAX_VALUE;
        // Across both pages no newsId may repeat and autoId must fall strictly, so the second page
        // continues below the first without overlap or gaps in order.
        for (Object topic : topics) {
            com.dalbenix.smartkeyphone.bean.TopicByUser shownTopic = (com.dalbenix.smartkeyphone.bean.TopicByUser) topic;
            assertTrue("twice: " + shownTopic.getNewsId(), ids.add(shownTopic.getNewsId()));
            assertTrue(shownTopic.getAutoId() < last);
            last = shownTopic.getAutoId();
        }
    }

    @Test
    public void feedAndCommunityActivitiesFollowTheSwitchedCommunity() {
        Activity main = neighborTab();
        NeighborTopicFragment feed = page(main, 0, NeighborTopicFragment.class);
        // Waits for the adapter so the feed is set up before the community change arrives.
        assertTrue(waitFor(() -> field(feed, "topicAdapter") != null, 10000));
        com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent event = new com.dalbenix.smartkeyphone.bean.event.CommunityChangeEvent();
        event.communityId = "c2";
        event.communityName = "绿洲家园";
        // Posted on the default EventBus, the way the community switcher announces a change; the
        // feed and activity page react to it.
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
        List<?> shownTopics = (List<?>) field(feed, "topicList");
        // Community c2 holds just topic t2, so the feed must reload to exactly that one entry.
        assertTrue(waitFor(() -> shownTopics.size() == 1
                && "t2".equals(((com.dalbenix.smartkeyphone.bean.TopicByUser) shownTopics.get(0)).getNewsId()), 10000));
        NeighborCommunityActionFragment actions = page(main, 1, NeighborCommunityActionFragment.class);
        View loading = actions.getView().findViewById(R.id.fl_loading_data);
        assertTrue(waitFor(() -> shown(loading).contains("还没有活动哦!"), 10000));
    }

    @Test
    public void publishWithPhotosAndShareToQzone() throws Exception {
        Activity main = neighborTab();
        NeighborTopicFragment feed = page(main, 0, NeighborTopicFragment.class);
        assertTrue(waitFor(() -> shown(feed.getView().findViewById(R.id.rv_neighbor_topic)).size() > 2, 10000));
        feed.getView().findViewById(R.id.iv_neighbor_issued).performClick();
        View boards = popupContent(feed, "boardPopup");
        RecyclerView boardList = (RecyclerView) boards.findViewById(R.id.rv_pop_board);
        // Runs the main looper's pending tasks so the board list is laid out before a row is
        // looked up.
        launcher.AppLauncher.idle();
        row(boardList, "求助").performClick();
        assertTrue(waitFor(() -> top(main) instanceof NeighborIssuedFragment, 10000));
        NeighborIssuedFragment issued = (NeighborIssuedFragment) top(main);
        View screen = issued.getView();

        screen.findViewById(R.id.bt_topic_submit).performClick();
        // Submitting with no text and no photo is refused by a toast.
        assertEquals("您还没有输入任何东西哦!", ShadowToast.getTextOfLatestToast());

        // one photo picked from the album
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        issued.onActivityResult(BaseFragment.REQUEST_ALBUM, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        RecyclerView photos = (RecyclerView) screen.findViewById(R.id.rv_select_photo);
        // The adapter holds one item more than fileList, so one picked photo gives two items.
        assertTrue(waitFor(() -> photos.getAdapter().getItemCount() == 2
                && ((List<?>) field(issued, "fileList")).size() == 1, 10000));

        String content = "有没有邻居一起拼车上班 " + System.nanoTime();
        ((EditText) screen.findViewById(R.id.et_topic_content)).setText(content);
        // The share option is chosen before submitting, so the publish path also goes through
        // sharing.
        screen.findViewById(R.id.ll_share_Qzone).performClick();
        launcher.AppLauncher.idle();
        screen.findViewById(R.id.bt_topic_submit).performClick();
        // On failure the message carries the latest toast, which usually says why publishing did
        // not happen.
        assertTrue(toast(), waitFor(() -> topicWithSummary(content) != null, 10000));
        JsonObject topic = topicWithSummary(content);
        // The board picked above is stored as pb3, the topic goes into the user's community, and
        // the one photo reaches the server.
        assertEquals("pb3", topic.get("boardId").getAsString());
        assertEquals("c1", topic.get("communityId").getAsString());
        assertEquals(1, topic.getAsJsonArray("imgeUrlList").size());
        // QZone answers (no QQ app: cancelled); the screen closes and the feed shows the topic
        assertTrue(waitFor(() -> !(top(main) instanceof NeighborIssuedFragment), 10000));
        // the feed reloads and lists the new topic first
        com.dalbenix.smartkeyphone.adapter.NeighborTopicAdapter topics =
                (com.dalbenix.smartkeyphone.adapter.NeighborTopicAdapter) field(feed, "topicAdapter");
        // The first adapter item is the new topic's summary once the feed has reloaded.
        assertTrue(waitFor(() -> content.equals(((com.dalbenix.smartkeyphone.bean.TopicByUser) topics.getItem(0)).getSummary()), 10000));
    }

    @Test
    public void publishRejectsTooLongTextAndShowsServerError() {
        Activity main = neighborTab();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("BoardId", "no-such-board");
        args.putString("communityId", "c1");
        ((BaseActivity) main).startFragment(NeighborIssuedFragment.newInstance(args));
        assertTrue(waitFor(() -> top(main) instanceof NeighborIssuedFragment, 10000));
        View screen = top(main).getView();
        StringBuilder text = new StringBuilder();
        // 3001 characters is one past the limit the screen checks locally, so no request is sent.
        for (int i = 0; i < 3001; i++) {
            text.append('字');
        }
        ((EditText) screen.findViewById(R.id.et_topic_content)).setText(text);
        screen.findViewById(R.id.bt_topic_submit).performClick();
        assertEquals("您输入内容大于最大限制哦，请删减后重试!!", ShadowToast.getTextOfLatestToast());
        launcher.AppLauncher.idle();

        ((EditText) screen.findViewById(R.id.et_topic_content)).setText("板块不存在时");
        screen.findViewById(R.id.bt_topic_submit).performClick();
        // The server's error text reaches a custom-view toast, hence toast() and not the plain
        // text getter.
        assertTrue(toast(), waitFor(() -> "板块不存在".equals(toast()), 10000));
        // After the error the publish screen stays open.
        assertTrue(top(main) instanceof NeighborIssuedFragment);
    }

    @Test
    public void detailPageLoadsTheSignedLink() throws Exception {
        Activity main = neighborTab();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("url", base() + "EstateService/bbsPost/topicDetail?newsId=t1");
        args.putString("title", "小区门口新开了一家面包店");
        ((BaseActivity) main).startFragment(ActionDetailFragment.newInstance(args));
        assertTrue(waitFor(() -> top(main) instanceof ActionDetailFragment, 10000));
        ActionDetailFragment detail = (ActionDetailFragment) top(main);
        assertTrue(waitFor(() -> field(detail, "webView") != null
                && shadowOf((android.webkit.WebView) field(detail, "webView")).getLastLoadedUrl() != null, 10000));
        String loaded = shadowOf((android.webkit.WebView) field(detail, "webView")).getLastLoadedUrl();
        // The page link keeps its own query and gets the extra parameters appended after an
        // ampersand.
        assertTrue(loaded, loaded.startsWith(base() + "EstateService/bbsPost/topicDetail?newsId=t1&"));
        // v3 must carry the user id u1, while v1 and v2 only have to be present.
        assertTrue(loaded, loaded.contains("v3=u1") && loaded.contains("v1=") && loaded.contains("v2="));
        assertTrue(get(loaded).contains("<title>帖子详情</title>"));
        assertEquals("分享", ((com.renvafen.widget.AppTitleBar) field(detail, "titleBar")).getRightTitle().getText().toString());
        // 分享 opens the share menu
        ((com.renvafen.widget.AppTitleBar) field(detail, "titleBar")).getRightTitle().performClick();
        launcher.AppLauncher.idle();
        // The share menu is a dialog, checked through Robolectric's latest shown dialog.
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void topicPushOpensTheDetailPage() {
        // Logs in first, then starts a second main screen carrying a push Intent, as a tapped
        // notification would.
        neighborTab();
        Intent push = new Intent(RuntimeEnvironment.getApplication(), com.dalbenix.smartkeyphone.ui.MainActivity.class)
                .putExtra("extraMap", "{\"pushType\":\"TopicPush\",\"url\":\"" + base() + "static/topic.html?newsId=t3\",\"imgUrl\":\"" + base() + "static/upload/cat.jpg\"}")
                .putExtra("title", "谁家的猫走丢了");
        Activity main = launch(Robolectric.buildActivity(com.dalbenix.smartkeyphone.ui.MainActivity.class, push));
        assertTrue(waitFor(() -> top(main) instanceof ActionDetailFragment, 10000));
        android.os.Bundle args = top(main).getArguments();
        assertEquals(base() + "static/topic.html?newsId=t3", args.getString("url"));
        assertEquals(base() + "static/upload/cat.jpg", args.getString("PhotoUrl"));
        assertEquals("谁家的猫走丢了", args.getString("title"));
    }

    @Test
    public void communityActivitiesByLabel() {
        Activity main = neighborTab();
        NeighborCommunityActionFragment actions = page(main, 1, NeighborCommunityActionFragment.class);
        RecyclerView list = (RecyclerView) actions.getView().findViewById(R.id.rv_neighbor_community_action);
        showsSoon(list, "社区义诊");
        assertTrue(shown(list).contains("阳光花园亲子运动会"));
        // The community page lists only community activities; the badminton one belongs to the
        // neighbour page.
        assertFalse(shown(list).contains("周末羽毛球约起"));

        RecyclerView labels = (RecyclerView) list.findViewById(R.id.rv_label);
        // Four labels show at first and six after the more button.
        assertEquals(4, labels.getAdapter().getItemCount());
        list.findViewById(R.id.iv_label_more).performClick();
        launcher.AppLauncher.idle();
        assertEquals(6, labels.getAdapter().getItemCount());
        row(labels, "公益").performClick();
        // The 公益 label leaves the 社区义诊 activity and drops the sports day.
        assertTrue(waitFor(() -> !shown(list).contains("阳光花园亲子运动会") && shown(list).contains("社区义诊"), 10000));

        row(list, "社区义诊").performClick();
        assertTrue(waitFor(() -> top(main) instanceof WebViewFragment, 10000));
        // The activity's id ends up in the H5 detail link.
        assertEquals(base() + "EstateService/a/groupactivity/h5/groupActivity/gctivtyDetail.html?id=ac4",
                top(main).getArguments().getString("url"));
    }

    @Test
    public void neighbourActivitiesAndEmptyLabel() throws Exception {
        Activity main = neighborTab();
        NeighborActionFragment actions = page(main, 2, NeighborActionFragment.class);
        RecyclerView list = (RecyclerView) actions.getView().findViewById(R.id.rv_neighbor_action);
        showsSoon(list, "周末羽毛球约起");
        // the activity's page joins the activity's group
        row(list, "周末羽毛球约起").performClick();
        assertTrue(waitFor(() -> top(main) instanceof WebViewFragment, 10000));
        assertTrue(get(top(main).getArguments().getString("url")).contains("groupId:'g1'"));
        top(main).pop();
        launcher.AppLauncher.idle();
        assertFalse(shown(list).contains("邻里读书会"));

        RecyclerView labels = (RecyclerView) list.findViewById(R.id.rv_label);
        row(labels, "读书").performClick();
        View loading = actions.getView().findViewById(R.id.fl_loading_data);
        // A label with no activities shows the loading overlay with its empty message.
        assertTrue(waitFor(() -> loading.getVisibility() == View.VISIBLE
                && shown(loading).contains("还没有活动哦!"), 10000));

        actions.getView().findViewById(R.id.iv_issued_activity).performClick();
        assertTrue(waitFor(() -> top(main) instanceof WebViewFragment, 10000));
        String url = top(main).getArguments().getString("url");
        // The create link carries type=2 and the user's id.
        assertTrue(url, url.contains("type=2") && url.contains("userid=u1"));
        assertTrue(get(url).contains("<title>创建睦邻圈活动</title>"));
    }

    @Test
    public void recommendedGroupsAskToJoin() {
        Activity main = neighborTab();
        NeighborInterestGroupFragment groups = page(main, 3, NeighborInterestGroupFragment.class);
        RecyclerView list = (RecyclerView) groups.getView().findViewById(R.id.rv_neighbor_interest_group);
        showsSoon(list, "绿洲读书会");
        assertTrue(shown(list).contains("阳光花园羽毛球群"));
        // A group without an introduction shows the default text.
        assertTrue(shown(list).contains("群主很懒，什么都没有留下"));

        row(list, "绿洲读书会").performClick();
        View popup = popupContent(groups, "groupPopup");
        assertTrue(shown(popup).contains("绿洲读书会"));
        popup.findViewById(R.id.iv_group_info_add).performClick();
        assertTrue(waitFor(() -> top(main) instanceof AddGroupVerifyFragment, 10000));
        // Asking to join opens the verify screen for group g2.
        assertEquals("g2", top(main).getArguments().getString("groupId"));
    }

    @Test
    public void groupTheUserIsInCannotBeJoinedAgain() {
        Activity main = neighborTab();
        NeighborInterestGroupFragment groups = page(main, 3, NeighborInterestGroupFragment.class);
        RecyclerView list = (RecyclerView) groups.getView().findViewById(R.id.rv_neighbor_interest_group);
        showsSoon(list, "阳光花园羽毛球群");
        row(list, "阳光花园羽毛球群").performClick();
        View popup = popupContent(groups, "groupPopup");
        // The user is already in this group, so the join button must leave the top screen
        // unchanged.
        BaseFragment before = top(main);
        popup.findViewById(R.id.iv_group_info_add).performClick();
        launcher.AppLauncher.idle();
        assertEquals(before, top(main));
    }

    // ---------------- the user's part ----------------

    /** Logs in and opens the neighbour tab. */
    private static Activity neighborTab() {
        // next waits up to 5 s for the activity the launcher starts, the login screen here.
        Activity login = next(launch(Robolectric.buildActivity(launcherActivity())), 5000);
        ((EditText) login.findViewById(R.id.et_login_phone)).setText(PHONE);
        ((EditText) login.findViewById(R.id.et_login_password)).setText(PASSWORD);
        login.findViewById(R.id.bt_login).performClick();
        // Login goes through the server, hence the longer 15 s wait; on failure the latest toast
        // says why.
        Activity main = next(login, 15000);
        assertNotNull("login gave " + ShadowToast.getTextOfLatestToast(), main);
        ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll_main_tab_bar);
        // Child 2 of the bar is the neighbour tab; the fixed second lets its pages load.
        bar.getChildAt(2).performClick();
        waitFor(() -> false, 1000);
        return main;
    }

    /** Shows page index of the neighbour tab and returns its fragment. */
    private static <T extends Fragment> T page(Activity main, int index, Class<T> type) {
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_neighbor);
        // The 500 ms wait gives the pager time to create and attach the page's fragment before it
        // is searched for.
        pager.setCurrentItem(index);
        waitFor(() -> false, 500);
        T page = find(((BaseActivity) main).getSupportFragmentManager(), type);
        assertNotNull("no page " + type.getSimpleName(), page);
        return page;
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        // Depth-first over the manager's fragments, searching the children of added fragments
        // only; the first match in list order wins, and null comes back when nothing matches.
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            if (fragment.isAdded()) {
                T inner = find(fragment.getChildFragmentManager(), type);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, also of one with its own view (ToastUtil's success and failure). */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // Toasts with their own view carry no plain text, so their tv_toast is read; otherwise
        // Robolectric's latest toast text is returned.
        if (toast != null && toast.getView() != null && toast.getView().findViewById(R.id.tv_toast) != null) {
            return ((TextView) toast.getView().findViewById(R.id.tv_toast)).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the view shows the text; fails with what it shows instead. */
    private static void showsSoon(View view, String text) {
        // On timeout the message lists what the view shows, which names the missing row.
        assertTrue(text + " not in " + shown(view), waitFor(() -> shown(view).contains(text), 10000));
    }

    private static String get(String url) throws java.io.IOException {
        // A blocking request through a fresh OkHttp client; the whole body comes back as a string.
        return new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().body().string();
    }

    private static BaseFragment top(Activity main) {
        // The top fragment as the activity's own stack reports it.
        return ((BaseActivity) main).getTopFragment();
    }

    /** The row of the list that shows the text, scrolled into view when it is further down. */
    private static View row(RecyclerView list, String text) {
        // Each pass checks the attached children, then scrolls to the next position and waits 100
        // ms for binding. A row at position 7 with five children attached is found after a few
        // scrolls. After as many passes as the adapter has items it fails listing what is shown.
        // The match is by substring, so the first child containing text wins.
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View child = list.getChildAt(i);
                if (shown(child).contains(text)) {
                    return child;
                }
            }
            list.scrollToPosition(position);
            waitFor(() -> false, 100);
        }
        throw new AssertionError("no row shows " + text + ": " + shown(list));
    }

    /** The content of a popup window the screen keeps in the field of that name, once shown. */
    private static View popupContent(Fragment screen, String name) {
        // Polls until the field is set and the popup is showing, since it is created and shown
        // only after the tap.
        assertTrue("no popup " + name, waitFor(() -> field(screen, name) != null
                && ((PopupWindow) field(screen, name)).isShowing(), 10000));
        return ((PopupWindow) field(screen, name)).getContentView();
    }

    /** The back end's address, as the app and the stand-in read it. */
    private static String base() {
        return BackendServer.setting("ydj.base.url", "YDJ_BASE_URL", "http://127.0.0.1:8980/");
    }

    /** The value of a field the screen (or one of its base classes) declares. */
    private static Object field(Object owner, String name) {
        // Walks from the object's class up the superclass chain; the first class declaring the
        // name wins, and IllegalArgumentException follows when none does.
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
        throw new IllegalArgumentException(name);
    }

    private static JsonObject topic(String newsId) {
        // Returns null when no topic has that value, which the delete test waits for.
        return server.find("topics", "newsId", newsId);
    }

    private static JsonObject topicWithSummary(String summary) {
        return server.find("topics", "summary", summary);
    }

    /** A topic of the user in 阳光花园, as the server keeps it. */
    private static JsonObject addTopic(String userId, String text) {
        synchronized (server) {
            // The new autoId is one above the highest already kept, and newsId is t plus that
            // number. With a highest autoId of 5 this gives t6 and 6; an empty list gives t1 and
            // 1.
            int autoId = 0;
            for (JsonElement element : server.list("topics")) {
                autoId = Math.max(autoId, element.getAsJsonObject().get("autoId").getAsInt());
            }
            JsonObject topic = new JsonObject();
            topic.addProperty("newsId", "t" + (autoId + 1));
            topic.addProperty("autoId", autoId + 1);
            topic.addProperty("userId", userId);
            topic.addProperty("boardId", "pb1");
            topic.addProperty("communityId", "c1");
            topic.addProperty("postName", text);
            topic.addProperty("summary", text);
            topic.addProperty("postType", "0");
            // The fields mirror what the feed reads, with empty like, comment and image lists, so
            // the topic shows as a fresh post.
            topic.addProperty("createTime", System.currentTimeMillis());
            topic.add("imgeUrlList", new JsonArray());
            topic.add("likes", new JsonArray());
            topic.add("comments", new JsonArray());
            server.list("topics").add(topic);
            return topic;
        }
    }

    private static boolean contains(JsonArray array, String value) {
        // getAsString throws on an element that is not a primitive value.
        for (JsonElement element : array) {
            if (element.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }
}
