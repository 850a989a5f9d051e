// Stand-in for Play services' OnCompleteListener, and a task continuation named OnSuccessListener.
package tasks

import com.google.android.gms.tasks.Task

interface OnCompleteListener<T> {
    fun onComplete(task: Task<*>)
}

interface OnSuccessListener<T> {
    fun unwrapTask(task: Task<T>): Task<*>
}
