/*
 * Builds the app's dialogs and list-state widgets on a Robolectric activity and taps their views
 * by visible text through TestViews. It then checks which listeners ran and whether the dialog is
 * still showing. Listeners append strings to one list, so one assertion checks both which
 * callbacks ran and their order. JUnit creates a new instance per test, so the list starts empty
 * each time.
 */
package com.renvafen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private Activity activity;
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void actionSheetDeliversTheTappedItemAndCloses() {
        // Back presses and outside touches are turned off, so the dismissal after the tap must
        // come from the item click itself.
        new ActionSheetDialog(activity).builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem("拍一张照片", ActionSheetDialog.SheetItemColor.Blue, which -> events.add("camera " + which))
                .addSheetItem("从相册选一张", ActionSheetDialog.SheetItemColor.Red, which -> events.add("album " + which))
                .show();
        assertTrue(TestViews.latestDialog().isShowing());

        TestViews.findInLatestDialog("从相册选一张").performClick();

        // The second item reports 2, so item numbers start at 1 in the order the items were added.
        assertEquals(List.of("album 2"), events);
        assertFalse(TestViews.latestDialog().isShowing());
    }

    @Test
    public void actionSheetCancelCallsOnlyTheCancelListener() {
        new ActionSheetDialog(activity).init().setTitle("选择")
                .setOnCancelListener(() -> events.add("cancel"))
                .addSheetItem("删除", ActionSheetDialog.SheetItemColor.Red, which -> events.add("delete"))
                .show();
        assertNotNull(TestViews.findInLatestDialog("选择"));

        // The cancel row is not added by the test; idling the main looper after the click lets
        // anything it posted run, and the delete listener must not fire.
        TestViews.findInLatestDialog("取消").performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(List.of("cancel"), events);
        assertFalse(TestViews.latestDialog().isShowing());
    }

    @Test
    public void actionSheetWithoutTitleHidesIt() {
        // A null item colour is accepted alongside a listener.
        new ActionSheetDialog(activity).builder().setTitleShow(false)
                .addSheetItem("拨打", null, which -> events.add("call")).show();
        // findByText skips hidden views, so null means no visible view shows this title text.
        assertNull(TestViews.findInLatestDialog("提示"));
        TestViews.findInLatestDialog("拨打").performClick();
        assertEquals(List.of("call"), events);
    }

    @Test
    public void alertPositiveButtonRunsItsListenerAndCloses() {
        new AlertDialogBuilder(activity).builder().setTitle("提示").setMessage("确定删除吗?")
                .setPositiveButton("删除", v -> events.add("delete"))
                .setNegativeButton("取消", null)
                .show();
        assertNotNull(TestViews.findInLatestDialog("确定删除吗?"));

        // The title and message differ from the positive label, so this exact-text lookup reaches
        // the button; the dialog then closes without a separate dismiss.
        TestViews.findInLatestDialog("删除").performClick();

        assertEquals(List.of("delete"), events);
        assertFalse(TestViews.latestDialog().isShowing());
    }

    @Test
    public void alertNegativeButtonWithoutListenerOnlyCloses() {
        // Here the builder's own show and isShowing are used instead of the latestDialog lookup.
        AlertDialogBuilder dialog = new AlertDialogBuilder(activity).init().setTitle("提示").setMsg("退出登录?")
                .setPositiveButton("确定", v -> events.add("logout"))
                .setNegativeButton("取消", null);
        dialog.show();
        assertTrue(dialog.isShowing());

        // A negative button set with a null listener still dismisses, and nothing reaches the
        // positive listener.
        TestViews.findInLatestDialog("取消").performClick();

        assertTrue(events.isEmpty());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void alertAddedButtonsSitBetweenNegativeAndPositive() {
        new AlertDialogBuilder(activity).useDefaults().setTitle("视频")
                .addButton("重录", v -> events.add("again"))
                .setPositiveButton("发送", v -> events.add("send"))
                .setNegativeButton("取消", null).show();
        View again = TestViews.findInLatestDialog("重录");
        android.view.ViewGroup row = (android.view.ViewGroup) again.getParent();
        // The row holds exactly three buttons, and the added one sits at index 1, between the
        // negative and positive buttons.
        assertEquals(3, row.getChildCount());
        assertEquals(1, row.indexOfChild(again));
        again.performClick();
        assertEquals(List.of("again"), events);
    }

    @Test
    public void loadingDialogShowsTheMessageUntilDismissed() {
        LoadingDialog dialog = new LoadingDialog(activity).init().setCancelable(false).setCanceledOnTouchOutside(false);
        dialog.setMessage("正在提交").show();
        assertTrue(dialog.isShowing());
        assertNotNull(TestViews.findInLatestDialog("正在提交"));

        // Clearing the message falls back to a default loading text, which getMessage returns.
        dialog.setMessage(null);
        assertEquals("加载中…", dialog.getMessage());
        dialog.dismiss();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void loadingDataViewStatesAndRetry() {
        LoadingDataView view = new LoadingDataView(activity);
        // The cast picks one setOnRefreshDataListener overload, since the lambda fits both
        // listener types.
        view.setOnRefreshDataListener((LoadingDataView.OnRefreshDataListener) () -> events.add("refresh"));
        view.setEmptyDataTitle("抱歉，暂无客服哦!");

        // Each state is checked by which text is visible: findByText ignores hidden views, so a
        // null result means that part is hidden.
        view.setState(LoadingDataView.STATE_LOADING);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertNotNull(TestViews.findByText(view, "正在加载…"));

        view.setState(LoadingDataView.STATE_NETWORK_ERROR);
        assertNull(TestViews.findByText(view, "正在加载…"));
        // The retry button shown in the network-error state calls the refresh listener.
        TestViews.findByText(view, "重新加载").performClick();
        assertEquals(List.of("refresh"), events);

        // A custom empty title set earlier replaces the default in the plain empty state.
        view.setLoadState(LoadingDataView.STATE_EMPTY);
        assertNotNull(TestViews.findByText(view, "抱歉，暂无客服哦!"));
        assertNull("plain empty state offers no retry", TestViews.findByText(view, "重新加载"));

        // The retrying empty state brings back the retry button.
        view.setStatus(LoadingDataView.STATE_EMPTY_RETRY);
        assertNotNull(TestViews.findByText(view, "重新加载"));

        // In the content state the whole view becomes GONE, so it no longer takes up space.
        view.setLoadingState(LoadingDataView.STATE_CONTENT);
        assertEquals(View.GONE, view.getVisibility());
    }

    @Test
    public void loadingDataViewRetryListenerIsCalledToo() {
        LoadingDataView view = new LoadingDataView(activity);
        // The OnRetryListener overload is chosen here, and the server-error state must call it
        // from the same retry button.
        view.setOnRefreshDataListener((LoadingDataView.OnRetryListener) () -> events.add("retry"));
        view.setState(LoadingDataView.STATE_SERVER_ERROR);
        ((Button) TestViews.findByText(view, "重新加载")).performClick();
        assertEquals(List.of("retry"), events);
    }

    @Test
    public void titleBarBackAndRightTitle() {
        AppTitleBar bar = new AppTitleBar(activity);
        bar.setTitle("我的钱包");
        bar.setRightTitle("明细");
        bar.setLeftLayoutClickListener(v -> events.add("back"));
        bar.setRightTitleClickListener(v -> events.add("detail"));

        assertNotNull(TestViews.findByText(bar, "我的钱包"));
        ((View) TestViews.findByText(bar, "返回").getParent()).performClick();
        bar.getRightTitle().performClick();
        assertEquals("明细", bar.getRightTitle().getText().toString());
        assertEquals(List.of("back", "detail"), events);

        // An empty right title hides the view rather than showing a blank one.
        bar.setRightTitle("");
        assertEquals(View.GONE, bar.getRightTitle().getVisibility());
    }
}
