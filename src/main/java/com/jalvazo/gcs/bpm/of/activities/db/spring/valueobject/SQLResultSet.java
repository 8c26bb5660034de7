/*
 * Describes one named result set. It holds the names of its value object and implementing class,
 * plus an ordered list of ResultSetData column mappings. The list can grow one entry at a time
 * through addResultSetDataList or be swapped whole through setResultSetDataList. The getter
 * returns the live list.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SQLResultSet implements Serializable {

	private String resultSetName = "";
	private String valueObject = "";
	private String resultSetImplClass = "";

	private List resultSetDataList = new ArrayList();
	
	
	/**
	 * @return Returns the resultSetDataList.
	 */
	public List getResultSetDataList() {
		return resultSetDataList;
	}
	/**
	 * @param resultSetDataList The resultSetDataList to set.
	 */
	public void setResultSetDataList(List resultSetDataList) {
		// Replaces the list reference. If null is passed, later calls to addResultSetDataList
		// throw NullPointerException.
		this.resultSetDataList = resultSetDataList;
	}
	/**
	 * @param resultSetName The resultSetName to set.
	 */
	public void setResultSetName(String resultSetName) {
		this.resultSetName = resultSetName;
	}
	/**
	 * @return Returns the resultSetName.
	 */
	public String getResultSetName() {
		return resultSetName;
	}
	
	public String getValueObject() {
		return valueObject;
	}
	public void setValueObject(String valueObject) {
		this.valueObject = valueObject;
	}
	public void addResultSetDataList(ResultSetData resultSetDataVO) {
		this.resultSetDataList.add(resultSetDataVO);
	}
	public String getResultSetImplClass() {
		return resultSetImplClass;
	}
	public void setResultSetImplClass(String resultSetImplClass) {
		this.resultSetImplClass = resultSetImplClass;
	}
}
