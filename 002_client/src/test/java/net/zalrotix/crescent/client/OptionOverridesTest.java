/*
 * Checks, through the runner's options command, that each module writes its game option on a tick.
 * It also checks that turning the module off, releasing C or leaving the world brings the earlier
 * value back. The game starts once for the class, and each test joins a world. After each test
 * every listed module is switched off, C is released and a tick runs, so no override carries into
 * the next test, whichever order the tests run in.
 */
package net.zalrotix.crescent.client;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** J4..J10: the options the modules override on each tick, and their restoring. */
class OptionOverridesTest {
    /**
     * Zoom is left out because it follows the held C key, which turnOff releases instead.
     */
    private static final String[] MODULES = {"fullbright", "optimizers", "crystal_optimizer", "anchor_optimizer",
            "hitboxes", "sound_controller", "time_changer", "weather_changer"};

    @BeforeAll
    static void start() {
        Game.start(null);
    }

    @BeforeEach
    void join() {
        Game.run("join");
    }

    @AfterEach
    void turnOff() {
        for (String id : MODULES) CrescentClient.MODULES.get(id).setEnabled(false);
        Game.run("release C", "tick");
    }

    private static void enable(String... ids) {
        for (String id : ids) CrescentClient.MODULES.get(id).setEnabled(true);
    }

    /**
     * Each line must match up to its newline, so fov 20 would not pass on fov 200.
     */
    private static void assertOptions(String... lines) {
        String options = Game.run("options");
        for (String line : lines) assertTrue(options.contains(line + "\n"), line + " in\n" + options);
    }

    @Test
    void fullbrightSetsGammaFromItsStrength() {
        // The user's own gamma, not the game's default, comes back.
        Game.CLIENT.field_1690.method_42473().method_41748(0.3);
        // A strength of 80 gives gamma 0.8, that is 80 / 100.
        CrescentClient.CONFIG.setSetting("fullbright", "strength", 80);
        enable("fullbright");
        Game.run("tick");
        assertOptions("gamma 0.8");
        CrescentClient.MODULES.get("fullbright").setEnabled(false);
        Game.run("tick");
        assertOptions("gamma 0.3");
        // Gamma goes back to 0.5, the value the leave test expects to be restored.
        Game.CLIENT.field_1690.method_42473().method_41748(0.5);
    }

    @Test
    void zoomSetsFovWhileCIsHeld() {
        CrescentClient.CONFIG.setSetting("zoom", "fov", 20);
        Game.run("hold C", "tick");
        assertOptions("fov 20");
        Game.run("release C", "tick");
        assertOptions("fov 70");
    }

    @Test
    void performanceModeAndOptimizersLowerParticlesBlendAndShadows() {
        enable("optimizers");
        Game.run("tick");
        assertOptions("particles minimal", "blend 0", "shadows false");
        CrescentClient.MODULES.get("optimizers").setEnabled(false);
        // The crystal and anchor optimizers act with glowstone in the off hand. Particles drop to
        // decreased, while blend and shadows stay at 2 and true.
        enable("crystal_optimizer", "anchor_optimizer");
        Game.run("give off glowstone 1", "tick");
        assertOptions("particles decreased", "blend 2", "shadows true");
        // Emptying the off hand ends their effect.
        Game.run("give off air 0", "tick");
        assertOptions("particles all");
    }

    @Test
    void hitboxesForceTheDebugEntry() {
        enable("hitboxes");
        Game.run("tick");
        assertOptions("hitboxes always");
        CrescentClient.MODULES.get("hitboxes").setEnabled(false);
        Game.run("tick");
        assertOptions("hitboxes never");
    }

    @Test
    void soundControllerSetsMasterVolume() {
        CrescentClient.CONFIG.setSetting("sound_controller", "volume", 25);
        enable("sound_controller");
        Game.run("tick");
        assertOptions("volume 0.25");
        CrescentClient.MODULES.get("sound_controller").setEnabled(false);
        Game.run("tick");
        assertOptions("volume 1.0");
    }

    @Test
    void timeAndWeatherChangersFollowTheirModes() {
        CrescentClient.CONFIG.setSetting("time_changer", "mode", "night");
        CrescentClient.CONFIG.setSetting("weather_changer", "mode", "thunder");
        enable("time_changer", "weather_changer");
        Game.run("tick");
        assertOptions("time 18000", "rain 1.0", "thunder 1.0");
        // The dusk mode gives time 6000, and plain rain leaves thunder at 0.0.
        CrescentClient.CONFIG.setSetting("time_changer", "mode", "dusk");
        CrescentClient.CONFIG.setSetting("weather_changer", "mode", "rain");
        Game.run("tick");
        assertOptions("time 6000", "rain 1.0", "thunder 0.0");
    }

    @Test
    void leavingTheWorldRestoresEveryOverride() {
        CrescentClient.CONFIG.setSetting("fullbright", "strength", 100);
        CrescentClient.CONFIG.setSetting("zoom", "fov", 30);
        CrescentClient.CONFIG.setSetting("sound_controller", "volume", 50);
        enable("fullbright", "optimizers", "hitboxes", "sound_controller");
        Game.run("hold C", "tick");
        assertOptions("gamma 1.0", "fov 30", "particles minimal", "hitboxes always", "volume 0.5");
        // Leaving, followed by one tick, restores every override while the modules stay on. The
        // next test's join then enters a world again.
        Game.run("leave", "tick");
        assertOptions("gamma 0.5", "fov 70", "particles all", "blend 2", "shadows true", "hitboxes never", "volume 1.0");
    }
}
