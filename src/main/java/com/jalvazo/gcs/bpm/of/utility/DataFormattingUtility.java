/*
 * Formats a java.sql.Date as a dash-separated day, abbreviated month name and four-digit year
 * string.
 */
package com.jalvazo.gcs.bpm.of.utility;

import java.sql.Date;
import java.text.SimpleDateFormat;

public class DataFormattingUtility {
	
	public String getDateFormattedValue(Date dateValue){
		String resultValue = null;
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		resultValue = sdf.format(dateValue);
		return resultValue;
	}



}
