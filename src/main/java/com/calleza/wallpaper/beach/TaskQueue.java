/*
 * Keeps one pending task per kind and runs them in kind order, under the same lock setTask takes.
 */
package com.calleza.wallpaper.beach;

public class TaskQueue {
	
	private static int counter = 0;
	
	/**
	 * Kinds get 0, 1 and 2 at class load, and counter ends at 3 to size the array.
	 */
	public static final int BACKGROUND = counter++;
	public static final int COUNT = counter++;
	public static final int SIZE = counter++;
	
	
	private Runnable[] tasks;
	private int pendingCount = 0;
	
	public TaskQueue() {
		this.tasks = new Runnable[counter];
	}
	
	public synchronized void setTask(int taskType, Runnable task) {
		if (tasks[taskType] != null) {
			tasks[taskType] = task;
		} else {
			tasks[taskType] = task;
			pendingCount++;
		}
	}
	
	public synchronized void runPending() {
		if (pendingCount != 0) {
			for (int i = 0; i < tasks.length; i++) {
				if (tasks[i] != null) {
					tasks[i].run();
					tasks[i] = null;
					pendingCount--;
				}
			}
		}
	}
}
