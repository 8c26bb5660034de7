package com.jalvazo.gcs.bpm.of.activities.db.spring.utility;

import java.sql.PreparedStatement;
import java.util.List;

import org.springframework.jdbc.core.PreparedStatementSetter;

/**
 * SQLPreparedStatementSetter
 *
 * A implementation of Spring's PreparedStatementSetter interface used to
 * dynamically set the properties of the caller object on the input parameters
 * of the sql statement
 *
 */
public class SQLPreparedStatementSetter implements PreparedStatementSetter{

	private Object valueObject;
	private Class valueObjectClass;
	private List valueObjectAttributes;
	private List valueObjectAttributeTypes;
	private List valueObjectAttributeArgDetails;

	/**
	 * Default constructor with parameter to obtain the desired object.
	 *
	 * @param valueObject input parameter
	 * @param valueObjectClass input parameter
	 * @param attributes input parameter
	 * @param valueObjectAttributeTypes input parameter
	 * @param attributeListArgDetails input parameter
	 */
	public SQLPreparedStatementSetter(Object valueObject, Class valueObjectClass, List attributes,List valueObjectAttributeTypes,List attributeListArgDetails ) {

		// Only references are stored here; values are read from the value object when Spring calls
		// setValues, not at construction.
		this.valueObject = valueObject;
		this.valueObjectClass = valueObjectClass;
		this.valueObjectAttributes = attributes;
		this.valueObjectAttributeTypes = valueObjectAttributeTypes;
		this.valueObjectAttributeArgDetails = attributeListArgDetails;
	}

  /**
   * Defines how to get values from the java injected value object.
   * 
   * @param ps java.sql.PreparedStatement
   */
  public void setValues(PreparedStatement ps) {
    // The attribute, type and arg-detail lists are matched by index, so they must line up position
    // for position.
    SQLStatementMapper.mapObjectToPreparedStatement(ps, valueObject,
        valueObjectClass, valueObjectAttributes, valueObjectAttributeTypes,
        valueObjectAttributeArgDetails);
  }
}
