/*
 * Holds, as plain strings, the description of one statement parameter read from xml: its name and
 * type, the class and attribute its value comes from, a conversion class, method and argument, a
 * value and a logic text. It has no behaviour of its own; callers fill it through the setters and
 * read it back through the getters.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject;

import java.io.Serializable;

/**
 * Value object for one input parameter of a SQL statement or stored procedure
 * xml.
 *
 */
public class InputParams implements Serializable {

	/**
	 * Each field but attributeArgValue starts as an empty string, so its getter returns "" rather
	 * than null until a setter is called.
	 */
	private String paramName = "";
	private String paramType = "";
	private String className = "";
	private String attribute = "";
	/**
	 * Starting at null, unlike its neighbours, keeps an unset argument distinct from one given as
	 * an empty string.
	 */
	private String attributeArgValue = null;
	private String objType = "";
	private String convClass = "";
	private String convMethod = "";
	private String convArgument = "";
	private String value = "";
	private String logic = "";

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

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getAttribute() {
		return attribute;
	}

	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/**
	 * @return the argument of the attribute's getter, or null when the xml gives none
	 */
	public String getAttributeArgValue() {
		return attributeArgValue;
	}

	/**
	 * Passing null here puts the field back into its unset state.
	 */
	public void setAttributeArgValue(String attributeArgValue) {
		this.attributeArgValue = attributeArgValue;
	}

	public String getObjType() {
		return objType;
	}

	public void setObjType(String objType) {
		this.objType = objType;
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

	public void setConvArgument(String convArgument) {
		this.convArgument = convArgument;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public void setLogic(String logic) {
		this.logic = logic;
	}
}
