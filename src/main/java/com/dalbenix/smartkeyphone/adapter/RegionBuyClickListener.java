/*
 * Ties a region row's buy button to RefillRegionAdapter.onBuyClick, carrying the region captured
 * at bind time. Each bind sets a new listener, so a reused row always orders the region it
 * currently shows.
 */
package com.dalbenix.smartkeyphone.adapter;

import android.view.View;

import com.dalbenix.smartkeyphone.bean.PhoneBillFlowRefill;

final class RegionBuyClickListener implements View.OnClickListener {
  private final RefillRegionAdapter owner;
  private final PhoneBillFlowRefill.RefillFlowRegion region;

  private RegionBuyClickListener(RefillRegionAdapter owner,
                                 PhoneBillFlowRefill.RefillFlowRegion region) {
    this.owner = owner;
    this.region = region;
  }

  public static View.OnClickListener create(RefillRegionAdapter owner,
                                            PhoneBillFlowRefill.RefillFlowRegion region) {
    return new RegionBuyClickListener(owner, region);
  }

  @Override public void onClick(View view) {
    owner.onBuyClick(region, view);
  }
}
