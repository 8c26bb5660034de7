/*
 * Runs SQL described by parsed mapping objects against a DataSource through Spring's JdbcTemplate,
 * for both inserts and selects. Both execute methods take a Collection of SQLObjects, and a
 * non-null DataSource argument replaces the stored one, so it stays in effect for later calls. For
 * each input param they collect the attribute name, type and argument value into lists aligned by
 * index, then hand them with the query to SQLDAOUtility. executeSelect also builds the input value
 * object, grouping params by class for BoToVoMapper when needed, and chooses the row target before
 * it runs the query.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.sqlrunner.sqlexecutor;

import com.jalvazo.gcs.bpm.of.activities.db.spring.utility.BoToVoMapper;
import com.jalvazo.gcs.bpm.of.activities.db.spring.utility.DDDARowMapperImpl;
import com.jalvazo.gcs.bpm.of.activities.db.spring.utility.SQLDAOUtility;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.InputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLResultSet;
import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.ClassUtility;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.sql.DataSource;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * This is the heart of the utility. It employs the Spring Framework to provide
 * functionality to run the given SQL.  It takes in SQL along with ValueObject(s)
 * for the input parameters of the SQL.
 * 
 * 
 */

public class SQLDAO implements ISQLRunner, IExceptionErrorCode{
	
	/**
	 * Shared by both execute methods and by setDataSource; a DataSource given to one call is
	 * reused by later calls that pass null.
	 */
	private DataSource dataSource;
	private static final Log dashboardLogger = LogFactory.getLog(SQLDAO.class);
	
	/**
	 * This method executes the insert query using the parameters supplied such as <code>sqlData</code> object, 
	 * <code>inputData</code> object and <code>dataSource</code> object, which  may be null, in which case
	 * the DataSource set earlier is used.
	 * 
	 */
	public void executeInsert(Object sqlData, Object inputData, DataSource dataSource) {
		dashboardLogger.debug ("Entering executeInsert Method");
		if (dataSource != null) this.dataSource = dataSource; 
		Class rsclass = null;
		String query="";
		SQLObjects sqlObjects = null;
		InputParams inputParam = null;
		Collection xmlDataCollection = null;
		Iterator it = null;
		int i=0;
		int inputListSize = 0;
		List attributeList = new ArrayList();
		List attributeListArgDetails = new ArrayList();
		List attributeListType = new ArrayList();
		JdbcTemplate  jdbcTemplate = null;
		// Any sqlData that is not a Collection is ignored and nothing runs; each SQLObjects
		// element runs as its own insert.
		if (sqlData instanceof Collection){
			xmlDataCollection = (Collection)sqlData;
			it = xmlDataCollection.iterator();
			while(it.hasNext()){
				sqlObjects = (SQLObjects)it.next();
				// The lists are reused across statements, so they are emptied first; otherwise a
				// second statement would also receive the first statement's params.
				attributeList.clear();
				attributeListType.clear();
				attributeListArgDetails.clear();
				inputListSize = sqlObjects.getInputParamVOList().size();
				query = sqlObjects.getSqlQuery();
				jdbcTemplate  =   new JdbcTemplate(this.dataSource);
				for(i=0;i<inputListSize;i++){  
					inputParam = (InputParams)sqlObjects.getInputParamVOList().get(i);
					// rsclass is not reset per statement, so it holds the class of the last input
					// param read so far, and that class is what executeInsertQuery receives.
					rsclass = ClassUtility.forName(inputParam.getClassName());
					attributeList.add(inputParam.getAttribute());
					attributeListType.add(inputParam.getParamType());
					attributeListArgDetails.add(i,inputParam.getAttributeArgValue());
				}
				if (dashboardLogger.isDebugEnabled()){
				  dashboardLogger.debug("Obtained Input Parameters From The XML File");
				}
				SQLDAOUtility.executeInsertQuery(query, inputData, rsclass, attributeList,jdbcTemplate,attributeListType,attributeListArgDetails);
			 }
		    }
		dashboardLogger.debug ("Exiting executeInsert Method");
	}
	
	/**
	 * This method executes the select query using the parameters supplied such as <code>sqlData</code> object, 
	 * <code>inputDataList</code> object, <code>dataSource</code> object, which  may be null and the <code>outputObject</code>,
	 * which may be null.This method returns a list.
	 * 
	 */
	public List executeSelect(Object sqlData, Object inputDataList, Object outputObject, DataSource dataSource) {
		dashboardLogger.debug ("Entering executeSelect Method");
		if (dataSource != null) this.dataSource = dataSource; 
		String query = "";
		InputParams inputParam = null;
		SQLObjects storedProcedureVO= null;
		Collection xmlDataCollection = null;
		Iterator it = null;
		int inputListSize = 0;
		JdbcTemplate  jdbcTemplate = null;
		List classNames = new ArrayList();
		List attributeList = new ArrayList();
		List attributeTypeList = new ArrayList();
		List attributeListArgDetails = new ArrayList();
		Object inputValueObject = null;
		List inputData = (List)inputDataList;
		Class resultSetClass = null;
		Class inputVoClass = null;
		SQLResultSet resultSetVO = null;
		Object instance = null;
		List out = null;
		String resultSetValueObjectName = null;
		String inputVoClassName = null;
		boolean createNewInstance = true;
		// Only the first SQLObjects element is run; an empty collection or a non-Collection
		// sqlData returns null.
		if (sqlData instanceof Collection){

			xmlDataCollection = (Collection)sqlData;
			it = xmlDataCollection.iterator();
			int i = 0;
			if(it.hasNext()){
				storedProcedureVO = (SQLObjects)it.next();
				inputVoClassName =storedProcedureVO.getInputVo();
				inputListSize = storedProcedureVO.getInputParamVOList().size();
				query = storedProcedureVO.getSqlQuery();
				jdbcTemplate = new JdbcTemplate(this.dataSource);
				for(i=0;i<inputListSize;i++){
					inputParam = (InputParams)storedProcedureVO.getInputParamVOList().get(i);
					classNames.add(inputParam.getClassName());
					resultSetClass = ClassUtility.forName(inputParam.getClassName());
					ClassUtility.createInstance(resultSetClass);
					// Each list is filled at index i, so position i in every list describes the
					// same param.
					attributeList.add(i,inputParam.getAttribute());
					attributeTypeList.add(i,inputParam.getObjType());
					attributeListArgDetails.add(i,inputParam.getAttributeArgValue());
				}
				if(inputData !=null){
					// A single input object is used as the input VO directly, with no copying,
					// when the mapping's input VO class name equals the first param's class name.
					if((inputData.size()) == 1 && (inputVoClassName.equals(classNames.get(0).toString()))){
						inputValueObject = inputData.get(0);
					}else{
						// BoToVoMapper reads, for each input object, its class and the attributes and types of its params
						List objectClassNames = new ArrayList();
						List objectAttributes = new ArrayList();
						List objectAttributeTypes = new ArrayList();
						for(i=0;i<inputListSize;i++){
							// Params are grouped by class in order of first appearance: classes
							// [A, B, A] with attributes [x, y, z] give classes [A, B] and
							// attributes [[x, z], [y]]. BoToVoMapper pairs inputData with these
							// groups by position, so inputData must list its objects in that same
							// class order.
							if(!objectClassNames.contains(classNames.get(i))){
								objectClassNames.add(classNames.get(i));
								objectAttributes.add(new ArrayList());
								objectAttributeTypes.add(new ArrayList());
							}
							int objectIndex = objectClassNames.indexOf(classNames.get(i));
							((List)objectAttributes.get(objectIndex)).add(attributeList.get(i));
							((List)objectAttributeTypes.get(objectIndex)).add(attributeTypeList.get(i));
						}
						inputValueObject = BoToVoMapper.convertBusinessObjectsToValueObject(inputVoClassName, inputData, objectAttributes, objectClassNames, objectAttributeTypes);
					}
					// When inputData is null, both inputVoClass and inputValueObject stay null.
					inputVoClass = ClassUtility.forName(inputVoClassName);
				}
				// Only the first result-set mapping is used; its value object class is
				// instantiated when the caller gives no output object.
				resultSetVO = (SQLResultSet)storedProcedureVO.getResultSetVOList().get(0);
				resultSetValueObjectName = resultSetVO.getValueObject();
				// A supplied output object becomes the row target, and createNewInstance=false
				// passes that fact to the row mapper.
				if (!(outputObject == null)){
					instance = outputObject;
					createNewInstance = false;
				}
				else{
					resultSetClass = ClassUtility.forName(resultSetValueObjectName);
					instance = ClassUtility.createInstance(resultSetClass);
				}

				out = SQLDAOUtility.executeSelectQuery(query,inputValueObject,inputVoClass,attributeList,jdbcTemplate,
						new DDDARowMapperImpl(instance,0,storedProcedureVO,createNewInstance),attributeTypeList,attributeListArgDetails);
				if (dashboardLogger.isInfoEnabled()){
				  dashboardLogger.info("Number of Records Fetched  : "+out.size());
				  LoggerUtil.setFirstMessage("Number of Records Fetched : "+out.size());
				}

				dashboardLogger.debug ("Exiting executeSelect Method");
				return out;
			} else{
				dashboardLogger.warn("No Mapping found ");
			}
		}
		dashboardLogger.debug ("Exiting executeSelect Method");
		return null;
	}
	
	/**
	 * Sets the same field that a non-null DataSource argument to either execute method overwrites.
	 */
	public void setDataSource(DataSource dataSource) {
		this.dataSource = dataSource;
	}

}
