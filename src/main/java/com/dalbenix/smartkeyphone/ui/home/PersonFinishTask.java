package com.dalbenix.smartkeyphone.ui.home;

final class PersonFinishTask implements Runnable {

    private final PersonFragment$1 owner;

    private PersonFinishTask(PersonFragment$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(PersonFragment$1 owner) {
        return new PersonFinishTask(owner);
    }

    @Override
    public void run() {
        owner.finish();
    }
}
