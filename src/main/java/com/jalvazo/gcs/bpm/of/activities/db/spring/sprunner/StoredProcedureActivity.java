/*
 * Calls a stored procedure named after the XML file, passing the input object and the parsed XML
 * settings to DDDAStoredProcedure and returning that procedure's entry from the result.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner;

import com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner.spexecutor.DDDAStoredProcedure;
import com.jalvazo.gcs.bpm.of.activity.IActivity;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class StoredProcedureActivity implements IActivity {

	private static final Log dashboardLogger = LogFactory
			.getLog(StoredProcedureActivity.class);

	@SuppressWarnings("unchecked")
	public Object runActivity(String xmlName, Object inputData,
			Object outputData, Object dataSource) {
		dashboardLogger.debug("Entering runActivity Method");
		String storedProcedureName = null;
		List output = null;
		Map inputMap = new HashMap();
		String valueObjectName = "";

		// The input is keyed by its simple class name, the text after the last dot, so a.b.OrderVO
		// becomes OrderVO.
		valueObjectName = inputData.getClass().getName();
		inputMap.put(valueObjectName.substring(valueObjectName
				.lastIndexOf(".") + 1, valueObjectName.length()), inputData);
		// The text after the last platform separator is used, and with no separator lastIndexOf
		// gives -1, so the whole name is kept.
		storedProcedureName = xmlName.substring(xmlName
				.lastIndexOf(File.separator) + 1, xmlName.length());

		DDDAStoredProcedure storedProcedure = new DDDAStoredProcedure(
				(DataSource) dataSource);

		output = storedProcedure.executeStoredProc(inputMap,
				storedProcedureName, XMLParser.parseXML(xmlName), outputData);
		// The second element of the output list must be a Map keyed by procedure name.
		Map res = (Map) output.get(1);
		dashboardLogger.debug("Exiting runActivity Method");
		return res.get(storedProcedureName);

	}

}
