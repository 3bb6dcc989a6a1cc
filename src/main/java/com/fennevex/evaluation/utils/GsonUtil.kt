package com.fennevex.evaluation.utils

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type

object GsonUtil {
    /**
     * One shared instance, so every date is read and written with this single pattern.
     */
    private val gson = GsonBuilder()
        .setDateFormat("yyyy-MM-dd HH:mm:ss")
        .create()

    /**
     * json string to bean
     *
     * @param <T> object
     * @param gsonString json
     * @param cls bean class
     * @return bean
     */
    fun <T> stringToBean(gsonString: String, cls: Class<T>): T {
        val t: T
        t = gson.fromJson(gsonString, cls)
        return t
    }

    /**
     * json string to list
     *
     * @param <T> object
     * @param gsonString json
     * @param cls bean class
     * @return list of beans
     */
    fun <T> stringToBeanList(gsonString: String, cls: Class<T>): List<T>? {
        // Builds List<cls> at runtime so elements are parsed as cls; a bare List type would give
        // Gson's default maps.
        val type = TypeToken.getParameterized(List::class.java, cls).type
        // Gson returns null for an empty string, hence the nullable result.
        return gson.fromJson<List<T>>(gsonString, type)
    }

    /**
     * @param gsonString json
     * @param listType list type
     */
    fun <T> stringToBeanList(gsonString: String, listType: Type): List<T>? {
        return gson.fromJson<List<T>>(gsonString, listType)
    }

    fun <T> stringToBeanList2(gsonString: String, listType: Type): ArrayList<T>? {
        return gson.fromJson<ArrayList<T>>(gsonString, listType)
    }

    fun <T> stringToBeanMutableList(gsonString: String, listType: Type): MutableList<T>? {
        return gson.fromJson<MutableList<T>>(gsonString, listType)
    }

    fun <T> stringToMap(gsonString: String): Map<String, T>? {
        // T is erased here, so values come back as Gson defaults (maps, doubles, strings), not T.
        return gson.fromJson(gsonString, object : TypeToken<Map<String, T>>() {}.type)
    }

    fun <T> toGsonString(o: T): String? {
        return gson.toJson(o)
    }

    /**
     * json string to String[]
     *
     * @param gsonString json
     * @return String[]
     */
    fun stringToStringArray(gsonString: String): Array<String> {
        // Throws IllegalStateException if the input is not a JSON array.
        val result = JsonParser.parseString(gsonString).asJsonArray
        val list: MutableList<String> = ArrayList(result.size())
        for (obj in result) {
            // toString() keeps the JSON form, so ["a",1] gives "\"a\"" and "1".
            list.add(obj.toString())
        }
        return list.toTypedArray()
    }

    /**
     * json string to JsonObject
     *
     * @param gsonString json
     * @return JsonObject
     */
    fun stringToStringObj(gsonString: String): JsonObject {
        return JsonParser.parseString(gsonString).asJsonObject
    }
}
