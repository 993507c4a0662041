// Stand-in for ksoap2's HttpsTransportSE, written for this project from CallSoap's use of it.
package org.ksoap2.transport;

/** HttpTransportSE for https://host:port/file. */
public class HttpsTransportSE extends HttpTransportSE {
    public HttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }
}
