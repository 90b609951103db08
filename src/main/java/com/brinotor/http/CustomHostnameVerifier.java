/*
 * Checks that an HTTPS server certificate matches the requested host name. The three
 * X509HostnameVerifier overloads (socket, certificate, and name arrays) delegate to one shared
 * BrowserCompatHostnameVerifier. The SSLSession overload instead asks the platform's default
 * HttpsURLConnection verifier. So two different verifiers decide, depending on which overload the
 * caller uses.
 */
package com.brinotor.http;

import java.io.IOException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;

import org.apache.http.conn.ssl.BrowserCompatHostnameVerifier;
import org.apache.http.conn.ssl.X509HostnameVerifier;

/**
 * 自定义 https 访问的 HostName Verifier
 */
public class CustomHostnameVerifier implements X509HostnameVerifier {

    /**
     * Shared by every instance. Its verify methods report a mismatch by throwing SSLException or
     * IOException, not by returning a value.
     */
    private static final X509HostnameVerifier DEFAULT_VERIFIER = new BrowserCompatHostnameVerifier();

    @Override
    public void verify(String host, javax.net.ssl.SSLSocket ssl)
            throws IOException {
        DEFAULT_VERIFIER.verify(host, ssl);
    }

    @Override
    public void verify(String host, X509Certificate cert) throws SSLException {
        DEFAULT_VERIFIER.verify(host, cert);
    }

    @Override
    public void verify(String host, String[] cns, String[] subjectAlts)
            throws SSLException {
        DEFAULT_VERIFIER.verify(host, cns, subjectAlts);
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        // The default verifier is fetched on every call, so one installed later with
        // HttpsURLConnection.setDefaultHostnameVerifier is used from then on.
        boolean returnValue = HttpsURLConnection.getDefaultHostnameVerifier()
                .verify(hostname, session);
        return returnValue;
    }

}
