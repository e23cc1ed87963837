/*
 * Supplies an ad source's name through getName.
 */
package app.ads

interface AdSupplier {
    fun getName(): String
}
