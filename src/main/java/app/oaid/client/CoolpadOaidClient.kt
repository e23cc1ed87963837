package app.oaid.client

import android.content.Context

// Holds the context whose package name is sent to Coolpad's device id manager.
class CoolpadOaidClient(val context: Context)
