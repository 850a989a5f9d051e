// Stand-in for Play services' Rpc messenger client, its continuation executor and IMessengerCompat proxy.
package rpc

import android.os.Bundle
import android.os.IBinder
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Executor
import tasks.TaskImpl

open class MessengerClient {
    val sent = ArrayList<Bundle?>()

    fun send(bundle: Bundle?): Task<*> {
        sent.add(bundle)
        return TaskImpl(bundle, null, false)
    }
}

object MessengerTask {
    @JvmField val executor = Executor { it.run() }
}

object MessengerResult {
    @JvmField val continuation = SuccessContinuation { it }
}

class MessengerStub(val binder: IBinder)
