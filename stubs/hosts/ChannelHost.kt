// Stand-in for a holder of a method channel.
package hosts

class ChannelHost(val invoker: Any?)
