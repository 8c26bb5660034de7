package com.jalvazo.gcs.bpm.of.activity.valueobject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
* Value object for the activities details information to be fetched from xml
* 
*/
public class ActivityInfo implements Serializable {

    private List activityDetails = new ArrayList();


    /**
	 * Method Name : addActivityDetailsInfo
	 * @param details
	 */
    public void addActivityDetailsInfo(ActivityDetails details) {
        activityDetails.add(details);
    }


    /**
     * Returns the list in insertion order. OrchestratorImpl runs the activities by index in this
     * order.
     */
    public List getActivityDetailsList() {
        return activityDetails;
    }
}
