// Stand-in for androidx.collection's MutableObjectIntMap.
package collection

class ObjectIntMap : HashMap<Any, Int>()
