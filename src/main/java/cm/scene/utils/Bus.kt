/*
 * In-process event bus keyed by event-type strings. register appends a callback to the list for
 * its type. post runs every callback in that list in registration order, on the caller's thread. A
 * lifecycle owner, if given, removes its entry when it is destroyed.
 */
package cm.scene.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object Bus {
    val eventListeners = mutableMapOf<String, MutableList<BusEntry<*>>>()

    /**
     * Posting a type with no list returns at once. Without params, listeners receive a fresh
     * Any().
     */
    fun post(eventType: String, params: Any = Any()) {
        val entries = eventListeners[eventType] ?: return
        for (entry in entries) {
            entry?.getBlock()?.invoke(params)
        }
    }

    /**
     * With a null owner no observer is added, so the entry stays registered for the life of the
     * process.
     */
    fun <R> register(owner: LifecycleOwner?, eventType: String, block: (params: Any) -> R) {
        val entries =
            eventListeners.getOrPut(eventType) { mutableListOf() } as MutableList<BusEntry<R>>
        val entry = BusEntry(eventType, block)
        entries.add(entry)
        // Drop the listener automatically once the owner is destroyed
        owner?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                when (event) {
                    Lifecycle.Event.ON_DESTROY -> {
                        owner.lifecycle.removeObserver(this)
                        eventListeners[eventType]?.remove(entry)
                    }
                    else -> {

                    }
                }
            }

        })
    }

    data class BusEntry<R>(val eventType: String, private val block: (params: Any) -> R) {
        fun getBlock(): (params: Any) -> R {
            return block
        }


    }
}
