// Stand-in for GMS ApiException: an exception carrying a Status.
package status

import com.google.android.gms.common.api.Status

class StatusException(val status: Status) : Exception("${status.code}")
