/*
 * Exercises the adapter library on a RecyclerView laid out at a fixed 480 by 800 inside a bare
 * Activity, plus one ListView adapter. NameAdapter binds each row as "position:item", so a row's
 * text shows the position it was bound at. Every test builds its adapter, then calls show(), which
 * attaches it and forces measure, layout and a main-looper idle so that children can be read by
 * index. Click listeners append item values to the clicks list, which starts empty because JUnit
 * makes a new test instance for each test. The tests cover plain lists, header and load-more
 * wrappers, item removal, per-item layout delegates, holder setters and view reuse in the ListView
 * adapter.
 */
package com.renvafen.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvafen.adapter.listview.CommonListAdapter;
import com.renvafen.adapter.listview.base.ListViewHolder;
import com.renvafen.adapter.recyclerview.CommonAdapter;
import com.renvafen.adapter.recyclerview.base.ItemViewDelegate;
import com.renvafen.adapter.recyclerview.base.ViewHolderFactory;
import com.renvafen.headerfooter.HeaderAdapter;
import com.renvafen.headerfooter.LoadMoreAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Runs with a plain Application instead of the one the manifest names, so the app's startup code
 * does not run for these tests.
 */
@Config(application = android.app.Application.class)
@RunWith(RobolectricTestRunner.class)
public class CommonAdapterTest {

    /** One row per name, as the app's list adapters write it. */
    static class NameAdapter extends CommonAdapter<String> {
        /**
         * Uses the platform's one-line row layout, whose TextView text1 is what convert fills.
         */
        NameAdapter(Context context, List<String> data) {
            super(context, data, android.R.layout.simple_list_item_1);
        }

        @Override
        protected void convert(ViewHolderFactory holder, String item, int position) {
            // The position prefix makes binding visible; for ["物业费", "水费", "电费"] the third row
            // reads "2:电费".
            holder.setText(android.R.id.text1, position + ":" + item);
        }
    }

    private Activity activity;
    private RecyclerView recyclerView;
    private final List<String> clicks = new ArrayList<>();

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so views attached to it can
        // be laid out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        FrameLayout root = new FrameLayout(activity);
        // The list fills the root, so its size is set only by the exact specs in layout().
        root.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setContentView(root);
    }

    private void show(RecyclerView.Adapter<?> adapter) {
        // Setting the adapter alone creates no rows; layout() below is what binds them.
        recyclerView.setAdapter(adapter);
        layout();
    }

    private void layout() {
        // EXACTLY specs fix the viewport at 480 by 800; the short lists in these tests fit in it,
        // while the 40-row list has to be scrolled.
        recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        recyclerView.layout(0, 0, 480, 800);
        // Runs main-looper work posted during layout, such as pending adapter updates, before rows
        // are inspected.
        ShadowLooper.idleMainLooper();
    }

    private String rowText(int index) {
        // Child indexes follow adapter positions only while the list is unscrolled, as it is in
        // every test that calls this.
        return ((TextView) recyclerView.getChildAt(index).findViewById(android.R.id.text1)).getText().toString();
    }

    @Test
    public void listShowsOneRowPerItem() {
        // A mutable ArrayList copy is passed because Arrays.asList is fixed-size and could not
        // shrink when items are removed.
        NameAdapter adapter = new NameAdapter(activity, new ArrayList<>(Arrays.asList("物业费", "水费", "电费")));
        show(adapter);

        assertEquals(3, recyclerView.getChildCount());
        assertEquals("0:物业费", rowText(0));
        assertEquals("2:电费", rowText(2));
        // getItem reads the data list, not the bound row, so index 1 is the raw item without a
        // prefix.
        assertEquals("水费", adapter.getItem(1));
    }

    @Test
    public void itemClickGivesTheItemPosition() {
        NameAdapter adapter = new NameAdapter(activity, new ArrayList<>(Arrays.asList("a", "b", "c")));
        show(adapter);
        // The listener is set after the rows are bound, and the click below still records "b", so
        // a listener set late still reaches rows that already exist.
        adapter.setOnItemClickListener((view, position) -> clicks.add(adapter.getItem(position)));

        recyclerView.getChildAt(1).performClick();

        assertEquals(Arrays.asList("b"), clicks);
    }

    @Test
    public void headerWrappedListCountsTheHeaderInPositions() {
        NameAdapter adapter = new NameAdapter(activity, new ArrayList<>(Arrays.asList("a", "b", "c")));
        // Behind the header wrapper, click positions count the header, so the listener subtracts
        // one: tapping child 3 gives position 3 and item 2, "c".
        adapter.setOnItemClickListener((view, position) -> clicks.add(adapter.getItem(position - 1)));
        HeaderAdapter headerAdapter = new HeaderAdapter(activity, adapter);
        TextView header = new TextView(activity);
        header.setText("公告");
        headerAdapter.addHeaderView(header);
        show(headerAdapter);

        // One header view plus three rows gives four children.
        assertEquals(4, recyclerView.getChildCount());
        assertSame(header, recyclerView.getChildAt(0));
        // Item "a" is bound with position 1, so the inner adapter's convert also receives
        // positions that count the header.
        assertEquals("1:a", rowText(1));

        recyclerView.getChildAt(3).performClick();
        assertEquals(Arrays.asList("c"), clicks);
    }

    @Test
    public void loadMoreWrappedListShowsRowsAndABlankLastRowWhenNotScrolled() {
        NameAdapter adapter = new NameAdapter(activity, new ArrayList<>(Arrays.asList("a", "b")));
        // The wrapper is given the RecyclerView so it can follow scrolling; the loading row reuses
        // the one-line layout.
        LoadMoreAdapter loadMore = new LoadMoreAdapter(activity, adapter, recyclerView)
                .setLoadingLayoutRes(android.R.layout.simple_list_item_1);
        show(loadMore);

        // Two rows plus one extra last row, the wrapper's footer.
        assertEquals(3, recyclerView.getChildCount());
        assertEquals("1:b", rowText(1));
        // While nothing has been scrolled, the footer at position 2 is an empty view, not the
        // loading view.
        assertEquals(LoadMoreAdapter.EMPTY_VIEW, loadMore.getItemViewType(2));
    }

    @Test
    public void scrollingToTheEndAsksForMoreUntilNoMore() {
        List<String> names = new ArrayList<>();
        // Forty rows do not fit in the 800-pixel viewport, so the end can only be reached by
        // scrolling.
        for (int i = 0; i < 40; i++) names.add("n" + i);
        NameAdapter adapter = new NameAdapter(activity, names);
        LoadMoreAdapter loadMore = new LoadMoreAdapter(activity, adapter, recyclerView)
                .setLoadingLayoutRes(android.R.layout.simple_list_item_1)
                .setNoMoreLayoutRes(android.R.layout.simple_list_item_2);
        // A one-element array serves as the counter because a lambda can only capture effectively
        // final locals.
        int[] loads = new int[1];
        loadMore.setLoadMoreListener(() -> loads[0]++);
        show(loadMore);

        // Scrolls 200 pixels at a time until the footer at adapter position 40, just after rows 0
        // to 39, is bound, with at most 40 tries.
        for (int i = 0; i < 40 && recyclerView.findViewHolderForAdapterPosition(40) == null; i++) {
            recyclerView.scrollBy(0, 200);
            ShadowLooper.idleMainLooper();
        }
        // Advances a second of main-looper time so that delayed callbacks, such as the load
        // request, run.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        // Reaching the end asks for more exactly once, even though several scroll steps ran.
        assertEquals(1, loads[0]);

        // Switching to no-more changes the footer at position 40 to the no-more view without
        // asking for more again.
        loadMore.setState(LoadMoreAdapter.STATE_NO_MORE);
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        RecyclerView.ViewHolder footer = recyclerView.findViewHolderForAdapterPosition(40);
        assertEquals(LoadMoreAdapter.NO_MORE_VIEW, footer.getItemViewType());
        assertEquals(1, loads[0]);

        // Clicking the no-more footer asks again, taking the count from 1 to 2.
        footer.itemView.performClick();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(2, loads[0]);
    }

    @Test
    public void removeItemShiftsLaterRowsAndTheirClicks() {
        NameAdapter adapter = new NameAdapter(activity, new ArrayList<>(Arrays.asList("a", "b", "c")));
        adapter.setOnItemClickListener((view, position) -> clicks.add(adapter.getItem(position)));
        show(adapter);

        adapter.removeItem(0);
        // Relayout rebinds the remaining rows, so "b" is now bound at position 0.
        layout();

        assertEquals(2, adapter.getItemCount());
        assertEquals("0:b", rowText(0));
        // The click on child 1 gives position 1 and item "c", so clicks use the row's current
        // position and not the one held before the removal.
        recyclerView.getChildAt(1).performClick();
        assertEquals(Arrays.asList("c"), clicks);
    }

    @Test
    public void delegatesChooseTheRowLayoutPerItem() {
        // The layout id 0 is never inflated in this test, and convert does nothing, because the
        // delegates added below supply both layout and binding.
        CommonAdapter<String> adapter = new CommonAdapter<String>(activity, new ArrayList<>(Arrays.asList("title", "x", "y")), 0) {
            @Override
            protected void convert(ViewHolderFactory holder, String item, int position) {
            }
        };
        // Delegates get view types in the order they are added: this one 0 and the next one 1, as
        // asserted below.
        adapter.addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return android.R.layout.simple_list_item_1;
            }

            @Override
            public boolean isForViewType(String item, int position) {
                // Claims only the first item, so "title" gets the one-line layout.
                return position == 0;
            }

            @Override
            public void convert(ViewHolderFactory holder, String item, int position) {
                holder.setText(android.R.id.text1, "head " + item);
            }
        });
        adapter.addItemViewDelegate(new ItemViewDelegate<String>() {
            @Override
            public int getItemViewLayoutId() {
                return android.R.layout.simple_list_item_2;
            }

            @Override
            public boolean isForViewType(String item, int position) {
                // Claims every later item, so "x" and "y" get the two-line layout.
                return position > 0;
            }

            @Override
            public void convert(ViewHolderFactory holder, String item, int position) {
                holder.setText(android.R.id.text2, "row " + item);
            }
        });
        show(adapter);

        assertEquals(0, adapter.getItemViewType(0));
        assertEquals(1, adapter.getItemViewType(2));
        assertEquals("head title", rowText(0));
        // The row at index 2 was bound by the second delegate, which writes text2 of
        // simple_list_item_2.
        assertEquals("row y", ((TextView) recyclerView.getChildAt(2).findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void holderSettersChangeTheRowViews() {
        // Inflated with no parent because the holder is tested on its own, outside any list.
        View row = activity.getLayoutInflater().inflate(android.R.layout.simple_list_item_1, null);
        ViewHolderFactory holder = ViewHolderFactory.createViewHolder(activity, row);
        // Hiding sets GONE, not INVISIBLE, so the view also gives up its space.
        holder.setVisible(android.R.id.text1, false);
        assertEquals(View.GONE, holder.getView(android.R.id.text1).getVisibility());
        // Each setter returns the holder, which lets the calls chain.
        holder.setVisible(android.R.id.text1, true).setSelected(android.R.id.text1, true).setEnabled(android.R.id.text1, false);
        TextView text = holder.getView(android.R.id.text1);
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(true, text.isSelected());
        assertEquals(false, text.isEnabled());
        View.OnClickListener listener = v -> clicks.add("tap");
        holder.setOnClickListener(android.R.id.text1, listener);
        // The listener is attached to the child view found by id, so clicking the TextView itself
        // fires it.
        text.performClick();
        assertEquals(Arrays.asList("tap"), clicks);
    }

    @Test
    public void listViewAdapterShowsRowsAndReusesHolders() {
        CommonListAdapter<String> adapter = new CommonListAdapter<String>(activity, new ArrayList<>(Arrays.asList("一号楼", "二号楼")),
                android.R.layout.simple_list_item_1) {
            @Override
            protected void convert(ListViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
            }
        };
        ListView listView = new ListView(activity);
        // With no convertView, a new row is inflated from the layout given to the constructor.
        View first = adapter.getView(0, null, listView);
        assertEquals("一号楼", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());

        // Passing the earlier row as convertView returns that same view, rebound with item 1.
        View reused = adapter.getView(1, first, listView);
        assertSame(first, reused);
        assertEquals("二号楼", ((TextView) reused.findViewById(android.R.id.text1)).getText().toString());

        // Removing by value drops the matching item, and the count and later positions shift down
        // to match.
        adapter.remove("一号楼");
        assertEquals(1, adapter.getCount());
        assertEquals("二号楼", adapter.getItem(0));
    }
}
