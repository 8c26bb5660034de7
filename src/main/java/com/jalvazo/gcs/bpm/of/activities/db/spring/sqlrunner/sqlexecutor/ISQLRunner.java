package com.jalvazo.gcs.bpm.of.activities.db.spring.sqlrunner.sqlexecutor;

import java.util.List;

import javax.sql.DataSource;

/**
 * sqlData and inputData are typed Object, so each implementation fixes their shape; SQLDAO expects
 * a Collection of SQLObjects and, for selects, a List of input objects.
 */
public interface ISQLRunner {

	/**
	 * This method describes the functionality of the method used for executing the select query and 
	 * returns a list. The parameters of this method constitute of the SQL statement, input data, 
	 * output object and datasource. The DataSource may be null, in which case the one set earlier is used.
	 * 
	 * @param sqlData			Any object representing a SQL statement
	 * @param inputData			Any object representing a set of data representing values corresponding to variables of the SQL statement
	 * @param converterObject	Object to fill with the results; may be null
	 * @param dataSource		The DataSource to run the statement against
	 * @return					A List of objects conforming to results from execution
	 * 
	 */
	public List executeSelect(Object sqlData, Object inputData, Object converterObject, DataSource dataSource);

	/**
	 * This method describes the functionality of the method used for executing the insert query. 
	 * The parameters of this method constitute of the SQL statement, input data and datasource.
	 * 
	 * @param sqlData			Any object representing a SQL statement
	 * @param inputData			Any object representing a set of data representing values corresponding to variables of the SQL statement
	 * @param dataSource		The DataSource to run the statement against
	 * 
	 */
	public void executeInsert(Object sqlData, Object inputData, DataSource dataSource);

	/**
	 * This method sets the DataSource value to the internal data member <code>dataSource</code>. 
	 * 
	 * @param dataSource		Sets a DataSource in the datamember
	 */
	public void setDataSource(DataSource dataSource);

}
