// Stand-in for Minecraft's Session (intermediary class_320): the signed-in account.
package net.minecraft;

import java.util.Optional;
import java.util.UUID;

public record class_320(String username, UUID uuid, String accessToken, Optional<String> xuid, Optional<String> clientId) {
    public String method_1676() {
        return username;
    }
}
