package br.cdn.tv.br.stbnative.data.converters

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class Converters {

    @TypeConverter
    fun fromListLong(value: List<Long>): String {
        return Gson().toJson(value) // Converte a lista para JSON
    }

    @TypeConverter
    fun toListLong(value: String): List<Long> {
        // The TypeToken keeps the element type, so Gson builds Long values instead of Double.
        val listType = object : TypeToken<List<Long>>() {}.type // Define o tipo de lista
        return Gson().fromJson(value, listType) // Converte o JSON de volta para a lista
    }
}
