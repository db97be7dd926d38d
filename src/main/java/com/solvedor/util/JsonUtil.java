/*
 * Converts between Java objects and JSON text with one shared Jackson ObjectMapper. Blank input is
 * not parsed. The single-object methods return null on failure, while the map and list methods
 * return an empty mutable collection in its place.
 */
package com.solvedor.util;

import android.util.Log;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.type.CollectionType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * JSON 工具（Jackson）。对象与JSON互转、JSON转Map/List。
 * 未知字段忽略；解析失败只记日志，不抛出异常。
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";

    /**
     * Jackson mappers are thread-safe once configured, so this shared one must not be reconfigured
     * later. An empty string for an object-typed property becomes null, and objects with no
     * serializable properties write as "{}".
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, true)
            .configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);

    public static String object2Json(Object object) {
        try {
            return MAPPER.writeValueAsString(object);
        } catch (JsonProcessingException e) {
            Log.e(TAG, "object2Json: " + e.getMessage());
            return null;
        }
    }

    public static <T> T json2Object(String json, Class<T> cls) {
        if (StringUtil.isBlank(json)) {
            return null;
        }
        try {
            // Catching IOException also covers Jackson's parse and mapping exceptions, which are
            // subclasses of it.
            return MAPPER.readValue(json, cls);
        } catch (IOException e) {
            Log.e(TAG, "json2Object(" + cls.getSimpleName() + "): " + e.getMessage());
            return null;
        }
    }

    public static Map<String, Object> json2map(String json) {
        if (StringUtil.isBlank(json)) {
            return new LinkedHashMap<>();
        }
        try {
            // The anonymous TypeReference keeps the generic type at runtime. The LinkedHashMap
            // keeps the key order of the JSON text, and nested objects and arrays come back as
            // maps and lists.
            Map<String, Object> map = MAPPER.readValue(json, new TypeReference<LinkedHashMap<String, Object>>() {
            });
            // The literal "null" parses to null, which is replaced by an empty map so callers do
            // not receive null.
            return map == null ? new LinkedHashMap<>() : map;
        } catch (IOException e) {
            Log.e(TAG, "json2map: " + e.getMessage());
            return new LinkedHashMap<>();
        }
    }

    public static <T> List<T> json2List(String json, Class<T> cls) {
        if (StringUtil.isBlank(json)) {
            return new ArrayList<>();
        }
        try {
            // Builds ArrayList<cls> explicitly because List<T>.class does not exist at runtime.
            // Without it, the elements would be maps instead of cls instances.
            CollectionType type = MAPPER.getTypeFactory().constructCollectionType(ArrayList.class, cls);
            List<T> list = MAPPER.readValue(json, type);
            return list == null ? new ArrayList<>() : list;
        } catch (IOException e) {
            Log.e(TAG, "json2List(" + cls.getSimpleName() + "): " + e.getMessage());
            return new ArrayList<>();
        }
    }
}
