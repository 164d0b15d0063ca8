/*
 * Runs tasks on one shared cached thread pool, created with the instance on first use. If that
 * pool has been shut down, execute replaces it with a new one so that tasks can still be
 * submitted.
 */
package com.dalbenix.smartkeyphone.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {

	private ExecutorService executor;
	private static TaskExecutor instance;

	private TaskExecutor() {
		executor = Executors.newCachedThreadPool();
	}

	public static TaskExecutor getInstance() {
		if (instance == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}

	public void execute(Runnable runnable) {
		if (executor.isShutdown()) {
			executor = Executors.newCachedThreadPool();
		}
		executor.execute(runnable);
	}

}
