/*
 * Drives the property hub's repair, complaint and quick-message screens under Robolectric against
 * the fake server that server() returns, checking both what each screen shows and what reaches the
 * server's lists. Before each test the user is logged out. The one-element main array is handed to
 * hub(main), and every later step reads main[0] as the activity the hub runs in. Several tests
 * seed or change server rows first and then read them back under a before count, so a newly sent
 * record is expected at that index. Private form and list fields are read by reflection to wait on
 * background photo work and on the shown repair list.
 */
package com.dalbenix.smartkeyphone.ui.property;

import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.click;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.screen;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.server;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.toastSays;
import static com.dalbenix.smartkeyphone.ui.person.PersonScreens.type;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.hub;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.picture;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.row;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.rows;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.tapHub;
import static com.dalbenix.smartkeyphone.ui.property.PropertyScreens.tapRow;
import static launcher.AppLauncher.idle;
import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baideshi.community.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.dalbenix.smartkeyphone.base.RetrofitClient;
import com.dalbenix.smartkeyphone.bean.MyRepairList;
import com.dalbenix.smartkeyphone.ui.index.PropertyServiceFragment;
import com.dalbenix.smartkeyphone.ui.person.PersonScreens;
import com.dalbenix.smartkeyphone.ui.web.WebViewFragment;
import com.dalbenix.smartkeyphone.util.ModulePreference;
import com.dalbenix.smartkeyphone.util.UrlConstants;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.Date;
import java.util.List;

/** Repairs, complaints and quick messages, reached from the Key tab's property hub. */
@RunWith(RobolectricTestRunner.class)
public class PropertyJobsTest {

    /**
     * A one-slot array so hub(main) and the helpers below can share the activity; it stays null in
     * any test that never opens the hub.
     */
    private final Activity[] main = new Activity[1];

    @Before
    public void loggedOut() {
        // server() is called only for its side effect, ahead of the logout; its result is dropped.
        server();
        PersonScreens.loggedOut();
    }

    @After
    public void leave() {
        // main[0] is still null in the test that only calls the server API, so leave gets null
        // there.
        PropertyScreens.leave(main[0]);
    }

    @Test
    public void aRepairWithTypeTimeAndPhotoIsSentAndListed() throws Exception {
        JsonObject earlier = new JsonObject();
        // The seeded row gets the next number after the list's current size: with 3 repairs stored
        // it gets autoId 4.
        earlier.addProperty("autoId", server().list("repairs").size() + 1);
        earlier.addProperty("id", "rp-old");
        earlier.addProperty("userId", "u1");
        earlier.addProperty("communityId", "c1");
        earlier.addProperty("title", "楼道灯不亮");
        earlier.addProperty("repairState", "2");
        // An earlier request is seeded so the list has a row to show before anything is sent.
        server().list("repairs").add(earlier);
        tapHub(hub(main), "报修");
        RepairListFragment list = screen(main[0], RepairListFragment.class);
        assertTrue(rows(list.rvRepairList, 1));
        list.titleBar.getRightTitle().performClick();
        idle();
        RepairIssuedFragment form = screen(main[0], RepairIssuedFragment.class);
        // The form comes pre-filled with the same phone as PersonScreens.PHONE and a stored
        // address.
        assertEquals("13800000001", form.etRepairPhone.getText().toString());
        assertEquals("1栋101", form.etRepairAddress.getText().toString());

        chooseLeak(form);
        assertEquals("水管漏水", form.tvRepairTypeName.getText().toString());

        // One day ahead: 86400000 ms is 24 × 60 × 60 × 1000.
        form.onDateSelected(new Date(System.currentTimeMillis() + 86400000L));
        String photo = picture(main[0], "leak.jpg").getAbsolutePath();
        // Feeds the form a picked file directly under request code 3, as if the picker had
        // returned it.
        form.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(photo))));
        // Two grid items are the picked photo plus the add-photo tile.
        assertTrue(waitFor(() -> form.rvSelectPhoto.getAdapter().getItemCount() == 2, 10000));
        photoReady(form);
        type(form, R.id.et_repair_content, "厨房水管漏水");
        // Sent records are appended, so the new one is expected at index before.
        int before = server().list("repairs").size();
        click(form, R.id.btn_submit);

        // once the server has it, the list shows the new request, with the newest photo, not the add-photo tile
        assertTrue(toastSays("发布成功!"));
        // Read right after the toast, before any refresh, so the image is still the local file
        // path.
        MyRepairList.HiygjrepairlistBean shown = repairs(list).get(0);
        assertEquals("厨房水管漏水", shown.getTitle());
        assertEquals(photo, shown.getImageURL());
        assertTrue(waitFor(() -> server().list("repairs").size() == before + 1, 10000));
        JsonObject sent = server().list("repairs").get(before).getAsJsonObject();
        assertEquals("u1", sent.get("userId").getAsString());
        // The sent content joins the first and second type names with a hyphen.
        assertEquals("水电维修-水管漏水", sent.get("repairContent").getAsString());
        // One picked photo gives one entry in the comma-separated photos value.
        assertEquals(1, sent.get("photos").getAsString().split(",").length);
        // pulled again, the list shows the photo the server kept, at the address it serves it
        list.prLayout.autoRefresh();
        // After a pull-to-refresh the row carries the server's URL under baseUrl plus
        // static/upload/ instead of the local path.
        assertTrue(waitFor(() -> repairs(list).get(0).getImageURL().startsWith(UrlConstants.baseUrl + "static/upload/"), 10000));
        // the draft of a sent request is cleared under the key it was saved under
        assertNull(ModulePreference.getInstance().getCommonIssuedHistory("property_issued_repair_input_history"));
    }

    @Test
    public void theFormChecksItsFieldsAndKeepsAnUnsentDraft() {
        tapHub(hub(main), "报修");
        RepairListFragment list = screen(main[0], RepairListFragment.class);
        list.titleBar.getRightTitle().performClick();
        idle();
        RepairIssuedFragment form = screen(main[0], RepairIssuedFragment.class);
        // Each submit stops at the first failing check, so the toasts come in order: content, then
        // phone, then type.
        click(form, R.id.btn_submit);
        assertTrue(toastSays("请填写报修内容!"));
        type(form, R.id.et_repair_content, "门锁坏了");
        // Five digits are turned down by the form's phone check.
        type(form, R.id.et_repair_phone, "12345");
        click(form, R.id.btn_submit);
        assertTrue(toastSays("请输入正确的手机号!"));
        type(form, R.id.et_repair_phone, "13800000001");
        click(form, R.id.btn_submit);
        assertTrue(toastSays("请选择报修类型!"));

        // leaving keeps the text as a draft, which the form shows again
        form.pop();
        screen(main[0], RepairListFragment.class).titleBar.getRightTitle().performClick();
        idle();
        RepairIssuedFragment again = screen(main[0], RepairIssuedFragment.class);
        // A new form instance, so the text below can only have come from the draft.
        assertTrue(again != form);
        assertEquals("门锁坏了", again.etRepairContent.getText().toString());
    }

    @Test
    public void aRepairTheServerRefusesIsNotShownAsSent() {
        RepairIssuedFragment form = repairForm();
        chooseLeak(form);
        form.onDateSelected(new Date(System.currentTimeMillis() + 86400000L));
        type(form, R.id.et_repair_content, "阳台水管漏水");
        // the office withdraws that item while the form is filled in
        JsonObject item = server().find("repairItems", "id", "ri1");
        item.addProperty("typeId", "rt2");
        try {
            click(form, R.id.btn_submit);
            assertTrue(toastSays("发布失败!"));
            // After the refusal the form stays open with its input.
            assertTrue(form.isAdded());
        } finally {
            // Restored in finally so the shared server row is back to rt1 even when an assertion
            // fails.
            item.addProperty("typeId", "rt1");
        }
    }

    @Test
    public void aPhotoKeptInTheDraftIsSentWithIt() throws Exception {
        RepairIssuedFragment form = repairForm();
        String photo = picture(main[0], "crack.jpg").getAbsolutePath();
        form.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(photo))));
        // The picked file must be in the form's upload list before popping, or the draft would be
        // saved without it.
        photoReady(form);
        form.pop();
        // The reopened form picks no photo of its own; any photo sent comes from the draft.
        RepairIssuedFragment again = repairForm();
        chooseLeak(again);
        again.onDateSelected(new Date(System.currentTimeMillis() + 86400000L));
        type(again, R.id.et_repair_content, "墙面开裂");
        int before = server().list("repairs").size();
        click(again, R.id.btn_submit);
        assertTrue(waitFor(() -> server().list("repairs").size() == before + 1, 10000));
        // The photos field must be present as a plain value; a missing field would make get return
        // null.
        assertTrue(String.valueOf(server().list("repairs").get(before)),
                server().list("repairs").get(before).getAsJsonObject().get("photos").isJsonPrimitive());
        // once the reply is in, the sent form closes and drops its draft
        assertTrue(waitFor(() -> !again.isAdded(), 10000));
    }

    /** Opens the form from the repair list (reached from the hub the first time). */
    private RepairIssuedFragment repairForm() {
        // A null slot means this test has not opened the hub yet.
        if (main[0] == null) {
            tapHub(hub(main), "报修");
        }
        screen(main[0], RepairListFragment.class).titleBar.getRightTitle().performClick();
        idle();
        return screen(main[0], RepairIssuedFragment.class);
    }

    /** Picks 水电维修 - 水管漏水 in the form's type picker. */
    private void chooseLeak(RepairIssuedFragment form) {
        click(form, R.id.ll_switch_type);
        // The type picker opens as its own screen over the form.
        RepairTypeFragment types = screen(main[0], RepairTypeFragment.class);
        // Both picker levels must meet rows(..., 2) before row 0 is tapped, so a list that has not
        // loaded is not tapped.
        assertTrue(rows(types.rvRepairTypeFirst, 2));
        tapRow(types.rvRepairTypeFirst, 0);
        // The second level appears only after a first-level pick.
        assertTrue(waitFor(() -> types.rvRepairTypeSecond.getVisibility() == View.VISIBLE, 10000));
        assertTrue(rows(types.rvRepairTypeSecond, 2));
        tapRow(types.rvRepairTypeSecond, 0);
        // Waits until the picker has closed and the form is on top again.
        screen(main[0], RepairIssuedFragment.class);
    }

    @Test
    public void anAnonymousComplaintIsSentAndShownWithItsPhoto() throws Exception {
        JsonObject earlier = new JsonObject();
        earlier.addProperty("autoId", server().list("complaints").size() + 1);
        earlier.addProperty("id", "cp-old");
        earlier.addProperty("userId", "u1");
        earlier.addProperty("communityId", "c1");
        earlier.addProperty("content", "垃圾未清运");
        // A second seeded row, so the list has something to show before sending.
        earlier.addProperty("complaintStatus", "3");
        server().list("complaints").add(earlier);
        int before = server().list("complaints").size();
        tapHub(hub(main), "投诉");
        ComplaintListFragment list = screen(main[0], ComplaintListFragment.class);
        assertTrue(rows(list.rvComplaintList, 1));
        list.titleBar.getRightTitle().performClick();
        idle();
        ComplaintIssuedFragment form = screen(main[0], ComplaintIssuedFragment.class);
        type(form, R.id.et_complaint_content, "楼下深夜噪音");
        click(form, R.id.btn_submit);
        // Content alone is not enough; the type radio group is checked before sending.
        assertTrue(toastSays("请选择投诉类型!"));
        form.rgComplaintType.check(R.id.rb_complaint_type_owner_disputes);
        // Clicking toggles the anonymous box on; the server row below then holds isAnonymous "1".
        click(form, R.id.cb_complaint_anonymous);
        String photo = picture(main[0], "noise.jpg").getAbsolutePath();
        form.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new java.io.File(photo))));
        // Two grid items: the photo plus the add-photo tile.
        assertTrue(waitFor(() -> form.rvSelectPhoto.getAdapter().getItemCount() == 2, 10000));
        photoReady(form);
        click(form, R.id.btn_submit);

        // once the server has it, shown on top with the newest photo, not the add-photo tile
        assertTrue(toastSays("发布成功!"));
        View first = row(list.rvComplaintList, 0);
        assertEquals("楼下深夜噪音", ((TextView) first.findViewById(R.id.tv_complaint_content)).getText().toString());
        RecyclerView photos = first.findViewById(R.id.rv_complaint_photo);
        // The row's photo grid has only the picked photo, which before a refresh is the local
        // path.
        assertEquals(1, photos.getAdapter().getItemCount());
        assertEquals(photo, ((CommonAdapter<?>) photos.getAdapter()).getItem(0));
        assertTrue(waitFor(() -> server().list("complaints").size() == before + 1, 10000));
        JsonObject sent = server().list("complaints").get(before).getAsJsonObject();
        // The owner-disputes button is sent as typeId "3".
        assertEquals("3", sent.get("typeId").getAsString());
        assertEquals("1", sent.get("isAnonymous").getAsString());
        assertEquals("楼下深夜噪音", sent.get("content").getAsString());
        list.prLayout.autoRefresh();
        // After refreshing, the row's first photo is the server's served URL.
        assertTrue(waitFor(() -> String.valueOf(((CommonAdapter<?>) ((RecyclerView) row(list.rvComplaintList, 0)
                .findViewById(R.id.rv_complaint_photo)).getAdapter()).getItem(0)).startsWith(UrlConstants.baseUrl + "static/upload/"), 10000));
        // Sending clears the complaint draft stored under this key.
        assertNull(ModulePreference.getInstance().getCommonIssuedHistory("property_issued_complaint_input_history"));
    }

    @Test
    public void aComplaintSendsThePhotoLeftOnTheFormNotTheOneTakenOff() throws Exception {
        tapHub(hub(main), "投诉");
        ComplaintListFragment list = screen(main[0], ComplaintListFragment.class);
        list.titleBar.getRightTitle().performClick();
        idle();
        ComplaintIssuedFragment form = screen(main[0], ComplaintIssuedFragment.class);
        type(form, R.id.et_complaint_content, "电梯异响");
        form.rgComplaintType.check(R.id.rb_complaint_type_facility_management);
        // The pictures differ only in width, 8 and 24, which is how the served file is told apart
        // at the end.
        form.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(main[0], "lift.jpg", 8))));
        // Each pick is waited for in turn, so the upload list grows to 1 and then to 2.
        photosReady(form, 1);
        form.onActivityResult(3, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(main[0], "blurred.jpg", 24))));
        photosReady(form, 2);
        // the grid shows the newest first: the second picture is taken off again
        row(form.rvSelectPhoto, 0).findViewById(R.id.iv_delete_photo).performClick();
        idle();
        // Two items remain: the 8-wide photo and the add-photo tile.
        assertEquals(2, form.rvSelectPhoto.getAdapter().getItemCount());
        int before = server().list("complaints").size();
        click(form, R.id.btn_submit);
        assertTrue(toastSays("发布成功!"));
        assertTrue(waitFor(() -> server().list("complaints").size() == before + 1, 10000));
        String photos = server().list("complaints").get(before).getAsJsonObject().get("photos").getAsString();
        // Exactly one photo URL is sent.
        assertEquals(photos, 1, photos.split(",").length);
        // The served file is fetched and decoded; a width of 8 shows it is the picture left on the
        // form.
        try (java.io.InputStream in = new java.net.URL(photos).openStream()) {
            assertEquals(8, javax.imageio.ImageIO.read(in).getWidth());
        }
    }

    @Test
    public void aComplaintsDetailPageShowsItsPhoto() throws Exception {
        String photo = UrlConstants.baseUrl + "static/upload/bin.jpg";
        // Gson's lenient parsing accepts the unquoted keys and single-quoted strings here; photos
        // holds a single served URL.
        JsonObject complaint = new com.google.gson.Gson().fromJson("{id: 'cp-photo', userId: 'u1', communityId: 'c1', content: '垃圾桶破损', photos: '"
                + photo + "'}", JsonObject.class);
        complaint.addProperty("autoId", server().list("complaints").size() + 1);
        server().list("complaints").add(complaint);
        tapHub(hub(main), "投诉");
        ComplaintListFragment list = screen(main[0], ComplaintListFragment.class);
        assertTrue(rows(list.rvComplaintList, 1));
        tapRow(list.rvComplaintList, 0);
        // The page's WebView is the first child of the web view container.
        WebView web = (WebView) ((ViewGroup) screen(main[0], WebViewFragment.class).getView().findViewById(R.id.rl_web_view)).getChildAt(0);
        assertTrue(waitFor(() -> shadowOf(web).getLastLoadedUrl() != null, 10000));
        // The shadow WebView only records the URL, so the page is fetched over HTTP to read its
        // HTML.
        String html = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(shadowOf(web).getLastLoadedUrl()).build())
                .execute().body().string();
        // The page must embed the complaint's photo as an img tag with that URL.
        assertTrue(html, html.contains("<img src='" + photo + "'>"));
    }

    @Test
    public void aQuickMessageIsPostedAsARepair() {
        PropertyServiceFragment hub = hub(main);
        // The quick-message form is opened straight from the hub, not from a list.
        click(hub, R.id.ll_leave_message);
        LeaveMessageFragment form = screen(main[0], LeaveMessageFragment.class);
        form.rgLeaveMessageType.check(R.id.rb_leave_message_type_repair);
        type(form, R.id.et_leave_message, "电梯异响");
        int before = server().list("repairs").size();
        // The title bar's right text sends the message.
        form.titleBar.getRightTitle().performClick();
        assertTrue(toastSays("发布成功!"));
        assertTrue(waitFor(() -> server().list("repairs").size() == before + 1, 10000));
        JsonObject sent = server().list("repairs").get(before).getAsJsonObject();
        // A quick message lands in the repairs list with its text as the title and an empty
        // repairContent.
        assertEquals("电梯异响", sent.get("title").getAsString());
        assertEquals("", sent.get("repairContent").getAsString());
        assertNull(ModulePreference.getInstance().getCommonIssuedHistory("property_leave_message_input_history"));
    }

    @Test
    public void theServerRefusesATypeOfAnotherCommunityAndABadPhone() throws Exception {
        // rt1 is looked up under community c2 and the server answers that the type does not exist.
        assertEquals("报修类型不存在", RetrofitClient.getCloudApi().getRepairItem("c2", "rt1").blockingFirst().getErrInfo());
        JsonArray repairs = server().list("repairs");
        int before = repairs.size();
        // A hand-built multipart body with a three-digit phone, posted past the form's own checks.
        okhttp3.MultipartBody body = new okhttp3.MultipartBody.Builder().setType(okhttp3.MultipartBody.FORM)
                .addFormDataPart("userId", "u1").addFormDataPart("communityid", "c1")
                .addFormDataPart("repairUserPhone", "555").addFormDataPart("content", "x").build();
        assertEquals("手机号格式不正确", RetrofitClient.getCloudApi()
                .addRepair(body.parts()).execute().body().getErrInfo());
        // The refused request must not add a repair row.
        assertEquals(before, repairs.size());
    }

    /** Waits until the form has made the picked photo's upload file (off the main thread) and refreshed its grid. */
    private static void photoReady(Object form) throws Exception {
        // One photo is the common case of photosReady.
        photosReady(form, 1);
    }

    private static void photosReady(Object form, int count) throws Exception {
        // fileList is the form's private list of prepared upload files; it is read by reflection
        // since the grid alone does not show when a file is ready.
        Field field = form.getClass().getDeclaredField("fileList");
        field.setAccessible(true);
        assertTrue(waitFor(() -> {
            try {
                return ((List<?>) field.get(form)).size() == count;
            } catch (IllegalAccessException e) {
                // The lambda cannot throw a checked exception, so the access failure is rethrown
                // as an AssertionError.
                throw new AssertionError(e);
            }
        }, 10000));
        // The condition never holds, so this is a fixed 300 ms pause that lets the grid refresh
        // after the file is ready.
        waitFor(() -> false, 300);
    }

    @SuppressWarnings("unchecked")
    private static List<MyRepairList.HiygjrepairlistBean> repairs(RepairListFragment list) {
        try {
            // repairList is the list's private data, read by reflection so tests can check a row's
            // title and image URL without reading its views.
            Field field = RepairListFragment.class.getDeclaredField("repairList");
            field.setAccessible(true);
            return (List<MyRepairList.HiygjrepairlistBean>) field.get(list);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
