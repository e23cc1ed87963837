/*
 * Empty marker interface; it declares no members.
 */
package permissions

interface PermissionHost
