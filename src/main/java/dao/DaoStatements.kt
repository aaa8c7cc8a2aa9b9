package dao

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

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

/** read(), then again after each change to the tables (Room's InvalidationTracker), off the main thread. */
internal fun <T> RoomDatabase.observe(tables: Array<String>, read: () -> T): Flow<T> = callbackFlow {
    val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            trySend(Unit)
        }
    }
    invalidationTracker.addObserver(observer)
    send(Unit)
    awaitClose { invalidationTracker.removeObserver(observer) }
}.buffer(Channel.CONFLATED).map { read() }.flowOn(Dispatchers.IO)
