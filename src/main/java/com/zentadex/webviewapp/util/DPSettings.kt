/*
 * Wraps one SharedPreferences file behind a process-wide singleton and offers typed get and set
 * calls keyed by strings such as those in DPConstants. An instance exists only through
 * getInstance, which also assigns prefs, so every accessor can dereference it. Keys and string
 * values pass through getSecureText or getPlainText, both of which return their input, so entries
 * are stored under the exact key text. Writes use apply, which updates memory at once and writes
 * to disk later.
 */
package com.zentadex.webviewapp.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.preference.PreferenceManager

class DPSettings private constructor(val context: Context) {
    /**
     * Null until getInstance assigns it; the accessors dereference it with !!.
     */
    private var prefs: SharedPreferences? = null

    private fun getSharedPreferenceFile(
        context: Context,
        prefFilename: String
    ): SharedPreferences {

        // An empty name picks the default preferences file; getInstance always passes a non-empty
        // name, so in practice the private named file is used.
        return if (TextUtils.isEmpty(prefFilename)) {
            PreferenceManager.getDefaultSharedPreferences(context)
        } else
            context.getSharedPreferences(prefFilename, Context.MODE_PRIVATE)

    }

    fun getPreference(): SharedPreferences? {
        return prefs
    }

    fun setStringValue(key: String, value: String) {
        val editor = prefs!!.edit()
        editor.putString(getSecureText(key), getSecureText(value))
        editor.apply()
    }

    fun getStringValue(key: String): String? {
        // A missing key and a stored empty string both come back as an empty string, never null,
        // despite the nullable return type.
        val value = prefs!!.getString(getSecureText(key), "")

        return if (value != null && value.isNotEmpty()) {
            getPlainText(value)
        } else {
            ""
        }
    }

    fun getStringValue(key: String, defaultstring: String): String? {
        val value = prefs!!.getString(getSecureText(key), defaultstring)
        // A stored empty string also yields defaultstring here, so an empty value cannot be read
        // back as distinct from a missing one.
        return if (value != null && value.isNotEmpty()) {
            getPlainText(value)
        } else {
            defaultstring
        }
    }

    fun getIntValue(key: String): Int {
        return prefs!!.getInt(getSecureText(key), 0)
    }

    fun getIntValue(key: String, defaultvalue: Int): Int {
        return prefs!!.getInt(getSecureText(key), defaultvalue)
    }

    fun setIntValue(key: String, value: Int) {
        val editor = prefs!!.edit()
        editor.putInt(getSecureText(key), value)
        editor.apply()
    }

    fun getLongValue(key: String): Long {
        return prefs!!.getLong(getSecureText(key), 0)
    }

    fun getLongValue(key: String, defaultvalue: Long): Long {
        return prefs!!.getLong(getSecureText(key), defaultvalue)
    }

    fun setLongValue(key: String, value: Long) {
        val editor = prefs!!.edit()
        editor.putLong(getSecureText(key), value)
        editor.apply()
    }

    fun getFloatValue(key: String): Float {
        // An absent key reads as -1f.
        return prefs!!.getFloat(getSecureText(key), -1f)
    }

    fun getFloatValue(key: String, value: Float): Float {
        return prefs!!.getFloat(getSecureText(key), value)
    }

    fun setFloatValue(key: String, value: Float) {
        val editor = prefs!!.edit()
        editor.putFloat(getSecureText(key), value)
        editor.apply()
    }

    /**
     * Reads the float written by setDoubleValue; an absent key gives -1f.
     */
    fun getDoubleValue(key: String): Float {
        return prefs!!.getFloat(getSecureText(key), -1f)
    }

    fun setDoubleValue(key: String, value: Double) {
        val editor = prefs!!.edit()
        // Narrowing to Float drops precision: 0.1 is read back as 0.1f, about 0.10000000149 once
        // widened.
        editor.putFloat(getSecureText(key), value.toFloat())
        editor.apply()
    }

    fun setBoolValue(key: String, b: Boolean) {
        val editor = prefs!!.edit()
        editor.putBoolean(getSecureText(key), b)
        editor.apply()
    }

    fun removeKeyValue(key: String) {
        val editor = prefs!!.edit()
        editor.remove(getSecureText(key))
        editor.apply()
    }

    /**
     * Clears the whole file, then writes back each entry of data according to its runtime type.
     * Because entries are removed through the iterator, the caller's map is empty when this
     * returns.
     */
    fun onResetExcept(data: MutableMap<String, Any>) {
        val editor = prefs!!.edit()
        editor.clear()
        // Clear first so the values written back below survive
        editor.apply()
        val entries = data.entries.iterator()
        while (entries.hasNext()) {
            val entry = entries.next()
            // Only Int, String, Boolean, Long and Double are written back; a value of any other
            // type, such as Float, is silently dropped. A Double goes through setDoubleValue and
            // is stored as a float.
            when (entry.value) {
                is Int -> setIntValue(getSecureText(entry.key), (entry.value as Int))
                is String -> setStringValue(
                    getSecureText(entry.key),
                    getSecureText(entry.value as String)
                )
                is Boolean -> setBoolValue(getSecureText(entry.key), (entry.value as Boolean))
                is Long -> setLongValue(getSecureText(entry.key), (entry.value as Long))
                is Double -> setDoubleValue(getSecureText(entry.key), (entry.value as Double))
            }
            entries.remove()
        }
    }

    fun getBoolValue(key: String): Boolean {
        return prefs!!.getBoolean(getSecureText(key), false)
    }

    fun getBoolValue(key: String, defaultvalue: Boolean): Boolean {
        return prefs!!.getBoolean(getSecureText(key), defaultvalue)
    }

    /*
     *   Values are stored as plain text, so this returns its input unchanged
     */
    private fun getPlainText(encrypted_data: String): String {
        return encrypted_data
    }

    /*
     *   Values are stored as plain text, so this returns its input unchanged
     */
    private fun getSecureText(plain_data: String): String {
        return plain_data
    }

    companion object {

        @Volatile private var INSTANCE: DPSettings? = null

        /**
         * Synchronized so that two threads cannot each build an instance. The instance keeps the
         * application context, but prefs is reopened on every call from the caller's context under
         * new_mypref; the platform returns the same SharedPreferences object for a given name, so
         * references obtained earlier stay in sync.
         */
        fun getInstance(context: Context) = synchronized(this) {
            var instance = INSTANCE
            if (instance == null) {
                instance = DPSettings(context.applicationContext)
                INSTANCE = instance
            }
            instance.prefs = instance.getSharedPreferenceFile(context, "new_mypref")
            instance
        }

    }

}
