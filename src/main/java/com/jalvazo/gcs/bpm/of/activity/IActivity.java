package com.jalvazo.gcs.bpm.of.activity;

/**
 * Interface that MUST be implemented by any user defined activities. 
 *
 */
public interface IActivity {

    /**
    * Executes the activities defined in the XML and returns the output data in the differrnt kinds of object.
    * @param xmlName - name of the XML that defines the activities to be executed
    * @param inputData - This can be any input object
    * @param outputObject - object to fill with the output; may be null
    * @param dataSource - DataSource
    * @return An Object or null
    */
    public Object runActivity(String xmlName, Object inputData, Object outputObject, Object dataSource);
}
