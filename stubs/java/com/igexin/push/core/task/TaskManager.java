/*
 * Stand-in for the Getui push SDK (com.igexin.push.core.task): runs BaseTasks one after another on
 * one worker thread, giving each a task id, and keeps the reports they make (task id, code, data).
 */
package com.igexin.push.core.task;

import android.util.Log;

import com.igexin.push.base.BaseTask;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;

public class TaskManager {

    private static final String TAG = "TaskManager";
    private static final TaskManager INSTANCE = new TaskManager();

    private final AtomicInteger nextTaskId = new AtomicInteger(1);
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "push-task");
        thread.setDaemon(true);
        return thread;
    });
    private static final List<Report> reports = Collections.synchronizedList(new ArrayList<>());

    private TaskManager() {
    }

    public static TaskManager getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(final BaseTask task) {
        task.setTaskId(nextTaskId.getAndIncrement());
        return worker.submit(() -> {
            try {
                task.execute();
            } catch (Exception e) {
                Log.e(TAG, "task " + task.getTaskId() + " failed", e);
            }
        });
    }

    public Future<?> submitReport(boolean flag, String value) {
        return submit(new ReportTask(this, flag, value));
    }

    public static void report(int taskId, int code, byte[] data) {
        reports.add(new Report(taskId, code, data));
        Log.d(TAG, "report task=" + taskId + " code=" + code + " data=" + new String(data, StandardCharsets.UTF_8));
    }

    public static byte[] buildReportData(String value) {
        return (value == null ? "" : value).getBytes(StandardCharsets.UTF_8);
    }

    public List<Report> getReports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    public static final class Report {
        private final int taskId;
        private final int code;
        private final byte[] data;

        Report(int taskId, int code, byte[] data) {
            this.taskId = taskId;
            this.code = code;
            this.data = data;
        }

        public int getTaskId() {
            return taskId;
        }

        public int getCode() {
            return code;
        }

        public String getData() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }
}
