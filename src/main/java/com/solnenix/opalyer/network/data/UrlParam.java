/*
 * Turns name/value pairs into the HashMap that DefaultHttp.setParam takes.
 */
package com.solnenix.opalyer.network.data;

import java.util.HashMap;
import java.util.List;

public class UrlParam {
    public static HashMap<String, String> getHashValues(List<DParamValue> params) {
        HashMap<String, String> values = new HashMap<>();
        for (DParamValue param : params) {
            // A repeated name keeps its last value.
            values.put(param.name, param.value);
        }
        return values;
    }
}
