package com.adobe.air;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/**
 * Turns the JSON text of an ActionScript call into maps, and maps into the JSON level of a status
 * event, with Android's org.json.
 */
public class Hashon {

    /**
     * Nested objects become HashMaps. Input that is not a JSON object gives null.
     */
    public HashMap<String, Object> fromJson(String json) {
        try {
            return toMap(new JSONObject(json));
        } catch (Exception e) {
            return null;
        }
    }

    public String fromHashMap(HashMap map) {
        return new JSONObject(map).toString();
    }

    private HashMap<String, Object> toMap(JSONObject object) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = object.opt(key);
            map.put(key, value instanceof JSONObject ? toMap((JSONObject) value)
                    : value == JSONObject.NULL ? null : value);
        }
        return map;
    }
}
