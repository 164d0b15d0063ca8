/*
 * Pages gate-machine cards for a horizontal infinite-cycle pager and marks the centred card by
 * swapping its avatar drawable. instantiateItem inflates a card, tags it with its gate, and wires
 * its click and touch handlers. setPrimaryItem records the centred card in mPrimaryView, which
 * scheduleUpdate then styles 400 ms later through updateSelection. Taps on the centred avatar post
 * a door-open event, and taps just beside it move the pager one step. mPrimaryView must be set
 * before updateSelection or a touch runs, since both dereference it.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.baideshi.community.R;
import com.hyphenate.util.NetUtils;
import com.renvafen.utils.ActivityHelper;
import com.renvafen.utils.ScreenAdapter;
import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.bean.event.GateOpenDoorEvent;
import com.dalbenix.smartkeyphone.util.ToastUtil;
import com.dalbenix.smartkeyphone.widget.InfiniteCycleViewPager.HorizontalInfiniteCycleViewPager;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GateCardPagerAdapter extends PagerAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<GateMachineByBuildingIdAndUserId> mGates;
    private HorizontalInfiniteCycleViewPager mPager;
    /**
     * The card the pager last reported as primary; updateSelection and every touch read it,
     * whichever card was touched.
     */
    private View mPrimaryView;
    /**
     * The card currently styled as selected; updateSelection restores its normal avatar before
     * styling the next one.
     */
    private View mSelectedView;
    /**
     * A separate copy of the selected gate's nickname and photo url, so the restore step reloads
     * the right image. It is created on the first selection and then overwritten in place.
     */
    private GateMachineByBuildingIdAndUserId mSelectedGate = null;
    /**
     * Screen coordinates of the previous touch event.
     */
    private float mLastRawX;
    private float mLastRawY;

    public GateCardPagerAdapter(Context context,
                                List<GateMachineByBuildingIdAndUserId> gates,
                                HorizontalInfiniteCycleViewPager pager) {
        mContext = context;
        mGates = gates;
        mPager = pager;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return mGates.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mInflater.inflate(R.layout.list_item_gate_pager_view, container, false);
        ScreenAdapter.scaleView(view);
        GateMachineByBuildingIdAndUserId gate = mGates.get(position);
        // 保存当前绑定的数据
        view.setTag(gate);
        ImageView avatar = (ImageView) view.findViewById(R.id.iv_gate_avatar);
        ActivityHelper.loadBorderImage(mContext, avatar, gate.getGatePhotoUrl(),
                R.drawable.em_key_pad_normal, 2, -2556162);
        view.setOnClickListener(this::onGateClick);
        view.setOnTouchListener(this::onGateTouch);
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        mPrimaryView = (View) object;
    }

    public void scheduleUpdate() {
        // Runs after a 400 ms delay on the pager's message queue, so updateSelection uses
        // mPrimaryView as it is at that time, not at the time of this call.
        mPager.postDelayed(this::updateSelection, 400);
    }

    void updateSelection() {
        if (mPager == null) {
            return;
        }
        // 还原上次选中子View
        if (mSelectedView != null && mSelectedGate != null) {
            ImageView view = (ImageView) mSelectedView.findViewById(R.id.iv_gate_avatar);
            ActivityHelper.loadBorderImage(mContext, view, mSelectedGate.getGatePhotoUrl(),
                    R.drawable.em_key_pad_normal, 2, -2556162);
        }
        // 更新当前子View
        ImageView view = (ImageView) mPrimaryView.findViewById(R.id.iv_gate_avatar);
        // The tag set in instantiateItem gives the gate for the centred card. Only the drawable
        // argument differs from the normal load, and that difference is what marks the selection.
        GateMachineByBuildingIdAndUserId tag = (GateMachineByBuildingIdAndUserId) mPrimaryView.getTag();
        ActivityHelper.loadBorderImage(mContext, view, tag.getGatePhotoUrl(),
                R.drawable.em_key_pad_selected, 2, -2556162);
        // 保存当前子View
        mSelectedView = mPrimaryView;
        if (mSelectedGate == null) {
            mSelectedGate = new GateMachineByBuildingIdAndUserId();
        }
        mSelectedGate.setGateMachineNickName(tag.getGateMachineNickName());
        mSelectedGate.setGatePhotoUrl(tag.getGatePhotoUrl());
    }

    public View getPrimaryView() {
        return mPrimaryView;
    }

    void onGateClick(View view) {
        // When NetUtils.hasNetwork(mContext) is true, a type 1 GateOpenDoorEvent is posted; otherwise the
        // network-unavailable toast is shown.
        if (NetUtils.hasNetwork(mContext)) {
            GateOpenDoorEvent event = new GateOpenDoorEvent();
            event.type = 1;
            EventBus.getDefault().post(event);
        } else {
            ToastUtil.show(mContext,
                    mContext.getString(R.string.message_network_unavailable));
        }
    }

    /**
     * Returns true for events outside the centred avatar, consuming them so they never reach the
     * card's own click handling. Events on the avatar return false and are left to the view's
     * normal click handling, which calls onGateClick.
     */
    boolean onGateTouch(View view, MotionEvent event) {
        boolean isOutside;
        float rawX = event.getRawX();
        float rawY = event.getRawY();
        // The bounds always come from the centred card's avatar, whichever card received the
        // event.
        ImageView avatar = (ImageView) mPrimaryView.findViewById(R.id.iv_gate_avatar);
        int[] position = new int[2];
        avatar.getLocationOnScreen(position);
        int left = position[0];
        int top = position[1];
        int width = avatar.getWidth();
        int height = avatar.getHeight();
        int right = position[0] + width;
        int bottom = position[1] + height;
        // The comparisons are strict, so a point exactly on an edge counts as inside.
        isOutside = rawX < left
                || rawX > right
                || rawY < top
                || rawY > bottom;
        // Paging runs only on the release event, so one tap pages at most once.
        if (event.getActionMasked() == MotionEvent.ACTION_UP && isOutside) {
            // Worked example: an avatar at left 100, top 200, sized 200×200, gives right 300 and
            // bottom 400, an icon of 150×150 and minY = 100 − 75 = 25. A release with x in (25,
            // 100) and y in (225, 375) pages back, and one with x in (300, 375) and the same y
            // pages forward. height / 2 is integer division, so an odd height is rounded down
            // first.
            float iconWidth = 0.75f * width;
            float iconHeight = 0.75f * height;
            float minY = height / 2 - iconHeight / 2;
            if (rawX < left
                    && rawX > left - iconWidth / 2
                    && rawY > top + minY
                    && rawY < bottom - minY) {
                // Moves one card back from the pager's getRealItem position; the branch below
                // moves one card forward.
                mPager.setCurrentItem(mPager.getRealItem() - 1);
            } else if (rawX > right
                    && rawX < right + iconWidth / 2
                    && rawY > top + minY
                    && rawY < bottom - minY) {
                mPager.setCurrentItem(mPager.getRealItem() + 1);
            }
        }
        mLastRawX = rawX;
        mLastRawY = rawY;
        return isOutside;
    }
}
