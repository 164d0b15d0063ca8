/*
 * Runnable holding a PersonFragment.LogoutCallBack that calls its onLogoutSuccess when run, so the
 * callback can be deferred as a task.
 */
package com.dalbenix.smartkeyphone.ui.home;

final class PersonStartTask implements Runnable {

    private final PersonFragment.LogoutCallBack owner;

    private PersonStartTask(PersonFragment.LogoutCallBack owner) {
        this.owner = owner;
    }

    public static Runnable create(PersonFragment.LogoutCallBack owner) {
        return new PersonStartTask(owner);
    }

    @Override
    public void run() {
        owner.onLogoutSuccess();
    }
}
