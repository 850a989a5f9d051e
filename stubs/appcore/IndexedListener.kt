// Stand-in for a merged listener-event lambda, chosen by kind.
package appcore

class IndexedListener(val kind: Int)
