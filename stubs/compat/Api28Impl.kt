// Stand-in for the API 28+ implementation MediaHolder keeps for kind 8.
package compat

class Api28Impl
