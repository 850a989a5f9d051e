// Stand-in for the default list value of merged classes.
package objects

class ObjectList : ArrayList<Any?>()
