// Stand-in for ExoPlayer's Loader.UnexpectedLoaderException.
package loader

import java.io.IOException

class LoaderFailure(cause: Throwable?) : IOException(cause)
