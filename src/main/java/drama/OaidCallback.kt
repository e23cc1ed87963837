/*
 * Marker interface with no members, so implementers must provide nothing.
 */
package drama

interface OaidCallback
