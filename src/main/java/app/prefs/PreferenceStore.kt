/*
 * Stores settings in the private SharedPreferences file "Downloader" through a lazily created
 * singleton. putValue writes String, Boolean, Float, Int and Long natively and any other value as
 * a Gson JSON string. getValue and getValueOrDefault pick the read by the Class passed: String and
 * primitive TYPE classes read natively, while any other class is parsed from a stored JSON string.
 * So callers must pass the primitive class, such as Integer.TYPE, for numbers. The typed get
 * overloads simply cast these results.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.dorvetor.videodownloader.MyApplication
import java.io.IOException
import java.io.StringWriter

class PreferenceStore private constructor() {

  companion object Companion {
    /**
     * Created the first time the getter runs; getInstance reads it only through this getter.
     */
    private var instance: PreferenceStore? = null
      // A private getter is still a JVM method; its own name keeps it apart from getInstance().
      @JvmName("storeInstance") get() {
        if (field == null) {
          field = PreferenceStore()
        }
        return field
      }
    fun getInstance(): PreferenceStore {
      // The getter above always fills the field first, so this is never null.
      return instance!!
    }
  }

  private val prefs: SharedPreferences

  init {
    // This needs MyApplication.instance to be set first, otherwise it throws NullPointerException.
    val context = MyApplication.instance!!
    prefs = context.getSharedPreferences("Downloader", Context.MODE_PRIVATE)
  }

  fun putValue(value: Any?, key: String) {
    val editor = prefs.edit()
    when (value) {
      is String -> {
        editor.putString(key, value)
      }
      is Boolean -> {
        editor.putBoolean(key, value)
      }
      is Float -> {
        editor.putFloat(key, value)
      }
      is Int -> {
        editor.putInt(key, value)
      }
      is Long -> {
        editor.putLong(key, value)
      }
      // The subject is compared with the result of the null check, so a null value goes to the JSON branch
      (value == null) -> {
        editor.remove(key)
      }
      else -> {
        val gson = MyApplication.instance!!.gson
        // A null value reaches this branch and is saved as the JSON text for null instead of
        // removing the key.
        val string = if (value == null) {
          val sw = StringWriter()
          try {
            val jsonWriter = gson.newJsonWriter(sw)
            gson.toJson(JsonNull.INSTANCE, jsonWriter)
          } catch (e: IOException) {
            // Gson's unchecked JsonIOException wraps the writer's checked IOException.
            throw JsonIOException(e)
          }
          sw.toString()
        } else {
          // The value's runtime class is the type that Gson serialises against.
          val type0 = value::class.java
          val sw = StringWriter()
          try {
            val jsonWriter = gson.newJsonWriter(sw)
            gson.toJson(value, type0, jsonWriter)
          } catch (e: IOException) {
            throw JsonIOException(e)
          }
          sw.toString()
        }
        editor.putString(key, string)
      }
    }
    // apply updates the in-memory values at once and writes to disk in the background.
    editor.apply()
  }

  /**
   * A missing key gives "", false or 0 for String and primitive classes; null comes back only for
   * other classes with no stored string.
   */
  fun getValue(anonymousClass: Class<*>, key: String?): Any? {
    return when {
      anonymousClass == String::class.java -> {
        prefs.getString(key, "")
      }
      anonymousClass == java.lang.Boolean.TYPE -> {
        prefs.getBoolean(key, false)
      }
      anonymousClass == java.lang.Float.TYPE -> {
        prefs.getFloat(key, 0f)
      }
      anonymousClass == java.lang.Double.TYPE -> {
        // putValue stores a Double as a JSON string; a float entry carries float precision.
        val stored = prefs.all[key]
        if (stored is String) {
          MyApplication.instance!!.gson.fromJson(stored, Double::class.java)
        } else {
          prefs.getFloat(key, 0f).toDouble()
        }
      }
      anonymousClass == Integer.TYPE -> {
        prefs.getInt(key, 0)
      }
      anonymousClass == java.lang.Long.TYPE -> {
        prefs.getLong(key, 0)
      }
      // Any other class is parsed from the stored string; for example, a saved ItemQuery comes
      // back from its JSON.
      prefs.getString(key, null) != null -> {
        val gson = MyApplication.instance!!.gson
        gson.fromJson(prefs.getString(key, ""), anonymousClass)
      }
      else -> {
        null
      }
    }
  }

  /**
   * defaultValue must be the boxed type that each branch casts to, or the cast throws
   * ClassCastException.
   */
  fun getValueOrDefault(defaultValue: Any?, anonymousClass: Class<*>, key: String): Any? {
    return when {
      anonymousClass == String::class.java -> {
        prefs.getString(key, defaultValue as String)
      }
      anonymousClass == java.lang.Boolean.TYPE -> {
        prefs.getBoolean(key, defaultValue as Boolean)
      }
      anonymousClass == java.lang.Float.TYPE -> {
        prefs.getFloat(key, defaultValue as Float)
      }
      anonymousClass == java.lang.Double.TYPE -> {
        // The Double branch takes a Float default and widens the stored float.
        prefs.getFloat(key, defaultValue as Float).toDouble()
      }
      anonymousClass == Integer.TYPE -> {
        prefs.getInt(key, defaultValue as Int)
      }
      anonymousClass == java.lang.Long.TYPE -> {
        prefs.getLong(key, defaultValue as Long)
      }
      prefs.getString(key, null) != null -> {
        val gson = MyApplication.instance!!.gson
        gson.fromJson(prefs.getString(key, ""), anonymousClass)
      }
      else -> {
        // Reached only for non-primitive classes with no string stored under the key.
        defaultValue
      }
    }
  }

  fun put(value: Any?, key: String) = putValue(value, key)

  /**
   * Typed forms of getValueOrDefault and getValue; pass the primitive class (Int::class.java,
   * Boolean::class.java) for primitive values.
   */
  @Suppress("UNCHECKED_CAST")
  fun <T> get(defaultValue: T, anonymousClass: Class<T>, key: String): T =
    getValueOrDefault(defaultValue, anonymousClass, key) as T

  @Suppress("UNCHECKED_CAST")
  fun <T> get(anonymousClass: Class<T>, key: String): T? = getValue(anonymousClass, key) as T?

}
