// Stand-in for a completable job: hands on to kotlinx.coroutines' CompletableJob.
package jobs

import kotlinx.coroutines.CompletableJob

class CompletionSignal(val job: CompletableJob) {
    fun complete(): Boolean = job.complete()
}
