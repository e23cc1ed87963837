package app.callback2

// Marks the multi-purpose classes that take part in the device id lookup.
interface IdListener
