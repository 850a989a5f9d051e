// Stand-in for GMS OnCompleteListener.
package tasks

import com.google.android.gms.tasks.Task

interface CompletionListener {
    fun onComplete(task: Task<*>)
}
