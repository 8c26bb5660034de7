package com.jalvazo.gcs.bpm.of.activities.db.spring.utility;

import com.jalvazo.gcs.bpm.of.common.exceptions.DataLoaderException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.ResultSetExtractor;

/**
 * MapConstructorResultSetExtractor
 * This code will be invoked from the DAO file if the user wants to process
 * the ResultSet of SQLQuery to be processed to obtain the List containing Map Objects.
 * For Every Map Object Creation, a Key Field and a Value Field will be included.
 * The Key and Value Fields are passed as arguments to the Constructor.The 3 rd Argument to the Constructor will
 * correspond to the List containing the ColumnNames.When the Corresponding Column from the Database,
 * is not having the same value, then we initiate the Creation of a New Hash Map.Else we continue to include the
 * Entries in to the Existing Created new Map Object.
 *
 */
public class MapConstructorResultSetExtractor implements ResultSetExtractor {

    private String keyField;
    private String valueField;
    private List comparatorFieldList;

  /**
   * This is the constructor.
   * 
   * @param keyField -- Key Attribute in the Map Object.
   * @param valueField - the Value Attribute in the Map Object.
   * @param comparatorFieldList -Comparator List
    */
	public MapConstructorResultSetExtractor(String keyField , String valueField,List comparatorFieldList) {
		this.keyField = keyField;
		this.valueField = valueField;
		this.comparatorFieldList = comparatorFieldList;
        // The check runs after assignment. comparatorFieldList may be null, in which case all rows
        // go into a single map.
        if(this.keyField == null || this.valueField == null)
	    {
	         DataLoaderException excp = new DataLoaderException();
	         excp.setErrorMessage("MapConstructor KEY FIELD or VALUE FIELD cannot be null");
	         throw excp;
	    }
	}

  /**
  *
  * This method will process the ResultSet and construct the Map Objects and returns the List Object
  * containing all the instances of Map Objects.
  *
   * @param rs - the java. sql.ResultSet.
   * @throws SQLException -- - JDBCException if thrown
   * @return Object -- List Object Containing Maps
   */
  public Object extractData(ResultSet rs) throws SQLException,
      DataAccessException {
    List attributeList = new ArrayList();
    Map attributeMap = null;
    String tempValue = "";

	// A new map starts whenever the first comparator column differs from the previous row's value.
	// Rows are therefore expected to be ordered by that column: values A, A, B, A produce three
	// maps, not two.
	while (rs.next()){
        if(comparatorFieldList != null)
        {
             Object comparatorKey = getComparatorKey(comparatorFieldList);
             String comparatorValue = getComparatorValue(rs,comparatorFieldList);
          
             // Objects.equals tolerates null column values. Because tempValue starts as "", a
             // first row whose comparator value is "" starts no map here; the null check below
             // then creates one without the comparator entry.
             if(!Objects.equals(tempValue, comparatorValue))
             {
               attributeMap = new HashMap();
               // The map key is the comparator column name itself, paired with that row's value.
               attributeMap.put(comparatorKey,comparatorValue);
               attributeList.add(attributeMap);
            System.out.println("The "+" i th Newly Added Map Ref Is  "+attributeMap);
             }
             tempValue = comparatorValue;
        }
	    
	    // With no rows at all, the list is returned empty.
	    if(attributeMap == null)
	    {
          attributeMap = new HashMap();
          attributeList.add(attributeMap);
	    }
	    // Within one map, a repeated key keeps the value from the later row.
	    attributeMap.put(rs.getString(keyField),rs.getString(valueField));
	}
	System.out.println("Finally The List Of Map Entries In The New List Object Is  "+attributeList);
    return attributeList;
  }

    /**
     * Reads the value of the first comparator column from the current row.
     */
    private String getComparatorValue(ResultSet rs,List comparatorFieldList) throws SQLException {
        String columnName = null;
        // Only the first column is used, so the list must not be empty.
        columnName = (String)comparatorFieldList.get(0);
        return rs.getString(columnName);
    }

	private Object getComparatorKey(List comparatorFieldList) {
		return  comparatorFieldList.get(0);
	}

}
