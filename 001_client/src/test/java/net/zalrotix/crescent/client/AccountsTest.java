/*
 * Checks the account list read from accounts.json in the working directory. With no file, the list
 * holds only the running session as an entry with index -1, and a switch by index fails. With a
 * file, the string element is not listed, and the three objects get indexes from 1. Only the entry
 * with a valid id and a token switches the session.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;

/** CrescentAccounts: the session fallback, id parsing and the entries a switch refuses. */
class AccountsTest {
    @Test
    void accountsFallBackParseIdsAndRefuseIncompleteEntries() throws IOException {
        Game.start(null);
        Path file = Path.of("accounts.json").toAbsolutePath();
        // Any leftover file is deleted so the list starts from the session fallback.
        Files.deleteIfExists(file);
        assertEquals(List.of(new CrescentAccounts.Entry(-1, "Player", "", true)), CrescentAccounts.list(Game.CLIENT));
        // Index 0 is refused even though the fallback is the only entry.
        assertFalse(CrescentAccounts.switchTo(Game.CLIENT, 0).ok());

        Files.writeString(file, "{\"accounts\": [\"junk\","
                + "{\"profile\": {\"name\": \"Alex\", \"id\": \"00112233445566778899aabbccddeeff\"}, \"ygg\": {\"token\": \"a\"}},"
                + "{\"profile\": {\"name\": \"Bad\", \"id\": \"0011-xyz\"}, \"ygg\": {\"token\": \"b\"}},"
                + "{\"profile\": {\"name\": \"NoToken\", \"id\": \"00112233-4455-6677-8899-aabbccddeeff\"}}]}");
        // The string "junk" yields no entry; the three objects are numbered 1 to 3 in file order.
        assertEquals(List.of(1, 2, 3), CrescentAccounts.list(Game.CLIENT).stream().map(CrescentAccounts.Entry::index).toList());
        // A malformed id and a missing token each refuse the switch and leave the current name
        // unchanged.
        assertFalse(CrescentAccounts.switchTo(Game.CLIENT, 2).ok());
        assertFalse(CrescentAccounts.switchTo(Game.CLIENT, 3).ok());
        assertEquals("Player", CrescentAccounts.currentName(Game.CLIENT));

        assertTrue(CrescentAccounts.switchTo(Game.CLIENT, 1).sessionApplied());
        // The 32-digit hex id comes back in dashed 8-4-4-4-12 form.
        assertEquals("00112233-4455-6677-8899-aabbccddeeff", Game.CLIENT.method_1548().uuid().toString());
        assertEquals("Alex", CrescentAccounts.currentName(Game.CLIENT));
        // Removed so later tests again start with no account file.
        Files.delete(file);
    }
}
