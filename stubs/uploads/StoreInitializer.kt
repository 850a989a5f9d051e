// Stand-in for datatransport's WorkInitializer: holds its event store.
package uploads

class StoreInitializer(val store: Any)
