// Names (and name prefixes) of the runtime's own threads, left out of a crash's thread stacks.
package crashutil

object ThreadFilter {
    val ignoredNames: Set<String> = hashSetOf(
        "FinalizerDaemon", "FinalizerWatchdogDaemon", "HeapTaskDaemon", "ReferenceQueueDaemon",
        "Signal Catcher", "Jit thread pool", "Binder:"
    )
}
