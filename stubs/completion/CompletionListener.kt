// Stand-in for Play services' OnCompleteListener.
package completion

import com.google.android.gms.tasks.Task

interface CompletionListener {
    fun onComplete(task: Task<*>)
}
