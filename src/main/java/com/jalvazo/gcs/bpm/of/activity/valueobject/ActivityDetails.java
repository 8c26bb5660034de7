package com.jalvazo.gcs.bpm.of.activity.valueobject;

import java.io.Serializable;

/**
* Value object for one activity of a process xml: its name, the bean name of
* its class, the name of its xml and the bean name of its DataSource
* 
*/
public class ActivityDetails implements Serializable {

	private String name = "";
	private String className = "";
	private String xmlName = "";
	private String dataSource = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getXmlName() {
		return xmlName;
	}

	public void setXmlName(String xmlName) {
		this.xmlName = xmlName;
	}

	public String getDataSource() {
		return dataSource;
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}
}
