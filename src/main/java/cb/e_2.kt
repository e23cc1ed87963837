package cb

import android.os.Handler
import android.os.Looper
import android.util.Log
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CopyOnWriteArrayList
import java.util.logging.Level

/** The event bus: subscriptions by event type (a) and event types by subscriber (b). */
class e_2 {
    @JvmField
    val a = HashMap<Class<*>, CopyOnWriteArrayList<Subscription>>()

    @JvmField
    val b = HashMap<Any, MutableList<Class<*>>>()

    @JvmField
    val p = Logger()

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Subscribes one method; the caller holds the bus lock. */
    fun i(subscriber: Any, subscriberMethod: n_2) {
        val eventType = subscriberMethod.b
        val subscription = Subscription(subscriber, subscriberMethod)
        val subscriptions = a.getOrPut(eventType) { CopyOnWriteArrayList() }
        if (subscriptions.contains(subscription)) {
            throw g_2("Subscriber " + subscriber.javaClass + " already registered to event " + eventType, 0)
        }
        var index = subscriptions.size
        for (i in subscriptions.indices) {
            if (subscriberMethod.d > subscriptions[i].b.d) {
                index = i
                break
            }
        }
        subscriptions.add(index, subscription)
        b.getOrPut(subscriber) { ArrayList() }.add(eventType)
    }

    /** Delivers the event to every active subscription of its class or of a supertype. */
    fun post(event: Any) {
        val matched = ArrayList<Subscription>()
        synchronized(this) {
            for ((eventType, subscriptions) in a) {
                if (eventType.isInstance(event)) {
                    matched.addAll(subscriptions)
                }
            }
        }
        for (subscription in matched) {
            if (subscription.b.c == ThreadMode.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                mainHandler.post { invoke(subscription, event) }
            } else {
                invoke(subscription, event)
            }
        }
    }

    private fun invoke(subscription: Subscription, event: Any) {
        if (!subscription.c) {
            return
        }
        try {
            subscription.b.a.invoke(subscription.a, event)
        } catch (e: InvocationTargetException) {
            p.g(Level.SEVERE, "Could not dispatch event: " + event.javaClass + " to subscribing class " + subscription.a.javaClass, e.cause)
        } catch (e: IllegalAccessException) {
            throw IllegalStateException("Unexpected exception", e)
        }
    }

    class Logger {
        fun g(level: Level, message: String, throwable: Throwable? = null) {
            val priority = when {
                level.intValue() >= Level.SEVERE.intValue() -> Log.ERROR
                level.intValue() >= Level.WARNING.intValue() -> Log.WARN
                else -> Log.INFO
            }
            Log.println(priority, "EventBus", if (throwable == null) message else message + "\n" + Log.getStackTraceString(throwable))
        }
    }

    companion object {
        private val defaultInstance = e_2()

        @JvmStatic
        fun b(): e_2 = defaultInstance
    }
}
