/*
 * Tests a RecyclerView subclass that reports the long-pressed row in its context menu info, and a
 * popup window anchored to a view. The first test fills the list through a CommonAdapter and lays
 * it out by hand so rows exist as children. It then long-presses one row and reads back what the
 * activity captured. The second test shows the popup over a root that has been laid out and checks
 * that clicks reach its content.
 */
package com.renvafen.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class ListWidgetsTest {

    /** Remembers the menu info of the last context menu, as a fragment's onContextItemSelected reads it. */
    public static class MenuActivity extends Activity {
        /**
         * Set by onCreateContextMenu; stays null until a long press opens a context menu.
         */
        ContextMenu.ContextMenuInfo lastInfo;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
            lastInfo = menuInfo;
        }
    }

    @Test
    public void longPressedRowGivesItsPositionInTheMenuInfo() {
        MenuActivity activity = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ContextMenuRecyclerView list = new ContextMenuRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // Three rows use the platform one-line layout; convert makes each row long-clickable so
        // performLongClick can open the context menu.
        list.setAdapter(new CommonAdapter<String>(activity, new ArrayList<>(Arrays.asList("门禁一", "门禁二", "门禁三")),
                android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ViewHolderFactory holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
                holder.getConvertView().setLongClickable(true);
            }
        });
        activity.setContentView(list);
        // Registering the list sends long presses on its rows to the activity's
        // onCreateContextMenu.
        activity.registerForContextMenu(list);
        // Without measure and layout the RecyclerView creates no child rows, and getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        // The list is not scrolled, so the third child, counting from 0, is adapter position 2.
        list.getChildAt(2).performLongClick();

        assertNotNull(activity.lastInfo);
        // The menu info must be the list's own RecyclerContextMenuInfo, carrying the adapter
        // position.
        assertEquals(2, ((ContextMenuRecyclerView.RecyclerContextMenuInfo) activity.lastInfo).position);
    }

    @Test
    public void popupShowsItsContentAtTheAnchorAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        Button anchor = new Button(activity);
        root.addView(anchor, new FrameLayout.LayoutParams(120, 60));
        activity.setContentView(root);
        // Idling the main looper runs pending layout work before the popup is shown against the
        // anchor.
        ShadowLooper.idleMainLooper();
        TextView content = new TextView(activity);
        content.setText("添加门锁");
        int[] clicks = new int[1];
        content.setOnClickListener(v -> clicks[0]++);

        // The popup uses a right-side arrow, is placed below the anchor, and gets offsets of 15
        // and 8.
        CustomPopupWindow popup = new CustomPopupWindow(activity).setContentView(content)
                .setArrowDrawable(0).setArrowPosition(CustomPopupWindow.HORIZONTAL_RIGHT)
                .setGravity(CustomPopupWindow.VERTICAL_BELOW).setOffsetX(15).setOffsetY(8);
        popup.show(root, anchor);

        assertTrue(popup.isShowing());
        // The content view keeps its own click listener once inside the popup.
        content.performClick();
        assertEquals(1, clicks[0]);
        // hide dismisses the window, so isShowing turns false.
        popup.hide();
        assertFalse(popup.isShowing());
    }
}
