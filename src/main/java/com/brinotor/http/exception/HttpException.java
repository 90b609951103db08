package com.brinotor.http.exception;

/**
 * Failure of a request. The type tells where it failed (0 unsupported/encoding, 1 protocol,
 * 2 I/O, 3 empty response, 4 upload file missing, 5 cancelled, 6 sign encoding, 7 error reported
 * by the listener, 8 HTTP status outside 2xx, 9 connect timeout, 10 read timeout, 11 connection);
 * statusCode is the HTTP status for type 8 and errorCode the code the listener gives for type 7.
 */
public class HttpException extends Exception {

    private final int exceptionType;
    private int statusCode;
    private String errorCode;
    private String errorMessage;
    private Exception exception;

    public HttpException(int exceptionType, String errorMessage) {
        super(errorMessage);
        this.exceptionType = exceptionType;
        this.errorMessage = errorMessage;
    }

    public HttpException(int exceptionType, int statusCode, String errorMessage) {
        this(exceptionType, errorMessage);
        this.statusCode = statusCode;
    }

    public HttpException(int exceptionType, String errorCode, String errorMessage) {
        this(exceptionType, errorMessage);
        this.errorCode = errorCode;
    }

    public int getExceptionType() {
        return exceptionType;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override
    public String getMessage() {
        return errorMessage;
    }

    public Exception getException() {
        return exception;
    }

    public void setException(Exception exception) {
        this.exception = exception;
        if (exception != null && getCause() == null) {
            initCause(exception);
        }
    }

    @Override
    public String toString() {
        return "HttpException{type=" + exceptionType + ", statusCode=" + statusCode + ", errorCode="
                + errorCode + ", message=" + errorMessage + "}";
    }
}
