// Stand-in for Play services' ApiException.
package status

import com.google.android.gms.common.api.Status

class StatusException(val status: Status) : Exception("status ${status.code}")
