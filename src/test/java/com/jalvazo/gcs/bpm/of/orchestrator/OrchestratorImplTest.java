/*
 * Runs the example's archive process for IT and checks what it wrote.
 */
package com.jalvazo.gcs.bpm.of.orchestrator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvazo.gcs.bpm.of.example.ArchiveExample;

import java.util.Arrays;

import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Runs the example's process, through the shipped spring-config.xml.
 *
 */
public class OrchestratorImplTest {

	@Test
	public void theProcessArchivesExactlyTheEmployeesOfTheDepartment() {
		assertTrue(ArchiveExample.archiveDepartment("IT"));

		// A data source of its own opens a separate connection, so only committed rows are seen;
		// IT holds ids 2 and 4.
		JdbcTemplate committed = new JdbcTemplate(new DriverManagerDataSource("jdbc:postgresql://localhost:5432/test", "postgres", ""));
		assertEquals(Arrays.asList(new Integer[] {2, 4}), committed.queryForList("SELECT emp_id FROM employee_archive ORDER BY emp_id", Integer.class));
	}
}
