/*
 * Checks that ExecutorFactory returns the container's executor for its type: 0 blocking, 1
 * lightweight, 2 background and 7 UI.
 */
package inject.executors

import app.task.ComponentContainer
import components.QualifiedKey
import java.util.concurrent.Executor
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import qualifiers.*

@RunWith(RobolectricTestRunner::class)
class ExecutorFactoryTest {
    @Test
    fun createsTheExecutorOfEachQualifier() {
        val byQualifier = listOf(BlockingQualifier::class, LightweightQualifier::class, BackgroundQualifier::class, UiQualifier::class)
            .associate { it.java to Executor { } }
        val c = object : ComponentContainer {
            @Suppress("UNCHECKED_CAST")
            override fun <T> get(key: QualifiedKey<T>) = byQualifier.getValue(key.qualifier) as T
        }
        // associate keeps insertion order, so these values line up with the qualifier list and
        // therefore with types 0, 1, 2 and 7.
        val expected = byQualifier.values.toList()
        listOf(0, 1, 2, 7).forEachIndexed { i, type -> assertSame(expected[i], ExecutorFactory(type).create(c)!!.executor) }
    }
}
