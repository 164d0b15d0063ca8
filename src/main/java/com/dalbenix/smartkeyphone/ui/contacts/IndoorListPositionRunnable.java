package com.dalbenix.smartkeyphone.ui.contacts;

/**
 * The position is captured at creation, so onTakePhotoChosen later gets that value even if the list
 * has changed.
 */
final class IndoorListPositionRunnable implements Runnable {

    private final IndoorListFragment owner;
    private final int position;

    private IndoorListPositionRunnable(IndoorListFragment owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    public static Runnable create(IndoorListFragment owner, int position) {
        return new IndoorListPositionRunnable(owner, position);
    }

    @Override
    public void run() {
        owner.onTakePhotoChosen(position);
    }
}
