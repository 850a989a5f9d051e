// Stand-in for a Channel<Unit> used as a change signal: hands on to kotlinx.coroutines' Channel.
package flows

import kotlinx.coroutines.channels.Channel

class SignalChannel(val channel: Channel<Unit>) {
    fun offer(element: Unit): Boolean = channel.trySend(element).isSuccess
}
