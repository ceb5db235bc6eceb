/*
 * Unchecked exception for job manager failures, whose constructors pass an optional message and
 * cause straight to RuntimeException.
 */
package com.bea.p13n.jobmanager.exception;

public class JobManagerRuntimeException extends RuntimeException {

    public JobManagerRuntimeException() {
    }

    public JobManagerRuntimeException(String message) {
        super(message);
    }

    public JobManagerRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }

    public JobManagerRuntimeException(Throwable cause) {
        super(cause);
    }
}
