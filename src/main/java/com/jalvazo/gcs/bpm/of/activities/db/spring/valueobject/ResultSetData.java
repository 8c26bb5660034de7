/*
 * Maps one result set column to a value object attribute. It records the column's index and
 * database type, the attribute's name and type, and the class, method and argument of a
 * conversion. The index starts at 0 and every string starts empty, so no field is null unless a
 * setter is given null.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject;

import java.io.Serializable;

public class ResultSetData implements Serializable {

	private int dbIndex = 0;
	private String dbType = "";
	private String voAttribute = "";
	private String voType = "";
	private String convClass = "";
	private String convMethod = "";
	private String convArgument = "";


	public int getDbIndex() {
		return dbIndex;
	}

	public void setDbIndex(int dbIndex) {
		this.dbIndex = dbIndex;
	}

	public String getDbType() {
		return dbType;
	}

	public void setDbType(String dbType) {
		this.dbType = dbType;
	}

	public String getVoAttribute() {
		return voAttribute;
	}

	public void setVoAttribute(String voAttribute) {
		this.voAttribute = voAttribute;
	}

	public String getVoType() {
		return voType;
	}

	public void setVoType(String voType) {
		this.voType = voType;
	}

	public String getConvArgument() {
		return convArgument;
	}

	public void setConvArgument(String convArgument) {
		this.convArgument = convArgument;
	}

	public String getConvClass() {
		return convClass;
	}


	public void setConvClass(String convClass) {
		this.convClass = convClass;
	}


	public String getConvMethod() {
		return convMethod;
	}


	public void setConvMethod(String convMethod) {
		this.convMethod = convMethod;
	}

}
