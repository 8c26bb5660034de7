package com.jalvazo.gcs.bpm.of.activities.db.spring.utility;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.RowMapper;

/**
 * SQLDAOUtility
 * <p>
 * A utility class to execute a Select query and get the mapped List
 * of objects using Spring JDBCTemplate
 * 
 * 
 */
public class SQLDAOUtility {

  private static final Log dashboardLogger = LogFactory
      .getLog(SQLDAOUtility.class);

  /**
   * Method to execute a query in an insert mode. The query passed ( first
   * argument) is a sql query arguments are passed by reference.
   * <p>
   * The Order of the attributes listed should be same as the order of input
   * parameters in the Query String.
   * 
   * @param query This is a sql query
   * @param inputData Object that holds the data to set in the Database
   * @param inputDataClass Class that corresponds to the valueObjectClass
   * @param  attributeList List String attributes names that is used to invoke
   *        getData methods in the Value object.
   * @param  jdbcTemplate JdbcTemplate Object that calls method to execute the
   *        query
   * @param  attributeListType ArrayList of attribute Types
   * @param  attributeListArgDetails ArrayList of attribute DataType values
   */
  public static void executeInsertQuery(String query, Object inputData,
      Class inputDataClass, List attributeList, JdbcTemplate jdbcTemplate,
      List attributeListType, List attributeListArgDetails) {

    dashboardLogger.debug("Entering executeInsertQuery Method ");


    // The attributes are bound in list order to placeholders 1 to n when Spring prepares the
    // statement.
    SQLPreparedStatementSetter sqlDAOPreparedStatementSetter = new SQLPreparedStatementSetter(
        inputData, inputDataClass, attributeList, attributeListType,
        attributeListArgDetails);

    jdbcTemplate.update(query, sqlDAOPreparedStatementSetter);

    if (dashboardLogger.isDebugEnabled()) {
      dashboardLogger.debug("Insert SqlQuery Executed");
      dashboardLogger.debug("Exiting executeInsertQuery Method ");
    }
  }

  /**
   * Method to execute a select query. The query return a List containing the
   * list of objects mapped by the given rowMapper. An Object and associated
   * Object Class is passed to match attributes in model and in the value
   * object.
   * 
   * @param query The SQL Query
   * @param inputObject The Object(Value Object) that holds data that need be
   *        set into ?(question mark) into query. This is optional; when it is
   *        null no parameters are set.
   * @param inputDataClass Class used to invoke methods on the inputObject
   *        using reflection.
   * @param  attributeNames List String attributes names that is used to invoke
   *        getData methods in the Value object.
   * @param  jdbcTemplate JdbcTemplate Object that calls method to execute the
   *        query
   * @param  rowMapper A call back Object
   * @param  attributeListType ArrayList of attribute Types
   * @param  attributeListArgDetails ArrayList of attribute DataType values
   * @return List
   */
  public static List executeSelectQuery(String query, Object inputObject,
      Class inputDataClass, List attributeNames, JdbcTemplate jdbcTemplate,
      RowMapper rowMapper, List attributeListType, List attributeListArgDetails) {

    dashboardLogger.debug("Entering executeSelectQuery Method ");
    List out = null;

    SQLPreparedStatementSetter preparedStatementSetter = null;

    // The query has the parameters to be set
    if (inputObject != null) {
      preparedStatementSetter = new SQLPreparedStatementSetter(inputObject,
          inputDataClass, attributeNames, attributeListType,
          attributeListArgDetails);
    }
    // The row mapper is called once per row. If it returns the same object each time, the list
    // holds repeated references to that object.
    out = jdbcTemplate.query(query, preparedStatementSetter, rowMapper);

    if (dashboardLogger.isDebugEnabled()) {
      // The query text is logged only after it has run, and only at debug level.
      dashboardLogger.debug(new StringBuilder("Executing SQL :").append(query).toString());
      dashboardLogger.debug("Exiting executeSelectQuery Method ");
    }

    return out;
  }
}
