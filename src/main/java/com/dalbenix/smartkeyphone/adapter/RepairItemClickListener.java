/*
 * Routes a click on a repair list entry to AreaRepairAdapter.onShopClick, together with the bean
 * and key captured when the listener was made. The handler therefore knows which entry and key the
 * tapped view belongs to.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.AreaRepairListBean;

final class RepairItemClickListener implements View.OnClickListener {
  private final AreaRepairAdapter owner;
  private final AreaRepairListBean bean;
  private final String key;

  private RepairItemClickListener(AreaRepairAdapter owner, AreaRepairListBean bean, String key) {
    this.owner = owner;
    this.bean = bean;
    this.key = key;
  }

  public static View.OnClickListener create(AreaRepairAdapter owner, AreaRepairListBean bean,
                                            String key) {
    return new RepairItemClickListener(owner, bean, key);
  }

  @Override public void onClick(View view) {
    owner.onShopClick(bean, key, view);
  }
}
