package dao

import androidx.room.RoomDatabase
import java.util.concurrent.Callable

/** Runs one write statement in a Room transaction, with the values bound as parameters; returns the new row id or the changed row count. */
internal fun RoomDatabase.write(sql: String, vararg values: Any?): Long = runInTransaction(Callable {
    compileStatement(sql).use { statement ->
        values.forEachIndexed { i, value ->
            when (value) {
                null -> statement.bindNull(i + 1)
                is String -> statement.bindString(i + 1, value)
                is Double -> statement.bindDouble(i + 1, value)
                is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
                else -> statement.bindLong(i + 1, (value as Number).toLong())
            }
        }
        if (sql.startsWith("INSERT")) statement.executeInsert() else statement.executeUpdateDelete().toLong()
    }
})
