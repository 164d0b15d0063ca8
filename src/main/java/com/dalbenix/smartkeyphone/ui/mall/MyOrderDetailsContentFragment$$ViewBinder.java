/*
 * Connects each view in the MyOrderDetailsContentFragment layout to its matching field, and sends
 * clicks on six of those views to the fragment's single onClick method, which picks the action by
 * view id. bind must run only once the fragment's layout exists, because every lookup is required
 * and fails when its id is absent. unbind drops the field references again. The one local view
 * variable is reused for every lookup, so each listener is attached straight after its own lookup
 * and before the next lookup replaces the variable.
 */
package com.dalbenix.smartkeyphone.ui.mall;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baideshi.community.R;
import com.renvafen.widget.LoadingDataView;

/**
 * The type parameter lets the same binder fill any subclass of the fragment, since only the fields
 * and onClick declared on MyOrderDetailsContentFragment are touched.
 */
public class MyOrderDetailsContentFragment$$ViewBinder<T extends MyOrderDetailsContentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView and castView pair carries a description string naming the field (and
    // method). That text goes into the error raised when the id is missing from the layout or the
    // view has the wrong type for the field.
    View view;
    view = finder.findRequiredView(source, R.id.fl_loading_data, "field 'flLoadingData'");
    target.flLoadingData = finder.castView(view, R.id.fl_loading_data, "field 'flLoadingData'");
    view = finder.findRequiredView(source, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    target.ivShopAvatar = finder.castView(view, R.id.iv_shop_avatar, "field 'ivShopAvatar'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.rv_buy_goods, "field 'rvBuyGoods'");
    target.rvBuyGoods = finder.castView(view, R.id.rv_buy_goods, "field 'rvBuyGoods'");
    // This description names both the field and onClick, because this one view fills a field and
    // also takes a click listener.
    view = finder.findRequiredView(source, R.id.tv_expand_goods, "field 'tvExpandGoods' and method 'onClick'");
    target.tvExpandGoods = finder.castView(view, R.id.tv_expand_goods, "field 'tvExpandGoods'");
    // A DebouncingOnClickListener ignores a tap that arrives while an earlier tap is still being
    // handled, so a quick double tap runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        // Every listener passes the tapped view itself, so onClick can tell the six sources apart
        // only by view.getId().
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_delivery_name, "field 'tvOrderDeliveryName'");
    target.tvOrderDeliveryName = finder.castView(view, R.id.tv_order_delivery_name, "field 'tvOrderDeliveryName'");
    view = finder.findRequiredView(source, R.id.tv_order_delivery_phone, "field 'tvOrderDeliveryPhone' and method 'onClick'");
    target.tvOrderDeliveryPhone = finder.castView(view, R.id.tv_order_delivery_phone, "field 'tvOrderDeliveryPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_delivery_cost, "field 'tvOrderDeliveryCost'");
    target.tvOrderDeliveryCost = finder.castView(view, R.id.tv_order_delivery_cost, "field 'tvOrderDeliveryCost'");
    view = finder.findRequiredView(source, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    target.tvOrderTotalPrice = finder.castView(view, R.id.tv_order_total_price, "field 'tvOrderTotalPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_actual_price, "field 'tvOrderActualPrice'");
    target.tvOrderActualPrice = finder.castView(view, R.id.tv_order_actual_price, "field 'tvOrderActualPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_delivery_time, "field 'tvOrderDeliveryTime'");
    target.tvOrderDeliveryTime = finder.castView(view, R.id.tv_order_delivery_time, "field 'tvOrderDeliveryTime'");
    view = finder.findRequiredView(source, R.id.tv_order_delivery_contact, "field 'tvOrderDeliveryContact'");
    target.tvOrderDeliveryContact = finder.castView(view, R.id.tv_order_delivery_contact, "field 'tvOrderDeliveryContact'");
    view = finder.findRequiredView(source, R.id.tv_order_delivery_address, "field 'tvOrderDeliveryAddress'");
    target.tvOrderDeliveryAddress = finder.castView(view, R.id.tv_order_delivery_address, "field 'tvOrderDeliveryAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNumber'");
    target.tvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_order_pay_type, "field 'tvOrderPayType'");
    target.tvOrderPayType = finder.castView(view, R.id.tv_order_pay_type, "field 'tvOrderPayType'");
    view = finder.findRequiredView(source, R.id.bt_urge_order, "field 'btUrgeOrder' and method 'onClick'");
    target.btUrgeOrder = finder.castView(view, R.id.bt_urge_order, "field 'btUrgeOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_back_order, "field 'btBackOrder' and method 'onClick'");
    target.btBackOrder = finder.castView(view, R.id.bt_back_order, "field 'btBackOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_order_comment, "field 'btOrderComment' and method 'onClick'");
    target.btOrderComment = finder.castView(view, R.id.bt_order_comment, "field 'btOrderComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
    // bt_again_order gets only a click listener and no field, so unbind below has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.bt_again_order, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View clickedView
      ) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.flLoadingData = null;
    target.ivShopAvatar = null;
    target.tvShopName = null;
    target.rvBuyGoods = null;
    target.tvExpandGoods = null;
    target.tvOrderDeliveryName = null;
    target.tvOrderDeliveryPhone = null;
    target.tvOrderDeliveryCost = null;
    target.tvOrderTotalPrice = null;
    target.tvOrderActualPrice = null;
    target.tvOrderDeliveryTime = null;
    target.tvOrderDeliveryContact = null;
    target.tvOrderDeliveryAddress = null;
    target.tvOrderNumber = null;
    target.tvOrderTime = null;
    target.tvOrderPayType = null;
    target.btUrgeOrder = null;
    target.btBackOrder = null;
    target.btOrderComment = null;
  }
}
