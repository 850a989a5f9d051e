package json.sql

import D6.b_2
import D6.c_2
import java.io.StringReader
import java.io.StringWriter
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
import v6.n_2
import v6.r_2

@RunWith(RobolectricTestRunner::class)
class SqlDateTypeAdapterTest {
    private fun write(a: r_2, v: Any?) = StringWriter().also { a.b(c_2(it), v) }.toString()
    private fun read(a: r_2, json: String) = a.a(b_2(StringReader(json)))

    @Before fun us() = Locale.setDefault(Locale.US)

    @Test fun dateKind0ReadsWritesNullAndBadText() {
        val a = SqlDateTypeAdapter(0)
        val d = read(a, "\"Jan 2, 2020\"")
        assertEquals(java.sql.Date.valueOf("2020-01-02"), d)
        assertEquals("\"Jan 2, 2020\"", write(a, d))
        val reader = b_2(StringReader("null"))
        assertNull(a.a(reader))
        assertEquals(10, reader.w()) // the null was consumed: end of document
        assertEquals("null", write(a, null))
        assertTrue(assertThrows(n_2::class.java) { read(a, "\"nonsense\"") }.cause is ParseException)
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
        val a = SqlDateTypeAdapter(object : r_2() {
            override fun a(reader: b_2?) = value
            override fun b(writer: c_2?, v: Any?) { written = v }
        })
        assertEquals(1000L, (read(a, "") as Timestamp).time)
        value = null
        assertNull(read(a, ""))
        val ts = Timestamp(5)
        write(a, ts)
        assertSame(ts, written)
        assertThrows(ClassCastException::class.java) { read(SqlDateTypeAdapter(2), "1") }
    }
}
