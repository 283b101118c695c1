/*
 * Copies a JSONObject's top-level entries into a HashMap.
 */
package com.elbevik.baoji.helper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

public final class ElbevikUtils {

    /**
     * JSON 对象转为 Map，值保持 JSON 中的类型
     */
    public static HashMap<String, Object> jsonToMap(JSONObject json) throws JSONException {
        HashMap<String, Object> map = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values go in as JSONObject.get returns them, so nested objects and arrays stay
            // JSONObject or JSONArray and are not converted.
            map.put(key, json.get(key));
        }
        return map;
    }
}
