package com.dalbenix.smartkeyphone.ui.home;

import io.reactivex.functions.Consumer;

/**
 * RxJava consumer that casts each emitted value to Long and passes it to
 * KeyFragment.autoCloseOpenDoor.
 */
final class TickConsumer implements Consumer<Object> {
	private final KeyFragment fragment;
	private TickConsumer(KeyFragment fragment) {
		this.fragment = fragment;
	}
	public static Consumer create(KeyFragment fragment) {
		return new TickConsumer(fragment);
	}
	@Override public void accept(Object o) throws Exception {
		fragment.autoCloseOpenDoor((Long) o);
	}
}
