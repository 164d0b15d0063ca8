/*
 * Holds one inflated row, caching its child views by id and offering chainable setters that each
 * return this. The setters cover text, state, background, click listeners and images. Every setter
 * goes through getView, so the first use of an id searches the row and later uses hit the cache.
 * Image setters call Glide: the plain variants funnel into setImageUrl, and the circular and
 * rounded ones into loadRounded.
 */
package com.renvafen.adapter.recyclerview.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 通用 ViewHolder：缓存 item 中的子 View，并提供常用的设置方法
 */
public class ViewHolderFactory extends RecyclerView.ViewHolder {

    /**
     * Maps a view id to its child view; entries live as long as the holder.
     */
    private final SparseArray<View> views = new SparseArray<>();

    protected final Context context;

    /**
     * The same view as RecyclerView's itemView; ListViewHolder reuses this class for ListView
     * rows.
     */
    private final View convertView;

    public ViewHolderFactory(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.convertView = itemView;
    }

    public static ViewHolderFactory createViewHolder(Context context, View itemView) {
        return new ViewHolderFactory(context, itemView);
    }

    public static ViewHolderFactory createViewHolder(Context context, ViewGroup parent, int layoutId) {
        // attachToRoot is false: the parent only supplies layout params, and the list adds the
        // view itself.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new ViewHolderFactory(context, itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (V) view;
    }

    public View getConvertView() {
        return convertView;
    }

    public View getItemView() {
        return convertView;
    }

    public ViewHolderFactory setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public ViewHolderFactory setButtonText(int viewId, String text) {
        Button button = getView(viewId);
        button.setText(text);
        return this;
    }

    public ViewHolderFactory setTextColorRes(int viewId, int colorRes) {
        TextView tv = getView(viewId);
        // colorRes is a colour resource id, resolved to a colour for the holder's context.
        tv.setTextColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ViewHolderFactory setBold(int viewId, boolean bold) {
        TextView tv = getView(viewId);
        // A null typeface with BOLD or NORMAL selects the default family in that style, replacing
        // any custom font the view had.
        tv.setTypeface(null, bold ? Typeface.BOLD : Typeface.NORMAL);
        return this;
    }

    public ViewHolderFactory setVisible(int viewId, boolean visible) {
        // false maps to GONE, so the view also gives up its layout space; use setVisibility with
        // INVISIBLE to keep the space.
        return setVisibility(viewId, visible ? View.VISIBLE : View.GONE);
    }

    public ViewHolderFactory setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }

    public ViewHolderFactory setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolderFactory setImage(int viewId, int resId) {
        return setImageResource(viewId, resId);
    }

    public ViewHolderFactory setImageLevel(int viewId, int level) {
        ImageView view = getView(viewId);
        view.setImageLevel(level);
        return this;
    }

    /**
     * 加载网络图片；placeholder 小于等于 0 时不设占位图
     */
    public ViewHolderFactory setImageUrl(int viewId, String url, int placeholder) {
        ImageView view = getView(viewId);
        DrawableRequestBuilder<String> request = Glide.with(context).load(url);
        // Zero or a negative id means no placeholder; otherwise the same drawable is shown while
        // loading and on error.
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        // Glide binds the request to this ImageView, so a recycled row's earlier request for the
        // same view is replaced.
        request.into(view);
        return this;
    }

    public ViewHolderFactory setImageUrl(int viewId, String url) {
        // A placeholder of 0 takes the no-placeholder path.
        return setImageUrl(viewId, url, 0);
    }

    public ViewHolderFactory setImagePath(int viewId, String path, int placeholder) {
        return setImageUrl(viewId, path, placeholder);
    }

    public ViewHolderFactory setImage(int viewId, String url, int placeholder) {
        return setImageUrl(viewId, url, placeholder);
    }

    public ViewHolderFactory loadImage(int viewId, String url, int placeholder) {
        return setImageUrl(viewId, url, placeholder);
    }

    public ViewHolderFactory loadImage(int viewId, String url, int placeholder, int radius) {
        return setRoundImageUrl(viewId, url, placeholder, radius);
    }

    public ViewHolderFactory setImageUrlWithBorder(int viewId, String url, int placeholder) {
        // Loads exactly as setImageUrl does.
        return setImageUrl(viewId, url, placeholder);
    }

    /**
     * 圆形图片
     */
    public ViewHolderFactory setCircleImageUrl(int viewId, String url, int placeholder) {
        // A radius of -1 selects the circular branch in loadRounded.
        return loadRounded(viewId, url, placeholder, -1);
    }

    public ViewHolderFactory setAvatarUrl(int viewId, String url, int placeholder) {
        return setCircleImageUrl(viewId, url, placeholder);
    }

    public ViewHolderFactory loadAvatar(int viewId, String url, int placeholder) {
        return setCircleImageUrl(viewId, url, placeholder);
    }

    /**
     * 圆角图片，radius 单位 px
     */
    public ViewHolderFactory setRoundImageUrl(int viewId, String url, int placeholder, int radius) {
        return loadRounded(viewId, url, placeholder, radius);
    }

    /** radius < 0: circle */
    private ViewHolderFactory loadRounded(int viewId, String url, int placeholder, final int radius) {
        final ImageView view = getView(viewId);
        // Decodes to a Bitmap and center-crops it to the view first, so the rounding below applies
        // to the already cropped image.
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap().centerCrop();
        if (placeholder > 0) {
            request = request.placeholder(placeholder).error(placeholder);
        }
        // This custom target replaces the default setResource, wrapping the bitmap in a
        // RoundedBitmapDrawable before showing it.
        request.into(new BitmapImageViewTarget(view) {
            @Override
            protected void setResource(Bitmap resource) {
                RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                if (radius < 0) {
                    drawable.setCircular(true);
                } else {
                    // The radius is in pixels: 16 rounds each corner by 16 px, and 0 leaves square
                    // corners.
                    drawable.setCornerRadius(radius);
                }
                view.setImageDrawable(drawable);
            }
        });
        return this;
    }

    public ViewHolderFactory setSelected(int viewId, boolean selected) {
        getView(viewId).setSelected(selected);
        return this;
    }

    public ViewHolderFactory setChecked(int viewId, boolean checked) {
        View view = getView(viewId);
        // A Checkable view gets the checked state; any other view shows it through the selected
        // state, so state_selected selectors react.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else {
            view.setSelected(checked);
        }
        return this;
    }

    public ViewHolderFactory setEnabled(int viewId, boolean enabled) {
        getView(viewId).setEnabled(enabled);
        return this;
    }

    public ViewHolderFactory setActivated(int viewId, boolean activated) {
        getView(viewId).setActivated(activated);
        return this;
    }

    public ViewHolderFactory setAlpha(int viewId, float alpha) {
        getView(viewId).setAlpha(alpha);
        return this;
    }

    public ViewHolderFactory setBackgroundRes(int viewId, int resId) {
        getView(viewId).setBackgroundResource(resId);
        return this;
    }

    public ViewHolderFactory setBackgroundResource(int viewId, int resId) {
        return setBackgroundRes(viewId, resId);
    }

    public ViewHolderFactory setBackgroundColorRes(int viewId, int colorRes) {
        // The colour resource is resolved through ContextCompat for the holder's context.
        getView(viewId).setBackgroundColor(ContextCompat.getColor(context, colorRes));
        return this;
    }

    public ViewHolderFactory setOnClickListener(int viewId, View.OnClickListener listener) {
        getView(viewId).setOnClickListener(listener);
        return this;
    }
}
