// Stand-in for androidx.window's ConsumerAdapter: holds the class loader it builds proxies through.
package adapters

class CallbackAdapter(val loader: ClassLoader)
