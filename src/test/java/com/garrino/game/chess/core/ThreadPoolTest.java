/*
 * Checks that a paused ThreadPool queues tasks without running them and, after resume, runs them
 * in the order added. The latch waits for all three tasks, and the synchronized list records their
 * order across threads.
 */
package com.garrino.game.chess.core;

import com.garrino.game.chess.ThreadPool;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.*;

public class ThreadPoolTest
{
	@Test
	public void tasksGivenWhilePausedRunInOrderAfterResume() throws Exception
	{
		final List<Integer> ran = Collections.synchronizedList(new ArrayList<Integer>());
		final CountDownLatch done = new CountDownLatch(3);
		ThreadPool pool = new ThreadPool();
		pool.pause();
		for (int i = 1; i <= 3; i++)
		{
			final int n = i;
			pool.addTask(new Runnable()
			{
				public void run()
				{
					ran.add(n);
					done.countDown();
				}
			});
		}
		// 100 ms in which a paused pool must run nothing.
		Thread.sleep(100);
		assertTrue(ran.isEmpty());
		pool.resume();
		// Waits at most 5 s for all three tasks to count down.
		assertTrue(done.await(5, TimeUnit.SECONDS));
		assertEquals(Arrays.asList(1, 2, 3), ran);
		pool.shutDown();
	}
}
