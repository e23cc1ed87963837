package dialog

import app.dialog.ConfirmCallback

/** Answer of a two-button dialog: a TipDialog's buttons. */
interface ResultHandler : ConfirmCallback
