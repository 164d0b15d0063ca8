/*
 * Draws a vertical A–Z plus "#" index. Touching or dragging picks a letter by its vertical slot,
 * and the attached ListView jumps to the first matching entry. That entry is found through the
 * adapter's SectionIndexer sections if it has them, and otherwise by scanning item initials in
 * order. Nothing happens until setListView has been called with a list that has an adapter.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseMessageUtils;

/**
 * 字母索引条：按住某个字母时，列表跳到第一个以该字母开头的条目
 */
public class EaseSidebar extends View {
    /**
     * 27 labels. Each one gets an equal slice of the view's height for both drawing and touch
     * hit-testing.
     */
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public EaseSidebar(Context context) {
        this(context, null);
    }

    public EaseSidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#666666"));
        paint.setTextAlign(Paint.Align.CENTER);
        // 12 sp, scaled by the user's font setting through scaledDensity.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            // The baseline sits a quarter cell above the slot's bottom. For example, with a 20 px
            // cell, "A" is drawn at y=15 and "B" at y=35.
            canvas.drawText(LETTERS[i], getWidth() / 2f, cell * (i + 1) - cell / 4, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example: height 540 gives a cell of 20. A touch at y=45 maps to index 2, which is
            // "C".
            int index = (int) (event.getY() / (getHeight() / (float) LETTERS.length));
            // Clamped, because a drag can go above the top or below the bottom of the view.
            index = Math.max(0, Math.min(LETTERS.length - 1, index));
            scrollTo(LETTERS[index]);
            return true;
        }
        // Other actions, including the up event, fall through to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * 列表跳到首字母为 letter 的第一条
     */
    void scrollTo(String letter) {
        if (listView == null || listView.getAdapter() == null) {
            return;
        }
        Adapter adapter = listView.getAdapter();
        if (adapter instanceof SectionIndexer) {
            Object[] sections = ((SectionIndexer) adapter).getSections();
            for (int i = 0; sections != null && i < sections.length; i++) {
                // Sections are compared by their String.valueOf text. If no section matches, the
                // list does not move, and there is no fallback to scanning the items.
                if (letter.equals(String.valueOf(sections[i]))) {
                    listView.setSelection(((SectionIndexer) adapter).getPositionForSection(i));
                    return;
                }
            }
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            // EaseUser items supply their own initial. Any other item's text goes through
            // EaseMessageUtils.getInitialLetter.
            String initial = item instanceof EaseUser ? ((EaseUser) item).getInitialLetter()
                    : EaseMessageUtils.getInitialLetter(String.valueOf(item));
            // The first matching item wins, so the list must already be sorted for the jump to
            // land at the start of the group.
            if (letter.equals(initial)) {
                listView.setSelection(i);
                return;
            }
        }
    }
}
