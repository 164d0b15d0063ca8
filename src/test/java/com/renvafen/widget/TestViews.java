/*
 * Lets tests find views by exact text in the visible part of a view tree, including the decor view
 * of the newest dialog Robolectric recorded, or by class. Both lookups walk children recursively
 * in child order and return a match or null; no view is changed.
 */
package com.renvafen.widget;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

/** Finds views of the latest dialog by their text, as a user finds them. */
public final class TestViews {

    private TestViews() {
    }

    /**
     * Returns the most recently created dialog as tracked by Robolectric's ShadowDialog, whether
     * or not it is still showing.
     */
    public static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Only views that are shown: a hidden view or a view inside a hidden parent is not found. */
    public static TextView findByText(View root, String text) {
        // INVISIBLE and GONE both stop the search at this view, so nothing beneath it is found.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares characters, so styled text matches its plain string; the match
        // must be whole, not partial.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findByText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static TextView findInLatestDialog(String text) {
        return findByText(latestDialog().getWindow().getDecorView(), text);
    }

    /**
     * Collects every match, the root first and then children depth-first, and picks the one at
     * index; an index past the end gives null. Unlike findByText, hidden views are included.
     */
    public static <T extends View> T findByType(View root, Class<T> type, int index) {
        java.util.List<T> found = new java.util.ArrayList<>();
        collect(root, type, found);
        return index < found.size() ? found.get(index) : null;
    }

    private static <T extends View> void collect(View root, Class<T> type, java.util.List<T> out) {
        // A matching view can still have matching descendants, so the walk continues below it.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, out);
        }
    }
}
