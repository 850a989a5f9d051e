// Stand-in for GMS ApiExceptionUtil: turns a Status into an exception.
package status

import com.google.android.gms.common.api.Status

object StatusExceptions {
    fun fromStatus(status: Status): Exception = StatusException(status)
}
