/*
 * Shows a content view in a popup next to an anchor view, with an arrow image between them. The
 * fluent setters only store the arrow, gravities, offsets and animation, and several of them are
 * aliases for the same field. Nothing is built until showAt, which wraps the content and arrow in
 * a fresh vertical layout, measures it, works out a position from the anchor and shows it. A
 * content view must be set before showAt is called.
 */
package com.renvafen.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

/**
 * 带小箭头的弹窗，显示在锚点 View 的上方或下方，箭头指向锚点中心
 */
public class CustomPopupWindow {

    /** 水平对齐：与锚点左边对齐、居中、右边对齐 */
    public static final int HORIZONTAL_LEFT = 1;
    /**
     * Any horizontal gravity other than 1 or 2, including the default 0, centers the popup on the
     * anchor.
     */
    public static final int HORIZONTAL_RIGHT = 2;
    /** 竖直方向：1 显示在锚点下方，其他值显示在上方 */
    public static final int VERTICAL_BELOW = 1;

    private final Context context;
    private final PopupWindow popupWindow;
    private View contentView;
    private int arrowResource;
    private int horizontalGravity;
    private int verticalGravity;
    private int offsetX;
    private int offsetY;
    private int animationStyle;

    public CustomPopupWindow(Context context) {
        this.context = context;
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The transparent background drawable leaves only the content visible. Together with
        // outside touch and focus, it lets a tap outside or the back key close the popup.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
    }

    public CustomPopupWindow setContentView(View contentView) {
        this.contentView = contentView;
        return this;
    }

    public CustomPopupWindow setContentLayout(View contentView) {
        return setContentView(contentView);
    }

    public CustomPopupWindow setPopupView(View contentView) {
        return setContentView(contentView);
    }

    public CustomPopupWindow setArrowResource(int resId) {
        this.arrowResource = resId;
        return this;
    }

    public CustomPopupWindow setArrowDrawable(int resId) {
        return setArrowResource(resId);
    }

    /** 动画样式资源；不是样式资源 id 的值表示不用动画 */
    public CustomPopupWindow setAnimationStyle(int style) {
        this.animationStyle = style;
        return this;
    }

    public CustomPopupWindow setHorizontalGravity(int gravity) {
        this.horizontalGravity = gravity;
        return this;
    }

    public CustomPopupWindow setHorizontalPosition(int gravity) {
        return setHorizontalGravity(gravity);
    }

    public CustomPopupWindow setArrowPosition(int gravity) {
        return setHorizontalGravity(gravity);
    }

    public CustomPopupWindow setVerticalGravity(int gravity) {
        this.verticalGravity = gravity;
        return this;
    }

    public CustomPopupWindow setVerticalPosition(int gravity) {
        return setVerticalGravity(gravity);
    }

    public CustomPopupWindow setGravity(int gravity) {
        return setVerticalGravity(gravity);
    }

    public CustomPopupWindow setDirection(int direction) {
        return setVerticalGravity(direction);
    }

    public CustomPopupWindow setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        return this;
    }

    public CustomPopupWindow setMarginX(int offsetX) {
        return setOffsetX(offsetX);
    }

    public CustomPopupWindow setOffsetY(int offsetY) {
        this.offsetY = offsetY;
        return this;
    }

    public CustomPopupWindow setMarginY(int offsetY) {
        return setOffsetY(offsetY);
    }

    /**
     * 在 anchor 处显示；parent 为窗口中任一 View
     */
    public void showAt(View parent, View anchor) {
        // Only exactly VERTICAL_BELOW puts the popup under the anchor, with the arrow added first.
        // Every other value, including the default 0, puts it above the anchor, with the arrow
        // added last.
        boolean below = verticalGravity == VERTICAL_BELOW;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView arrow = new ImageView(context);
        if (arrowResource != 0) arrow.setImageResource(arrowResource);
        // A view can have only one parent, so on a repeated show the content is detached from the
        // earlier layout before being added again; otherwise addView would throw.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        if (below) layout.addView(arrow);
        layout.addView(contentView);
        if (!below) layout.addView(arrow);
        // The layout is measured with no size limit, so width and height are its natural size,
        // which is needed to place the popup before it is shown.
        layout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = layout.getMeasuredWidth();
        int height = layout.getMeasuredHeight();

        int[] location = new int[2];
        // The anchor's top-left corner in its window's coordinates; both x and y below are derived
        // from it.
        anchor.getLocationInWindow(location);
        int x;
        // Example: anchor at x 100 and 200 wide, popup 80 wide, offset 0. Left alignment gives
        // 100, right gives 100+200-80=220, and center gives 100+(200-80)/2=160. With right
        // alignment the offset moves the popup left; otherwise it moves it right.
        if (horizontalGravity == HORIZONTAL_LEFT) {
            x = location[0] + offsetX;
        } else if (horizontalGravity == HORIZONTAL_RIGHT) {
            x = location[0] + anchor.getWidth() - width - offsetX;
        } else {
            x = location[0] + (anchor.getWidth() - width) / 2 + offsetX;
        }
        // Example: anchor top at 500 and 40 high, popup 120 high, offset 8. Below gives
        // 500+40+8=548, and above gives 500-120-8=372. In both directions the offset widens the
        // gap to the anchor.
        int y = below ? location[1] + anchor.getHeight() + offsetY : location[1] - height - offsetY;
        // The cast holds because the arrow was just added to a LinearLayout.
        LinearLayout.LayoutParams arrowParams = (LinearLayout.LayoutParams) arrow.getLayoutParams();
        // Shifts the arrow so its center lines up with the anchor's center. With x 160, an anchor
        // at 100 and 200 wide, and a 20-wide arrow, the margin is 100+100-160-10=30. It is clamped
        // at 0, so the arrow never starts left of the popup's edge.
        arrowParams.leftMargin = Math.max(0, location[0] + anchor.getWidth() / 2 - x - arrow.getMeasuredWidth() / 2);

        popupWindow.setContentView(layout);
        // Values not above this threshold are replaced by 0, which turns the show animation off.
        popupWindow.setAnimationStyle(animationStyle > 0x01000000 ? animationStyle : 0);
        popupWindow.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x, y);
    }

    /**
     * showAtAnchorView and show behave exactly like showAt.
     */
    public void showAtAnchorView(View parent, View anchor) {
        showAt(parent, anchor);
    }

    public void show(View parent, View anchor) {
        showAt(parent, anchor);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void hide() {
        dismiss();
    }
}
