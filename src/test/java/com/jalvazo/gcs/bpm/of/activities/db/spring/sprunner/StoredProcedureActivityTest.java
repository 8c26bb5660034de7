/*
 * Runs the stored procedure activity and DDDAStoredProcedure against two live databases:
 * PostgreSQL functions that hand back a REFCURSOR out param, and MariaDB procedures that return a
 * result set, an out count or a LONGTEXT. Before each test, the employees table and the procedures
 * are made again on both databases, so every test starts from the same three rows. Results are
 * read either through runActivity, which takes a value object, or through executeStoredProc, which
 * takes business objects keyed by "Employee" and returns a list whose second item is a map of
 * named results.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jalvazo.gcs.bpm.of.activities.db.spring.sprunner.spexecutor.DDDAStoredProcedure;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.OutputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects;
import com.jalvazo.gcs.bpm.of.common.exceptions.DataLoaderException;
import com.jalvazo.gcs.bpm.of.example.Employee;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.sql.DataSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Tests of the stored procedure calls: cursors on PostgreSQL, returned result sets and CLOBs on MariaDB.
 *
 */
public class StoredProcedureActivityTest {

	/**
	 * Two of the three rows are in Sales (ids 1 and 3) and one is in IT (id 2), so a Sales lookup
	 * has a known count of 2.
	 */
	private static final String EMPLOYEES = "CREATE TABLE employees (emp_id INTEGER PRIMARY KEY, name VARCHAR(40), dept VARCHAR(20))";
	private static final String ROWS = "INSERT INTO employees VALUES (1, 'Ann', 'Sales'), (2, 'Bob', 'IT'), (3, 'Cid', 'Sales')";

	/**
	 * All PostgreSQL work of a test goes through one shared connection, and the last argument
	 * keeps close calls from closing it. The driver's autosave option puts a savepoint before each
	 * statement, so a failing statement does not abort the open transaction.
	 */
	private SingleConnectionDataSource postgres = new SingleConnectionDataSource("jdbc:postgresql://localhost:5432/test?autosave=always", "postgres", "", true);
	private DataSource mariadb = new DriverManagerDataSource("jdbc:mariadb://localhost:3306/test", "root", "");
	private StoredProcedureActivity activity = new StoredProcedureActivity();
	private Employee sales = new Employee(0, null, "Sales", null);

	@Before
	public void makeTablesAndProcedures() {
		// Autocommit is off because the PostgreSQL driver can read a returned REFCURSOR only
		// inside an open transaction.
		postgres.setAutoCommit(false);
		JdbcTemplate pg = new JdbcTemplate(postgres);
		pg.execute("DROP TABLE IF EXISTS employees");
		pg.execute(EMPLOYEES);
		pg.execute(ROWS);
		pg.execute("DROP FUNCTION IF EXISTS sp_employees_by_dept");
		pg.execute("CREATE OR REPLACE FUNCTION sp_employees_by_dept(p_dept VARCHAR, OUT p_total INTEGER, OUT p_rows REFCURSOR) AS $$ BEGIN"
				+ " OPEN p_rows FOR SELECT emp_id, name FROM employees WHERE dept = p_dept ORDER BY emp_id;"
				+ " SELECT count(*) INTO p_total FROM employees WHERE dept = p_dept; END; $$ LANGUAGE plpgsql");
		// Rows come sorted by dept with nulls first, which is the order the grouped maps are
		// expected in.
		pg.execute("CREATE OR REPLACE FUNCTION sp_dept_employee_maps(OUT p_rows REFCURSOR) AS $$ BEGIN"
				+ " OPEN p_rows FOR SELECT dept, name, emp_id FROM employees ORDER BY dept NULLS FIRST, name; END; $$ LANGUAGE plpgsql");

		JdbcTemplate maria = new JdbcTemplate(mariadb);
		maria.execute("DROP TABLE IF EXISTS employees");
		maria.execute(EMPLOYEES);
		maria.execute(ROWS);
		maria.execute("DROP PROCEDURE IF EXISTS sp_employees_report");
		maria.execute("CREATE PROCEDURE sp_employees_report(IN p_dept VARCHAR(20), OUT p_total INT) BEGIN"
				+ " SELECT emp_id, name FROM employees WHERE dept = p_dept ORDER BY emp_id;"
				+ " SELECT count(*) INTO p_total FROM employees WHERE dept = p_dept; END");
		maria.execute("DROP PROCEDURE IF EXISTS sp_employees_list");
		maria.execute("CREATE PROCEDURE sp_employees_list(IN p_dept VARCHAR(20)) SELECT emp_id, name FROM employees WHERE dept = p_dept ORDER BY emp_id");
		maria.execute("DROP PROCEDURE IF EXISTS sp_greeting");
		maria.execute("CREATE PROCEDURE sp_greeting(IN p_word VARCHAR(20), IN p_name VARCHAR(20), OUT p_text LONGTEXT)"
				+ " SET p_text = CONCAT(p_word, ' ', COALESCE(p_name, 'nobody'))");
	}

	@After
	public void close() {
		// Closes the single connection; JUnit makes a new instance for each test, so the next test
		// opens its own.
		postgres.destroy();
	}

	/**
	 * Joins each Employee's id and name and adds a trailing space, so Ann (1) and Cid (3) give
	 * "1Ann 3Cid ".
	 */
	private static String ids(List employees) {
		StringBuilder ids = new StringBuilder();
		for (int i = 0; i < employees.size(); i++) {
			Employee employee = (Employee) employees.get(i);
			ids.append(employee.getEmpId()).append(employee.getName()).append(' ');
		}
		return ids.toString();
	}

	@Test
	public void callsAProcedureAndMapsItsCursorIntoValueObjects() {
		List rows = (List) activity.runActivity("sp_employees_by_dept", sales, null, postgres);
		assertEquals("1Ann 3Cid ", ids(rows));

		// The same function is called directly, and its out count is expected under "total" in the
		// map at index 1, which is 2 for Sales.
		List output = new DDDAStoredProcedure(postgres).executeStoredProc(Collections.singletonMap("Employee", sales), "sp_employees_by_dept",
				XMLParser.parseXML("sp_employees_by_dept"), null);
		assertEquals(Integer.valueOf(2), ((Map) output.get(1)).get("total"));
	}

	@Test
	public void readsACursorIntoOneMapAGroupAndRowsWithoutGroupIntoOneMap() {
		// Dan has no department, so he forms a group of his own whose dept is null.
		new JdbcTemplate(postgres).update("INSERT INTO employees VALUES (4, 'Dan', NULL)");
		List maps = (List) activity.runActivity("sp_dept_employee_maps", sales, null, postgres);
		assertEquals(3, maps.size());
		// The TreeMap sorts the keys, so names, which start with capitals, come before "dept" and
		// the string is stable.
		assertEquals("{Dan=4, dept=null}", new TreeMap((Map) maps.get(0)).toString());
		assertEquals("{Bob=2, dept=IT}", new TreeMap((Map) maps.get(1)).toString());
		assertEquals("{Ann=1, Cid=3, dept=Sales}", new TreeMap((Map) maps.get(2)).toString());
	}

	@Test
	public void aMapExtractorWithoutKeyFieldIsRefused() {
		// With the key field of the first out param cleared, the map extractor is expected to
		// refuse to run; the message checked is the one that DataLoaderException's getMessage
		// returns.
		List sqlData = (List) XMLParser.parseXML("sp_dept_employee_maps");
		((OutputParams) ((SQLObjects) sqlData.get(0)).getOutputParamVOList().get(0)).setKeyField(null);
		try {
			new DDDAStoredProcedure(postgres).executeStoredProc(Collections.emptyMap(), "sp_dept_employee_maps", sqlData, null);
			fail("DataLoaderException expected");
		} catch (DataLoaderException e) {
			assertEquals("MapConstructor KEY FIELD or VALUE FIELD cannot be null", e.getMessage());
		}
	}

	@Test
	public void mapsAReturnedResultSetWithOrWithoutOutParams() {
		// On MariaDB, the returned result set is expected under the procedure's name and the out
		// count under "total".
		List output = new DDDAStoredProcedure(mariadb).executeStoredProc(Collections.singletonMap("Employee", sales), "sp_employees_report",
				XMLParser.parseXML("sp_employees_report"), null);
		Map results = (Map) output.get(1);
		assertEquals("1Ann 3Cid ", ids((List) results.get("sp_employees_report")));
		assertEquals(Integer.valueOf(2), results.get("total"));

		// With the out params cleared, the same rows are still expected under the
		// sp_employees_report key, though the name passed is sp_employees_list.
		List sqlData = (List) XMLParser.parseXML("sp_employees_report");
		((SQLObjects) sqlData.get(0)).getOutputParamVOList().clear();
		results = (Map) new DDDAStoredProcedure(mariadb).executeStoredProc(Collections.singletonMap("Employee", sales), "sp_employees_list", sqlData, null).get(1);
		assertEquals("1Ann 3Cid ", ids((List) results.get("sp_employees_report")));
	}

	@Test
	public void eachCallAndEachStoredProcedureOfTheXmlRunsAndKeepsItsResults() {
		// One object serves two calls, Sales first and then IT, and the IT rows must show only
		// Bob, so nothing from the earlier call is left over.
		DDDAStoredProcedure procedure = new DDDAStoredProcedure(mariadb);
		procedure.executeStoredProc(Collections.singletonMap("Employee", sales), "sp_employees_report", XMLParser.parseXML("sp_employees_report"), null);

		// Two copies of the same procedure are run. Renaming the second copy's out param gives its
		// count a key of its own, "again", so both counts of 1 are kept.
		List sqlData = (List) XMLParser.parseXML("sp_employees_report");
		sqlData.addAll((List) XMLParser.parseXML("sp_employees_report"));
		((OutputParams) ((SQLObjects) sqlData.get(1)).getOutputParamVOList().get(0)).setParamName("again");
		Map results = (Map) procedure.executeStoredProc(Collections.singletonMap("Employee", new Employee(0, null, "IT", null)), "sp_employees_report", sqlData, null).get(1);
		assertEquals("2Bob ", ids((List) results.get("sp_employees_report")));
		assertEquals(Integer.valueOf(1), results.get("total"));
		assertEquals(Integer.valueOf(1), results.get("again"));
	}

	@Test
	public void returnsAClobAsStringFromLiteralAndNullInParams() {
		// The expected text joins a word with "nobody", which COALESCE gives for a null name, and
		// the LONGTEXT out param is compared as a String.
		assertEquals("Hello nobody\n", activity.runActivity("sp_greeting", sales, null, mariadb));
	}
}
