// Stand-in for the ExoPlayer 2.9 fork (com.zoe.android.exoplayer2, the maker's library, not served):
// the members this app calls.
package com.zoe.android.exoplayer2.util;

import java.util.Collections;
import java.util.PriorityQueue;

/**
 * Lets tasks of the highest registered priority proceed while lower ones wait (a larger value is
 * a higher priority).
 */
public final class PriorityTaskManager {
    private final PriorityQueue<Integer> queue = new PriorityQueue<>(10, Collections.reverseOrder());

    public synchronized void add(int priority) {
        queue.add(priority);
    }

    /** Blocks until no task of a higher priority is registered. */
    public synchronized void proceed(int priority) throws InterruptedException {
        while (!queue.isEmpty() && queue.peek() > priority) {
            wait();
        }
    }

    public synchronized void remove(int priority) {
        queue.remove(priority);
        notifyAll();
    }
}
