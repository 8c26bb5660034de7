/*
 * Maps each JDBC result-set row onto a value object by reflection, driven by a list of
 * ResultSetData descriptors taken from one SQLResultSet or OutputParams entry of a SQLObjects. A
 * constructor picks that descriptor list by index and builds a table of type names to Class
 * objects. mapRow then walks the descriptors and reads each column, either generically or through
 * the ResultSet getter named "get" plus dbType. It optionally converts the value with
 * performTypeConv, turns Clob values into text with processClobData, and calls the setter named
 * "set" plus voAttribute on the target. Working values such as returnObject, args and methodName
 * are instance fields shared by these methods, so interleaved calls on one instance overwrite each
 * other's state.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.utility;

import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.ICanClone;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.OutputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.ResultSetData;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLResultSet;
import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.ClassUtility;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.sql.Clob;
import java.sql.Date;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.cglib.reflect.FastClass;
import net.sf.cglib.reflect.FastMethod;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.JdbcUtils;

/**
 * DDDAROWMap
 *
 * A implementation of Spring's RowMapper interface.
 * This class converts each row of the result set into corresponding
 * Database Date Object
 *
 */
public class DDDARowMapperImpl implements RowMapper,IExceptionErrorCode {

	/**
	 * Name of the accessor invoked reflectively on generalObj, so the same code reads descriptors
	 * from either a SQLResultSet or an OutputParams without casting.
	 */
	private static final String GET_RESULT_SET_DATA_LIST = "getResultSetDataList";
	private static final String GET = "get";
	private static final String SET = "set";
	private static final Log dashboardLogger = LogFactory.getLog(DDDARowMapperImpl.class);
	private static final String INT="int";
	private static final String STRING = "String";
	private static final String DATE = "Date";
	private static final String TIMESTAMP = "Timestamp";
	private static final String CHAR = "char";
	private static final String BOOLEAN = "boolean";
	private static final String OBJECT = "Object";
    private static final String CLOB="Clob";
    /**
     * Parameter list used to look up the ResultSet getter; always a single int for the column
     * index.
     */
    private Class[] paramTypes;
	/**
	 * Setter parameter type for the current descriptor; performTypeConv also overwrites it with
	 * the conversion method's parameter type before mapRow recomputes it.
	 */
	private Class[] args;
	private SQLObjects storedProcedureVO;
	private Object classInstance;
	/**
	 * Prototype target; in clone mode it is replaced by a fresh copy on every row.
	 */
	private Object newClassInstance;
	/**
	 * Current column value, read and replaced in turn by mapRow, performTypeConv and
	 * processClobData.
	 */
	private Object returnObject;
	private Object instanceofClass;
	private SQLResultSet sqlResultSet;
	private OutputParams outputParams;
	private Object generalObj;
	/**
	 * Position in the descriptor list, reset to zero at the start of each row.
	 */
	private int count;
	/**
	 * Number of descriptors, fixed at construction; each row processes exactly this many.
	 */
	private int resultSetSize;
	private List arrayListObj;
	private Class convClass;
	private String methodName;
	/**
	 * Lookups are exact-case HashMap gets, so a voType such as "string" misses and the value's
	 * runtime class is used instead.
	 */
	private Map typeClasses;
    private boolean createOutputInstance;

	/**
	 * Default constructor with parameter to obtain the desired object.
	 *
	 * @param valueObject the value object to fill, or to copy for each row
	 */
	public DDDARowMapperImpl(Object valueObject, int rsIndex, SQLObjects sqlObject,boolean createNewInstance) {
		dashboardLogger.debug("Entering DDDARowMapperImpl Constructor");
		

	      newClassInstance = valueObject;
	      storedProcedureVO = sqlObject;
	      count = 0;
	      resultSetSize = 0 ;
	      methodName = "";
          // When false, mapRow reuses or clones the passed value object instead of instantiating
          // its class.
          createOutputInstance = createNewInstance;
	      // The result-set list wins whenever it is non-empty; only otherwise is the
	      // output-parameter list consulted at the same index.
	      if((sqlObject.getResultSetVOList() != null) && (sqlObject.getResultSetVOList().size() > 0 ))
	      {
	           // rsIndex must be a valid position in the chosen list, or get throws
	           // IndexOutOfBoundsException.
	           sqlResultSet = (SQLResultSet)storedProcedureVO.getResultSetVOList().get(rsIndex);
	           resultSetSize = sqlResultSet.getResultSetDataList().size();
	           generalObj = sqlResultSet;
	      }
	      else
	      {
              outputParams = (OutputParams)storedProcedureVO.getOutputParamVOList().get(rsIndex);
              resultSetSize = outputParams.getResultSetDataList().size();
              generalObj = outputParams;

	      }
	      dashboardLogger.debug("Loaded the corresponding ResultSet into the Value Object ");

	      typeClasses = new HashMap();

	      // Primitive names map to primitive classes, so setters declared as setX(int), setX(char)
	      // or setX(boolean) can be found.
	      typeClasses.put(INT,Integer.TYPE);
	      typeClasses.put(STRING,String.class);
	      typeClasses.put(TIMESTAMP,Timestamp.class);
	      typeClasses.put(DATE,Date.class);
	      typeClasses.put(CHAR,Character.TYPE);
	      typeClasses.put(BOOLEAN,Boolean.TYPE);
	      typeClasses.put(OBJECT,Object.class);
	      typeClasses.put(CLOB,Clob.class);
	      dashboardLogger.debug("Loaded the Data types  into the Map Object ");

		dashboardLogger.debug("Exiting DDDARowMapperImpl Constructor");

	}

    /**
     * Default constructor with parameter to obtain the desired object.
     *
     * @param valueObject the value object to fill, or to copy for each row
     */
    public DDDARowMapperImpl(Object valueObject, int rsIndex, SQLObjects sqlObject) {
        dashboardLogger.debug("Entering DDDARowMapperImpl Constructor");
        

          newClassInstance = valueObject;
          storedProcedureVO = sqlObject;
          count = 0;
          resultSetSize = 0 ;
          methodName = "";
          // Same setup as the other constructor, except each row always gets a newly created
          // instance.
          createOutputInstance = true;
          if((sqlObject.getResultSetVOList() != null) && (sqlObject.getResultSetVOList().size() > 0 ))
          {
               sqlResultSet = (SQLResultSet)storedProcedureVO.getResultSetVOList().get(rsIndex);
               resultSetSize = sqlResultSet.getResultSetDataList().size();
               generalObj = sqlResultSet;
          }
          else
          {
              outputParams = (OutputParams)storedProcedureVO.getOutputParamVOList().get(rsIndex);
              resultSetSize = outputParams.getResultSetDataList().size();
              generalObj = outputParams;

          }
          dashboardLogger.debug("Loaded the corresponding ResultSet into the Value Object ");

          typeClasses = new HashMap();

          typeClasses.put(INT,Integer.TYPE);
          typeClasses.put(STRING,String.class);
          typeClasses.put(TIMESTAMP,Timestamp.class);
          typeClasses.put(DATE,Date.class);
          typeClasses.put(CHAR,Character.TYPE);
          typeClasses.put(BOOLEAN,Boolean.TYPE);
          typeClasses.put(OBJECT,Object.class);
          typeClasses.put(CLOB,Clob.class);
          dashboardLogger.debug("Loaded the Data types  into the Map Object ");

        dashboardLogger.debug("Exiting DDDARowMapperImpl Constructor");

    }

	/**
	 * Maps the current row of the result set onto an instance of the
	 * configured value object.
	 */
	public Object mapRow(ResultSet rs, int rowNum) {

		Object tempClass;

		dashboardLogger.debug("Entering mapRow Method in DDDARowMapper");
		dashboardLogger.debug("Entering if Method");

    if (createOutputInstance) {
      // A new object of the prototype's class per row; the prototype's own field values are not
      // carried over.
      classInstance = ClassUtility.createInstance(newClassInstance.getClass());
    }
    else
    {
      // Swap trick: the clone becomes the next prototype while the current prototype is filled and
      // returned. Row 1 fills P and keeps clone C1; row 2 clones C1 to C2 and fills C1. Since C1
      // was copied before P was filled, every row starts from the original unfilled state.
      if(newClassInstance instanceof ICanClone)
      {
        classInstance = ((ICanClone)newClassInstance).clone();
        tempClass = classInstance;
        classInstance = newClassInstance;
        newClassInstance = tempClass;
      }
      else
        classInstance = newClassInstance;
    }

    count = 0;

	      while (count < resultSetSize)
	      {
	           args = null;
	           FastClass tempClassFast = FastClass.create(generalObj.getClass());
	           FastMethod methodFast = tempClassFast.getMethod(GET_RESULT_SET_DATA_LIST,null);
	           arrayListObj = (ArrayList)ClassUtility.invoke(methodFast,generalObj,null);

	           ResultSetData rsData = (ResultSetData)arrayListObj.get(count);

	           // When both types are Object, JdbcUtils picks the Java type from the column
	           // metadata instead of a named getter.
	           if( OBJECT.equalsIgnoreCase(rsData.getVoType()) && OBJECT.equalsIgnoreCase(rsData.getDbType()))
	           {
				try {
					returnObject =  JdbcUtils.getResultSetValue(rs,rsData.getDbIndex());
				} catch (SQLException e) {
					/*This exception should log in the log file*/
						LoggerUtil.logAndThrow(SQL_EXCEPTION, e);
				}
	           }
	           else
	           {
	                // For example, dbType "String" yields getString(int), called with dbIndex,
	                // which JDBC treats as a 1-based column position.
	                methodName = new StringBuilder(GET).append(rsData.getDbType()).toString();
	                paramTypes = new Class[1];
	                paramTypes[0] = Integer.TYPE;
	                FastClass rsClassFast = FastClass.create(DDDARowMapperImpl.class.getClassLoader(), ResultSet.class);
	                methodFast = rsClassFast.getMethod(methodName,paramTypes);
	                Object[] objArray = {new Integer(rsData.getDbIndex())};
	                returnObject = ClassUtility.invoke(methodFast,rs,objArray);
	           }

	           FastClass rsClassFast = FastClass.create(classInstance.getClass());
               // An empty voAttribute means the column is read but not stored anywhere.
               if(!rsData.getVoAttribute().equalsIgnoreCase(""))
               {
                   // Conversion runs before the Clob check and the setter lookup, so the setter
                   // type reflects the converted value.
                   if(!rsData.getConvClass().equalsIgnoreCase(""))
                   {
                     returnObject = performTypeConv(rsData,returnObject);
                   }
      
                   // Only values read through getClob and destined for a String attribute are
                   // turned into text.
                   if ((STRING.equalsIgnoreCase(rsData.getVoType()) || "java.lang.String".equalsIgnoreCase(rsData.getVoType())) && methodName.equalsIgnoreCase("getClob")) {
                       returnObject = processClobData(returnObject);
                   }

                   // The declared voType wins; otherwise the value's runtime class is used. A null
                   // value with an unknown type leaves args null and no setter is called.
                   if (typeClasses.get(rsData.getVoType()) != null)
                       args = new Class[] { (Class)typeClasses.get(rsData.getVoType())};
                   else if (returnObject != null)
                       args = new Class[] { returnObject.getClass()};
      
                   if ((returnObject != null) || (args != null)) {
                       // For example, voAttribute "Name" looks up setName with the chosen
                       // parameter type.
                       methodFast = rsClassFast.getMethod(new StringBuilder(SET).append(rsData.getVoAttribute()).toString(),args);
                       ClassUtility.invoke(methodFast,classInstance,new Object[]{returnObject});
                       }
                   }

	           count = count + 1;
	      }

		dashboardLogger.debug("Exiting mapRow Method");

		return classInstance;
	}

  /**
   * Helper method that converts JDBC Clob data of the result set to String.
   * 
   * @param clobData
   *          an Clob object.
   * @return a String representation of this clob data if clob is not null,
   *         otherwise clob data itself is returned.
   */
  private Object processClobData(Object clobData) {

    // Expects a Clob or null; null passes through unchanged.
    Clob clob = (Clob)clobData;
    BufferedReader clobReader = null;
    StringBuffer clobValue = null;
    String line = null;

    if (clob != null) {
      try {
        clobReader = new BufferedReader(clob.getCharacterStream());
        clobValue = new StringBuffer();
        // A newline is appended after every line, so "a\r\nb" becomes "a\nb\n": breaks are
        // normalised and a trailing newline is always present.
        while ((line = clobReader.readLine()) != null) {
          clobValue.append(line);
          clobValue.append("\n");
        }
        clobData = clobValue.toString();
      }
      catch (IOException e) {
        /*
         * This exception should log in the log file
         */
        LoggerUtil.logAndThrow(IO_EXCEPTION, e);
      }
      catch (SQLException e) {
        /*
         * This exception should log in the log file
         */
        LoggerUtil.logAndThrow(SQL_EXCEPTION, e);
      }
      finally {
        // The reader is closed even when reading failed, and a close failure is also reported.
        if (clobReader != null) {
          try {
            clobReader.close();
          }
          catch (IOException e) {
            /*
             * This exception should log in the log file
             */
            LoggerUtil.logAndThrow(IO_EXCEPTION, e);
          }
        }
      }
    }
    return clobData;
  }
  
  /**
	 * Converts the current value by invoking the configured conversion method
	 * on a new instance of the configured conversion class.
	 *
	 * @param resultSetData input parameter.
	 * @param arg input parameter.
	 * @return Object.
	 */
	private Object performTypeConv(ResultSetData resultSetData, Object arg) {
		dashboardLogger.debug("Entering performTypeConv Method");

		// The conversion class is loaded and instantiated anew on every call, so it needs a
		// no-argument constructor.
		convClass = ClassUtility.forName(resultSetData.getConvClass());
		instanceofClass = ClassUtility.createInstance(convClass);
		// convArgument must be one of the typeClasses keys; otherwise the lookup yields a null
		// parameter type.
		args = new Class[] {(Class)typeClasses.get(resultSetData.getConvArgument()) } ;
		FastClass convClassFast = FastClass.create(convClass);
		FastMethod convMethodFast = convClassFast.getMethod(resultSetData.getConvMethod(),args);
		// Passes the returnObject field, which at mapRow's call holds the same value as arg.
		returnObject = ClassUtility.invoke(convMethodFast,instanceofClass,new Object[]{ returnObject} );

		dashboardLogger.debug("Exiting performTypeConv Method");

		return returnObject;
	}

}
