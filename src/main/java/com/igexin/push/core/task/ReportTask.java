package com.igexin.push.core.task;

import com.igexin.push.base.BaseTask;

public final class ReportTask extends BaseTask {
	/**
	 * Chooses the report code sent by execute: true sends 50, false sends 49.
	 */
	final boolean flag;
	final String value;

	public ReportTask(TaskManager manager, boolean flag, String value) {
		this.manager = manager;
		this.flag = flag;
		this.value = value;
	}

	final TaskManager manager;

	@Override
	public final void execute() throws Exception {
		// The value is first passed through buildReportData, then reported under the inherited
		// taskId.
		TaskManager.report(taskId, (flag ? 50 : 49), TaskManager.buildReportData(value));
	}
}
