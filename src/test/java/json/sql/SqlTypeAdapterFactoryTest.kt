/*
 * Checks what SqlTypeAdapterFactory.create returns for each kind. Kinds 0, 1 and 2 give a
 * SqlDateTypeAdapter of that kind, but only for java.sql.Date, Time and Timestamp. Kind 3 handles
 * arrays, 4 java.util.Date and 5 Object, while 6 and -1 handle enum types. Each kind gives null
 * for types it does not serve.
 */
package json.sql

import com.google.gson.*
import com.google.gson.reflect.TypeToken
import java.sql.Timestamp
import java.util.concurrent.TimeUnit
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SqlTypeAdapterFactoryTest {
    private val dateAdapter = y6.c_2()
    private val stringAdapter = y6.l_2(null)
    private fun gson(vararg f: TypeAdapterFactory) = GsonBuilder().apply { f.forEach { registerTypeAdapterFactory(it) } }.create()
    /**
     * The second factory answers java.util.Date and String with fixed adapters, so each test can
     * see which delegate a created adapter received; any other type gets null.
     */
    private val json = gson(SqlTypeAdapterFactory(4), object : TypeAdapterFactory {
        override fun <T> create(g: Gson, t: TypeToken<T>) = mapOf<Any, Any>(java.util.Date::class.java to dateAdapter, String::class.java to stringAdapter)[t.rawType] as TypeAdapter<T>?
    })
    private fun create(kind: Int, type: java.lang.reflect.Type) = SqlTypeAdapterFactory(kind).create(json, TypeToken.get(type))

    enum class Body { A { override fun toString() = "a" } }

    @Test fun sqlKindsMatchTheirClassOnly() {
        assertEquals(0, (create(0, java.sql.Date::class.java) as SqlDateTypeAdapter).kind)
        assertNull(create(0, java.util.Date::class.java))
        assertEquals(1, (create(1, java.sql.Time::class.java) as SqlDateTypeAdapter).kind)
        val ts = create(2, Timestamp::class.java) as SqlDateTypeAdapter
        assertEquals(2, ts.kind)
        // For Timestamp the delegate is the adapter Gson supplies for java.util.Date.
        assertSame(dateAdapter, ts.delegate)
    }

    @Test fun kind3BuildsArrayAdapters() {
        // An array type gets an adapter holding this Gson, the String component adapter and String
        // as its type; a non-array type gives null.
        val a = create(3, Array<String>::class.java) as y6.a_2
        assertSame(json, a.json)
        assertSame(stringAdapter, a.componentAdapter)
        assertEquals(String::class.java, a.type)
        assertNull(create(3, String::class.java))
        // A real round trip: DATE_FACTORY serves the date elements, kind 3 the arrays and kind 6
        // the enum elements. A null element survives, an empty array stays empty and JSON null
        // gives a null array.
        val g = gson(SqlTypeAdapters.DATE_FACTORY, SqlTypeAdapterFactory(3), SqlTypeAdapterFactory(6))
        fun read(t: Class<*>, text: String) = g.fromJson(text, t)
        val dates = arrayOf(java.sql.Date.valueOf("2024-03-15"), null, java.sql.Date.valueOf("1999-12-31"))
        assertArrayEquals(dates, read(dates.javaClass, g.toJson(dates)) as Array<java.sql.Date?>)
        val units = Array<TimeUnit>::class.java
        assertArrayEquals(arrayOf(TimeUnit.SECONDS, TimeUnit.DAYS), read(units, "[\"SECONDS\",\"DAYS\"]") as Array<TimeUnit>)
        assertEquals(0, (read(units, "[]") as Array<TimeUnit>).size)
        assertNull(read(units, "null"))
    }

    @Test fun kinds4And5ServeDateAndObject() {
        assertNull(create(4, java.sql.Date::class.java))
        // Kind 4 answers java.util.Date only, not its java.sql.Date subclass.
        assertTrue(create(4, java.util.Date::class.java) is y6.c_2)
        assertSame(json, (create(5, Any::class.java) as y6.l_2).json)
        assertNull(create(5, String::class.java))
    }

    @Test fun otherKindsServeEnums() {
        assertEquals(TimeUnit::class.java, (create(6, TimeUnit::class.java) as y6.a_2).type)
        // Body.A has its own body, so its class is a subclass of Body; kind -1 still reports Body
        // as the type.
        assertEquals(Body::class.java, (create(-1, Body.A.javaClass) as y6.a_2).type)
        // Kind 7 gives null for Enum itself, which is not an enum class.
        assertNull(create(7, Enum::class.java))
    }
}
