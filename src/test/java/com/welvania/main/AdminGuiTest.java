/*
 * Console lines join players with permissions, set game modes, run commands and click slots. The
 * names passed to main decide whether Essentials counts as installed, which the options menu
 * needs, and the viewer's essentials permissions decide which options appear.
 */
package com.welvania.main;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;

import org.bukkit.StandInServer;
import org.junit.jupiter.api.Test;

/** Each test starts the stand-in server as the README does and reads what it prints. */
public class AdminGuiTest {
    /**
     * The five Essentials permissions, one per option; the leading space lets it follow
     * admingui.admin on a join line.
     */
    static final String ALL = " essentials.tp essentials.home.others essentials.tphere essentials.god.others essentials.gamemode.others";

    /**
     * System.in and System.out are process-wide, so finally restores them even when the server
     * throws, keeping later tests off the swapped streams.
     */
    static String run(String plugins, String input) throws Exception {
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream((input + "\n").getBytes("UTF-8")));
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // main returns only once the scheduler's thread has run its delayed tasks, so menus
            // opened later are in the output.
            StandInServer.main(plugins.split(" "));
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    public void playerListShowsEachOnlinePlayerWithTheViewersOptionCount() throws Exception {
        String out = run("", "join Alice admingui.admin essentials.tp essentials.tphere\njoin Bob\ncmd Alice admingui");
        // Amount 2 is Alice's option count from her two essentials permissions, shown on every
        // listed player, Bob's included.
        assertTrue(out.contains("Alice opened \"Admin GUI\", 9 slots\n  slot 0: Alice, amount 2, data 0\n  slot 1: Bob, amount 2, data 1\n"), out);
        // No usage echo means the command reported success.
        assertFalse(out.contains("[Alice] /admingui"), out);
    }

    @Test
    public void clickingAPlayerClosesTheListAndOpensTheirOptionsLater() throws Exception {
        String out = run("Essentials", "join Alice admingui.admin essentials.tp\njoin Bob\ncmd Alice admingui\nclick Alice 1");
        // The list closes first and the options command follows, so the options menu opens
        // afterwards.
        assertTrue(out.contains("Alice closed \"Admin GUI\"\nAlice issued server command: /admingui options Bob\n"), out);
        assertTrue(out.contains("Alice opened \"Options for Bob\""), out);
    }

    @Test
    public void optionsMenuListsTheViewersEssentialsPermissionsInOrder() throws Exception {
        String out = run("Essentials", "join Alice admingui.admin essentials.tp essentials.god.others\njoin Bob\ncmd Alice admingui options Bob\ncmd Alice admingui options Carol");
        // Options pack from slot 0 in permission order: with tp and god.others, Alice gets
        // Teleport in 0 and Toggle god in 1.
        assertTrue(out.matches("(?s).*Alice opened \"Options for Bob\", 9 slots\n  slot 0: Teleport to Bob, amount 1, data \\d+\n  slot 1: Toggle god for Bob, amount 1, data \\d+\nAlice issued.*"), out);
        assertTrue(out.contains("[Alice] \u00a7cInvalid player"), out);
        // Without Essentials among the names, no options menu opens, even with every permission.
        assertFalse(run("", "join Alice admingui.admin" + ALL + "\njoin Bob\ncmd Alice admingui options Bob").contains("opened"));
    }

    @Test
    public void clickingAnOptionRunsItsEssentialsCommand() throws Exception {
        // Indexed by slot, for a viewer holding all five permissions.
        String[] commands = { "tp Bob", "home Bob:home", "tphere Bob", "god Bob", "gmc Bob" };
        for (int slot = 0; slot < commands.length; slot++) {
            String out = run("Essentials", "join Alice admingui.admin" + ALL + "\njoin Bob\ncmd Alice admingui options Bob\nclick Alice " + slot);
            assertTrue(out.endsWith("Alice closed \"Options for Bob\"\n") && out.contains("Alice issued server command: /" + commands[slot] + "\n"), out);
        }
        // The game-mode option depends on the target: a creative Bob gets gms instead of gmc.
        String out = run("Essentials", "join Alice admingui.admin" + ALL + "\njoin Bob\nmode Bob CREATIVE\ncmd Alice admingui options Bob\nclick Alice 4");
        assertTrue(out.contains("Alice issued server command: /gms Bob\n"), out);
    }

    @Test
    public void refusesWithoutPermissionAndCorrectsTheArgumentCount() throws Exception {
        // Alice lacks admingui.admin, Bob omits the player name, and the console may use the
        // command but is no player.
        String out = run("Essentials", "join Alice\njoin Bob admingui.admin\ncmd Alice admingui\ncmd Bob admingui options\nconsole admingui");
        assertTrue(out.contains("[Alice] You do not have permission\n"), out);
        assertTrue(out.contains("[Console] \u00a7cOnly a player can open the menus\n"), out);
        assertTrue(out.contains("[Bob] \u00a7cCorrect usage: /admingui [options] [<player you want options for>]\n"), out);
        assertFalse(out.contains("opened"), out);
    }

    @Test
    public void playerListHasOneRowPerNinePlayers() throws Exception {
        String nine = "";
        for (int i = 0; i < 9; i++) {
            nine += "join P" + i + " admingui.admin\n";
        }
        assertTrue(run("", nine + "cmd P0 admingui").contains("opened \"Admin GUI\", 9 slots"));
        // A tenth player adds a second row.
        assertTrue(run("", nine + "join P9\ncmd P0 admingui").contains("opened \"Admin GUI\", 18 slots"));
        for (int i = 9; i < 37; i++) {
            nine += "join P" + i + "\n";
        }
        // 37 players still give 36 slots, so the list is expected to stop at four rows.
        assertTrue(run("", nine + "cmd P0 admingui").contains("opened \"Admin GUI\", 36 slots"));
    }
}
