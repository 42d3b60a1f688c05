/*
 * Checks DPSettings in a Robolectric application: typed values read back as written, missing keys
 * give defaults, and onResetExcept leaves only the entries of the map it is given.
 */
package com.zentadex.webviewapp

import com.zentadex.webviewapp.util.DPSettings

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DPSettingsTest {

    /**
     * A getter, so each access asks getInstance again instead of holding one instance.
     */
    private val settings get() = DPSettings.getInstance(RuntimeEnvironment.getApplication())

    @Test
    fun valuesOfEachTypeReadBackAsWritten() {
        settings.setStringValue("NAME", "web")
        settings.setIntValue("COUNT", 7)
        settings.setLongValue("INSTALLED", 1_700_000_000_000L)
        settings.setFloatValue("RATIO", 0.5f)
        settings.setDoubleValue("PI", 3.14159265358979)
        settings.setBoolValue("ON", true)

        assertEquals("web", settings.getStringValue("NAME"))
        assertEquals(7, settings.getIntValue("COUNT"))
        assertEquals(1_700_000_000_000L, settings.getLongValue("INSTALLED"))
        assertEquals(0.5f, settings.getFloatValue("RATIO"))
        // The double reads back equal to the Float 3.1415927f, so getDoubleValue returns a Float
        // at float precision.
        assertEquals(3.1415927f, settings.getDoubleValue("PI"))
        assertTrue(settings.getBoolValue("ON"))

        assertEquals("", settings.getStringValue("MISSING"))
        assertEquals("fallback", settings.getStringValue("MISSING", "fallback"))
        // Missing keys read as the empty string or -1f unless a default is passed, as in the COUNT
        // check after removal.
        assertEquals(-1f, settings.getFloatValue("MISSING"))
        settings.removeKeyValue("COUNT")
        assertEquals(3, settings.getIntValue("COUNT", 3))
    }

    @Test
    fun resetExceptKeepsOnlyTheGivenEntries() {
        settings.setStringValue("DROPPED", "x")
        settings.setBoolValue("ON", false)
        val keep: MutableMap<String, Any> = mutableMapOf("NAME" to "web", "COUNT" to 7, "ON" to true, "INSTALLED" to 5L, "PI" to 1.5)

        settings.onResetExcept(keep)

        assertEquals("", settings.getStringValue("DROPPED"))
        assertEquals("web", settings.getStringValue("NAME"))
        assertEquals(7, settings.getIntValue("COUNT"))
        // ON was written false above and reads true here, so onResetExcept writes the kept values
        // rather than just sparing their keys.
        assertTrue(settings.getBoolValue("ON"))
        assertEquals(5L, settings.getLongValue("INSTALLED"))
        assertEquals(1.5f, settings.getDoubleValue("PI"))
        // onResetExcept also empties the map it was given.
        assertFalse(keep.isNotEmpty())
        assertEquals(setOf("NAME", "COUNT", "ON", "INSTALLED", "PI"), settings.getPreference()!!.all.keys)
    }
}
