/*
 * Static pairs of converters between Room column text and alarm values, each direction the inverse
 * of the other. Null maps to null, except in stringToList, which gives an empty list.
 */
package app.session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.alarm.AlarmTime;
import app.dismiss.AlarmDefaultType;
import app.dismiss.Difficulty;

/**
 * How AlarmTable stores what SQLite cannot: the alarm times as a JSON array, the enums by name.
 */
public final class Converters {

    /**
     * The int argument is ignored; every converter is static.
     */
    public Converters(int unused) {
    }

    public static List<AlarmTime> stringToList(String text) {
        ArrayList<AlarmTime> times = new ArrayList<>();
        // A null column reads as an empty, still mutable list rather than null.
        if (text == null) return times;
        try {
            JSONArray array = new JSONArray(text);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // Every element must be an object with all four keys, or parsing fails.
                times.add(new AlarmTime(item.getInt("requestCode"), item.getInt("day"),
                        item.getLong("startTime"), item.getBoolean("isRepeat")));
            }
        } catch (JSONException e) {
            // Malformed text becomes IllegalArgumentException, carrying the whole text and the
            // JSON cause.
            throw new IllegalArgumentException("Bad alarm times: " + text, e);
        }
        return times;
    }

    public static String listToString(List<AlarmTime> times) {
        if (times == null) return null;
        JSONArray array = new JSONArray();
        try {
            for (AlarmTime time : times) {
                // Writes the same four keys stringToList reads, so a written list reads back field
                // for field.
                array.put(new JSONObject().put("requestCode", time.requestCode).put("day", time.day)
                        .put("startTime", time.startTime).put("isRepeat", time.isRepeat));
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return array.toString();
    }

    public static AlarmDefaultType stringToDefaultType(String name) {
        // valueOf throws IllegalArgumentException for a name no constant has, such as a renamed
        // one.
        return name == null ? null : AlarmDefaultType.valueOf(name);
    }

    public static String defaultTypeToString(AlarmDefaultType type) {
        return type == null ? null : type.name();
    }

    public static Difficulty stringToDifficulty(String name) {
        return name == null ? null : Difficulty.valueOf(name);
    }

    public static String difficultyToString(Difficulty difficulty) {
        return difficulty == null ? null : difficulty.name();
    }
}
