// Stand-in for the game's SDK framework (the host that loads the channel adapter).
package cn.dallevan.base.param;

import java.util.HashMap;
import java.util.Map;

public class SDKParams {

    private final Map<String, Object> mValues = new HashMap<>();

    public SDKParams() {
    }

    public SDKParams(String key, Object value) {
        put(key, value);
    }

    public SDKParams put(String key, Object value) {
        mValues.put(key, value);
        return this;
    }

    /** The value under key, or def when it is missing or of another type than def. */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T def) {
        Object value = mValues.get(key);
        return value != null && (def == null || def.getClass().isInstance(value)) ? (T) value : def;
    }

    @Override
    public String toString() {
        return "SDKParams" + mValues;
    }
}
