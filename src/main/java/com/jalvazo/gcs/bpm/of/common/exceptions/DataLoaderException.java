package com.jalvazo.gcs.bpm.of.common.exceptions;

/**
 * Unchecked exception thrown by the framework when an activity fails.
 * It carries one of the codes of <code>IExceptionErrorCode</code>, an optional
 * error message and the root cause.
 *
 */
public class DataLoaderException extends RuntimeException {

	private int errorCode;
	private String errorMessage;
	private Throwable rootCause;

	public DataLoaderException() {
		super();
	}

	/**
	 * @param errorCode one of the codes of <code>IExceptionErrorCode</code>
	 */
	public DataLoaderException(int errorCode) {
		super();
		this.errorCode = errorCode;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public void setRootCause(Throwable rootCause) {
		this.rootCause = rootCause;
	}

	/**
	 * @return the error message set, or null
	 */
	public String getMessage() {
		return errorMessage;
	}

	/**
	 * @return the root cause set, or null
	 */
	public Throwable getCause() {
		return rootCause;
	}
}
