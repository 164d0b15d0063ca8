/*
 * Holds an address and coordinates, fixed at creation, in a Runnable that passes them to
 * WebFragment.callJsAddress when run.
 */
package com.dalbenix.smartkeyphone.ui.web;

final class WebFragmentLocationTask implements Runnable {
  private final WebFragment fragment;

  private final String address;

  private final double latitude;

  private final double longitude;

  private WebFragmentLocationTask(WebFragment fragment, String address, double latitude, double longitude) {
    this.fragment = fragment;
    this.address = address;
    this.latitude = latitude;
    this.longitude = longitude;
  }

  public static Runnable create(WebFragment fragment, String address, double latitude, double longitude) {
    return new WebFragmentLocationTask(fragment, address, latitude, longitude);
  }

  @Override
  public void run() {
    // callJsAddress takes longitude before latitude, the reverse of the order in which the
    // constructor and create accept them.
    fragment.callJsAddress(address, longitude, latitude);
  }
}
