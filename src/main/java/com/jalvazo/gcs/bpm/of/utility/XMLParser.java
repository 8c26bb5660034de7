/*
 * Parses an XML configuration into objects by building a fresh Commons Digester for each call,
 * loading its rules from XMLParserRules, and pushing an empty ArrayList as the root that top-level
 * elements are added to. The input is either an open InputStream or a classpath resource name to
 * which ".xml" is appended. Parse and read failures are rethrown through LoggerUtil as coded
 * DataLoaderExceptions, and the stream is closed afterwards in every case.
 */
package com.jalvazo.gcs.bpm.of.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is used to parse the XML configuration file.
 * 
 */
public class XMLParser implements IExceptionErrorCode   {


	private static final Log dashboardLogger =
		LogFactory.getLog(XMLParser.class);
		
	private XMLParser() {
		super();
	}



	private static void initializeDigester(Digester digester) {
		XMLParserRules.digestSP(digester);
		dashboardLogger.debug("Initializing XML Digester and XML Parser Rules");
	}

	/**
		 * Method to parse an XML configuration file
		 * @param inputObject an InputStream, or a classpath resource name without the ".xml" suffix
		 * @return object List
		 */
		public static Object parseXML(Object inputObject) {
			Digester digester = new Digester();
			initializeDigester(digester);
			InputStream fileInputStream = null;
			Object obj = null;
	        try
	        {
	        	// The list must be on the stack before parsing so the rules' add calls have a
	        	// target; parse returns this bottom object as its result.
	        	digester.push(new ArrayList());
	            if (inputObject instanceof InputStream)
	            {
	                fileInputStream = (InputStream) inputObject;
	            }
	            
	            else
	            {
	            	dashboardLogger.debug("Parsing File :" + inputObject +".xml");
	                ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
	                // For example, the name "activities" is looked up as "activities.xml" through
	                // the thread's context class loader.
	                fileInputStream = classLoader.getResourceAsStream(inputObject + ".xml");
	            }
	
	            obj = digester.parse(fileInputStream);
	        }
	        catch (Exception e)
	        {
	        	
	            LoggerUtil.logAndThrow(XML_CONFIGURATION_EXCEPTION, e);
	        }
	        finally
	        {
	            // A stream passed in by the caller is closed here too, so it cannot be reused
	            // after parseXML returns.
	            if (fileInputStream != null)
	            {
	                try
	                {
	                    fileInputStream.close();
	                }
	                catch (IOException ioe)
	                {
	                    // An exception thrown from this finally block replaces any exception
	                    // already thrown from the catch block above.
	                    LoggerUtil.logAndThrow(IO_EXCEPTION, ioe);
	                }
	            }
	        }
	        return obj;
		}




	}
