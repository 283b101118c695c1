package com.calviren.elbevik;

import com.calviren.elbevik.server.BackendServer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * What the backend stand-in has stored: the items of a collection looked up by a field.
 */
public final class Stored {
    private Stored() {
    }

    /** The stored items whose field has the value, read while the stand-in answers no request. */
    public static List<JsonObject> items(String collection, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (BackendServer.get()) {
            for (JsonElement element : BackendServer.get().collection(collection)) {
                JsonElement stored = element.getAsJsonObject().get(field);
                if (stored != null && value.equals(stored.getAsString())) {
                    found.add(element.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** The first stored item whose field has the value. */
    public static JsonObject item(String collection, String field, String value) {
        List<JsonObject> found = items(collection, field, value);
        if (found.isEmpty()) {
            throw new AssertionError(value + " not in " + collection);
        }
        return found.get(0);
    }
}
