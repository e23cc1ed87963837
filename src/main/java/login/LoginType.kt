/*
 * Two login kinds; LoginStateManager starts in DevLogin.
 */
package login

enum class LoginType {
    UserLogin,
    DevLogin
}
