package app.callback2

// Marks the merged classes that take part in the device id lookup.
interface IdListener
