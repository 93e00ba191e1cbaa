/*
 * Runnable wrapper that sets the running thread's priority, then runs the wrapped task on that
 * same thread.
 */
package com.google.android.gms.c;

class u implements Runnable {
	private final Runnable a;
	private final int b;

	public u(Runnable task, int priority) {
		this.a = task;
		this.b = priority;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(this.b);
		this.a.run();
	}
}
