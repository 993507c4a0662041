// Stand-in for ksoap2's SoapObject, written for this project from CallSoap's use of it.
package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/** An element with a namespace, a name and its fields in order. */
public class SoapObject {
    private final String namespace, name;
    private final List<PropertyInfo> properties = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public String getNamespace() { return namespace; }

    public String getName() { return name; }

    public SoapObject addProperty(PropertyInfo info) {
        properties.add(info);
        return this;
    }

    public int getPropertyCount() { return properties.size(); }

    public PropertyInfo getPropertyInfo(int index) { return properties.get(index); }

    public Object getProperty(int index) { return properties.get(index).getValue(); }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        for (PropertyInfo p : properties) sb.append(p.getName()).append('=').append(p.getValue()).append("; ");
        return sb.append('}').toString();
    }
}
