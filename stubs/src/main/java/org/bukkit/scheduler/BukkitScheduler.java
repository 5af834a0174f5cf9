// Stand-in for the game server's API: runs timers on the server's ticks and asynchronous tasks on threads of their own.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
	
	private final Map<Runnable, long[]> timers = new LinkedHashMap<Runnable, long[]>();
	private final List<Thread> threads = new ArrayList<Thread>();
	private long tick;
	
	public void runTaskTimer (JavaPlugin plugin, Runnable task, long delay, long period) {
		// Keyed by the Runnable, so scheduling the same one again replaces its timer, where Bukkit
		// would add a second task.
		timers.put(task, new long[] {tick + delay, period});
	}
	
	public void runTaskAsynchronously (JavaPlugin plugin, Runnable task) {
		Thread thread = new Thread(task);
		threads.add(thread);
		thread.start();
	}
	
	public void tick () {
		tick++;
		for (Map.Entry<Runnable, long[]> timer : timers.entrySet()) {
			long[] next = timer.getValue();
			if (next[0] <= tick) {
				next[0] += next[1];
				timer.getKey().run();
			}
		}
	}
	
	public void awaitAsyncTasks () throws InterruptedException {
		for (Thread thread : threads) thread.join();
	}
	
}
