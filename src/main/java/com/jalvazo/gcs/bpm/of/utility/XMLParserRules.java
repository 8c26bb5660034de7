/*
 * Registers Commons Digester rules that map two XML layouts onto value objects: stored-procedure
 * definitions under storedprocedures, and activity lists under dataloader. Each addObjectCreate
 * pushes a new object when its element opens, each addCallMethod calls a setter on the top object
 * with element body text or an attribute, and each addSetNext pops a finished child and hands it
 * to the object beneath it. The outermost adders call add on whatever root the caller pushed,
 * which XMLParser supplies as an ArrayList, so every completed top-level object ends up in that
 * list.
 */
package com.jalvazo.gcs.bpm.of.utility;

import com.jalvazo.gcs.bpm.of.activity.valueobject.ActivityInfo;

import org.apache.commons.digester.Digester;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The purpose of the class is to get the input values from the XML file and
 * store it in their respective ValueObjects.
 * 
 */
public class XMLParserRules {

	private static final Log dashboardLogger =
		LogFactory.getLog(XMLParserRules.class);
		
	/**
	 * The private constructor keeps this a holder for the static rule registration.
	 */
	private XMLParserRules() {
		super();
	}


	/**
	 * Registers the parsing rules for stored procedure and activity configuration.
	 * @param digester
	 */
	public static void digestSP(Digester digester) {
		dashboardLogger.debug("Entering digestSP Method");
		// These arrays give the parameter type for single-argument setter rules; with intArgs
		// Digester converts the body text to an int before the call.
		Class[] strArgs = { String.class };
		Class[] intArgs = { int.class };
		String root = "storedprocedures";
		String baseRoot = "dataloader";

		// Classes named by string here are loaded only when a parse creates them, so renaming a
		// value object breaks parsing, not compilation.
		digester.addObjectCreate(root + "/storedprocedure", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects");
		// A paramCount of 1 makes this call wait for the addCallParam below, which fills argument
		// 0 from the code attribute.
		digester.addCallMethod(root + "/storedprocedure", "setStoredProcedureCode", 1);
		digester.addCallParam(root + "/storedprocedure", 0, "code");
		digester.addCallMethod(root + "/storedprocedure", "setStoredProcedureName", 1);
		digester.addCallParam(root + "/storedprocedure", 0, "name");
		// Both the name attribute above and this child element's body feed setStoredProcedureName.
		digester.addCallMethod(root + "/storedprocedure/storedprocedurename", "setStoredProcedureName", 0);
		// With paramCount 0 and no type array, the element body is passed as a String, so the
		// setters matched this way take text.
		digester.addCallMethod(root + "/storedprocedure/batchsize", "setBatchSize", 0);
		// These debug messages are written when rules are registered, before any XML is read, so
		// they do not show that a value was parsed.
		dashboardLogger.debug("Batch Size For Batch Update Consumed By digester From the XML file Successfully");
		digester.addCallMethod(root + "/storedprocedure/sqlquery", "setSqlQuery", 0);
		digester.addCallMethod(root + "/storedprocedure/databaseType", "setDatabaseType", 0);
		digester.addCallMethod(root + "/storedprocedure/inputvo", "setInputVo", 0, strArgs);	
		dashboardLogger.debug("SQL Query for SQL Runner Consumed By digester From the XML file Successfully");
		// Each inputparam pushes an InputParams above the SQLObjects, so the setter rules below,
		// including those on function and method children, target InputParams.
		digester.addObjectCreate(root + "/storedprocedure/inputparams/inputparam", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.InputParams");
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/paramname", "setParamName", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/paramtype", "setParamType", 0, strArgs);

		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/function/classname", "setClassName", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/function/attribute", "setAttribute", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/function/argvalue", "setAttributeArgValue", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/function/votype", "setObjType", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/function/method/class", "setConvClass", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/function/method/methodname", "setConvMethod", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/function/method/arg", "setConvArgument", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/value", "setValue", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/inputparams/inputparam/logic", "setLogic", 0, strArgs);
		
		// When inputparam closes, its InputParams is popped and passed to the SQLObjects beneath
		// it through addInputParamVOList; the class name gives the parameter type used to find
		// that method.
		digester.addSetNext(root + "/storedprocedure/inputparams/inputparam", "addInputParamVOList", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.InputParams");

		// Output parameters follow the same pattern, with nested column elements adding
		// ResultSetData one level higher on the stack.
		digester.addObjectCreate(root + "/storedprocedure/outputparams/outputparam","com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.OutputParams");
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/paramname","setParamName", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/paramtype", "setParamType", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/resultSetExtractor", 	"setResultSetExtractor", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/keyfield", "setKeyField", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/valuefield",	"setValueField", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/groupfieldlist","setGroupFieldList", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/Impl","setImplClass", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/valueobject","setValueObject", 0, strArgs);

		digester.addObjectCreate(root + "/storedprocedure/outputparams/outputparam/column", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.ResultSetData");
		// For example, a dbindex body of "3" reaches setDbIndex as the int 3.
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/column/dbindex", "setDbIndex", 0, intArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/column/dbtype", "setDbType", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/column/voattribute", "setVoAttribute", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/outputparams/outputparam/column/votype", "setVoType", 0, strArgs);
		
		// Fires as each column closes, attaching it to the open OutputParams, which in turn is
		// attached to the SQLObjects only when outputparam closes.
		digester.addSetNext(root + "/storedprocedure/outputparams/outputparam/column", "addResultSetColumnInfo", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.ResultSetData");
		
		digester.addSetNext(root + "/storedprocedure/outputparams/outputparam","addOutputParamVOList", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.OutputParams");
		dashboardLogger.debug("Input Parameter Values Consumed By digester From the XML file Successfully");
		// Result sets build SQLResultSet objects holding ResultSetData columns; unlike output
		// columns, their columns also take method class, method name and argument settings.
		digester.addObjectCreate(root + "/storedprocedure/resultsets/resultset", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLResultSet");
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/Impl","setResultSetImplClass", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/resultsetname", "setResultSetName", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/valueobject","setValueObject", 0, strArgs);
		digester.addObjectCreate(root + "/storedprocedure/resultsets/resultset/column","com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.ResultSetData");
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/column/dbindex", "setDbIndex", 0, intArgs);
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/column/dbtype","setDbType", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/column/voattribute", "setVoAttribute", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/column/votype","setVoType", 0, strArgs);
		
		//Method Invocation information for Result Set.
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/column/method/class","setConvClass", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/column/method/methodname","setConvMethod", 0, strArgs);
		digester.addCallMethod(root + "/storedprocedure/resultsets/resultset/column/method/arg","setConvArgument", 0, strArgs);
		
		// The stack here is SQLObjects, SQLResultSet, ResultSetData from bottom to top, so each
		// column goes to its result set, and the result set goes to its stored procedure when it
		// closes.
		digester.addSetNext(root + "/storedprocedure/resultsets/resultset/column", "addResultSetDataList","com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.ResultSetData");
		digester.addSetNext(root + "/storedprocedure/resultsets/resultset","addResultSetVOList", "com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLResultSet");
		dashboardLogger.debug("ResultSet Parameter Values Consumed By digester From the XML file Successfully");
		// Each finished SQLObjects is handed to the caller's root object, which for XMLParser is
		// the ArrayList.
		digester.addSetNext(root + "/storedprocedure", "add","com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects");

		
		/*This code is for Activityframework module*/
		digester.addObjectCreate(baseRoot + "/activities/", ActivityInfo.class);
		
		// Each activity creates an ActivityDetails whose name, class name, XML file name and data
		// source come from its child elements' body text.
		digester.addObjectCreate(baseRoot + "/activities/activity","com.jalvazo.gcs.bpm.of.activity.valueobject.ActivityDetails");
		
		digester.addCallMethod(baseRoot + "/activities/activity/activityname", "setName", 0, strArgs);
		
		digester.addCallMethod(baseRoot + "/activities/activity/classname","setClassName", 0, strArgs);

		digester.addCallMethod(baseRoot + "/activities/activity/xmlfile", "setXmlName", 0, strArgs);
		
		digester.addCallMethod(baseRoot + "/activities/activity/datasource", "setDataSource", 0, strArgs);
		
		// Closing an activity passes its ActivityDetails to the object beneath it on the stack
		// through addActivityDetailsInfo.
		digester.addSetNext(baseRoot + "/activities/activity", "addActivityDetailsInfo", "com.jalvazo.gcs.bpm.of.activity.valueobject.ActivityDetails");
		
		digester.addSetNext(baseRoot + "/activities/", "add", "com.jalvazo.gcs.bpm.of.activity.valueobject.ActivityInfo");

		dashboardLogger.debug("Details of Activities Consumed By digester From the XML file Successfully");

		dashboardLogger.debug("Exiting digestSP Method");
	}

	
}
