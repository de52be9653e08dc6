// Stand-in for Minecraft's ServerAddress (intermediary class_639): host and port, 25565 by default.
package net.minecraft;

public record class_639(String host, int port) {
    public static class_639 method_2950(String address) {
        int colon = address.lastIndexOf(':');
        if (colon < 0) return new class_639(address, 25565);
        return new class_639(address.substring(0, colon), Integer.parseInt(address.substring(colon + 1)));
    }

    @Override
    public String toString() {
        return host + ":" + port;
    }
}
