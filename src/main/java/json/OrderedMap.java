package json;

import java.util.LinkedHashMap;

// Gson's LinkedTreeMap: a map that keeps insertion order.
public class OrderedMap<K, V> extends LinkedHashMap<K, V> {
}
