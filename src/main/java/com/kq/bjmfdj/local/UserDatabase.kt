/*
 * Declares a Room database at schema version 1 with one UserEntity table, reached through UserDao.
 */
package com.kq.bjmfdj.local

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.UserDao
import entity.UserEntity

@Database(
    entities = [UserEntity::class],
    version = 1,
    exportSchema = false
)
abstract class UserDatabase : RoomDatabase() {

    abstract fun userDao(): UserDao
}
