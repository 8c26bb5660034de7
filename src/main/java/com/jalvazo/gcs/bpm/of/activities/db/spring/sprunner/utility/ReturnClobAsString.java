/*
 * Reads a CLOB output parameter of a callable statement and returns its text as a String, or null
 * when the database value is null, for use as a Spring SqlReturnType.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.SQLException;

import org.springframework.jdbc.core.SqlReturnType;

public class ReturnClobAsString implements SqlReturnType, IExceptionErrorCode
{

	/** 
	 * This method returns a string object which is obtained from the converted clob object.
	 */
	public Object getTypeValue(CallableStatement cs, int pos, int sqlType, String typeName) 
	{
		String currentLine;
		Clob clob = null;
		try {
			clob = cs.getClob(pos);

			// A SQL NULL gives back null without opening a reader.
			if (clob == null){
				return clob;
			}
			
			BufferedReader clobReader = new BufferedReader(clob.getCharacterStream());
			StringBuffer clobValue = new StringBuffer();
			try {
				// readLine drops each line terminator, and a single \n is appended after every
				// line, so a\r\nb comes back as a\nb\n.
				while ((currentLine = clobReader.readLine()) != null){
					clobValue.append(currentLine);
					clobValue.append("\n");
				}
				return clobValue.toString();
			} finally {
				// Closing in finally releases the reader even when reading fails.
				clobReader.close();
			}
			
		}catch (SQLException e) {
			LoggerUtil.logAndThrow(SQL_EXCEPTION, e);
		} catch (IOException e) {
			LoggerUtil.logAndThrow(IO_EXCEPTION, e);
		}
		return clob;
	}

}
