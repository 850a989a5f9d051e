/*
 * Checks that SqlTypeMapping keeps the class it is given as its type.
 */
package json.sql

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SqlTypeMappingTest {
    @Test fun passesTheClassToTheDateType() = assertEquals(java.sql.Time::class.java, SqlTypeMapping(java.sql.Time::class.java).type)
}
