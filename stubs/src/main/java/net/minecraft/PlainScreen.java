// Part of the stand-in game: the vanilla screens it shows are plain. They draw their title and
// Escape returns to the screen they were opened from.
package net.minecraft;

class PlainScreen extends class_437 {
    private final class_437 parent;

    PlainScreen(String title, class_437 parent) {
        super(class_2561.method_43470(title));
        this.parent = parent;
    }

    @Override
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        graphics.method_25300(field_22793, field_22785.getString(), field_22789 / 2, 20, 0xFFFFFFFF);
        super.method_25394(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void method_25419() {
        if (parent != null) field_22787.method_1507(parent);
    }
}
