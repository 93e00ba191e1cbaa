/*
 * Thread factory that names each thread after a fixed base name plus a running counter, and wraps
 * each task so the new thread sets its own priority before running it. Threads come from the
 * platform default factory; the counter is atomic, so concurrent calls still get distinct numbers.
 */
package com.google.android.gms.c;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class t implements ThreadFactory {
	private final AtomicInteger c = new AtomicInteger();
	private final String a;
	private final int b_3;
	private final ThreadFactory d;

	public t(String name) {
		// Priority 0 is passed on to setThreadPriority unchanged.
		this(name, 0);
	}

	public t(String name, int priority) {
		this.d = Executors.defaultThreadFactory();
		this.a = com.google.android.gms.common.internal.b.a(name, "Name must not be null");
		this.b_3 = priority;
	}

	@Override
	public Thread newThread(Runnable runnable) {
		Thread thread = this.d.newThread(new u(runnable, this.b_3));
		// Names follow creation order; e.g. base "io" gives "io[0]", then "io[1]".
		thread.setName(this.a + "[" + this.c.getAndIncrement() + "]");
		return thread;
	}
}
