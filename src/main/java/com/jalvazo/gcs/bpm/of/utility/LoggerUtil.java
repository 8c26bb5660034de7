/*
 * Logs through one shared commons-logging logger: static setters fill fields that logActivityInfo
 * later prints as a framed job report, and logAndThrow logs a failure and then throws it wrapped
 * with an error code. The report fields are shared static state, so the setters must run before
 * logActivityInfo, and each value stays in place for later reports until it is set again.
 */
package com.jalvazo.gcs.bpm.of.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.DataLoaderException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a Logger Utility class which performs Logging operations.
 * 
 */
public class LoggerUtil {

	private static final Log dashboardLogger = LogFactory
	.getLog(LoggerUtil.class);
	
	private static String process;
	private static String startTime;
	private static String endTime;
	private static String message1;
	private static String message2;
	private static String message3;
	
	
	public static void setEndTime(String finishTime) {
		endTime = finishTime;
	}
	public static void setProcess(String processType) {
		process = processType;
	}
	public static void setThirdMessage(String thirdMessage) {
		message3 = thirdMessage;
	}
	public static void setFirstMessage(String firstmessage) {
		message1 = firstmessage;
	}
	public static void setSecondMessage(String secondMessage) {
		message2 = secondMessage;
	}
	public static void setStartTime(String beginTime) {
		startTime = beginTime;
	}
	public static void logActivityInfo()
	{
		// The whole report is skipped when INFO is off, and only then are the fields left unread.
		if (dashboardLogger.isInfoEnabled())
		{
			dashboardLogger.info(
					"*******************JOB STATUS REPORT *****************************");
			dashboardLogger.info(process);
			dashboardLogger.info(startTime);
			dashboardLogger.info(endTime);
			dashboardLogger.info(message1);
			// Only the second and third messages are left out when null; process, both times and
			// the first message are logged even if null.
			if (message2 != null)
			{
				dashboardLogger.info(message2);
			}
			if (message3 != null)
			{
				dashboardLogger.info(message3);
			}
			dashboardLogger.info(
					"*******************END OF REPORT *****************************");
		}
	}
    
    public static void logAndThrow(int errorNum, Throwable e)
    {
        // The full throwable is logged with its stack trace even when getMessage returns null.
        dashboardLogger.error(e.getMessage(), e);

        DataLoaderException dataException = new DataLoaderException();
        dataException.setRootCause(e);
        dataException.setErrorCode(errorNum);
        // Since no throws clause is declared, DataLoaderException must be unchecked; callers still
        // write return null after this call only to satisfy the compiler.
        throw dataException;
    }
    
}
