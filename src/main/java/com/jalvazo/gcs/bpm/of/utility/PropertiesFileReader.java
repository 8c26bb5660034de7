/*
 * Loads a named properties resource through Spring's PropertiesLoaderUtils and copies each key and
 * value into a plain HashMap for lookup by key. An IOException during loading is logged and
 * rethrown by LoggerUtil as a DataLoaderException carrying IO_EXCEPTION, so a caller gets either
 * the full map or an exception.
 */
package com.jalvazo.gcs.bpm.of.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * This is a Properties File Reader Utility class which reads the required
 * configuration properties files.
 * 
 */
public class PropertiesFileReader implements IExceptionErrorCode {

	private static final Log dashboardLogger = LogFactory.getLog(PropertiesFileReader.class);

	/**
	 * The private constructor leaves the static method as the only way to use this class.
	 */
	private PropertiesFileReader() {
	}

	public static Map readPriorityRulesFiles(String propertiesFile) {
		dashboardLogger.debug("Entering readPriorityRulesFiles Method");
		Map hmPriorityRulesFiles = new HashMap();
		Enumeration enumParam = null;
		String paramKey = null;
		String paramValue = null;
		try {
			// loadAllProperties merges every classpath resource with this name into one
			// Properties, so keys from several copies are combined.
			Properties prop = PropertiesLoaderUtils.loadAllProperties(propertiesFile);
			enumParam = prop.propertyNames();
			dashboardLogger.debug("Iterating to get the Priority Rules Files for Exception types");
			while (enumParam.hasMoreElements()) {
				paramKey = (String) enumParam.nextElement();
				paramValue = prop.getProperty(paramKey);
				// Each property becomes one map entry; keys are unique in Properties, so no entry
				// is overwritten here.
				hmPriorityRulesFiles.put(paramKey, paramValue);
			}
			dashboardLogger.info("Rules Files values are Obtained");
			dashboardLogger.debug("Exiting readPriorityRulesFiles  Method");
		}
		 catch (IOException e) { 
				LoggerUtil.logAndThrow(IO_EXCEPTION, e); }
		// The returned map is raw-typed, but every key and value put into it is a String.
		return hmPriorityRulesFiles;
	}

}
