package com.dalbenix.smartkeyphone.ui2;

/**
 * What DoorOpener reports while it opens a door; each step does nothing unless overridden.
 */
public abstract class ActionCallback {

    /** The command is being sent. */
    public void onStart() {
    }

    /** The gate confirmed the command. */
    public void onConfirm() {
    }

    /** The command could not be sent. */
    public void onFailure() {
    }

    /** The gate type cannot be opened from here. */
    public void onUnsupported() {
    }

    public void onCancel() {
        onUnsupported();
    }

    /** The gate answered with a result code. */
    public void onResult(String result) {
    }

    public void onSubmit(String result) {
        onResult(result);
    }

    public void onUnlocked() {
        onConfirm();
    }

    /** The gate did not open: try again. */
    public void onRetry() {
    }
}
