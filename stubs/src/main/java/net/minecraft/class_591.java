// Stand-in for Minecraft's PlayerEntityModel (intermediary class_591): a root part, slim or wide.
package net.minecraft;

public class class_591 {
    public class_591(class_630 root, boolean slim) {
    }
}
