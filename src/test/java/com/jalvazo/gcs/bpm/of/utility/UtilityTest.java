/*
 * Checks the properties reader, the date formatter and the error that a missing xml gives.
 */
package com.jalvazo.gcs.bpm.of.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jalvazo.gcs.bpm.of.common.exceptions.DataLoaderException;
import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;

import java.sql.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

/**
 * Tests of the utilities that the activities rest on.
 *
 */
public class UtilityTest {

	@Test
	public void readsEveryKeyAndValueOfAPropertiesFile() {
		Map expected = new HashMap();
		expected.put("SQL_EXCEPTION", "sqlRules.xml");
		expected.put("IO_EXCEPTION", "ioRules.xml");
		assertEquals(expected, PropertiesFileReader.readPriorityRulesFiles("priorityrules.properties"));
	}

	@Test
	public void formatsADateAsDayMonthYear() {
		// The month name depends on the default locale, so the locale is set to US and put back in
		// finally.
		Locale defaultLocale = Locale.getDefault();
		Locale.setDefault(Locale.US);
		try {
			// The format is dd-MMM-yyyy, so 2024-03-05 becomes 05-Mar-2024.
			assertEquals("05-Mar-2024", new DataFormattingUtility().getDateFormattedValue(Date.valueOf("2024-03-05")));
		} finally {
			Locale.setDefault(defaultLocale);
		}
	}

	@Test
	public void parsingAMissingXmlEndsInAConfigurationError() {
		try {
			XMLParser.parseXML("no_such_configuration");
			fail("DataLoaderException expected");
		} catch (DataLoaderException e) {
			// A missing xml surfaces as a DataLoaderException, and the test compares its code
			// rather than its message.
			assertEquals(IExceptionErrorCode.XML_CONFIGURATION_EXCEPTION, e.getErrorCode());
		}
	}
}
