/*
 * Names one negative integer error code for each kind of failure, such as reflection, SQL, XML
 * parsing, I/O and type conversion errors. They are constants that implementing classes and
 * callers can refer to.
 */
package com.jalvazo.gcs.bpm.of.common.exceptions;

public interface IExceptionErrorCode {

    // Constants for exception errorcode
    public static final int GENERIC_EXCEPTION            = -1;
    /**
     * Each value must stay unique so that a code points back to exactly one kind of failure.
     */
    public static final int ILLEGAL_ACCESS_EXCEPTION     = -2;
    public static final int INVALID_BATCH_SIZE_EXCEPTION = -3;
    public static final int INVOCATION_TARGET_EXCEPTION  = -4;
    public static final int NO_METHOD_EXCEPTION          = -5;
    public static final int NO_CLASS_EXCEPTION           = -6;
    public static final int INSTANTIATION_EXCEPTION      = -7;
    public static final int SQL_EXCEPTION                = -8;
    public static final int ILLEGAL_ARG_EXCEPTION        = -9;
    public static final int BATCH_REPORT_EXCEPTION        = -10;
    public static final int DATA_ACCESS_EXCEPTION        = -11;
    public static final int SAX_PARSE_EXCEPTION 		  = -12;
    public static final int SAX_EXCEPTION 				  = -13;
    public static final int FILE_NOT_FOUND_EXCEPTION 	  = -14;
    public static final int SECURITY_EXCEPTION 			  = -15;
    public static final int IO_EXCEPTION 			  	  = -16;
    public static final int EXECUTE_QUERY_EXCEPTION		  = -17;
    public static final int EXECUTE_INSERT_QUERY_EXCEPTION= -18;
    public static final int XML_CONFIGURATION_EXCEPTION	  = -19;
    public static final int  FILEINPUT_STREAM_EXCEPTION = -20;
    public static final int  BTOVO_EXCEPTION = -21; 
    /**
     * The codes cover -1 through -26 with no gaps, but this one is declared out of order. A new
     * code would take -27.
     */
    public static final int INVOKE_EXCEPTION = -26;
    public static final int PERFORM_TYPE_CONVENTION_EXCEPTION = -22;
    public static final int  DBTYPE_EXCEPTION  = -23; 
    public static final int BTOVO_MAPPER_EXCEPTION = -24;
    public static final int SQL_STATEMENTMAPPER_EXCEPTION = -25;

}
