/*
 * Wraps an Executor fetched from the container in an ExecutorComponent; the integer type picks
 * which of four qualifiers keys the lookup. The companion holds one shared factory per type value,
 * so callers choose a qualifier by choosing a field.
 */
package inject.executors

import app.task.ComponentContainer
import components.ComponentFactory
import components.QualifiedKey
import dispatch.ExecutorComponent
import java.util.concurrent.Executor
import qualifiers.BackgroundQualifier
import qualifiers.BlockingQualifier
import qualifiers.LightweightQualifier
import qualifiers.UiQualifier

class ExecutorFactory(val type: Int) :
    ComponentFactory<ExecutorComponent> {
    override fun create(container: ComponentContainer): ExecutorComponent? {
        // Any type other than 0, 1 or 2 falls through to the UI executor, so both 3 and -1 resolve
        // under UiQualifier.
        val executor: Executor =
            when (type) {
                0 -> container.get(QualifiedKey(BlockingQualifier::class.java, Executor::class.java))
                1 -> container.get(QualifiedKey(LightweightQualifier::class.java, Executor::class.java))
                2 -> container.get(QualifiedKey(BackgroundQualifier::class.java, Executor::class.java))
                else -> container.get(QualifiedKey(UiQualifier::class.java, Executor::class.java))
            }
        return ExecutorComponent(executor)
    }

    companion object {
        @JvmField
        val uiExecutor = ExecutorFactory(3)
        @JvmField
        val backgroundExecutor = ExecutorFactory(2)
        @JvmField
        val blockingExecutor = ExecutorFactory(0)
        @JvmField
        val lightweightExecutor = ExecutorFactory(1)
    }
}
