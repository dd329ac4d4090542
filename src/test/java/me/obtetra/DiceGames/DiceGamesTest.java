/*
 * Runs the dice plugin inside the stub server and checks givedice, right clicks, creative clicks,
 * using a die in hand and dropping one. JUnit makes a new instance for each test, so every test
 * gets a fresh Server that loads the plugin from plugin.yml and has Alice join as op. All server
 * output goes to one buffer, and the helpers reset it before the step they check. A roll is judged
 * by ticking until no task is pending, counting Alice's inventory updates and reading the face
 * from the stack amount.
 */
package me.obtetra.DiceGames;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.*;
import org.bukkit.event.Event;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.*;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DiceGamesTest {

    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    /**
     * Autoflush makes each println readable from the buffer at once.
     */
    private final Server server = new Server(new PrintStream(out, true));
    private Player alice;
    private PlayerInventory inv;

    @BeforeEach
    void enable() throws Exception {
        server.load(getClass().getClassLoader());
        alice = server.join("Alice", true);
        inv = alice.getInventory();
    }

    /**
     * Resetting first leaves only this command's replies, with the last newline trimmed.
     */
    private String giveDice(String args) {
        out.reset();
        server.dispatchCommand(server.getConsoleSender(), "givedice " + args);
        return out.toString().trim();
    }

    private <T extends Event> T call(T event) {
        return server.getPluginManager().callEvent(event);
    }

    private InventoryClickEvent click(int slot) {
        // The open view's top is Alice's 5-slot crafting grid, so raw slot 5 is inventory slot 0.
        return call(new InventoryClickEvent(alice.getOpenInventory(), 5 + slot, true));
    }

    // Ticks until the roll stops, which takes at least 10 face changes, and checks the face it ends on.
    private void assertRolls(int sides) {
        out.reset();
        // The 10000 cap keeps an endless roll from hanging the test, and the next assert then
        // fails.
        for (int i = 0; i < 10000 && server.getScheduler().getPendingTasks() > 0; i++) {
            server.getScheduler().tick(1);
        }
        assertEquals(0, server.getScheduler().getPendingTasks());
        // Splitting gives one piece more than there are matches, so more than 10 pieces means at
        // least 10 updates.
        assertTrue(out.toString().split("Alice sees").length > 10, out.toString());
        assertTrue(inv.getItem(0).getAmount() >= 1 && inv.getItem(0).getAmount() <= sides);
    }

    @Test
    void giveDiceGivesSeparateDiceAndDropsWhatDoesNotFit() {
        assertEquals("[Console] Given 3d6 to Alice", giveDice("Alice 3d6"));
        Set<String> ids = new HashSet<String>();
        for (int i = 0; i < 3; i++) {
            assertEquals(Material.QUARTZ_BLOCK, inv.getItem(i).getType());
            assertEquals("d6 x1", inv.getItem(i).toString());
            ids.add(inv.getItem(i).getItemMeta().getLore().get(0));
        }
        // Three distinct first lore lines show that each die is marked apart from the others, so
        // the dice never merge into one stack.
        assertEquals(3, ids.size());
        // Slots 3 to 35 take 33 of the 35 dice, so 2 go on the ground and are printed before the
        // reply.
        assertEquals("On the ground: d6 x1\nOn the ground: d6 x1\n[Console] Given 35d6 to Alice", giveDice("Alice 35d6"));
    }

    @Test
    void rightClickRollsOnlyDice() {
        giveDice("Alice 1d6");
        // A plain block without the die's meta is not similar to it and lands in slot 1, and
        // clicking it must stay uncancelled.
        inv.addItem(new ItemStack(Material.QUARTZ_BLOCK));
        assertFalse(click(1).isCancelled());
        assertTrue(click(0).isCancelled());
        assertRolls(6);
        // A die in a chest that Bob views too rolls in his view as well.
        Inventory chest = new Inventory(27, alice, server.join("Bob", false));
        chest.addItem(inv.getItem(0));
        // The chest is the view's top, so raw slot 0 is its slot 0, and Bob is one of its viewers.
        call(new InventoryClickEvent(new InventoryView(chest, inv), 0, true));
        server.getScheduler().tick(1);
        assertTrue(out.toString().contains("Bob sees"));
    }

    @Test
    void creativeRightClickRollsDie() {
        giveDice("Alice 1d6");
        assertTrue(call(new InventoryCreativeEvent(alice.getOpenInventory(), 5, true)).isCancelled());
        assertRolls(6);
    }

    @Test
    void usingDieInHandRollsIt() {
        giveDice("Alice 1d4");
        assertTrue(call(new PlayerInteractEvent(alice)).isCancelled());
        assertRolls(4);
    }

    @Test
    void droppedDieShowsFaceAndItsRestLeavesInventory() {
        giveDice("Alice 2d6");
        ItemStack dropped = new ItemStack(inv.getItem(0));
        call(new PlayerDropItemEvent(alice, new Item(dropped)));
        assertTrue(dropped.getAmount() >= 1 && dropped.getAmount() <= 6);
        server.getScheduler().tick(1);
        // Nothing in the test empties slot 0, so the plugin must have removed the dropped die
        // within a tick while leaving slot 1's die.
        assertNull(inv.getItem(0));
        assertEquals("d6 x1", inv.getItem(1).toString());
    }

    @Test
    void giveDiceRefusesWrongArgumentsAndPlayers() {
        // Each pair gives the arguments and the start of the console reply; the lone "Alice" case
        // matches the usage that PluginCommand sends when the executor returns false.
        String[][] answers = {{"", "/GiveDice [player] [#d#] - Gives"}, {"help", "/GiveDice [player] [#d#] - Gives"},
            {"Alice", "/givedice [player] [#d#]"}, {"Bob 2d6", "Bob is not on the server"},
            {"Alice 2D6", "The count and sides of the dice should be"},
            {"Alice d6", "The number of dice must be a whole number:"}, {"Alice 0d6", "There must be at least 1 die: 0"},
            {"Alice 2d1", "Dice must have at least 2 sides: 1"}, {"Alice 2d65", "Dice cannot have more than 64 sides: 65"},
            {"Alice 2dx", "The number of sides must be a whole number: x"}};
        for (String[] answer : answers) {
            assertTrue(giveDice(answer[0]).startsWith("[Console] " + answer[1]), answer[0]);
        }
        // Bob is not op, so the stub's hasPermission is false for him.
        server.dispatchCommand(server.join("Bob", false), "givedice Bob 1d6");
        assertTrue(out.toString().endsWith("[Bob] You do not have permission to use this command\n"));
        assertNull(inv.getItem(0));
    }

    @Test
    void namesOtherThanTwoToSixtyFourSidesDoNotRoll() {
        giveDice("Alice 2d6");
        for (int slot = 0; slot < 2; slot++) {
            ItemMeta meta = inv.getItem(slot).getItemMeta();
            meta.setDisplayName(slot == 0 ? "dX" : "d65");
            inv.getItem(slot).setItemMeta(meta);
            assertFalse(click(slot).isCancelled());
        }
        // With no pending task, neither renamed die started a roll.
        assertEquals(0, server.getScheduler().getPendingTasks());
    }
}
