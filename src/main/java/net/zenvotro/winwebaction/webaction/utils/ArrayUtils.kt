/*
 * Joins a string list into one comma-separated string, without spaces or escaping.
 */
package net.zenvotro.winwebaction.webaction.utils

import java.util.ArrayList

import kotlin.collections.joinToString

class ArrayUtils {

    fun joinArray(arrayList: ArrayList<String>): String = arrayList.joinToString(",")
}
