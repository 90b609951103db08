package com.seldenix.ssp.ad.request;

import java.util.Arrays;
import java.util.List;

import okhttp3.ConnectionSpec;

/** Settings shared by the OkHttp clients SdkRequester builds. */
public final class ClientDefaults {
    /** Modern TLS first, then compatible TLS for older servers, and plain HTTP. */
    public static final List<ConnectionSpec> CONNECTION_SPECS =
            Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT);

    private ClientDefaults() {
    }
}
