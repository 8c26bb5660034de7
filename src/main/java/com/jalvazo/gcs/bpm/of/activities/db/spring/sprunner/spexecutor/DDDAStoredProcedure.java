/*
 * Runs a database stored procedure through Spring's StoredProcedure support, with its parameters
 * described by SQLObjects value objects instead of being fixed in code. For each SQLObjects,
 * executeStoredProc sets the call name. It then asks outputList, inputListDetails and
 * resultSetDetails to turn that object's lists into name and type-code pairs, input values and row
 * mappers. It declares result sets, then inputs, then outputs, and compiles and executes the call.
 * The helpers read the current SQLObjects and the type map from fields, so both must be set before
 * the helpers run, and they share scratch fields for reflection targets. Once compiled, the object
 * accepts no new parameters, so later SQLObjects run on fresh instances and their results are
 * merged into one two-element list.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner.spexecutor;

import com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner.utility.DBTypesPropReader;
import com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner.utility.ReturnClobAsString;
import com.jalvazo.gcs.bpm.of.activities.db.spring.utility.DDDARowMapperImpl;
import com.jalvazo.gcs.bpm.of.activities.db.spring.utility.MapConstructorResultSetExtractor;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.InputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.OutputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLResultSet;
import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.utility.ClassUtility;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.sql.DataSource;

import net.sf.cglib.reflect.FastClass;
import net.sf.cglib.reflect.FastMethod;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.RowMapperResultSetExtractor;
import org.springframework.jdbc.core.SqlOutParameter;
import org.springframework.jdbc.core.SqlParameter;
import org.springframework.jdbc.core.SqlReturnResultSet;
import org.springframework.jdbc.core.support.SqlLobValue;
import org.springframework.jdbc.object.StoredProcedure;
import org.springframework.jdbc.support.lob.OracleLobHandler;
import org.springframework.jdbc.support.nativejdbc.SimpleNativeJdbcExtractor;

/**
 * The returned Resultsets from the stored procedures would
 * be saved as key value pairs in the Map with key being the
 * parameter name of the output parameter. If the values of
 * the resulset are binded to the attributes of a valueobject,
 * then the object would contain all the binded values from the
 * resultsets.
 */
public class DDDAStoredProcedure extends StoredProcedure implements IExceptionErrorCode{
    
    /**
     * <code>OUTPUT_PARAMETER_CLOB_TYPE</code>.
     */
    private static final String OUTPUT_PARAMETER_CLOB_TYPE = "2005";
    
    /**
     * <code>OUTPUT_PARAMETER_TYPE_REF_CURSOR_NAME</code>.
     */
    private static final String OUTPUT_PARAMETER_TYPE_REF_CURSOR_NAME = "REF";
    
    /**
     * <code>OUTPUT_PARAMETER_TYPE_CURSOR__NAME</code>.
     */
    private static final String OUTPUT_PARAMETER_TYPE_CURSOR__NAME = "CURSOR";

    /**
     * <code>OUTPUT_PARAMETER_REF_CURSOR_TYPE</code>.
     */
	private static final String OUTPUT_PARAMETER_REF_CURSOR_TYPE = "2006";

	/**
	 * <code>OTHER</code>.
	 */
	private static final String OTHER = "1111";
    
    /**
     * <code>GET</code>.
     */
    private static final String GET = "get";
    
    /**
     * <code>STRING</code>.
     */
    private static final String STRING = "String";
    
    /**
     * <code>INT</code>.
     */
    private static final String INT="int";

    /**
     * <code>CHAR</code>.
     */
    private static final String CHAR = "char";

    /**
     * <code>INPUTPARAM_LIST</code>.
     */
    private static final String INPUTPARAM_LIST = "inputParamList";

    /**
     * <code>INPUT_MAP</code>.
     */
    private static final String INPUT_MAP = "inputMap";

    /**
     * <code>DEFAULT_VALUE</code>.
     */
    private static final String DEFAULT_VALUE = "null";

    /**
     * <code>RESULTSET_LIST</code>.
     */
    private static final String RESULTSET_LIST = "resultSetParamList";

    /**
     * <code>RESULTSET_MAPPER</code>.
     */
    private static final String RESULTSET_MAPPER = "resultSetMapper";

    /**
     * <code>dashboardLogger</code>.
     */
    private static final Log dashboardLogger = LogFactory.getLog(DDDAStoredProcedure.class);

    /**
     * <code>valueObjectClass</code>.
     */
    private Class valueObjectClass;

    /**
     * <code>valueObjectClassFast</code>.
     */
    private FastClass valueObjectClassFast;

    /**
     * <code>paramTypes</code>.
     */
    private Class[] paramTypes;

    /**
     * <code>resultSet</code>.
     */
    private SQLResultSet resultSet;

    /**
     * <code>methodToCallFast</code>.
     */    
    private FastMethod methodToCallFast;

    /**
     * <code>inst</code>.
     */
    private Object inst;

    /**
     * <code>paramTypesMap</code>.
     */
    private Map paramTypesMap;

    /**
     * <code>resultSetParamList</code>.
     */
    private List resultSetParamList = new ArrayList();
    
    /**
     * <code>resultSetMapper</code>.
     */
    private List resultSetMapper = new ArrayList();

    /**
     * <code>storedProcedureVO</code>.
     */
    private SQLObjects storedProcedureVO;
    
    /**
     * Constructor.
     * @param dataSource
     */
    public DDDAStoredProcedure(final DataSource dataSource) {
        // Only the data source is set here; the call name and every parameter are declared later
        // in executeStoredProc, before compile().
        this.setDataSource(dataSource);
    }

    /**
     * <code>executeStoredProc</code>.
     * @param inputDet - Details for input params.Keys are attribute names.
     * @param spName -Stored Procedure Name
     * @param xmlParserObject
     * @param outputObject 
     * @return 
     */
    public List executeStoredProc(final Map inputDet, final String spName,final Object xmlParserObject,final Object outputObject){
        dashboardLogger.debug("Entering executeStoredProcedure Method");
        // Alternating parameter name and type-code strings, filled by outputList and read two at a
        // time below.
        List outputParamList = new ArrayList();
        List resultList = new ArrayList();

        // Replaced below by the two-entry map from inputListDetails and then by the
        // parameter-value map inside it, which is what execute receives.
        Map inputListMap = new HashMap();

        // Output parameter names in declaration order, gathered from every SQLObjects including
        // those run on new instances; returned as element 0.
        List outputAttributeNameList=new ArrayList();

        List returnDataList=new ArrayList();

        // Merged output values from every execute call, keyed by declared name; returned as
        // element 1. A name repeated across SQLObjects keeps the later value.
        Map resultSets=new HashMap();

        List inputParamList=null;

        Map resultSetValues=null;
        String outputParamType=null;
        String outputParamName=null;
		Object outputParamCursorInst=null;
		OutputParams outputParams=null;
        paramTypesMap=null;
        // count first pairs the nth declared result set with the nth output parameter VO, then is
        // reset to index output parameters; cursorIndex counts only cursor outputs.
        int count = 0;
        int cursorIndex =0;
		// Passed to each cursor row mapper; it turns false once a caller-supplied outputObject is
		// used as the mapper target.
		boolean createNewInstance=true;
        DBTypesPropReader dbTypes = DBTypesPropReader.getDBTypesPropReader();
        // convertParamType turns type names into type-code strings through this map, so it must be
        // loaded before any helper runs.
        paramTypesMap = dbTypes.getDBTypesMap();
        // Input that is not a Collection declares nothing and yields an empty name list and an
        // empty value map.
        if(xmlParserObject instanceof Collection){
            final Collection coll = (Collection)xmlParserObject;
            final Iterator it = coll.iterator();
            while (it.hasNext()) {
                // Only the first SQLObjects of the first call is declared on this object; after
                // compile() below, isCompiled() is true and each further element goes to a new
                // instance, whose element 0 names and element 1 values are merged here.
                if(isCompiled()){
                    // The parameters of a compiled stored procedure are fixed: each further one runs on its own instance
                    final List nextOutput = new DDDAStoredProcedure(getJdbcTemplate().getDataSource()).executeStoredProc(
                            inputDet, spName, Collections.singletonList(it.next()), outputObject);
                    outputAttributeNameList.addAll((List)nextOutput.get(0));
                    resultSets.putAll((Map)nextOutput.get(1));
                    continue;
                }
                dashboardLogger.debug("Obtaining Input Parameters and Output Parameters From The Value Object");
                // Must be set before the helpers below, which all read their parameter lists from
                // this field.
                this.storedProcedureVO = (SQLObjects)it.next();
                // Spring uses this as the procedure name when building the call.
                this.setSql(spName);

                // For example, outputs STATUS and CUR yield [STATUS, codeA, CUR, codeB], where the
                // codes come from the type map.
                outputParamList = outputList(outputParamList);
                inputListMap = inputListDetails(inputListMap, inputDet);
                // inputListDetails returns its two results under fixed keys: the name and
                // type-code pairs, and the filled value map.
                inputParamList =(List)inputListMap.get(INPUTPARAM_LIST);
                inputListMap =(Map)inputListMap.get(INPUT_MAP);
                // Result sets are declared first; as return result sets they take no placeholder
                // in the call.
                if(this.storedProcedureVO.getResultSetVOList() != null){
                    resultSetValues = resultSetDetails(this.storedProcedureVO.getResultSetVOList(),outputObject);
                    resultSetMapper = (List)resultSetValues.get(RESULTSET_MAPPER);
                    resultSetParamList = (List)resultSetValues.get(RESULTSET_LIST);

                    // The mapper list was built in step with the name list, one entry per result
                    // set VO, so both iterators advance together.
                    final Iterator mapperIterator = resultSetMapper.iterator();
                    ResultSetExtractor resultSetExtractor = null;
                    dashboardLogger.debug("Declaring Resultset Value objects with stored procedure"); 
                    for (Iterator itr = resultSetParamList.iterator(); itr.hasNext();) {
						// The nth result set borrows the extractor settings of the nth output
						// parameter VO. With two result sets and one output VO, the second gets
						// null and falls back to its row mapper.
						outputParams = (count < this.storedProcedureVO.getOutputParamVOList().size())
								? (OutputParams)this.storedProcedureVO.getOutputParamVOList().get(count) : null;
						if(outputParams == null || outputParams.getResultSetExtractor() == null){
	                         resultSetExtractor = 
                            new RowMapperResultSetExtractor((RowMapper)mapperIterator.next());
						}else{
							// The mapper is skipped but still consumed, so later result sets stay
							// paired with their own mappers.
							mapperIterator.next();
	                        resultSetExtractor =  
	                            new MapConstructorResultSetExtractor(
	                            		outputParams.getKeyField(),outputParams.getValueField(),
										outputParams.getGroupingFieldList());
						}
						
                    	// Registered under the result set name, which becomes its key in the map
                    	// that execute returns.
                    	declareParameter(new SqlReturnResultSet(
                                (String)itr.next(),
                                resultSetExtractor));
	                    resultList.add(resultSetExtractor);
	                    count++;
                    }   
                }
                // Inputs are declared before outputs, so the procedure's placeholders are bound in
                // that order.
                if(inputListMap != null){
                    dashboardLogger.debug("Declaring Input Parameters with stored procedure"); 
                    for (Iterator itr = inputParamList.iterator(); itr.hasNext();) {
                        // Pairs are read two at a time: [P_ID, c1, P_NAME, c2] declares P_ID with
                        // type c1 and P_NAME with type c2. A code that is not an integer string
                        // throws NumberFormatException here.
                        declareParameter(new SqlParameter((String)itr.next(), 
                                Integer.parseInt((String)itr.next())));
                    }
                }
				// Reset so that count now indexes the output parameter VO list, which outputList
				// mirrored pair by pair.
				count=0;
                dashboardLogger.debug("Declaring Output Parameters with stored procedure"); 
                for(Iterator outputIterator = outputParamList.iterator();outputIterator.hasNext();){
                        outputParamName = (String)outputIterator.next();
						outputParamType = (String)outputIterator.next();
                        // Every output name is recorded, whatever its type, for the caller's
                        // element 0.
                        outputAttributeNameList.add(outputParamName);
				// Type codes are compared as strings; 2005 is the CLOB code of java.sql.Types,
				// declared with a ReturnClobAsString return type handler.
				if(outputParamType.equalsIgnoreCase(OUTPUT_PARAMETER_CLOB_TYPE)){
					declareParameter(new SqlOutParameter(outputParamName,
							Integer.parseInt(outputParamType),null,new ReturnClobAsString()));

				}else if(outputParamType.equalsIgnoreCase(OUTPUT_PARAMETER_REF_CURSOR_TYPE) || outputParamType.equalsIgnoreCase(OTHER)){
					// Cursor outputs look up their VO by count, their position among all outputs;
					// for example, STATUS then CUR gives CUR the VO at index 1.
					outputParams = (OutputParams)this.storedProcedureVO.getOutputParamVOList().get(count);
					// A caller-supplied outputObject becomes the target for every cursor in this
					// call. Otherwise a new instance of the VO's named class is created, and an
					// empty or missing name leaves the previous target in place.
					if(outputObject!=null){
						outputParamCursorInst = outputObject;
						createNewInstance = false;
					}else{
						if(outputParams.getValueObject() != null && !"".equalsIgnoreCase(outputParams.getValueObject())){
							outputParamCursorInst=ClassUtility.createInstance(outputParams.getValueObject());
						}
					}
					// Without extractor settings the cursor gets a row mapper, with SQL type 1111
					// for OTHER and -10 for the REF code. Its index is the cursor's position among
					// all outputs when no result sets are declared, and otherwise its position
					// among cursors only: for STATUS then CUR with result sets present, CUR gets 0
					// instead of 1.
					if(outputParams.getResultSetExtractor() == null){
						 declareParameter(new SqlOutParameter(
								outputParamName,(outputParamType.equalsIgnoreCase(OTHER))?1111:-10,
								new DDDARowMapperImpl(outputParamCursorInst,
										this.storedProcedureVO.getResultSetVOList().isEmpty() ? count : cursorIndex,
										this.storedProcedureVO,createNewInstance)));
					}else{
			        	 // With extractor settings, the key field, value field and grouping fields
			        	 // configure the map-building extractor instead of a row mapper.
			        	 declareParameter(new SqlOutParameter(
			                    		   outputParamName,
			                    		   (outputParamType.equalsIgnoreCase(OTHER))?1111:-10,
			                    		   new MapConstructorResultSetExtractor(
												   outputParams.getKeyField(),outputParams.getValueField(),
													outputParams.getGroupingFieldList())));
					}
					// Advanced only for cursor outputs, so the next cursor gets the next mapper
					// index.
					cursorIndex++;
				}else{

							// Any other code is passed straight to Spring as the SQL type and must
							// parse as an integer.
							declareParameter(new SqlOutParameter(outputParamName,
									Integer.parseInt(outputParamType)));
				}				
				// Advanced for every kind of output to stay aligned with the output VO list.
				count++;	
                }
                dashboardLogger.debug("Compiling and Executing stored procedure");
                // After compile() no parameter can be added to this object, which is why later
                // SQLObjects take the new-instance path above.
                compile(); 
                // execute returns output values and result set contents keyed by declared name;
                // these accumulate across SQLObjects.
                resultSets.putAll(execute(inputListMap));
            }
        }
        dashboardLogger.debug("Exiting executeStoredProcedure Method");
        // Element 0 is the list of output names and element 1 the merged value map; callers read
        // them by position.
        returnDataList.add(outputAttributeNameList);
        returnDataList.add(resultSets);
        return returnDataList;
    }

    /**
     * <code>inputListDetails</code>.
     */
    private Map inputListDetails(final Map inputListMap,final Map inputDet){
        int inputListSize = 0;
        InputParams inputParam = null;
        final Map inputParamDetails = new HashMap();
        // Holds name and type-code strings in alternating order, which executeStoredProc consumes
        // two at a time.
        final List inputParamList = new ArrayList();
        Object result;
        // With no input VOs, the given map comes back unchanged together with an empty pair list.
        if(((this.storedProcedureVO.getInputParamVOList() != null) && 
                (this.storedProcedureVO.getInputParamVOList().size() > 0))){
            
            inputListSize = this.storedProcedureVO.getInputParamVOList().size();
            String className = "";

            // Each input VO takes its value from one of three sources: a getter on a value object
            // named by its class, an entry of inputDet, or its own literal value.
            for (int i = 0; i < inputListSize; i++) {
                inputParam = (InputParams)this.storedProcedureVO.getInputParamVOList().get(i);
                dashboardLogger.debug("Adding Input Parameters & Type code to a list");
                inputParamList.add(inputParam.getParamName());
                className = convertParamType(inputParam.getParamType());
                inputParamList.add(className);

                dashboardLogger.debug("Assigining Values to the Input Parameter");
                if(inputParam.getValue().equalsIgnoreCase("")){
                    className = inputParam.getClassName();
                    if(!className.equalsIgnoreCase("")){
                        // The scratch reflection fields are overwritten for each such input.
                        this.valueObjectClass = ClassUtility.forName(className);
                        this.valueObjectClassFast = 
                            FastClass.create(this.valueObjectClass);
                        // The value object is looked up in inputDet by simple class name:
                        // a.b.Order yields the key Order.
                        final StringTokenizer str = new StringTokenizer(className,".");
                        while((str.hasMoreTokens())){
                            className = str.nextToken();
                        }
                        this.inst = inputDet.get(className);
						this.paramTypes = new Class[1];
						Class[] argType=null;
						Object[] argValues=null;

						// With an attribute argument the getter takes one parameter, looked up by
						// the argument's runtime class; without one, argType stays null and a
						// no-argument getter is used.
						if(inputParam.getAttributeArgValue()!=null){
							argType = new Class[]{inputParam.getAttributeArgValue().getClass()};
							argValues=new Object[]{inputParam.getAttributeArgValue()};
						}
                        // The getter name is get plus the attribute as written; for example,
                        // attribute Amount calls getAmount.
                        this.methodToCallFast = this.valueObjectClassFast.getMethod(
                                GET + inputParam.getAttribute(), argType);
                        result = ClassUtility.invoke(this.methodToCallFast, this.inst, argValues);
                        // For CLOB inputs the getter result is cast to String inside
                        // convertStringToClob and wrapped for LOB binding.
                        if(inputParam.getParamType().equalsIgnoreCase("CLOB") && result!=null){
                        	result=convertStringToClob(result);
                        }
                        // Blank strings become null unless their length is exactly five: three
                        // spaces become null, while five spaces are kept.
                        if(result!=null && result.toString().trim().equals("")&& result.toString().length() != 5){
                            result=null;
                        }
                        dashboardLogger.debug("Performing Type conversion and assigning values to input parameters");
                        // For char attributes the value is passed on as a String; for example, a
                        // Character Y becomes the String Y.
                        if(inputParam.getObjType().equalsIgnoreCase(CHAR) &&  result != null){
                            result=String.valueOf(result);
                        }
                        // Stored under the procedure parameter name, which is the key execute
                        // looks up.
                        fillDBValue(inputListMap, inputParam.getParamName(), result);
                    }else{
                        dashboardLogger.debug("Directly assigning values to input parameters");
                        // With no class name, inputDet is read by attribute name when the param
                        // type equals the object type or the object type is String or int;
                        // otherwise it is read by parameter name.
                        if(inputParam.getParamType().equalsIgnoreCase(inputParam.getObjType()) 
                            || inputParam.getObjType().equalsIgnoreCase(STRING) || inputParam.getObjType().equalsIgnoreCase(INT)){
                            fillDBValue(inputListMap, inputParam.getParamName(), 
                                    inputDet.get(inputParam.getAttribute()));

                        }else{
							result=inputDet.get(inputParam.getParamName());
                            fillDBValue(inputListMap,inputParam.getParamName(),result);
                        }
                    }
                }else{
                    // A literal value is bound as a String, except the word null in any case,
                    // which binds SQL null.
                    if(!inputParam.getValue().equalsIgnoreCase(DEFAULT_VALUE)){
					fillDBValue(inputListMap, inputParam.getParamName(), inputParam.getValue());
                    }else{
                    fillDBValue(inputListMap, inputParam.getParamName(), null);
                    }
                }
            }
        }
        // Both results go back under fixed keys; the value map is the caller's own map, filled in
        // place.
        inputParamDetails.put(INPUTPARAM_LIST, inputParamList);
        inputParamDetails.put(INPUT_MAP , inputListMap);
        return inputParamDetails;
    }

    /**
     * <code>convertStringToClob</code>.
     */
    private Object convertStringToClob(Object result) {
        // A new Oracle LOB handler is made per value, using the simple native JDBC extractor; the
        // value is cast to String, so non-String input throws ClassCastException.
        OracleLobHandler lobHandler = new OracleLobHandler();
        lobHandler.setNativeJdbcExtractor(new SimpleNativeJdbcExtractor());
    	return new SqlLobValue((String)result,lobHandler);
	}

	/**
     * <code>performTypeConv</code>.
     * @param inputParam
     * @param arg
     * @return 
     */
    private Object performTypeConv(final InputParams inputParam,final Object arg){
        dashboardLogger.debug("Entering performtypeConv Method");
        // Loads the conversion class named by the VO, creates a new instance and calls the named
        // method with arg as its only argument.
        this.valueObjectClass = ClassUtility.forName(inputParam.getConvClass());
        this.valueObjectClassFast = FastClass.create(this.valueObjectClass);
        this.inst = ClassUtility.createInstance(this.valueObjectClass);
        // arg must be non-null, since its runtime class selects the method to call.
        this.paramTypes = new Class[]{arg.getClass()};
        this.methodToCallFast = this.valueObjectClassFast.getMethod(
                inputParam.getConvMethod(), this.paramTypes);
        dashboardLogger.debug("Exiting performtypeConv Method");
        return  ClassUtility.invoke(this.methodToCallFast, this.inst, new Object[]{arg});
    }

    /**
     * <code>outputList</code>.
     * @param outputParamList
     * @return 
     */
    private List outputList(final List outputParamList){
        dashboardLogger.debug("Entering outputList Method");
        int position =0;
        String typeCode = "";
        OutputParams outputParam=null;
        // Reads every output VO in order; an empty list adds nothing.
        final int outputListSize = this.storedProcedureVO.getOutputParamVOList().size();
        dashboardLogger.debug("Adding output Parameter into the List");
        for(int i = 0 ; i < outputListSize ; i ++){
            outputParam = (OutputParams)this.storedProcedureVO.getOutputParamVOList().get(i);
            // Pairs are inserted at positions 0, 1, 2 and so on, so output i's name lands at 2i
            // and its code at 2i+1 when the list starts empty.
            outputParamList.add(position++, outputParam.getParamName());
            typeCode = convertParamType(outputParam.getParamType());
            outputParamList.add(position++, typeCode);
        }
        dashboardLogger.debug("Exiting outputList Method");
        return outputParamList;
    }

    /**
     * <code>convertParamType</code>.
     * @param paramType
     * @return 
     */
    private String convertParamType(final String paramType){
        String paramTypeValue = "";
        // CURSOR in any case is looked up under the REF key, and every other name is looked up as
        // given. A name missing from the map yields null, which the callers cannot parse as a type
        // code.
        if(!paramType.equalsIgnoreCase(OUTPUT_PARAMETER_TYPE_CURSOR__NAME)){
            paramTypeValue = (String)paramTypesMap.
            get(paramType);
        }else{
            paramTypeValue = (String)paramTypesMap.
            get(OUTPUT_PARAMETER_TYPE_REF_CURSOR_NAME);
        }
        return paramTypeValue;
    }

    /**
     * <code>fillDBValue</code>.
     * @param ipParams
     * @param paramName
     * @param paramValue
     */
    private void  fillDBValue(final Map ipParams,final String paramName,final Object paramValue){
            // Both branches store the name, null included, so execute finds a key for every input
            // parameter.
            if (paramValue != null) {
                ipParams.put(paramName, paramValue);
            } else {
                ipParams.put(paramName, null);
            }
    }

    /**
     * <code>resultSetDetails</code>.
     * @param resultSetVOList
     * @param outputObject 
     * @return 
     */
    private Map resultSetDetails(final List resultSetVOList,final Object outputObject){
        dashboardLogger.debug("Entering resultSetDeatils Method");
        int i=0;
        int resultSetListSize = 0 ;
        Map resultSets=new HashMap();
        Constructor constructor =null;
        this.valueObjectClass =null;
        // Cleared so that, when no constructor is found, null mappers are added instead of an
        // object left by inputListDetails.
        this.inst=null;
        Object[] params=null;

        resultSetListSize = resultSetVOList.size();
        dashboardLogger.debug("Adding resultSets into the List");
        for( i = 0 ; i < resultSetListSize; i ++){
            this.resultSet = (SQLResultSet)resultSetVOList.get(i);
            // Names and mappers are appended to the instance lists, one of each per result set,
            // which keeps them index-aligned.
            this.resultSetParamList.add(this.resultSet.getResultSetName());
            // The mapper class and its (Object, int, SQLObjects, boolean) constructor come from
            // the first result set only and are reused for all the others.
            if(i==0){
                this.valueObjectClass = ClassUtility.forName(this.resultSet.getResultSetImplClass());
                this.valueObjectClassFast = FastClass.create(this.valueObjectClass);
                final Class dataTypes[] = {Object.class,int.class,SQLObjects.class,boolean.class};
                constructor = ClassUtility.getConstructor(this.valueObjectClass, dataTypes);
            }
            // Each mapper gets a target, its result set index i, the current SQLObjects and a
            // create-new flag: either the caller's outputObject with false, or a new instance of
            // the result set's value object with true.
            if(outputObject!=null){
                params = new Object[]{outputObject,new Integer(i),
                    this.storedProcedureVO,new Boolean(false)};
            }else{
                params = new Object[]{ClassUtility.createInstance(
                        this.resultSet.getValueObject()),
                        new Integer(i),this.storedProcedureVO,new Boolean(true)};
            }
            if(constructor!=null){
                this.inst = ClassUtility.createInstance(constructor,params);
            }
            resultSetMapper.add(inst);
            dashboardLogger.debug("Exiting resultSetDeatils Method");
        }
        // Returned under fixed keys; the lists are the instance fields themselves.
        resultSets.put(RESULTSET_LIST,resultSetParamList);
        resultSets.put(RESULTSET_MAPPER,resultSetMapper);
        return resultSets;
    }
}
