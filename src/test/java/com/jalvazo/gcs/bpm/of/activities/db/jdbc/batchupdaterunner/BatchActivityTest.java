package com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.jalvazo.gcs.bpm.of.activities.db.jdbc.batchupdaterunner.batchexecutor.BatchProcess;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.InputParams;
import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.SQLObjects;
import com.jalvazo.gcs.bpm.of.common.exceptions.DataLoaderException;
import com.jalvazo.gcs.bpm.of.common.exceptions.IExceptionErrorCode;
import com.jalvazo.gcs.bpm.of.example.Employee;
import com.jalvazo.gcs.bpm.of.utility.XMLParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;
import org.springframework.jdbc.datasource.SingleConnectionDataSource;

/**
 * Tests of the batch insert, on PostgreSQL.
 *
 */
public class BatchActivityTest {

	/**
	 * One connection for the whole test, kept open across template calls, so the auto-commit
	 * setting below holds for every statement. The PostgreSQL driver option autosave=always sets a
	 * savepoint before each statement, so one failing insert does not abort the rest of the
	 * transaction.
	 */
	private SingleConnectionDataSource dataSource = new SingleConnectionDataSource("jdbc:postgresql://localhost:5432/test?autosave=always", "postgres", "", true);
	private JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);
	private BatchProcess batchProcess = new BatchProcess();

	@Before
	public void makeTable() {
		// Auto-commit is off, so only what the batch process commits is stored. archivedIds reads
		// through another connection and sees only that.
		dataSource.setAutoCommit(false);
		jdbcTemplate.execute("DROP TABLE IF EXISTS employee_archive");
		jdbcTemplate.execute("CREATE TABLE employee_archive (emp_id INTEGER PRIMARY KEY, name VARCHAR(40), dept VARCHAR(20), salary DOUBLE PRECISION)");
		// With auto-commit off, the new table must be committed here, or the connection in
		// archivedIds cannot see it.
		jdbcTemplate.execute("COMMIT");
		batchProcess.setDataSource(dataSource);
	}

	@After
	public void close() {
		dataSource.destroy();
	}

	private static List employees(int[] ids) {
		List employees = new ArrayList();
		for (int i = 0; i < ids.length; i++) {
			// Names follow the position, not the id: ids {7, 9} give "E0" and "E1".
			employees.add(new Employee(ids[i], "E" + i, "Sales", Double.valueOf(1000)));
		}
		return employees;
	}

	/**
	 * Reads the archive through a connection of its own: what was committed.
	 */
	private List archivedIds() {
		return new JdbcTemplate(new DriverManagerDataSource("jdbc:postgresql://localhost:5432/test", "postgres", "")).queryForList("SELECT emp_id FROM employee_archive ORDER BY emp_id", Integer.class);
	}

	private static List sqlWithBatchSize(String batchSize) {
		List sqlData = (List) XMLParser.parseXML("archive_employees");
		((SQLObjects) sqlData.get(0)).setBatchSize(batchSize);
		return sqlData;
	}

	@Test
	public void insertsAListInBatches() {
		BatchActivity activity = new BatchActivity();
		activity.setBatchUpdateRunner(batchProcess);

		assertEquals(Integer.valueOf(5), activity.runActivity("archive_employees", employees(new int[] {1, 2, 3, 4, 5}), null, null));
		assertEquals(Arrays.asList(new Integer[] {1, 2, 3, 4, 5}), archivedIds());
	}

	@Test
	public void skipsTheFailingRecordOfABatchAndKeepsTheOthers() {
		// The second 2 breaks the primary key. Only that record is lost: 4 of the 5 are counted
		// and 1, 2, 3, 5 are committed.
		assertEquals(4, batchProcess.executeBatchProcess(XMLParser.parseXML("archive_employees"), employees(new int[] {1, 2, 3, 2, 5})));
		assertEquals(Arrays.asList(new Integer[] {1, 2, 3, 5}), archivedIds());
	}

	@Test
	public void withoutABatchSizeTheWholeListIsOneBatch() {
		// An empty batch size still inserts and commits all 3 records.
		assertEquals(3, batchProcess.executeBatchProcess(sqlWithBatchSize(""), employees(new int[] {1, 2, 3})));
		assertEquals(Arrays.asList(new Integer[] {1, 2, 3}), archivedIds());
	}

	@Test
	public void aBatchSizeOfZeroIsRefused() {
		try {
			batchProcess.executeBatchProcess(sqlWithBatchSize("0"), employees(new int[] {1}));
			fail("DataLoaderException expected");
		} catch (DataLoaderException e) {
			assertEquals(IExceptionErrorCode.INVALID_BATCH_SIZE_EXCEPTION, e.getErrorCode());
		}
	}

	@Test
	public void theStatementRunBindsOnlyItsOwnParamsAndArguments() {
		List sqlData = (List) XMLParser.parseXML("archive_employees");
		// Two copies of one statement. Only the second copy gets the argument "Dr" for its second
		// input param, and the stored names show that argument was used.
		sqlData.addAll((List) XMLParser.parseXML("archive_employees"));
		((InputParams) ((SQLObjects) sqlData.get(1)).getInputParamVOList().get(1)).setAttributeArgValue("Dr");

		assertEquals(2, batchProcess.executeBatchProcess(sqlData, employees(new int[] {1, 2})));
		// Read through the test's own connection, so rows not yet committed count as well.
		assertEquals(Arrays.asList(new String[] {"Dr E0", "Dr E1"}), jdbcTemplate.queryForList("SELECT name FROM employee_archive ORDER BY emp_id", String.class));
	}
}
