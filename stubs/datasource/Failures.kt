// Stand-in for ExoPlayer's data-source errors: cleartext blocked, DataSourceException, bad HTTP status.
package datasource

import java.io.IOException

class BlockedRequestException : IOException()

class DataSourceFailure(val reason: Int, cause: Throwable? = null) : IOException(cause)

class HttpStatusException(val statusCode: Int) : IOException("Response code: $statusCode")
