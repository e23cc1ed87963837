package dao

import androidx.room.Dao

/**
 * Access to the local user table; it declares no query.
 */
@Dao
interface UserDao
