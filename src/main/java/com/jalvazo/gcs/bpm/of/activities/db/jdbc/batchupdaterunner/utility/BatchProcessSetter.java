/*
 * Feeds one chunk of records into a Spring JDBC batch. Spring asks getBatchSize for the row count,
 * then calls setValues once per index from zero. Each call maps the record at that index onto the
 * prepared statement's parameters through SQLStatementMapper, using the stored class and attribute
 * lists.
 */
package com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner.utility;

import com.jalvazo.gcs.bpm.of.activities.db.spring.utility.SQLStatementMapper;
import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;

import java.sql.PreparedStatement;
import java.util.List;

import org.springframework.jdbc.core.BatchPreparedStatementSetter;

/**
 * This class is responsible for setting the necessary values to Prepared
 * Statement object using Dynamic Mode
 * 
 * 
 */
public class BatchProcessSetter implements BatchPreparedStatementSetter,
		IExceptionErrorCode {

	private List batchData;
	private Class valueObjectClass;
	private List valueObjectAttributes;
	private List valueObjectAttributeTypes;
	private List attributeListArgDetails;

	/**
	 * Keeps the given lists by reference, not as copies, so they must not change while the batch
	 * runs.
	 */
	public BatchProcessSetter(List batchData, Class valueObjectClass,
			List valueObjectAttributes, List valueObjectAttributeTypes,
			List attributeListArgDetails) {
		super();
		this.batchData = batchData;
		this.valueObjectClass = valueObjectClass;
		this.valueObjectAttributes = valueObjectAttributes;
		this.valueObjectAttributeTypes = valueObjectAttributeTypes;
		this.attributeListArgDetails = attributeListArgDetails;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.jdbc.core.BatchPreparedStatementSetter#getBatchSize()
	 */
	public int getBatchSize() {
		// The batch covers the whole sublist, so a 4-record chunk gives four setValues calls.
		return batchData.size();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.springframework.jdbc.core.BatchPreparedStatementSetter#setValues(java.sql.PreparedStatement,
	 *      int)
	 */
	public void setValues(PreparedStatement ps, int index) {
		SQLStatementMapper.mapObjectToPreparedStatement(ps,
				batchData.get(index), valueObjectClass, valueObjectAttributes,
				valueObjectAttributeTypes, attributeListArgDetails);
	}

}
