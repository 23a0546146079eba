// Stand-in for the rich-ads core RemoteSection: an in-memory map, empty unless a test fills it; see README.
package lib.rich.ads.core.remote;

import java.util.HashMap;
import java.util.Map;

public class RemoteSection {
    private final Map<String, Object> values = new HashMap<>();

    public String getString(String key) {
        Object value = values.get(key);
        return value == null ? null : String.valueOf(value);
    }

    public String getStringOr(String key, String def) {
        String value = getString(key);
        return value == null ? def : value;
    }

    public boolean getBoolean(String key, boolean def) {
        Object value = values.get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof String) {
            return Boolean.parseBoolean(((String) value).trim());
        }
        return def;
    }

    public int getNetType(String key, int def) {
        Object value = values.get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt(((String) value).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
        return def;
    }

    public void put(String key, Object value) {
        values.put(key, value);
    }

    public void clear() {
        values.clear();
    }
}
