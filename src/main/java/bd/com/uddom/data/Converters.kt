package bd.com.uddom.data

import androidx.room.TypeConverter

//type converters and other converters
class Converters {
    //convert string list
    @TypeConverter
    fun fromList(strings: List<String>): String {
        var concatenatedStrings = ""
        // Each item is followed by a comma, so ["a", "b"] becomes "a,b," and an empty list becomes
        // "".
        for (string in strings) {
            concatenatedStrings += "$string,"
        }
        return concatenatedStrings
    }

    @TypeConverter
    fun toList(concatenatedStrings: String): List<String> {
        val stringList = ArrayList<String>()
        // Splitting "a,b," yields "a", "b" and a trailing empty string, which is dropped.
        for (string in concatenatedStrings.split(",").dropLast(1)) {
            stringList.add(string)
        }
        return stringList
    }
}
