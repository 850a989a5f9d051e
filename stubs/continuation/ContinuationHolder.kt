// Stand-in for a dependency handed to FetchTask.
package continuation

class ContinuationHolder
