/*
 * A marker interface with no members.
 */
package app.ad

interface AdCallback
