package com.jalvazo.gcs.bpm.of.activities.db.spring.sqlrunner;

import com.jalvazo.gcs.bpm.of.activities.db.spring.sqlrunner.sqlexecutor.ISQLRunner;
import com.jalvazo.gcs.bpm.of.activity.IActivity;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import javax.sql.DataSource;

/**
 * A SQLActivity corresponds to a single step in the process flow described in
 * a process file. This class provides a method to run the SQLActivity by operating 
 * on the data supplied as input and producing an output. The output may correspond to
 * data returned by the execution of the activity.
 * 
 */
public class SQLActivity implements IActivity {

	private ISQLRunner sqlRunner;
	public Object runActivity(String xmlName, Object inputData, Object converterObject, Object resource) {
		// The XML is parsed again on every run. A null resource is passed through, which under the
		// ISQLRunner contract means the DataSource set earlier is used.
		return this.sqlRunner.executeSelect(XMLParser.parseXML(xmlName), inputData, converterObject, (DataSource)resource);
	}
	
	public ISQLRunner getSqlRunner() {
		return sqlRunner;
	}
	public void setSqlRunner(ISQLRunner sqlRunner) {
		this.sqlRunner = sqlRunner;
	}
	
}
