package com.jalvazo.gcs.bpm.of.orchestrator;

import com.jalvazo.gcs.bpm.of.activity.IActivity;
import com.jalvazo.gcs.bpm.of.activity.valueobject.ActivityDetails;
import com.jalvazo.gcs.bpm.of.activity.valueobject.ActivityInfo;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;
import com.jalvazo.gcs.bpm.of.utility.ResourceLocator;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Orchestration Module for the Orchestration Framework.
 * 
 * This class will select the processes and other related information to be run.
 *
 */
public class OrchestratorImpl implements IOrchestrator{

	/**
	 * This is the dashboard logger. It is concerned with the flow of the 
	 * execution of individual modules and their sub-modules.
	 */	
	private final static Log dashboardLogger = LogFactory.getLog(OrchestratorImpl.class);		

    /**
     * startProcess(String xml, Object inputObject)
     * This method will start the processing of the current process by calling
     * the corresponding activities as specified in the xml.
     * The output of each activity is passed as input to the next one.
     * 
     * @param xml - name of the process xml
     * @param inputObject - object passed to the first activity
     * @return true once every activity has run (a failing activity throws)
     */
    @Override
    public boolean startProcess(String xml, Object inputObject) {
    	dashboardLogger.debug("Entering startProcess Method");

        ActivityInfo activityDetailsInfo = null;
        ActivityDetails activityDetails = null;
        Object inputData = null;
        
        inputData = inputObject;
        
        Object configObject = XMLParser.parseXML(xml);
        // If parseXML returns anything but a Collection, no activity runs and no start or end time
        // is set. The method still logs the activity info and returns true.
        if ((configObject != null) && (configObject instanceof Collection)) {
	        Collection configList = (Collection)configObject;
	        Iterator iter = configList.iterator();
			
	        // Start Time for activities
			dashboardLogger.info("Date Start : " + new Date());	
			LoggerUtil.setStartTime("Date Start:"+ new Date());

         	while (iter.hasNext()) {
                 // Every element must be an ActivityInfo, or a ClassCastException ends the
                 // process.
                 activityDetailsInfo = (ActivityInfo)iter.next();

                 for(int i = 0; i < activityDetailsInfo.getActivityDetailsList().size(); i++) {
                      activityDetails = (ActivityDetails) activityDetailsInfo.getActivityDetailsList().get(i);
                      // The activity bean and the data source bean are looked up by the names
                      // given in the XML, once for each activity.
                      IActivity activity = (IActivity)ResourceLocator.getBean(activityDetails.getClassName());
                      DataSource dataSource = (DataSource)ResourceLocator.getBean(activityDetails.getDataSource());

                      if (dashboardLogger.isInfoEnabled()) {
                    	  dashboardLogger.info("Starting  Activity : " + activityDetails.getName());	
                      }                        
               		
                      // Each activity's output becomes the next activity's input, also across
                      // ActivityInfo entries. The first activity gets inputObject, and
                      // outputObject is always null. An exception here propagates, so the end time
                      // is never set and logActivityInfo is never called.
                      inputData = activity.runActivity(activityDetails.getXmlName(),inputData, null, dataSource);
         		}
        	}	
        	
        	// End Time for activities
			dashboardLogger.info("Date Finish : " + new Date());	
       		LoggerUtil.setEndTime("Date Finish : " + new Date());
         }     
        
        // Logging Start and End time, Activity name and exit status
        
        LoggerUtil.logActivityInfo();
        dashboardLogger.debug("Exiting startProcess Method");
		// Always true. A failed activity shows only as an exception.
		return true;
	}
}
