/*
 * Backs the Room database with one table, user, at schema version 1. createOpenHelper wires a
 * RoomOpenHelper delegate that creates or drops that table and records the identity hash, then
 * builds the platform open helper from the config's factory. onOpen keeps the opened database and
 * starts invalidation tracking on it. The DAO is created lazily once, and every userDao call
 * returns that same instance.
 */
package com.kq.bjmfdj.local

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import dao.UserDao

/** Room's implementation of UserDatabase (what the Room compiler would generate): the user table, version 1. */
class UserDatabase_Impl : UserDatabase() {
    private val dao: UserDao by lazy { object : UserDao {} }

    override fun userDao(): UserDao = dao

    override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
        val callback = RoomOpenHelper(config, object : RoomOpenHelper.Delegate(1) {
            override fun createAllTables(db: SupportSQLiteDatabase) {
                db.execSQL(CREATE_USER)
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Row 42 stores IDENTITY_HASH in the master table. The same value is passed below
                // as both the identity hash and the legacy hash, for later opens to compare
                // against.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", arrayOf<Any?>(IDENTITY_HASH))
            }

            override fun dropAllTables(db: SupportSQLiteDatabase) {
                db.execSQL("DROP TABLE IF EXISTS `user`")
            }

            override fun onCreate(db: SupportSQLiteDatabase) {}

            override fun onOpen(db: SupportSQLiteDatabase) {
                mDatabase = db
                internalInitInvalidationTracker(db)
            }

            // Validation accepts any existing schema without checking its columns.
            override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult =
                RoomOpenHelper.ValidationResult(true, null)
        }, IDENTITY_HASH, IDENTITY_HASH)
        val helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
            .name(config.name)
            .callback(callback)
            .build()
        return config.sqliteOpenHelperFactory.create(helperConfig)
    }

    /**
     * Only the user table is tracked, with no shadow tables or views.
     */
    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(this, HashMap<String, String>(), HashMap<String, Set<String>>(), "user")

    override fun clearAllTables() {
        val db = openHelper.writableDatabase
        db.execSQL("DELETE FROM `user`")
    }

    private companion object {
        const val CREATE_USER = "CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))"
        const val IDENTITY_HASH = "user_v1"
    }
}
