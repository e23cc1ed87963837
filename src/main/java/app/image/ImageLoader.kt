/*
 * Empty interface: it declares no members for implementers to provide.
 */
package app.image

interface ImageLoader
