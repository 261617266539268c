// Stand-in for the maker's scheduler, driven by the server's ticks.
package ixririo.plugins.commons;

import java.util.*;
import java.util.concurrent.*;

public class Sched {

	private static final List<Runnable> tasks = new ArrayList<>();

	public static void repeat(Runnable task, long periodTicks) {
		long[] left = {periodTicks};
		tasks.add(() -> {
			if (--left[0] == 0) {
				left[0] = periodTicks;
				task.run();
			}
		});
	}

	public static void tick() {
		tasks.forEach(Runnable::run);
	}

	public static void async(Runnable task) {
		ForkJoinPool.commonPool().execute(task);
	}

	public static void awaitAsync() {
		ForkJoinPool.commonPool().awaitQuiescence(1, TimeUnit.MINUTES);
	}
}
