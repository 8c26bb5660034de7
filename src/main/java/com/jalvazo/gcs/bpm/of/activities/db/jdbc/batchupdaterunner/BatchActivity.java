/*
 * Runs a batch insert as a process activity: the SQL settings parsed from the named XML and the
 * input records go to the injected IBatchProcess, and its count of inserted records is returned
 * boxed as an Integer.
 */
package com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner;

import com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner.batchexecutor.IBatchProcess;
import com.jalvazo.gcs.bpm.of.activity.IActivity;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import java.util.List;

public class BatchActivity implements IActivity {
	private IBatchProcess batchUpdateRunner;

	/**
	 * This overriden method acts as a starting point for BatchActivity process
	 * execution.
	 */
	public Object runActivity(String xmlName, Object inputData, Object outputObject, Object dataSource) {
		// batchUpdateRunner must be set through the setter before this runs, and inputData must be
		// a List of records.
		int noOfSuccessfulInserts = this.batchUpdateRunner.executeBatchProcess(XMLParser.parseXML(xmlName),
				(List) inputData);
		return new Integer(noOfSuccessfulInserts);
	}

	public IBatchProcess getBatchUpdateRunner() {
		return batchUpdateRunner;
	}

	public void setBatchUpdateRunner(IBatchProcess batchUpdateRunner) {
		this.batchUpdateRunner = batchUpdateRunner;
	}

}
