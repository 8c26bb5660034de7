/*
 * Employee value object for the tests and the example, with plain getters and setters, a name
 * getter that takes a title, and a shallow clone for selects that fill one object per row.
 */
package com.jalvazo.gcs.bpm.of.example;

import com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject.ICanClone;

/**
 * Value object of the example: one employee.
 *
 */
public class Employee implements ICanClone, Cloneable {

	private int empId;
	private String name;
	private String dept;
	private Double salary;
	private String hired;

	public Employee() {
	}

	public Employee(int empId, String name, String dept, Double salary) {
		this.empId = empId;
		this.name = name;
		this.dept = dept;
		this.salary = salary;
	}

	public int getEmpId() {
		return empId;
	}

	public void setEmpId(int empId) {
		this.empId = empId;
	}

	public String getName() {
		return name;
	}

	/**
	 * @return the name after the given title: a getter with an argument
	 */
	public String getName(String title) {
		return title + " " + name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDept() {
		return dept;
	}

	public void setDept(String dept) {
		this.dept = dept;
	}

	public Double getSalary() {
		return salary;
	}

	public void setSalary(Double salary) {
		this.salary = salary;
	}

	/**
	 * @return the hiring date, formatted dd-MMM-yyyy
	 */
	public String getHired() {
		return hired;
	}

	public void setHired(String hired) {
		this.hired = hired;
	}

	/**
	 * Object.clone copies the fields as they are; because the class is Cloneable, the catch is not
	 * reached.
	 */
	public Object clone() {
		try {
			return super.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Leaves out hired; for example, "1 Ann Sales 1000.0".
	 */
	public String toString() {
		return empId + " " + name + " " + dept + " " + salary;
	}
}
