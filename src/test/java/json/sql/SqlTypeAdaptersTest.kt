/*
 * Checks that SqlTypeAdapters reports SQL types as available and exposes the very same three
 * factory objects as SqlDateTypeAdapter, with kinds 0, 1 and 2 for date, time and timestamp.
 */
package json.sql

import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SqlTypeAdaptersTest {
    @Test fun factoriesAreTheSharedAdapterFactories() {
        assertTrue(SqlTypeAdapters.SQL_AVAILABLE)
        assertSame(SqlDateTypeAdapter.DATE_FACTORY, SqlTypeAdapters.DATE_FACTORY)
        assertSame(SqlDateTypeAdapter.TIME_FACTORY, SqlTypeAdapters.TIME_FACTORY)
        assertSame(SqlDateTypeAdapter.TIMESTAMP_FACTORY, SqlTypeAdapters.TIMESTAMP_FACTORY)
        assertEquals(listOf(0, 1, 2), listOf(SqlTypeAdapters.DATE_FACTORY, SqlTypeAdapters.TIME_FACTORY, SqlTypeAdapters.TIMESTAMP_FACTORY).map { it.kind })
    }
}
