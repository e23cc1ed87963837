package entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Row of the local user table (user.db).
 */
@Entity(tableName = "user")
class UserEntity(
    @PrimaryKey
    var id: Long = 0,
)
