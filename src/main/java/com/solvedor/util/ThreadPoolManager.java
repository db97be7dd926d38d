/*
 * Holds one lazily created executor whose thread count is between two and four depending on the
 * CPU count, fed by an unbounded queue, so addTask does not block or turn tasks away for lack of
 * room. Threads are daemon threads that time out after 30 idle seconds and are created again on
 * demand. Each task is wrapped so that a throwing task is logged, and its worker thread carries on
 * to later tasks.
 */
package com.solvedor.util;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 后台线程池: 清理缓存、整理数据之类的短任务丢到这里执行，不占用主线程。
 * 线程为守护线程，空闲一段时间后回收；任务抛出的异常只记日志，不影响后续任务。
 */
public class ThreadPoolManager {

    private static final String TAG = "ThreadPoolManager";
    private static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Clamps the thread count to the range 2 to 4: one CPU gives 2, eight CPUs give 4.
     */
    private static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT, 4));
    private static final long KEEP_ALIVE_SECONDS = 30L;

    /**
     * The field is volatile so the double-checked locking in getInstance hands other threads a
     * fully constructed instance.
     */
    private static volatile ThreadPoolManager instance;

    private final ThreadPoolExecutor executor;

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    private ThreadPoolManager() {
        final AtomicInteger count = new AtomicInteger(1);
        ThreadFactory factory = runnable -> {
            Thread thread = new Thread(runnable, "pool-task-" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        };
        executor = new ThreadPoolExecutor(POOL_SIZE, POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), factory);
        // Core size equals maximum size here, so without this line no thread would ever be
        // reclaimed when idle.
        executor.allowCoreThreadTimeOut(true);
    }

    public void addTask(final Runnable task) {
        if (task == null) {
            return;
        }
        executor.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                Log.e(TAG, "task failed", t);
            }
        });
    }
}
