// Stand-in for LoadErrorHandlingPolicy.LoadErrorInfo: the error and how many errors came so far.
package loaderror

class LoadErrorInfo(val exception: Throwable?, val errorCount: Int)
