package com.jalvazo.gcs.bpm.of.example;

import com.jalvazo.gcs.bpm.of.activities.db.spring.sqlrunner.sqlexecutor.SQLDAO;
import com.jalvazo.gcs.bpm.of.orchestrator.OrchestratorImpl;
import com.jalvazo.gcs.bpm.of.utility.LoggerUtil;
import com.jalvazo.gcs.bpm.of.utility.ResourceLocator;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import java.util.Collections;
import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.JdbcTemplate;

/**
 * The library's example: puts a few employees of two departments in, runs the
 * process that archives the employees of one department, and prints the archive.
 * Run it with <code>mvn -q test-compile exec:java</code>, the department in
 * <code>-Dexec.args</code> (Sales by default).
 *
 */
public class ArchiveExample {

	/**
	 * Makes the tables, puts the employees in and runs the process.
	 * @param dept the department to archive
	 * @return what the orchestrator returns
	 */
	public static boolean archiveDepartment(String dept) {
		// The bean from the Spring configuration. The orchestrator's process must work on the same
		// database.
		DataSource dataSource = (DataSource) ResourceLocator.getBean("dataSource");
		JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
		jdbcTemplate.execute("DROP TABLE IF EXISTS employees");
		// hired has a default, since the inserts may leave it out.
		jdbcTemplate.execute("CREATE TABLE employees (emp_id INTEGER PRIMARY KEY, name VARCHAR(40), dept VARCHAR(20), salary DOUBLE PRECISION, hired DATE DEFAULT CURRENT_DATE)");
		jdbcTemplate.execute("DROP TABLE IF EXISTS employee_archive");
		jdbcTemplate.execute("CREATE TABLE employee_archive (emp_id INTEGER PRIMARY KEY, name VARCHAR(40), dept VARCHAR(20), salary DOUBLE PRECISION)");

		Employee[] employees = {new Employee(1, "Ann", "Sales", Double.valueOf(1000)), new Employee(2, "Bob", "IT", Double.valueOf(2000)),
				new Employee(3, "Cid", "Sales", Double.valueOf(3000)), new Employee(4, "Dan", "IT", Double.valueOf(4000))};
		// Parsed once and reused for every insert.
		Object insert = XMLParser.parseXML("insert_employee");
		for (int i = 0; i < employees.length; i++) {
			new SQLDAO().executeInsert(insert, employees[i], dataSource);
		}

		// Labels the log lines of this run.
		LoggerUtil.setProcess("Process : archive of the department " + dept);
		// The process input is one Employee with only the department set.
		return new OrchestratorImpl().startProcess("archive_employees_process", Collections.singletonList(new Employee(0, null, dept, null)));
	}

	public static void main(String[] args) {
		// With no argument, Sales is archived.
		archiveDepartment(args.length > 0 ? args[0] : "Sales");
		List archive = new JdbcTemplate((DataSource) ResourceLocator.getBean("dataSource")).queryForList("SELECT * FROM employee_archive ORDER BY emp_id");
		for (int i = 0; i < archive.size(); i++) {
			System.out.println(archive.get(i));
		}
	}
}
