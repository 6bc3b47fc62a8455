/*
 * Hands each Runnable to one shared cached thread pool, which reuses idle threads and creates new
 * ones as needed.
 */
package com.branelia.network.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread.
 */
public class BackgroundExecutor {

	private static final ExecutorService executor = Executors.newCachedThreadPool();

	public static void execute(Runnable runnable) {
		executor.execute(runnable);
	}
}
