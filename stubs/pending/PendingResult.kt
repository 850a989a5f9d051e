// Stand-in for AndroidX ResolvableFuture.
package pending

class PendingResult : futures.BaseFuture()
