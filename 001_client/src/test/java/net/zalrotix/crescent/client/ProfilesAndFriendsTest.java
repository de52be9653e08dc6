package net.zalrotix.crescent.client;

import org.junit.jupiter.api.Test;

/** J15 and J16 in the whole program: profiles and friends, reached from the menu's tabs. */
class ProfilesAndFriendsTest {
    private static void openTab(String tab, String card) {
        Game.run("key RIGHT_SHIFT", "tick");
        Game.settle();
        Game.click(tab, 0);
        Game.settle();
        Game.click(card, 0);
    }

    @Test
    void profilesAndFriendsFromTheMenuTabs() {
        Game.start(null);
        Game.run("join");
        openTab("Profiles", "Open profiles");
        ConfigScreenTest.saveListLoadAndDelete();
        Game.run("key ESCAPE");
        openTab("Social", "Friends");
        FriendsScreenTest.addRefuseAndRemove();
    }
}
