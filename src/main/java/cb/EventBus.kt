/*
 * Keeps subscriptions per event class, each list sorted by descending priority, plus the event
 * classes each subscriber registered. post collects the matching subscriptions while synchronized
 * on the bus, then calls them outside the lock. MAIN methods posted from another thread are moved
 * to the main looper. A subscription whose active flag is false is skipped when its call runs,
 * even if that call was already queued.
 */
package cb

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level

/** The event bus: subscriptions by event type and event types by subscriber. */
class EventBus {
    @JvmField
    val subscriptionsByEventType = HashMap<Class<*>, CopyOnWriteArrayList<Subscription>>()

    @JvmField
    val typesBySubscriber = HashMap<Any, MutableList<Class<*>>>()

    @JvmField
    val logger = Logger()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Subscribes one method; the caller holds the bus lock. */
    fun subscribe(subscriber: Any, subscriberMethod: SubscriberMethod) {
        val eventType = subscriberMethod.eventType
        val subscription = Subscription(subscriber, subscriberMethod)
        val subscriptions = subscriptionsByEventType.getOrPut(eventType) { CopyOnWriteArrayList() }
        // Equality means the same subscriber instance and the same Method, so registering that
        // pair twice throws.
        if (subscriptions.contains(subscription)) {
            throw EventBusException("Subscriber " + subscriber.javaClass + " already registered to event " + eventType, 0)
        }
        // The new subscription goes before the first one of lower priority, after all equal ones.
        // For example, priorities [5, 0] plus a new 0 give [5, 0, new], so equal priorities keep
        // registration order.
        var index = subscriptions.size
        for (i in subscriptions.indices) {
            if (subscriberMethod.priority > subscriptions[i].subscriberMethod.priority) {
                index = i
                break
            }
        }
        subscriptions.add(index, subscription)
        typesBySubscriber.getOrPut(subscriber) { ArrayList() }.add(eventType)
    }

    /** Delivers the event to every active subscription of its class or of a supertype. */
    fun post(event: Any) {
        // The snapshot lets handlers run without the bus lock. Because the event types come from a
        // HashMap, matches across different types follow no fixed order, so priority orders calls
        // only within one event class.
        val matched = ArrayList<Subscription>()
        synchronized(this) {
            for ((eventType, subscriptions) in subscriptionsByEventType) {
                if (eventType.isInstance(event)) {
                    matched.addAll(subscriptions)
                }
            }
        }
        for (subscription in matched) {
            if (subscription.subscriberMethod.threadMode == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post { invoke(subscription, event) }
            } else {
                invoke(subscription, event)
            }
        }
    }

    private fun invoke(subscription: Subscription, event: Any) {
        if (!subscription.active) {
            return
        }
        try {
            subscription.subscriberMethod.method.invoke(subscription.subscriber, event)
        } catch (e: InvocationTargetException) {
            // A handler's own exception is logged with its cause and swallowed, so the remaining
            // subscribers still receive the event.
            logger.log(Level.SEVERE, "Could not dispatch event: " + event.javaClass + " to subscribing class " + subscription.subscriber.javaClass, e.cause)
        } catch (e: IllegalAccessException) {
            throw IllegalStateException("Unexpected exception", e)
        }
    }

    class Logger {
        fun log(level: Level, message: String, throwable: Throwable? = null) {
            val priority = when {
                level.intValue() >= Level.SEVERE.intValue() -> Log.ERROR
                level.intValue() >= Level.WARNING.intValue() -> Log.WARN
                else -> Log.INFO
            }
            Log.println(priority, "EventBus", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }

    companion object {
        private val defaultInstance = EventBus()

        @JvmStatic
        fun getDefault(): EventBus = defaultInstance
    }
}
