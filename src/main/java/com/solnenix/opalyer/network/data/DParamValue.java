/*
 * One request parameter's name and value; UrlParam gathers them into a map.
 */
package com.solnenix.opalyer.network.data;

public class DParamValue {
    public String name;
    public String value;

    public DParamValue(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
