/*
 * Runnable that, when run, calls onLogoutError on the PersonFragment.LogoutCallBack given to
 * create, so that call can be queued as a task.
 */
package com.dalbenix.smartkeyphone.ui.home;

final class PersonFinishTask implements Runnable {

    private final PersonFragment.LogoutCallBack owner;

    private PersonFinishTask(PersonFragment.LogoutCallBack owner) {
        this.owner = owner;
    }

    public static Runnable create(PersonFragment.LogoutCallBack owner) {
        return new PersonFinishTask(owner);
    }

    @Override
    public void run() {
        owner.onLogoutError();
    }
}
