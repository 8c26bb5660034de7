package com.jalvazo.gcs.bpm.of.activities.db.spring.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.ClassUtility;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import net.sf.cglib.reflect.FastClass;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * SQLStatementMapper
 *
 * A generic utility for appropriately converting the sql datatypes to object
 * datatypes.
 *
 */
public class SQLStatementMapper implements IExceptionErrorCode{

	private static final Log dashboardLogger = LogFactory.getLog(SQLStatementMapper.class);

	/**
	 * Utility method to convert a simple datatype name of a java object
	 * to the sql datatype name by upper-casing its first character.
	 *
	 * @param datatype input parameter
	 * @return a String
	 */
	public static String convertDataTypeNameFromJavaToSql (String datatype) {

		// For example, "double" becomes "Double". An empty string throws
		// StringIndexOutOfBoundsException.
		String firstChar = datatype.substring(0,1).toUpperCase();
		String remainigChar = datatype.substring(1,datatype.length());
		dashboardLogger.debug("Data Type Conversion From Java to SQL");

		return new StringBuilder(firstChar).append(remainigChar).toString();
	}

	/**
	 * Utility method to extract the simple name from a dotted class name.
	 *
	 * @param datatype input parameter
	 * @return the part after the last dot
	 */
	public static String getNameFromClass (String datatype) {
		// For example, "java.lang.String" gives "String". A name without a dot is returned whole.
		String[] charArray = datatype.split("[.]");
		dashboardLogger.debug("Name Extraction from path");
		return charArray[charArray.length-1];
	}

  /**
   * Utility method to map the attributes in the java object to the
   * corresponding sql object.
   * <p>
   * Non-empty attribute values are set as objects. For null or empty values
   * a sql null is set according to the declared attribute type.
   * <p>
   * sql null types used are - Double, Varchar, Timestamp, Date
   *
   * @param ps java.sql.PreparedStatement
   * @param valueObject
   * @param valueObjectClass
   * @param valueObjectAttributes
   * @param valueObjectAttributeTypes
   * @param valueObjectAttributeArgDetails
   * @return java.sql.PreparedStatement
   */

  public static PreparedStatement mapObjectToPreparedStatement(
      PreparedStatement ps, Object valueObject, Class valueObjectClass,
      List valueObjectAttributes, List valueObjectAttributeTypes,
      List valueObjectAttributeArgDetails) {

    dashboardLogger.debug("Entering mapObjectToPreparedStatement Method ");

    Class[] argType;
    Object[] arg;

    for (int cntValueObjectAttributes = 0; cntValueObjectAttributes < valueObjectAttributes
        .size(); cntValueObjectAttributes++) {
      argType = null;
      arg = null;
      // Arg details are optional. When present, the list needs an entry for every attribute
      // position. A null entry selects a no-argument getter; otherwise the getter takes one
      // parameter of the entry's runtime class, e.g. an Integer entry needs getX(Integer), not
      // getX(int).
      if (!valueObjectAttributeArgDetails.isEmpty()) {
        if (valueObjectAttributeArgDetails.get(cntValueObjectAttributes) != null) {
          argType = new Class[] {valueObjectAttributeArgDetails
              .get(cntValueObjectAttributes).getClass()};
          arg = new Object[] {valueObjectAttributeArgDetails
              .get(cntValueObjectAttributes)};
        }
      }

      // The getter can run up to three times for one attribute, so it should return the same value
      // each time and have no side effects.
      FastClass valueObjectClassFast = FastClass.create(valueObjectClass);
      try {
        if (
            // Set value is null logger
            (ClassUtility.invoke(
                valueObjectClassFast.getMethod(
                    new StringBuilder("get").append(
                        valueObjectAttributes.get(cntValueObjectAttributes)
                            .toString()).toString(), argType), valueObject, arg) == null)
                ||
                // Set value is empty string
                "".equals(ClassUtility.invoke(
                    valueObjectClassFast.getMethod(
                        new StringBuilder("get").append(
                            valueObjectAttributes.get(cntValueObjectAttributes)
                                .toString()).toString(), argType),
                    valueObject, arg))) {
          // A null or empty value sets SQL NULL only for Double, String, Timestamp and Date. Any
          // other declared type leaves that placeholder unbound.
          String attributeType = valueObjectAttributeTypes.get(
              cntValueObjectAttributes).toString().toUpperCase();

          if (attributeType.equalsIgnoreCase("Double")) {
            // JDBC placeholders are 1-based, so list position 0 binds parameter 1.
            ps.setNull(cntValueObjectAttributes + 1, Types.DOUBLE);
          }
          else if (attributeType.equalsIgnoreCase("String") || attributeType.equalsIgnoreCase("java.lang.String")) {
            // An empty string is stored as NULL, not as an empty VARCHAR.
            ps.setNull(cntValueObjectAttributes + 1, Types.VARCHAR);
          }
          else if (attributeType.equalsIgnoreCase("Timestamp")) {
            ps.setNull(cntValueObjectAttributes + 1, Types.TIMESTAMP);
          }
          else if (attributeType.equalsIgnoreCase("Date")) {
            ps.setNull(cntValueObjectAttributes + 1, Types.DATE);
          }
        }
        else {//set non null values
          // Set a value for the argument in the prepared statement
          ps.setObject(cntValueObjectAttributes + 1, ClassUtility.invoke(
              valueObjectClassFast.getMethod(
                  new StringBuilder("get").append(
                      valueObjectAttributes.get(cntValueObjectAttributes)
                          .toString()).toString(), argType), valueObject, arg));
        }
      }
      catch (SQLException e) {
        LoggerUtil.logAndThrow(SQL_EXCEPTION, e);
      }
    }

    dashboardLogger.debug("Obtained Attributes from the Value objects");
    dashboardLogger.debug("Exiting mapObjectToPreparedStatement Method ");
    return ps;
  }
}
