package com.brinotor.http.impl;

import com.brinotor.http.Request;
import com.brinotor.http.exception.HttpException;

import org.apache.http.HttpResponse;

/**
 * Sends a Request over one HTTP client and hands back the answer as an Apache HttpResponse.
 */
public interface HttpStack {

    HttpResponse performRequest(Request request) throws HttpException;
}
