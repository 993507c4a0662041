// Stand-in for ksoap2's SoapSerializationEnvelope, written for this project from CallSoap's use of it.
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xmlpull.v1.XmlPullParserException;

/** Writes a SoapObject as a SOAP 1.1 request and reads the answer into SoapObjects. */
public class SoapSerializationEnvelope extends SoapEnvelope {
    /** Fields in the operation's namespace (as .asmx services read them) rather than unqualified. */
    public boolean dotNet;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject object) {
        bodyOut = object;
    }

    @Override
    public byte[] createRequestData() {
        SoapObject op = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"")
                .append(ENV).append("\"><v:Body>");
        String tag = dotNet ? op.getName() : "n0:" + op.getName();
        sb.append('<').append(tag).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"").append(escape(op.getNamespace())).append("\">");
        for (int i = 0; i < op.getPropertyCount(); i++) {
            PropertyInfo p = op.getPropertyInfo(i);
            Object v = p.getValue();
            sb.append('<').append(p.getName()).append('>').append(v == null ? "" : escape(v.toString()))
                    .append("</").append(p.getName()).append('>');
        }
        sb.append("</").append(tag).append("></v:Body></v:Envelope>");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Reads the answer; a Fault becomes a SoapFault in bodyIn. */
    @Override
    public void parse(InputStream in) throws IOException, XmlPullParserException {
        Element root;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            root = f.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (SAXException | ParserConfigurationException e) {
            throw new XmlPullParserException("Unreadable SOAP answer: " + e.getMessage());
        }
        Element body = child(root, "Body");
        Element answer = body == null ? null : child(body, null);
        if (!ENV.equals(root.getNamespaceURI()) || !"Envelope".equals(root.getLocalName()) || answer == null) {
            throw new XmlPullParserException("Not a SOAP answer");
        }
        if ("Fault".equals(answer.getLocalName()) && ENV.equals(answer.getNamespaceURI())) {
            Element code = child(answer, "faultcode"), text = child(answer, "faultstring");
            bodyIn = new SoapFault(code == null ? "" : code.getTextContent(), text == null ? "" : text.getTextContent());
        } else {
            bodyIn = read(answer);
        }
    }

    /** First child element with that local name, or the first one at all when name is null. */
    private static Element child(Element parent, String name) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (name == null || name.equals(n.getLocalName()))) return (Element) n;
        }
        return null;
    }

    /** An element with child elements becomes a SoapObject, a leaf its text. */
    private static Object read(Element e) {
        if (child(e, null) == null) return e.getTextContent();
        SoapObject o = new SoapObject(e.getNamespaceURI(), e.getLocalName());
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                PropertyInfo p = new PropertyInfo();
                p.setName(n.getLocalName());
                p.setValue(read((Element) n));
                o.addProperty(p);
            }
        }
        return o;
    }

    /** The answer's first field (the operation's result), or null when it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) throw (SoapFault) bodyIn;
        if (!(bodyIn instanceof SoapObject)) return null;
        SoapObject o = (SoapObject) bodyIn;
        return o.getPropertyCount() == 0 ? null : o.getProperty(0);
    }
}
