package com.igexin.push.core.task;

import com.igexin.push.base.BaseTask;

public final class ReportTask extends BaseTask {
	final boolean val$flag;
	final String val$value;

	public ReportTask(TaskManager manager, boolean flag, String value) {
		super();
		this$0 = manager;
		val$flag = flag;
		val$value = value;
	}

	final TaskManager this$0;

	@Override
	public final void execute() throws Exception {
		TaskManager.getInstance();
		// The flag selects the report code, 50 when true and 49 otherwise, for this task id.
		TaskManager.report(taskId, ((val$flag ? 50 : 49)), TaskManager.buildReportData(val$value));
	}
}
