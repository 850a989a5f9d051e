// Stand-ins for an idle-time watchdog, its host and the player it flags.
package monitor

class IdleMonitor(val host: Host, var idleMs: Long) {
    class Host(val player: Any)
}

class MonitoredPlayer {
    var timedOut = false
}
