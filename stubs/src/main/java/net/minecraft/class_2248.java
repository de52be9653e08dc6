// Stand-in for Minecraft's Block (intermediary class_2248): its name.
package net.minecraft;

public class class_2248 {
    private final String name;

    public class_2248(String name) {
        this.name = name;
    }

    public class_2561 method_9518() {
        return class_2561.method_43470(name);
    }
}
