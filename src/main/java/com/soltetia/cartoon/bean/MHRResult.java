/*
 * Pairs a raw response string with an ErrorResponse holding a code, message and sub-code. Nothing
 * here ties the two together, so both may be null or both set, and callers must check each one.
 */
package com.soltetia.cartoon.bean;

import java.io.Serializable;

public class MHRResult implements Serializable {
    private MHRResult.ErrorResponse errorResponse;
    private String response;

    public MHRResult.ErrorResponse getErrorResponse() {
        return errorResponse;
    }

    public void setErrorResponse(MHRResult.ErrorResponse errorResponse) {
        this.errorResponse = errorResponse;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }


    /**
     * code is an int that reads 0 when unset, while subCode is a String that reads null, so each
     * needs its own kind of comparison.
     */
    public static class ErrorResponse implements Serializable {
        private int code;
        private String message;
        private String subCode;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getSubCode() {
            return subCode;
        }

        public void setSubCode(String subCode) {
            this.subCode = subCode;
        }
    }
}
