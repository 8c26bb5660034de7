/*
 * Builds one value object from several business objects by copying properties through getter and
 * setter pairs matched by name. For each business object it takes the matching lists of attribute
 * names and type names. It calls get plus the attribute on that business object and passes the
 * result to set plus the attribute on a single new value object instance. The setters are looked
 * up through cglib FastClass, and the getters through ClassUtility.getMethod.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.ClassUtility;

import java.util.List;

import net.sf.cglib.reflect.FastClass;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BoToVoMapper implements IExceptionErrorCode{

	private static final Log dashboardLogger = LogFactory.getLog(BoToVoMapper.class);
	private static final String LONG = "long";
	private static final String DOUBLE = "double";
	private static final String FLOAT = "float";
	private static final String CHAR = "char";
	private static final String INT = "int";
	private static final String GET = "get";
	private static final String SET = "set";
	
	/**
	 * The three lists and the class names are read in parallel with businessObjects: element n of
	 * each describes business object n, so each needs at least as many entries as businessObjects.
	 */
	public static Object convertBusinessObjectsToValueObject(String valueObjectClassName,
			List businessObjects, List businessObjectAttributesList, List businessObjectClassNames, List businessObjectAtrributeTypesList) {
		dashboardLogger.debug ("Entering convertBusinessObjectsToValueObject Method");
		Class valueObjectClass = ClassUtility.forName(valueObjectClassName);
		FastClass valueObjectClassFast = FastClass.create(valueObjectClass);
		Object valueObjectInstance = ClassUtility.createInstance(valueObjectClass);
		Class businessObjectClass = null;
		Object businessObject=null;
		String businessObjectAtrributeType = "";
		String businessObjectAttribute ="";
		// Empty arrays used to look up and invoke the no-argument getters.
		Class nullClass[] = new Class[0];
		Object nullObject[] = new Object[0];
		List businessObjectAttributes = null;
		List businessObjectAtrributeTypes = null;
		dashboardLogger.debug ("Iterating throug businessObjectAttributes");
		for(int objectCount=0; objectCount < businessObjects.size() ; objectCount++){

			businessObject = businessObjects.get(objectCount);
			businessObjectAttributes = (List)businessObjectAttributesList.get(objectCount);
			businessObjectAtrributeTypes = (List)businessObjectAtrributeTypesList.get(objectCount);
			businessObjectClass  = ClassUtility.forName( businessObjectClassNames.get(objectCount).toString());
			for(int attributeCount=0; attributeCount < businessObjectAttributes.size() ; attributeCount++){

				businessObjectAtrributeType = (String)businessObjectAtrributeTypes.get(attributeCount);
				// The attribute is joined to get and set exactly as given, so it must carry the
				// capital used in the method names: Name gives getName and setName.
				businessObjectAttribute = (String)businessObjectAttributes.get(attributeCount);
				// The five primitive names select the primitive parameter type for the setter
				// lookup; any other type string is loaded as a class name, so java.lang.String
				// with attribute Name finds setName(String).
				if ( businessObjectAtrributeType.equals( LONG) ){

					// The getter's result is passed straight in as the only setter argument; a
					// later business object overwrites any attribute that an earlier one has
					// already set.
					ClassUtility.invoke(valueObjectClassFast.getMethod( SET+ businessObjectAttribute , new Class[]{Long.TYPE } )
							, valueObjectInstance, new Object[]{ClassUtility.invoke(ClassUtility.getMethod(businessObjectClass, GET+ businessObjectAttribute, nullClass), businessObject, nullObject)} );

				}else if( businessObjectAtrributeType.equals( INT) ){

					ClassUtility.invoke(valueObjectClassFast.getMethod( SET+ businessObjectAttribute , new Class[]{Integer.TYPE } )
							, valueObjectInstance, new Object[]{ClassUtility.invoke(ClassUtility.getMethod(businessObjectClass, GET+ businessObjectAttribute, nullClass), businessObject, nullObject)} );	

				}else if( businessObjectAtrributeType.equals( CHAR) ){

					ClassUtility.invoke(valueObjectClassFast.getMethod( SET+ businessObjectAttribute , new Class[]{Character.TYPE } )
							, valueObjectInstance, new Object[]{ClassUtility.invoke(ClassUtility.getMethod(businessObjectClass, GET+ businessObjectAttribute, nullClass), businessObject, nullObject)} );	

				}else if(businessObjectAtrributeType.equals( FLOAT)){

					ClassUtility.invoke(valueObjectClassFast.getMethod( SET+ businessObjectAttribute, new Class[]{Float.TYPE } )
							, valueObjectInstance, new Object[]{ClassUtility.invoke(ClassUtility.getMethod(businessObjectClass, GET+ businessObjectAttribute, nullClass), businessObject, nullObject)} );					

				}else if(businessObjectAtrributeType.equals( DOUBLE)){

					ClassUtility.invoke(valueObjectClassFast.getMethod( SET+ businessObjectAttribute, new Class[]{Double.TYPE } )
							, valueObjectInstance, new Object[]{ClassUtility.invoke(ClassUtility.getMethod(businessObjectClass, GET+ businessObjectAttribute, nullClass), businessObject, nullObject)} );	

				}else{

					ClassUtility.invoke(valueObjectClassFast.getMethod( SET+ businessObjectAttribute, new Class[]{ ClassUtility.forName(businessObjectAtrributeType)} )
							, valueObjectInstance, new Object[]{ClassUtility.invoke(ClassUtility.getMethod(businessObjectClass, GET+ businessObjectAttribute, nullClass), businessObject, nullObject)} );	
				}
			}	
		}
		dashboardLogger.debug ("Exiting convertBusinessObjectsToValueObject Method");
		// One instance holds the values copied from all the business objects.
		return valueObjectInstance;
	}
}
