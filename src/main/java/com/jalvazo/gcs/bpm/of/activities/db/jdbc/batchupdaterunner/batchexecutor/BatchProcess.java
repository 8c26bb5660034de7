/*
 * Inserts a list of records into the database in chunks through Spring's JdbcTemplate, and falls
 * back to single-row inserts when a chunk fails. executeBatchProcess reads the query, batch size
 * and parameter mapping from the parsed SQL settings, then walks the input in sublists and passes
 * each one to executeBatchUpdate, which wraps it in a BatchProcessSetter. When a chunk throws
 * DataAccessException it issues ROLLBACK and replays the chunk through executeQuery to find the
 * first failing record. It then skips past that record and goes on, and a COMMIT follows every
 * chunk.
 */
package com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner.batchexecutor;

import com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner.utility.BatchProcessSetter;
import com.jalvazo.gcs.bpm.of.activities.db.spring.utility.SQLDAOUtility;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.InputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects;
import com.jalvazo.gcs.bpm.of.common.exceptions.DataLoaderException;
import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.ClassUtility;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.BatchPreparedStatementSetter;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * This class is responsible for performing JDBC Batch Update operation.
 * 
 * 
 */
public class BatchProcess implements IBatchProcess, IExceptionErrorCode {

	/**
	 * Sent as a plain SQL statement after each chunk, whether the chunk succeeded or fell back to
	 * single inserts.
	 */
	private static final String COMMIT = "COMMIT";

	/**
	 * Sent as a plain SQL statement right after a chunk's batch update throws.
	 */
	private static final String ROLLBACK = "ROLLBACK";

	/**
	 * Logger declaration initialization
	 */
	private static final Log dashboardLogger = LogFactory
			.getLog(BatchProcess.class);

	/**
	 * DataSource Declaration Instance
	 */
	private DataSource dataSource = null;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner.batchexecutor.IBatchProcess#executeBatchProcess(java.lang.Object,
	 *      java.util.List)
	 */
	@SuppressWarnings("unchecked")
	public int executeBatchProcess(Object sqlData, List inputData) {
		dashboardLogger.debug("Entering executeBatchProcess Method");

		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		// Stays 0 when sqlData is not a Collection or is empty, which leads to the
		// DataLoaderException at the end.
		int batchSize = 0;
		List batchList = null;
		String query = null;
		int batchStartCount = 0;
		int batchEndCount = 0;
		int errorCount = 0;
		boolean batchCompleteStatus = false;
		Class valueObjectClass = null;

		SQLObjects sqlObject = null;
		InputParams inputParam = null;

		List valueObjectAttributes = new ArrayList();
		List valueObjectAttributeTypes = new ArrayList();
		List attributeListArgDetails = new ArrayList();

		/*
		 * Data received as Collection
		 */
		if (sqlData instanceof Collection) {
			Collection xmlDataCollection = (Collection) sqlData;
			/*
			 * Iterating through XML data List
			 */
			for (Iterator it = xmlDataCollection.iterator(); it.hasNext();) {

				/*
				 * Populating all the necessary elements from the XML Data
				 */
				sqlObject = (SQLObjects) it
						.next();
				// Each pass clears and refills these shared lists and settings, so with several
				// SQLObjects only the last one's query, batch size and mapping reach the insert
				// loop.
				int inputListSize = sqlObject.getInputParamVOList().size();
				valueObjectAttributes.clear();
				valueObjectAttributeTypes.clear();
				attributeListArgDetails.clear();
				valueObjectClass = null;
				query = sqlObject.getSqlQuery();
				// An empty batch size puts the whole input in one chunk, so 250 records give a
				// batch size of 250. An empty input then gives 0 and the exception below, and a
				// non-numeric value makes parseInt throw NumberFormatException.
				if (sqlObject.getBatchSize().equals("")) {
					batchSize = inputData.size();
				} else {
					batchSize = Integer.parseInt(sqlObject.getBatchSize());
				}

				for (int i = 0; i < inputListSize; i++) {
					inputParam = (InputParams) sqlObject
							.getInputParamVOList().get(i);

					valueObjectAttributes.add(inputParam.getAttribute());
					valueObjectAttributeTypes.add(inputParam.getParamType());

					// The list was just cleared, so index i equals its size and this appends,
					// keeping argument values aligned with attributes and types at the same
					// positions.
					attributeListArgDetails.add(i, inputParam
							.getAttributeArgValue());

					// The record class comes from the first parameter, and later class names are
					// not read.
					if (valueObjectClass == null) {
						valueObjectClass = ClassUtility.forName(inputParam
								.getClassName());
					}
				}

			}
		}

		// A zero or negative batch size skips the loop and throws INVALID_BATCH_SIZE_EXCEPTION.
		if (batchSize > 0) {
			while (!batchCompleteStatus) {
				// Chunks are half-open ranges: 10 records with a batch size of 4 give 0-4, 4-8,
				// then 8-10 clipped to the list size. The next start of 12 leaves nothing, which
				// ends the loop.
				if ((batchStartCount + batchSize) <= inputData.size()) {
					batchEndCount = batchStartCount + batchSize;
				} else {
					if (inputData.size() - batchStartCount <= 0) {
						batchCompleteStatus = true;
						break;
					} else {
						batchEndCount = inputData.size();
					}
				}

				/*
				 * SubList to perform Batch Process
				 */
				batchList = inputData.subList(batchStartCount, batchEndCount);

				try {
					if (dashboardLogger.isDebugEnabled()) {
						dashboardLogger
								.debug(new StringBuilder(
										"Starting Batch from Record ").append(
										batchStartCount + 1).append(" to ")
										.append(batchEndCount).toString());
					}
					executeBatchUpdate(batchList, query, valueObjectAttributes,
							valueObjectClass, jdbcTemplate,
							valueObjectAttributeTypes,
							attributeListArgDetails);
					batchStartCount = batchStartCount + batchSize;
				} catch (DataAccessException e) {
					dashboardLogger.error(e.getMessage(), e);
					/*
					 * Rolling Back the Changes
					 */
					jdbcTemplate.update(ROLLBACK);
					if (dashboardLogger.isDebugEnabled()) {
						dashboardLogger.debug("BATCH UPDATE ROLLBACK");
						dashboardLogger
								.debug(new StringBuilder(
										"Starting SQLRoutine from Record ")
										.append(batchStartCount + 1).append(
												" to ").append(batchEndCount)
										.toString());
					}
					/*
					 * Executing each record one by one
					 */
					int pos = executeQuery(batchList, query, valueObjectAttributes,
							valueObjectClass, jdbcTemplate,
							valueObjectAttributeTypes, attributeListArgDetails);
					dashboardLogger.debug(new StringBuilder("Errpos:").append(
							pos).toString());
					// pos is the 1-based position of the first failing row, so the next chunk
					// starts right after it. For example, a chunk starting at 4 that fails on its
					// third row gives pos 3 and resumes at index 7. Rows inserted before it in the
					// single-row pass are committed below.
					batchStartCount = batchStartCount + pos;
					// One failure is counted per failed chunk, and this count is taken off the
					// returned total.
					errorCount++;
					/*
					 * Logging Exception
					 */
					dashboardLogger.error(new StringBuilder(
							"Exception Occured in record").append(
							batchStartCount).toString());
				}
				// Runs on the fallback path as well, so rows inserted one by one are committed
				// before the next chunk.
				jdbcTemplate.update(COMMIT);
			}

			dashboardLogger.debug("Exiting executeBatchProcess Method");

			// The LoggerUtil messages are set only when info logging is enabled.
			if (dashboardLogger.isInfoEnabled()) {

				dashboardLogger.info(new StringBuilder(
						"Number of Records Inserted : ").append(
						inputData.size() - errorCount).toString());
				dashboardLogger.info(new StringBuilder(
						"Number of Records Failed to Insert : ").append(
						errorCount).toString());

				LoggerUtil.setSecondMessage(new StringBuilder(
						"Number of Records Inserted : ").append(
						inputData.size() - errorCount).toString());

				LoggerUtil.setThirdMessage(new StringBuilder(
						"Number of Records Failed to Insert : ").append(
						errorCount).toString());

			}
			// For example, 10 records with one failed chunk return 9.
			return inputData.size() - errorCount;
		}
		throw new DataLoaderException(INVALID_BATCH_SIZE_EXCEPTION);
	}

	/**
	 * Executes the batch update, using a BatchProcessSetter to set the
	 * prepared statement parameters of each record.
	 */
	private void executeBatchUpdate(List batchData, String query,
			List valueObjectAttributes, Class valueObjectClass,
			JdbcTemplate jdbcTemplate, List valueObjectAttributeTypes,
			List attributeListArgDetails) {
		dashboardLogger.debug("Entering executeBatchUpdate Method");

		BatchPreparedStatementSetter setter = new BatchProcessSetter(batchData,
				valueObjectClass, valueObjectAttributes,
				valueObjectAttributeTypes, attributeListArgDetails);

		// Spring runs the whole sublist as one JDBC batch, and a failure arrives as
		// DataAccessException in the caller.
		jdbcTemplate.batchUpdate(query, setter);

		dashboardLogger.debug("Exiting executeBatchUpdate Method");

	}

	/**
	 * Inserts the records one by one and returns the position of the first
	 * failing record, or the number of records if none fails.
	 */
	private int executeQuery(List batchData, String query,
			List valueObjectAttributes, Class valueObjectClass,
			JdbcTemplate jdbcTemplate, List valueObjectAttributeTypes,
			List attributeListArgDetails) {
		dashboardLogger.debug("Entering executeQuery Method");

		// Incremented before each insert, so the count is 1-based: failing on the first row
		// returns 1, and with no failure it equals the chunk size.
		int positionCount = 0;
		Object valueObject = null;

		dashboardLogger.debug("Iterating through batch data");
		for (Iterator it = batchData.iterator(); it.hasNext();) {
			positionCount++;
			valueObject = it.next();

			try {
				SQLDAOUtility
						.executeInsertQuery(query, valueObject,
								valueObjectClass, valueObjectAttributes,
								jdbcTemplate, valueObjectAttributeTypes,
								attributeListArgDetails);
				if (dashboardLogger.isDebugEnabled()) {
					dashboardLogger.debug("Inserted Induvidual Record ");
				}
			} catch (DataAccessException e) {
				dashboardLogger.error(e.getMessage(), e);
				// Stops at the first failure, and the rows after it are left to the caller's next
				// chunk.
				return positionCount;
			}
		}

		dashboardLogger.debug("Exiting executeQuery Method");
		return positionCount;
	}

	public DataSource getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
