/*
 * Room type converters that store a Date as epoch milliseconds, passing null through, and a string
 * list as one semicolon-joined string.
 */
package app.database

import androidx.room.TypeConverter
import java.util.Date

object Converters {
    @JvmStatic
    @TypeConverter
    fun dateToLong(date: Date?): Long? {
        return date?.time
    }

    @JvmStatic
    @TypeConverter
    fun longToDate(long: Long?): Date? {
        return long?.let { Date(it) }
    }

    @JvmStatic
    @TypeConverter
    fun listToString(stringList: List<String>): String {
        return stringList.joinToString(separator = ";")
    }

    /**
     * Empty pieces are dropped, so an empty string gives an empty list.
     */
    @JvmStatic
    @TypeConverter
    fun stringToList(string: String) =
        string.split(";").filter { it.isNotEmpty() }
}
