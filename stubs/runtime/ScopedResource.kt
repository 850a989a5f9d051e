// Stand-in for a resource released when its effect leaves composition.
package runtime

class ScopedResource
