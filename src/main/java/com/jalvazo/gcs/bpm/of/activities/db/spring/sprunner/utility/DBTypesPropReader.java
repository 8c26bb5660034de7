package com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.core.io.support.PropertiesLoaderUtils;

/**
 * Singleton holding the contents of DBTYPES.properties as a Map, read once when the instance is
 * first built.
 */
public class DBTypesPropReader implements IExceptionErrorCode{
	
	private static final String DBTYPES_PROPERTIES_FILE ="DBTYPES.properties";
	private static DBTypesPropReader dbTypesPropReader = null;
	private static final Log dashboardLogger = LogFactory.getLog(DBTypesPropReader.class);
	private Map hmDBTypesMap = null;

	private DBTypesPropReader() { 
	  readDBTypes();
	}

	/**
	 * This method creates a singleton instance and assigns it to the static instance <code>dbTypesPropReader</code>
	 * 
	 * @return the instantiated/instance of <code>dbTypesPropReader</code> object
	 */
	public static DBTypesPropReader getDBTypesPropReader(){
		// The file is read only on the first call, so later edits to it are not seen until the
		// class is loaded again.
		if(dbTypesPropReader == null){
		  dbTypesPropReader = new DBTypesPropReader();
		}
		return dbTypesPropReader;
	}
	
	/**
	 * This method returns the hashmap that has been filled by the private method <code>readDBTypes()</code>
	 * when the instance was created.
	 * 
	 * @return <code> hmDBTypesMap </code> object
	 */
    public Map getDBTypesMap(){
      // The internal map itself is returned, so a caller's changes are seen by every later caller.
      return hmDBTypesMap;
	}
	
	/**
	 * This method reads all the parameters from DBTYPES.properties file and assigns it to <code>hmDBTypesMap</code>
	 * 
	 */
	private void readDBTypes() {
      dashboardLogger.debug ("Entering readDBTypes Method" );
      Properties prop = null;
      Enumeration enumParam = null;
      String paramKey = null;
      String paramValue = null;
      // The map is created before the load, so it is never null here, and it stays empty if no
      // file is found.
      hmDBTypesMap = new HashMap();
      
      try {
        String configFilePath = DBTYPES_PROPERTIES_FILE;
        // Every classpath resource with this name is merged into one Properties; where a key
        // repeats, the file loaded later wins.
        prop = PropertiesLoaderUtils.loadAllProperties(configFilePath);
          enumParam = prop.propertyNames();
          dashboardLogger.info("Iterating to get the Java SQL type values");
          while (enumParam.hasMoreElements()) {
            paramKey =  (String) enumParam.nextElement();
            paramValue = prop.getProperty(paramKey);
            hmDBTypesMap.put(paramKey,paramValue);
          }
          dashboardLogger.info("Java SQL type values are Obtained");
          dashboardLogger.debug ("Exiting readDBTypes Method" );
      } catch (IOException e) {
            LoggerUtil.logAndThrow(IO_EXCEPTION, e);
      }
    }
 }
