// Stand-in for Nimbus JOSE's Header: its critical parameter names.
package headers

class JoseHeader(@JvmField val criticalParams: Set<String>?)
