package app.editor;

import java.util.HashMap;

/** A store of values by key; a MultiTypeHolder of type 7 holds one. */
public class ValueStore extends HashMap<String, Object> {
}
