// Stand-in for a component wrapping an Executor.
package dispatch

import java.util.concurrent.Executor

class ExecutorComponent(val executor: Executor)
