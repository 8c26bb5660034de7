package com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner.batchexecutor;

import java.util.List;

/**
 * sqlData is the parsed XML description; inputData holds the records to write.
 */
public interface IBatchProcess {

	/**
	 * @param sqlData
	 * @param inputData
	 * @return Number of Database records inserted
	 */
	public int executeBatchProcess(Object sqlData, List inputData);
}
