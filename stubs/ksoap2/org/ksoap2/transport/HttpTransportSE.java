// Stand-in for ksoap2's HttpTransportSE, written for this project from CallSoap's use of it.
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/** Posts a SOAP envelope to a URL and parses the answer into it. */
public class HttpTransportSE {
    protected final String url;
    protected final int timeout;

    public HttpTransportSE(String url, int timeout) {
        this.url = url;
        this.timeout = timeout;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        byte[] request = envelope.createRequestData();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try {
            c.setConnectTimeout(timeout);
            c.setReadTimeout(timeout);
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            c.setRequestProperty("SOAPAction", soapAction == null ? "\"\"" : soapAction);
            c.setFixedLengthStreamingMode(request.length);
            try (OutputStream out = c.getOutputStream()) {
                out.write(request);
            }
            int status = c.getResponseCode();
            InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
            if (in == null) throw new IOException("HTTP request failed, HTTP status: " + status);
            try (InputStream body = in) {
                envelope.parse(body);
            } catch (XmlPullParserException e) {
                // A server error without a readable Fault is a transport failure.
                if (status >= 400) throw new IOException("HTTP request failed, HTTP status: " + status);
                throw e;
            }
        } finally {
            c.disconnect();
        }
    }
}
