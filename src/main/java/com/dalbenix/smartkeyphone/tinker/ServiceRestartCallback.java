/*
 * Adapts a TinkerResultService to the screen-off listener interface, so that once the screen turns
 * off, the service's killSelf ends the current process.
 */
package com.dalbenix.smartkeyphone.tinker;

final class ServiceRestartCallback implements TinkerUtils.ScreenOffReceiver.ScreenOffListener {
    private final TinkerResultService service;

    private ServiceRestartCallback(TinkerResultService service) {
        this.service = service;
    }

    public static TinkerUtils.ScreenOffReceiver.ScreenOffListener forService(TinkerResultService service) {
        return new ServiceRestartCallback(service);
    }

    @Override
    public void onScreenOff() {
        this.service.killSelf();
    }
}
