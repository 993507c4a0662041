// Stand-in for ksoap2's SoapFault, written for this project from CallSoap's use of it.
package org.ksoap2;

import java.io.IOException;

/** A SOAP Fault answer. */
public class SoapFault extends IOException {
    public final String faultcode, faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
