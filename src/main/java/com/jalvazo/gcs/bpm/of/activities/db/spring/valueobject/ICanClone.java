package com.jalvazo.gcs.bpm.of.activities.db.spring.valueobject;

/**
 * Makes clone() public so any implementer can be copied through this type.
 */
public interface ICanClone {
	/**
	 * Returns a copy of the object.
	 * 
	 * @return Object
	 */
	public Object clone();

}
