/*
 * Runs the SQL activity and SQLDAO against PostgreSQL. The selects map rows into Employee objects,
 * with or without a given object and with one or two business objects as input, and the inserts
 * bind a value object's attributes. The table is made again before each test with three rows, two
 * of them in Sales.
 */
package com.jalvazo.gcs.bpm.of.activities.db.spring.sqlrunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jalvazo.gcs.bpm.of.activities.db.spring.sqlrunner.sqlexecutor.SQLDAO;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.InputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects;
import com.jalvazo.gcs.bpm.of.example.Employee;
import com.jalvazo.gcs.bpm.of.utility.DataFormattingUtility;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import java.sql.Date;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Tests of the select and the insert, on PostgreSQL.
 *
 */
public class SQLActivityTest {

	/**
	 * Second business object of the two-object select: a salary floor.
	 */
	public static class SalaryFloor {
		private Double salary;

		public Double getSalary() {
			return salary;
		}

		public void setSalary(Double salary) {
			this.salary = salary;
		}
	}

	/**
	 * Hands out a new connection on each use, in the default autocommit mode, so rows that the
	 * inserts write can be read back through jdbcTemplate.
	 */
	private DriverManagerDataSource dataSource = new DriverManagerDataSource("jdbc:postgresql://localhost:5432/test", "postgres", "");
	private JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
	private SQLActivity activity = new SQLActivity();

	@Before
	public void makeTable() {
		jdbcTemplate.execute("DROP TABLE IF EXISTS employees");
		jdbcTemplate.execute("CREATE TABLE employees (emp_id INTEGER PRIMARY KEY, name VARCHAR(40), dept VARCHAR(20), salary DOUBLE PRECISION, hired DATE)");
		jdbcTemplate.execute("INSERT INTO employees VALUES (1, 'Ann', 'Sales', 1000, '2020-01-15'), (2, 'Bob', 'IT', 2000, '2021-02-16'),"
				+ " (3, 'Cid', 'Sales', 3000, '2022-03-17')");
		// runActivity relies on the SQLDAO set here.
		activity.setSqlRunner(new SQLDAO());
	}

	/**
	 * An Employee with only the department set, used as the filter of the select.
	 */
	private static Employee inDept(String dept) {
		return new Employee(0, null, dept, null);
	}

	@Test
	public void selectMapsEachRowIntoANewValueObject() {
		// With no value object given, each row becomes a new Employee, and the DATE column is
		// expected as a String formatted by DataFormattingUtility.
		List out = (List) activity.runActivity("employees_by_dept", Collections.singletonList(inDept("Sales")), null, dataSource);

		assertEquals(2, out.size());
		Employee ann = (Employee) out.get(0);
		assertEquals("1 Ann Sales 1000.0", ann.toString());
		assertEquals(new DataFormattingUtility().getDateFormattedValue(Date.valueOf("2020-01-15")), ann.getHired());
		assertEquals("3 Cid Sales 3000.0", out.get(1).toString());
	}

	@Test
	public void selectIntoAGivenCloneableObjectGivesEachRowItsOwnObject() {
		// The given object is filled by the first row and a clone of it by each later row, so the
		// rows do not overwrite each other.
		Employee given = new Employee();
		List out = (List) activity.runActivity("employees_by_dept", Collections.singletonList(inDept("Sales")), given, dataSource);

		assertEquals(2, out.size());
		assertSame(given, out.get(0));
		assertNotSame(given, out.get(1));
		assertEquals("1 Ann Sales 1000.0", given.toString());
		assertEquals("3 Cid Sales 3000.0", out.get(1).toString());
	}

	@Test
	public void selectMergesTwoBusinessObjectsIntoTheInputValueObject() {
		SalaryFloor floor = new SalaryFloor();
		floor.setSalary(Double.valueOf(2500));
		// Sales with a floor of 2500 leaves only Cid (3000), so the select takes the dept from the
		// Employee and the salary from SalaryFloor.
		List out = (List) activity.runActivity("employees_by_dept_and_salary", Arrays.asList(new Object[] {inDept("Sales"), floor}), null, dataSource);

		assertEquals(1, out.size());
		assertEquals(3, ((Employee) out.get(0)).getEmpId());
	}

	@Test
	public void insertWritesTheRowOfOneValueObject() {
		new SQLDAO().executeInsert(XMLParser.parseXML("insert_employee"), new Employee(4, "Dan", "IT", Double.valueOf(4000)), dataSource);

		// queryForMap keeps the selected columns in order, so the map string is fixed.
		assertEquals("{name=Dan, dept=IT, salary=4000.0}", jdbcTemplate.queryForMap("SELECT name, dept, salary FROM employees WHERE emp_id = 4").toString());
	}

	@Test
	public void insertWritesNullAndEmptyAttributesAsSqlNull() {
		// An empty name, made as a new String object, and a null salary are both expected to be
		// stored as SQL NULL.
		new SQLDAO().executeInsert(XMLParser.parseXML("insert_employee"), new Employee(5, new String(""), "IT", null), dataSource);

		Map row = jdbcTemplate.queryForMap("SELECT name, salary FROM employees WHERE emp_id = 5");
		assertNull(row.get("name"));
		assertNull(row.get("salary"));
	}

	@Test
	public void eachInsertStatementBindsItsOwnParamsAndArguments() {
		// The two insert statements come from two copies of the xml. The second adds 10 to the id
		// and passes "Dr" as the argument of its second param, which Employee.getName(title) turns
		// into "Dr Dan" at id 14. The first statement still writes plain "Dan" at id 4.
		List sqlData = (List) XMLParser.parseXML("insert_employee");
		sqlData.addAll((List) XMLParser.parseXML("insert_employee"));
		SQLObjects second = (SQLObjects) sqlData.get(1);
		second.setSqlQuery("INSERT INTO employees (emp_id, name, dept, salary) VALUES (? + 10, ?, ?, ?)");
		((InputParams) second.getInputParamVOList().get(1)).setAttributeArgValue("Dr");
		new SQLDAO().executeInsert(sqlData, new Employee(4, "Dan", "IT", Double.valueOf(4000)), dataSource);

		assertEquals(Arrays.asList(new String[] {"Dan", "Dr Dan"}), jdbcTemplate.queryForList("SELECT name FROM employees WHERE emp_id IN (4, 14) ORDER BY emp_id", String.class));
	}
}
