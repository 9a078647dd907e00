package toolkit.data.json;

import app.log.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.util.List;

import lib.base.util.JsonUtils;

import org.json.JSONObject;

/**
 * A model whose @JsonParam fields are read from and written to JSON (see JsonUtils.toJson).
 */
public interface Jsonable {

    /**
     * Sets each @JsonParam field whose name is a key of json: int, double, boolean, String, and
     * lists of Integer, String or Jsonable models. Missing or null keys leave the field as it is.
     */
    default void fillFromJson(JSONObject json) {
        if (json == null) {
            return;
        }
        for (Field field : getClass().getDeclaredFields()) {
            String key = field.getName();
            if (!field.isAnnotationPresent(JsonParam.class) || Modifier.isStatic(field.getModifiers()) || json.isNull(key)) {
                continue;
            }
            Class<?> type = field.getType();
            try {
                field.setAccessible(true);
                if (type == int.class || type == Integer.class) {
                    field.set(this, json.getInt(key));
                } else if (type == double.class || type == Double.class) {
                    field.set(this, json.getDouble(key));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(this, json.getBoolean(key));
                } else if (type == String.class) {
                    field.set(this, json.getString(key));
                } else if (List.class.isAssignableFrom(type)) {
                    Class<?> itemType = (Class<?>) ((ParameterizedType) field.getGenericType()).getActualTypeArguments()[0];
                    field.set(this, JsonUtils.parseList(itemType, json, key));
                }
            } catch (Exception e) {
                Logger.logException(getClass(), "fillFromJson", e);
            }
        }
    }
}
