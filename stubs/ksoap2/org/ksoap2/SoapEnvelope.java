// Stand-in for ksoap2's SoapEnvelope, written for this project from CallSoap's use of it.
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParserException;

/** A SOAP envelope: writes the request body and reads the answer. */
public abstract class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public final int version;
    /** The request body object and the parsed answer (a SoapFault when the server answered one). */
    public Object bodyOut, bodyIn;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    /** The whole request document, UTF-8 encoded. */
    public abstract byte[] createRequestData();

    public abstract void parse(InputStream in) throws IOException, XmlPullParserException;
}
