/*
 * Declares an empty marker interface with nothing for implementers to define.
 */
package app.executor

interface ExecutorResultCallback
