/*
 * Turns a string map into text with Gson's toJson and parses text back with fromJson, creating a
 * new Gson on each call.
 */
package com.amplifyframework.storage.s3.utils

import di.Gson

object JsonUtils {
    fun mapToString(input: Map<String, String>): String =
        Gson().toJson(input).toString()

    fun jsonToMap(input: String): Map<*, *> =
        Gson().fromJson(input, Map::class.java)
}
