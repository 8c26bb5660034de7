package com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one SQL statement or stored procedure call with its input, output and result set
 * descriptions. The strings start empty, except databaseType, which starts null.
 */
public class SQLObjects implements Serializable {

	private String storedProcedureCode = "";
	private String storedProcedureName = "";
	private String sqlQuery = "";
	private String inputVo = "";
	/**
	 * Kept as text, so nothing here checks that it is a number.
	 */
	private String batchSize = "";

	private String databaseType;

	private List inputParamVOList = new ArrayList();
	private List resultSetVOList = new ArrayList();
	private List outputParamVOList = new ArrayList();

	/**
	 * @return Returns the storedProcedureCode.
	 */
	public String getStoredProcedureCode() {
		return storedProcedureCode;
	}

	/**
	 * @param storedProcedureCode The storedProcedureCode to set.
	 */
	public void setStoredProcedureCode(String storedProcedureCode) {
		this.storedProcedureCode = storedProcedureCode;
	}

	/**
	 * @return Returns the storedProcedureName.
	 */
	public String getStoredProcedureName() {
		return storedProcedureName;
	}

	/**
	 * @param storedProcedureName The storedProcedureName to set.
	 */
	public void setStoredProcedureName(String storedProcedureName) {
		this.storedProcedureName = storedProcedureName;
	}


	/**
	 * getter for inputParameters list
	 * @return List
	 */
	public List getInputParamVOList() {
		// Returns the same list that addInputParamVOList appends to.
		return inputParamVOList;
	}

	/**
	 * setter for inputParameters List
	 * @param inputParamVOList - List
	 */
	public void setInputParamVOList(List inputParamVOList) {
		// Replaces the list instance, so later addInputParamVOList calls add to the list given
		// here. Passing null makes those calls throw NullPointerException.
		this.inputParamVOList = inputParamVOList;
	}

	public void addInputParamVOList(InputParams inputParamVO) {
		this.inputParamVOList.add(inputParamVO);
	}


	/**
	 * getter for resultSetList
	 * @return List
	 */
	public List getResultSetVOList() {
		return resultSetVOList;
	}

	/**
	 * setter for resultSetList
	 * @param resultSetVOList
	 */
	public void setResultSetVOList(List resultSetVOList) {
		// Same rule as setInputParamVOList: addResultSetVOList then appends to this list, and null
		// makes it throw.
		this.resultSetVOList = resultSetVOList;
	}

	public void addResultSetVOList(SQLResultSet resultSetVO) {
		this.resultSetVOList.add(resultSetVO);
	}

	/**
	 * sets an SQL statement
	 * @param sqlQuery
	 */
	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}

	public String getSqlQuery() {
		return sqlQuery;
	}

	/**
	 * @return Returns the batchsize.
	 */
	public String getBatchSize() {
		return batchSize;
	}
	/**
	 * @param batchsize The batchsize to set.
	 */
	public void setBatchSize(String batchsize) {
		this.batchSize = batchsize;
	}

	public List getOutputParamVOList() {
		return outputParamVOList;
	}

	/**
	 * Same rule as setInputParamVOList: addOutputParamVOList then appends to this list, and null
	 * makes it throw.
	 */
	public void setOutputParamVOList(List outputParamVOList) {
		this.outputParamVOList = outputParamVOList;
	}

	public void addOutputParamVOList(OutputParams outputParamVO) {
		this.outputParamVOList.add(outputParamVO);
	}

	/**
	 * @return inputVo
	 */
	public String getInputVo() {
		return inputVo;
	}

	/**
	 * @param inputVo
	 */
	public void setInputVo(String inputVo) {
		this.inputVo = inputVo;
	}

	/**
	 * @return databaseType
	 */
	public String getDatabaseType() {
		return databaseType;
	}

	/**
	 * @param databaseType
	 */
	public void setDatabaseType(String databaseType) {
		this.databaseType = databaseType;
	}


}
