// Stand-in for hCaptcha's Task: a is a static lambda body run on the task, counted in runs.
package com.stripe.hcaptcha.task

class Task {
    var runs = 0

    companion object {
        fun a(task: Task) {
            task.runs++
        }
    }
}
