package com.brinotor.download.exception;

/**
 * A failed download, as reported to DownloadListener.onError.
 * The type says what failed: 0 bad response, 2 I/O or redirection, 4 file not found or other error,
 * 7 connect timeout, 8 socket timeout, 9 malformed URL, 10 protocol, 11 file creation or copying.
 */
public class DownloadException extends Exception {

    private final int exceptionType;

    public DownloadException(int exceptionType, String message) {
        super(message);
        this.exceptionType = exceptionType;
    }

    public int getExceptionType() {
        return exceptionType;
    }
}
