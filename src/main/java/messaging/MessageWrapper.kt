package messaging

import android.os.Message

// A message whose callback is compared against a runnable.
class MessageWrapper(@JvmField val message: Message?)
