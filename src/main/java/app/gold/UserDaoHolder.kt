/*
 * Holds a UserDao that is built on the first access of daoLazy.
 */
package app.gold

import androidx.fragment.app.FragmentActivity

class UserDaoHolder(app: FragmentActivity) {
    val daoLazy = lazy(LazyInitLambda(0, this, app))
}
