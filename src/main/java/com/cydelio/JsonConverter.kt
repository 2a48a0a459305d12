/*
 * Copies an org.json object into a React Native WritableMap, recursing through nested objects and
 * arrays so that one call to convertJsonToMap converts the whole tree. Both converters use the
 * same ordered type checks, so a value converts the same way whether it sits under a key or in an
 * array.
 */
package com.cydelio

import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.WritableArray
import com.facebook.react.bridge.WritableMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * Turns the status service's JSON into the maps and arrays that a promise hands to JavaScript.
 */
object JsonConverter {
    fun convertJsonToMap(jsonObject: JSONObject): WritableMap {
        val map = Arguments.createMap()
        for (key in jsonObject.keys()) {
            // Boolean is checked before the numbers and Int before Number, so 25000 stays an int
            // while a value held as Long or Double, such as 3000000000 or 2.5, becomes a double;
            // JSONObject.NULL becomes a real null, and anything else, strings included, goes
            // through toString.
            when (val value = jsonObject.get(key)) {
                is JSONObject -> map.putMap(key, convertJsonToMap(value))
                is JSONArray -> map.putArray(key, convertJsonToArray(value))
                is Boolean -> map.putBoolean(key, value)
                is Int -> map.putInt(key, value)
                is Number -> map.putDouble(key, value.toDouble())
                JSONObject.NULL -> map.putNull(key)
                else -> map.putString(key, value.toString())
            }
        }
        return map
    }

    private fun convertJsonToArray(jsonArray: JSONArray): WritableArray {
        val array = Arguments.createArray()
        for (i in 0 until jsonArray.length()) {
            when (val value = jsonArray.get(i)) {
                is JSONObject -> array.pushMap(convertJsonToMap(value))
                is JSONArray -> array.pushArray(convertJsonToArray(value))
                is Boolean -> array.pushBoolean(value)
                is Int -> array.pushInt(value)
                is Number -> array.pushDouble(value.toDouble())
                JSONObject.NULL -> array.pushNull()
                else -> array.pushString(value.toString())
            }
        }
        return array
    }
}
