package dao

import androidx.room.Dao

/**
 * Access to the local user table; no query is made yet.
 */
@Dao
interface UserDao
