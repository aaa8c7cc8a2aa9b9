/*
 * Builds the Room MediaDatabase stored in the file song.db, once and on first use. The migrations
 * are registered step by step from schema 23 up to 40, so Room can chain them to upgrade any
 * version in that range. A version with no path through these steps makes Room drop and recreate
 * the tables through the destructive fallback, which loses the stored data.
 */
package app.database

import android.content.Context
import androidx.room.Room
import com.simplecityapps.localmediaprovider.local.data.room.database.MediaDatabase
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_23_24
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_24_25
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_25_26
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_26_27
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_27_28
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_28_29
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_29_30
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_30_31
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_31_32
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_32_33
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_33_34
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_34_35
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_35_36
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_36_37
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_37_38
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_38_39
import com.simplecityapps.localmediaprovider.local.data.room.migrations.MIGRATION_39_40

/**
 * Within this class the context is used only when the database is built.
 */
class DatabaseHolder(val context: Context) {
    /**
     * lazy uses its default synchronized mode, so concurrent first reads build a single instance
     * and every later read returns that same one.
     */
    val database: MediaDatabase by lazy {
        // Each addMigrations call adds one step, and Room picks the path from the installed
        // version. For example, upgrading a version-37 file to 40 runs 37_38, then 38_39, then
        // 39_40.
        Room.databaseBuilder(context, MediaDatabase::class.java, "song.db")
            .addMigrations(MIGRATION_23_24)
            .addMigrations(MIGRATION_24_25)
            .addMigrations(MIGRATION_25_26)
            .addMigrations(MIGRATION_26_27)
            .addMigrations(MIGRATION_27_28)
            .addMigrations(MIGRATION_28_29)
            .addMigrations(MIGRATION_29_30)
            .addMigrations(MIGRATION_30_31)
            .addMigrations(MIGRATION_31_32)
            .addMigrations(MIGRATION_32_33)
            .addMigrations(MIGRATION_33_34)
            .addMigrations(MIGRATION_34_35)
            .addMigrations(MIGRATION_35_36)
            .addMigrations(MIGRATION_36_37)
            .addMigrations(MIGRATION_37_38)
            .addMigrations(MIGRATION_38_39)
            .addMigrations(MIGRATION_39_40)
            .fallbackToDestructiveMigration()
            .build()
    }
}
