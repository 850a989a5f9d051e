// Stand-in for NavDeepLink's ParamQuery: the argument names of one query parameter.
package navigation

class QueryParameter(val argumentNames: List<String>)
