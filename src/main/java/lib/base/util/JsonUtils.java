package lib.base.util;

import app.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import toolkit.data.json.JsonParam;
import toolkit.data.json.Jsonable;

public final class JsonUtils {

    private JsonUtils() {
    }

    /**
     * The @JsonParam fields of obj as a JSON object string, keyed by field name. Lists become
     * arrays, the models in them nested objects; null fields are left out.
     */
    public static String toJson(Jsonable obj) {
        return toJsonObject(obj).toString();
    }

    private static JSONObject toJsonObject(Object obj) {
        JSONObject json = new JSONObject();
        for (Field field : obj.getClass().getDeclaredFields()) {
            if (!field.isAnnotationPresent(JsonParam.class) || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                Object value = field.get(obj);
                if (value instanceof List) {
                    JSONArray array = new JSONArray();
                    for (Object item : (List<?>) value) {
                        array.put(item instanceof Jsonable ? toJsonObject(item) : item);
                    }
                    value = array;
                }
                json.put(field.getName(), value);
            } catch (Exception e) {
                Logger.logException(JsonUtils.class, "toJson", e);
            }
        }
        return json;
    }

    /**
     * Returns null when text is null or not a JSON object.
     */
    public static JSONObject fromJson(String text) {
        try {
            return new JSONObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns defaultValue when json is null or the key is missing or null.
     */
    public static String getString(JSONObject json, String key, String defaultValue) {
        Object value = json != null ? json.opt(key) : null;
        return value == null || value == JSONObject.NULL ? defaultValue : value.toString();
    }

    /**
     * The array under key as a list of models (each filled from its object), Integers or Strings.
     * A missing key gives an empty list; an item that does not parse is logged and skipped.
     */
    public static <T> ArrayList<T> parseList(Class<T> type, JSONObject json, String key) {
        ArrayList<T> list = new ArrayList<>();
        JSONArray array = json != null ? json.optJSONArray(key) : null;
        if (array == null) {
            return list;
        }
        for (int i = 0; i < array.length(); i++) {
            try {
                if (Jsonable.class.isAssignableFrom(type)) {
                    T item = type.getDeclaredConstructor().newInstance();
                    ((Jsonable) item).fillFromJson(array.getJSONObject(i));
                    list.add(item);
                } else if (type == Integer.class) {
                    list.add(type.cast(array.getInt(i)));
                } else if (type == String.class) {
                    list.add(type.cast(array.getString(i)));
                }
            } catch (Exception e) {
                Logger.logException(JsonUtils.class, "parseList", e);
            }
        }
        return list;
    }
}
