/*
 * Holds the settings for one output parameter of a database call. It stores the name, type,
 * implementing class and value object as strings, plus optional key, value, grouping-field and
 * result set extractor names. It also keeps an ordered list of ResultSetData column mappings.
 * Columns are appended one at a time through addResultSetColumnInfo and read back through
 * getResultSetDataList. The key, value and grouping setters also print what they store to standard
 * output.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutputParams implements Serializable {

	private String paramName = "";
	private String paramType = "";
	private String implClass = "";
	private String valueObject = "";
	/**
	 * The three fields here start as null, not empty like the fields above, so readers must handle
	 * null when the setter was never called.
	 */
	private String keyField = null;
	private String valueField = null;
	private String resultSetExtractor = null;

	private List resultSetColumnInfo = new ArrayList();
	/**
	 * This stays null until setGroupFieldList receives a non-null string.
	 */
	private List groupFieldList;

	public String getParamName() {
		return paramName;
	}

	public void setParamName(String paramName) {
		this.paramName = paramName;
	}

	public String getParamType() {
		return paramType;
	}

	public void setParamType(String paramType) {
		this.paramType = paramType;
	}

	public String getImplClass() {
		return implClass;
	}

	public void setImplClass(String implClass) {
		this.implClass = implClass;
	}

	public String getValueObject() {
		return valueObject;
	}

	public void setValueObject(String valueObject) {
		this.valueObject = valueObject;
	}

	public void addResultSetColumnInfo(ResultSetData resultSetData) {
		resultSetColumnInfo.add(resultSetData);
	}

	/**
	 * Returns the internal list itself rather than a copy, so changes made through it show up in
	 * this object.
	 */
	public List getResultSetDataList() {
		return resultSetColumnInfo;
	}

	/**
	 * 
	 * @return keyField
	 */
	public String getKeyField() {
		return keyField;
	}

	/**
	 * 
	 * @param keyField
	 */
	public void setKeyField(String keyField) {
		this.keyField = keyField;
		System.out.println("this.keyField  "+this.keyField );
	}

	/**
	 * 
	 * @return valueField
	 */
	public String getValueField() {
		return valueField;
	}

	/**
	 * 
	 * @param valueField
	 */
	public void setValueField(String valueField) {
		this.valueField = valueField;
		System.out.println("this.valueField   "+this.valueField );
	}

	/**
	 * Splits the comma separated field names into the grouping field list.
	 * @param groupField
	 */
	public void setGroupFieldList (String groupField ) {
		// A null argument keeps whatever list was there before. A non-null one replaces it whole:
		// "a,b" gives [a, b], while "a, b" gives "a" and " b" because split does not trim.
		if (groupField!=null) {
			groupFieldList  = new ArrayList();
			String[] array = groupField.split(",");
			for ( String str : array )
			groupFieldList.add(str);
		 }
		System.out.println("this.groupFieldList  Is  "+this.groupFieldList );
	}

	/**
	 * 
	 * @return groupFieldList
	 */
	public List getGroupingFieldList() {
		return groupFieldList;
	}

	/**
	 * Gets the resultSetExtractor.
	 * @return String
	 */
	public String getResultSetExtractor() {
		return resultSetExtractor;
	}

	/**
	 * Sets the resultSetExtractor.
	 * @param resultSetExtractor The resultSetExtractor to set
	 */
	public void setResultSetExtractor(String resultSetExtractor) {
		this.resultSetExtractor = resultSetExtractor;
	}


}
