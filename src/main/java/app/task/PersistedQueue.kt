package app.task

import android.content.SharedPreferences
import java.util.ArrayDeque

/** A string queue saved under key as one preference, each item followed by separator. */
class PersistedQueue(val preferences: SharedPreferences, val key: String, val separator: String) {
    /**
     * Held in memory in insertion order; ArrayDeque rejects null items.
     */
    val items = ArrayDeque<String>()
}
