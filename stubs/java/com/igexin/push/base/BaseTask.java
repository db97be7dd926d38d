/*
 * Stand-in for the Getui push SDK (com.igexin.push.base): a unit of work run by TaskManager, which
 * gives it its task id before running it.
 */
package com.igexin.push.base;

public abstract class BaseTask {

    protected int taskId;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public abstract void execute() throws Exception;
}
