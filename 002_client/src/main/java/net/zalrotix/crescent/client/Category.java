package net.zalrotix.crescent.client;

/**
 * Menu grouping of a module.
 */
public enum Category {
    PVP,
    VISUALS,
    HUD,
    PLAYER
}
