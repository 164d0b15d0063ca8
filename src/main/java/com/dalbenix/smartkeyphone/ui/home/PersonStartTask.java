package com.dalbenix.smartkeyphone.ui.home;

final class PersonStartTask implements Runnable {

    private final PersonFragment$1 owner;

    private PersonStartTask(PersonFragment$1 owner) {
        this.owner = owner;
    }

    public static Runnable create(PersonFragment$1 owner) {
        return new PersonStartTask(owner);
    }

    @Override
    public void run() {
        owner.start();
    }
}
