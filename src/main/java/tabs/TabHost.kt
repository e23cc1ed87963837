/*
 * Empty marker interface; it declares no members.
 */
package tabs

interface TabHost
