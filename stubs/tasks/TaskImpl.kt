// Stand-in for GMS zzw, the Task implementation, finished with a result, an exception or canceled.
package tasks

import com.google.android.gms.tasks.Task

class TaskImpl(result: Any?, exception: Exception?, val canceled: Boolean) : Task<Any?>() {
    init {
        this.result = result
        this.exception = exception
    }
}
