package net.zalrotix.crescent.client;

/**
 * One switchable client feature. The id keys its stored flag, settings and HUD position; only the
 * enabled flag changes after registration.
 */
public final class CrescentModule {
    private final String id;
    private final String name;
    private final Category category;
    private final String description;
    private boolean enabled;

    public CrescentModule(String id, String name, Category category, String description, boolean enabled) {
        this.id = id;
        this.name = name;
        this.category = category;
        this.description = description;
        this.enabled = enabled;
    }

    public String id() { return id; }
    public String name() { return name; }
    public Category category() { return category; }
    public String description() { return description; }
    public boolean enabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void toggle() { enabled = !enabled; }
}
