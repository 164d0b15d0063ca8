/*
 * Creates each inflated view, trying the AppCompat delegate of the hosting activity first and then
 * framework class lookup. For views flagged enable in the skin namespace, it collects the
 * attributes that refer to a resource and map to a known skin attribute type. Each view with at
 * least one such attribute becomes a SkinItem in skinItems, and it is applied at once if the skin
 * manager reports a skin enabled. refreshSkin later re-applies every stored item, addDynamicView
 * adds views built in code to the same list, and release empties it.
 */
package com.renvafen.skinloader;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.support.v4.view.LayoutInflaterFactory;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.renvafen.skinloader.attr.BackgroundAttr;
import com.renvafen.skinloader.attr.DynamicAttr;
import com.renvafen.skinloader.attr.ImageSrcAttr;
import com.renvafen.skinloader.attr.SkinAttr;
import com.renvafen.skinloader.attr.TabLayoutAttr;
import com.renvafen.skinloader.attr.TextColorAttr;
import com.renvafen.skinloader.entity.SkinItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflater factory of a SkinBaseActivity: creates the views (through AppCompat, so its widgets are
 * kept) and remembers those marked {@code skin:enable="true"} (namespace
 * {@value #SKIN_NAMESPACE}) with their skinnable attributes (background, textColor, src,
 * tabImage, tabTitleColor), so that refreshSkin can apply the loaded skin to them.
 */
public class SkinLayoutFactory implements LayoutInflaterFactory {

    public static final String SKIN_NAMESPACE = "http://schemas.android.com/android/skin";
    private static final String[] VIEW_PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    /**
     * Grows by one entry per skinned view until release, and refreshSkin walks it in the order the
     * views were added.
     */
    private final List<SkinItem> skinItems = new ArrayList<>();

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        View view = createView(parent, name, context, attrs);
        // A view this factory did not create (null) is left to the inflater and is never
        // registered.
        if (view != null && attrs.getAttributeBooleanValue(SKIN_NAMESPACE, "enable", false)) {
            List<SkinAttr> skinAttrs = new ArrayList<>();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String value = attrs.getAttributeValue(i);
                // Only values written as @ followed by a resource id are considered; literal
                // values cannot be reskinned.
                if (value == null || !value.startsWith("@")) continue;
                try {
                    SkinAttr attr = newAttr(context.getResources(), attrs.getAttributeName(i),
                            Integer.parseInt(value.substring(1)));
                    if (attr != null) skinAttrs.add(attr);
                } catch (NumberFormatException | Resources.NotFoundException e) {
                    // not a resource reference this factory can follow
                }
            }
            // Applied now only if a skin is enabled; otherwise the view keeps what inflation gave
            // it.
            addItem(view, skinAttrs, SkinManager.getInstance().isSkinEnabled());
        }
        return view;
    }

    private View createView(View parent, String name, Context context, AttributeSet attrs) {
        AppCompatActivity activity = findActivity(context);
        // A null result means the AppCompat delegate did not handle this name.
        View view = activity == null ? null : activity.getDelegate().createView(parent, name, context, attrs);
        if (view != null) return view;
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // A dotted name is a full class name and is looked up as it is; a missing class falls
            // to the outer catch.
            if (name.indexOf('.') >= 0) return inflater.createView(name, null, attrs);
            for (String prefix : VIEW_PREFIXES) {
                try {
                    // Bare names are tried under each package prefix in turn, and the first match
                    // wins; if none matches, null is returned.
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
        } catch (ClassNotFoundException e) {
            // left to the LayoutInflater
        }
        // Returning null lets the LayoutInflater create the view itself.
        return null;
    }

    private static AppCompatActivity findActivity(Context context) {
        // Walks the chain of base contexts, so a themed wrapper around the activity still finds
        // it; the walk stops at the first context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof AppCompatActivity) return (AppCompatActivity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static SkinAttr newAttr(Resources resources, String attrName, int resId) {
        SkinAttr attr;
        // Unknown attribute names give null; tabImage and tabTitleColor share one type and are
        // told apart by the attrName set below.
        if ("background".equals(attrName)) attr = new BackgroundAttr();
        else if ("textColor".equals(attrName)) attr = new TextColorAttr();
        else if ("src".equals(attrName)) attr = new ImageSrcAttr();
        else if ("tabImage".equals(attrName) || "tabTitleColor".equals(attrName)) attr = new TabLayoutAttr();
        else return null;
        attr.attrName = attrName;
        attr.refResId = resId;
        // These lookups throw Resources.NotFoundException for an unknown id, which onCreateView
        // catches.
        attr.refResName = resources.getResourceEntryName(resId);
        attr.typeName = resources.getResourceTypeName(resId);
        return attr;
    }

    private void addItem(View view, List<SkinAttr> attrs, boolean apply) {
        // A view with no skinnable attribute is not stored.
        if (attrs.isEmpty()) return;
        SkinItem item = new SkinItem();
        item.view = view;
        item.attrs = attrs;
        skinItems.add(item);
        if (apply) item.applyAttrs();
    }

    /**
     * Makes a view created in code follow the skin: each DynamicAttr names an attribute and the
     * resource it takes its value from. It is applied at once: without a skin the view shows the
     * app's own resource.
     */
    public void addDynamicView(Activity activity, View view, List<DynamicAttr> dynamicAttrs) {
        List<SkinAttr> attrs = new ArrayList<>();
        for (DynamicAttr dynamicAttr : dynamicAttrs) {
            SkinAttr attr = newAttr(activity.getResources(), dynamicAttr.attrName, dynamicAttr.refResId);
            if (attr != null) attrs.add(attr);
        }
        // Always applied at once, whereas inflated views are applied at once only when a skin is
        // enabled.
        addItem(view, attrs, true);
    }

    public void refreshSkin() {
        for (SkinItem item : skinItems) {
            if (item.view != null) item.applyAttrs();
        }
    }

    public void release() {
        skinItems.clear();
    }
}
