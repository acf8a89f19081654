package unnamed;

import com.google.gson.Gson;

/**
 * Turns the ad configs into JSON and back; a null text reads as a null object.
 */
public class JsonParser {
    private final Gson gson = new Gson();

    public String toJson(Object object) {
        return gson.toJson(object);
    }

    public <T> T fromJson(String json, Class<T> type) {
        // Gson also returns null for an empty text, so callers check for null either way.
        if (json == null) {
            return null;
        }
        return gson.fromJson(json, type);
    }
}
