/*
 * Checks SqlDateTypeAdapter's three kinds. Kind 0 converts java.sql.Date to and from text like Jan
 * 2, 2020, and kind 1 converts java.sql.Time to and from text like 03:04:05 PM. Kind 2 builds a
 * Timestamp from what a wrapped date adapter reads, and writes through that adapter.
 */
package json.sql

import com.google.gson.*
import com.google.gson.stream.*
import java.io.StringReader
import java.sql.Time
import java.sql.Timestamp
import java.text.ParseException
import java.util.Date
import java.util.Locale
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SqlDateTypeAdapterTest {
    private fun write(a: TypeAdapter<Any>, v: Any?) = a.toJson(v)
    private fun read(a: TypeAdapter<Any>, json: String) = a.fromJson(json)

    /**
     * Month names and AM/PM text follow the default locale, so it is set to US before each test.
     */
    @Before fun us() = Locale.setDefault(Locale.US)

    @Test fun dateKind0ReadsWritesNullAndBadText() {
        val a = SqlDateTypeAdapter(0)
        val d = read(a, "\"Jan 2, 2020\"")
        assertEquals(java.sql.Date.valueOf("2020-01-02"), d)
        assertEquals("\"Jan 2, 2020\"", write(a, d))
        // Reading JSON null returns null and consumes the token, leaving the reader at
        // END_DOCUMENT.
        val reader = JsonReader(StringReader("null"))
        assertNull(a.read(reader))
        assertEquals(JsonToken.END_DOCUMENT, reader.peek())
        assertEquals("null", write(a, null))
        // Text that cannot be parsed surfaces as JsonSyntaxException with the ParseException as
        // its cause.
        assertTrue(assertThrows(JsonSyntaxException::class.java) { read(a, "\"nonsense\"") }.cause is ParseException)
    }

    @Test fun timeKind1() {
        val a = SqlDateTypeAdapter(1)
        val t = read(a, "\"03:04:05 PM\"") as Time
        assertEquals("15:04:05", t.toString())
        assertEquals("\"03:04:05 PM\"", write(a, t))
    }

    @Test fun timestampKind2GoesThroughTheDateAdapter() {
        var value: Any? = Date(1000)
        var written: Any? = null
        val a = SqlDateTypeAdapter(object : TypeAdapter<Any?>() {
            override fun read(reader: JsonReader?) = value
            override fun write(writer: JsonWriter?, v: Any?) { written = v }
        })
        // Date(1000) from the delegate becomes a Timestamp of the same 1000 ms, and a null from
        // the delegate stays null.
        assertEquals(1000L, (read(a, "") as Timestamp).time)
        value = null
        assertNull(read(a, ""))
        val ts = Timestamp(5)
        write(a, ts)
        assertSame(ts, written)
        // Built from kind 2 alone, with no delegate, reading 1 throws ClassCastException.
        assertThrows(ClassCastException::class.java) { read(SqlDateTypeAdapter(2), "1") }
    }
}
