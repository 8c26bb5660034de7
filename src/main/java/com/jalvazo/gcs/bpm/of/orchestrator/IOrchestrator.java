package com.jalvazo.gcs.bpm.of.orchestrator;

/**
 * Interface for IOrchestration
 * 
 *This interface must be implemented by any OrchestrationImpl
 *
 */
public interface IOrchestrator {

    /**
     * startProcess - starts the process defined in the xml
     *                         
     * @param xml - name of the process xml
     * @param inputObj - input object handed to the first activity
     * @return true if success, false otherwise
     */
     public boolean startProcess(String xml, Object inputObj);
}
