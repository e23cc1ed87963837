/*
 * Empty class with no members or constructor parameters.
 */
package popup

class PopupHolder
