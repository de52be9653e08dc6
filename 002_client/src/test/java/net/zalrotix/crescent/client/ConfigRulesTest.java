/*
 * Starts from a config with wrongly typed values and checks that each getter falls back to its
 * default. It also checks that a module the file enables, and one that is toggled on, still report
 * off through MODULES.enabled. A second test checks how profile names are cleaned of disallowed
 * characters, cut to 36 characters, and matched in cleaned form.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

/** The rules the jobs rest on: config fallbacks, module availability and profile names. */
class ConfigRulesTest {
    @Test
    void wrongTypedValuesFallBackAndUnavailableModulesStayOff() throws IOException {
        // fps holds an object, hudX an array, zoom a number where an object belongs, and strength
        // a string; none of these types fit.
        Game.start("{\"theme\": \"ice\", \"modules\": {\"fps\": {}, \"ping\": true, \"tiertagger\": true},"
                + " \"hudX\": [3], \"settings\": {\"zoom\": 5, \"fullbright\": {\"strength\": \"high\"}}}");
        // fps stays enabled despite its object flag.
        assertTrue(CrescentClient.MODULES.enabled("fps"));
        assertTrue(CrescentClient.MODULES.enabled("ping"));
        // tiertagger stays off even though the file turns it on.
        assertFalse(CrescentClient.MODULES.enabled("tiertagger"));
        // Toggling flips the module's own flag, but enabled("emotes") still reports false.
        CrescentClient.MODULES.get("emotes").toggle();
        assertTrue(CrescentClient.MODULES.get("emotes").enabled());
        assertFalse(CrescentClient.MODULES.enabled("emotes"));
        assertEquals(8, CrescentClient.CONFIG.hudX("fps", 8));
        assertEquals(30, CrescentClient.CONFIG.intSetting("zoom", "fov", 30));
        assertEquals(100, CrescentClient.CONFIG.intSetting("fullbright", "strength", 100));
        // With the theme ice, the accent is FF38BDF8.
        assertEquals(0xFF38BDF8, CrescentClient.accentColor());

        // An unparsable modules.json on reload does not throw; the theme falls back to crescent.
        Files.writeString(Game.CONFIG.resolve("modules.json"), "not json {");
        CrescentClient.CONFIG.reload();
        assertEquals("crescent", CrescentClient.CONFIG.theme());
    }

    @Test
    void profileNamesAreCleanedAndCut() {
        Game.start(null);
        // The slash, the question mark and the outer spaces are removed, so the profile is saved
        // as abc.
        assertTrue(CrescentClient.CONFIG.saveProfile(" a/b?c ", CrescentClient.MODULES));
        // Forty characters are cut to 36.
        assertTrue(CrescentClient.CONFIG.saveProfile("x".repeat(40), CrescentClient.MODULES));
        // A name with nothing left after cleaning is refused.
        assertFalse(CrescentClient.CONFIG.saveProfile("?!", CrescentClient.MODULES));
        assertEquals(List.of("abc", "x".repeat(36)), CrescentClient.CONFIG.profiles());
        // Loading "a/bc" finds abc, since the lookup name is cleaned the same way.
        assertTrue(CrescentClient.CONFIG.loadProfile("a/bc", CrescentClient.MODULES));

        // A stray character at an end is removed before the trim, so the listed name loads and deletes.
        assertTrue(CrescentClient.CONFIG.saveProfile("Kit ?", CrescentClient.MODULES));
        // The cleaned name Kit is listed second.
        assertEquals("Kit", CrescentClient.CONFIG.profiles().get(1));
        assertTrue(CrescentClient.CONFIG.loadProfile("Kit", CrescentClient.MODULES));
        // Deleting by the listed name removes it and leaves the other two.
        CrescentClient.CONFIG.deleteProfile("Kit");
        assertEquals(List.of("abc", "x".repeat(36)), CrescentClient.CONFIG.profiles());
    }
}
