package com.jalvazo.gcs.bpm.of.activity;

/**
 * Interface that MUST be implemented by any user defined activities. 
 *
 */
public interface IActivity {

    /**
    * Executes the activities defined in the XML and returns the output data in the differrnt kinds of object.
    * @param data - name of the XML that defines the activities to be executed
    * @param inputData - This can be any input object
    * @param con - Connection
    * @param dataSource - DataSource
    * @return An Object or null
    */
    public Object runActivity(String data, Object inputData, Object con, Object dataSource);
}
