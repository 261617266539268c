/*
 * Drives the easter eggs plugin end to end on the stub server: each test enables a new plugin on
 * its own in-memory H2 database, runs /easter as the admin, fires skull and NPC clicks as Bob, and
 * checks the printed chat lines, exp grants and stats. Whatever the stubs print goes to a captured
 * System.out, and out() drains it, so each helper returns only the lines its own action caused.
 * Worlds, blocks, NPCs, exp totals and scheduled tasks sit in static stub state shared by every
 * test, so each test works at its own x column. restart() enables a new plugin on the same
 * database to check what was kept.
 */
package ixririo.plugins.forine.eggs;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.sql.DriverManager;
import java.util.*;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.junit.jupiter.api.*;

import ixririo.plugins.commons.Sched;
import ixririo.plugins.forine.citizens.bukkit.ForineCitizens;
import ixririo.plugins.forine.citizens.bukkit.events.ForineNPCClickEvent;

class ForineEasterEggsTest {

	/**
	 * JUnit makes one instance per test method, so x below is 10, 20, 30 and so on, and both the
	 * block column and the database name differ per test.
	 */
	static int tests;
	final ByteArrayOutputStream out = new ByteArrayOutputStream();
	final World world = Bukkit.getWorld("world");
	/**
	 * Starts at 0, 70, 0, where no skull is, so a skull command sent before skull() is refused.
	 */
	final Player admin = new Player("Admin", new Location(world, 0, 70, 0), Set.of("forine.admin"));
	/**
	 * Bob's UUID comes from his name, so his exp total in the static stub keeps growing across
	 * tests; checks look only for the +100.
	 */
	final Player bob = new Player("Bob", null, Set.of());
	final int x = 10 * ++tests;
	/**
	 * DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so restart() and
	 * the DROP TABLE connection see the same tables.
	 */
	final String url = "jdbc:h2:mem:test" + x + ";MODE=MySQL;DB_CLOSE_DELAY=-1";
	ForineEasterEggs plugin;

	@BeforeEach
	void start() {
		System.setOut(new PrintStream(out, true, UTF_8));
		// Must be set before the plugin connects. Clearing forine.server brings back the default
		// name lobby after a test has set hub.
		System.setProperty("forine.sql.url", url);
		System.clearProperty("forine.server");
		restart();
	}

	void restart() {
		// Lets the previous plugin's async work finish before the new instance loads from the
		// database.
		Sched.awaitAsync();
		// Without this the old instance's listeners would stay registered, both instances would
		// handle each event, and messages would repeat.
		Bukkit.getPluginManager().clearPlugins();
		plugin = new ForineEasterEggs();
		plugin.onEnable();
	}

	String out() {
		String text = out.toString(UTF_8);
		out.reset();
		return text;
	}

	static void has(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), text);
		}
	}

	String easter(CommandSender sender, String... args) {
		plugin.getCommand("easter").execute(sender, "easter", args);
		return out();
	}

	Block skull(int z) {
		Block block = world.getBlockAt(x, 64, z);
		block.setType(Material.SKULL);
		// Puts the admin in the middle of the block, 0.2 above its floor: for x 10 and z 1 that is
		// 10.5, 64.2, 1.5, which Location.getBlock floors back to 10, 64, 1.
		admin.setLocation(block.getLocation().clone().add(0.5, 0.2, 0.5));
		return block;
	}

	Block register(int z) {
		Block block = skull(z);
		has(easter(admin, "skull"), "Череп добавлен");
		return block;
	}

	String npc(String id) {
		// spawn returns the existing NPC for a known id, so calling it again does no harm.
		ForineCitizens.getInstance().spawn(id);
		return easter(admin, "npc", id);
	}

	String click(Action action, Block block) {
		Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(bob, action, block));
		return out();
	}

	String click(Block block) {
		return click(Action.RIGHT_CLICK_BLOCK, block);
	}

	String stats() {
		return plugin.getSkullStats(bob) + " " + plugin.getNPCStats(bob);
	}

	String clickNpc(String id) {
		Bukkit.getPluginManager().callEvent(new ForineNPCClickEvent(bob, ForineCitizens.getInstance().spawn(id)));
		return out();
	}

	@Test
	void startLoadsThisServersRegistrationsAndTheFinds() {
		Block block = register(1);
		npc("guide");
		click(block);
		restart();
		// The maps hold 0 for the first registration, while the command reported it as number 1.
		assertEquals(Map.of(block.getLocation(), 0), plugin.getSkulls());
		assertEquals(Map.of("guide", 0), plugin.getNpc());
		assertEquals("1/1 0/1", stats());
		clickNpc("guide");
		restart();
		assertEquals("1/1 1/1", stats());
		System.setProperty("forine.server", "hub");
		restart();
		// The registrations were stored under lobby, so a hub server loads none.
		assertTrue(plugin.getSkulls().isEmpty() && plugin.getNpc().isEmpty());
	}

	@Test
	void skullCommandNumbersTheSkullThePlayerStandsIn() {
		skull(1);
		assertEquals("[Admin] §aЧереп добавлен с номером 1\n", easter(admin, "skull"));
		Block second = skull(2);
		has(easter(admin, "skull"), "с номером 2");
		// The find number counts Bob's finds, not registration numbers: skull 2 is his first find,
		// so it reads #1 of 2.
		has(click(second), "#1 из 2");
	}

	@Test
	void npcCommandNumbersKnownNPCs() {
		assertEquals("[Admin] §aNPC добавлен с номером 1\n", npc("guide"));
		has(npc("guard"), "с номером 2");
	}

	@Test
	void findingSkullsCountsDownAndGivesExp() {
		Block first = register(1), second = register(2), third = register(3);
		// With 3 skulls the countdown goes 2, then 1, with the count word in the form that suits
		// the number; the last find gives the all-found line instead.
		has(click(first), "голову #1 из 3", "ещё 2 головы!", "Bob +100", "получили");
		has(click(second), "#2 из 3", "ещё 1 голову!", "Bob +100");
		has(click(third), "#3 из 3\n[Bob] §6Вы нашли все головы!", "Bob +100");
	}

	@Test
	void findingNPCsCountsDownAndGivesExp() {
		npc("guide");
		npc("guard");
		has(clickNpc("guide"), "NPC #1 из 2", "ещё 1 NPC!", "Bob +100", "получили");
		has(clickNpc("guard"), "#2 из 2\n[Bob] §6Вы нашли всех NPC!", "Bob +100");
	}

	@Test
	void eachSkullShowsOneFlameEveryFiveTicks() {
		register(5);
		// a flame in the 0.8 box around x + 0.5, 64, 5.5
		String box = "\\[particle] 1 FLAME at " + x + "\\.[1-8]\\d* (63\\.[6-9]|64\\.[0-3])\\d* 5\\.[1-8]\\d*";
		// The pattern starts with this test's x, so flames from earlier tests' skulls, whose
		// repeating tasks stay in the static scheduler, never match; a flame is expected on ticks
		// 5 and 10 only.
		for (int tick = 1; tick <= 10; tick++) {
			Sched.tick();
			assertEquals(tick % 5 == 0 ? 1 : 0, out().lines().filter(line -> line.matches(box)).count());
		}
	}

	@Test
	void commandNeedsThePermissionThenAPlayer() {
		String rights = "(нет прав для выполнения этой команды)";
		has(easter(bob, "skull"), rights);
		// The permission is checked before the sender type: without it the console gets the rights
		// message, with it the not-a-player message.
		for (boolean permitted : new boolean[] {false, true}) {
			has(easter(permission -> permitted, "skull"), "[console] ", permitted ? "(вы не игрок)" : rights);
		}
	}

	@Test
	void wrongArgumentsGiveTheUsage() {
		for (String[] args : new String[][] {{}, {"egg"}, {"npc"}}) {
			assertEquals("[Admin] §c/easter <npc <id>|skull>\n", easter(admin, args));
		}
	}

	@Test
	void registrationIsRefusedOffASkullTwiceOrForAnUnknownNPC() {
		has(easter(admin, "skull"), "Встаньте на череп");
		register(1);
		has(easter(admin, "skull"), "череп уже добавлен");
		npc("guide");
		has(npc("guide"), "guide уже добавлен");
		has(easter(admin, "npc", "nobody"), "Нету NPC с id nobody");
	}

	@Test
	void onlyAFirstFindOnARegisteredSkullOrNPCCounts() {
		Block block = register(1);
		npc("guide");
		click(block);
		clickNpc("guide");
		assertEquals("[Bob] §7Вы уже нашли эту голову\n[Bob] §7Вы уже нашли этого NPC\n", click(block) + clickNpc("guide"));
		// register(2) runs and drains its own output before the click, so only the clicks are
		// compared: a left click, an unregistered skull and an unknown NPC all print nothing.
		assertEquals("", click(Action.LEFT_CLICK_BLOCK, register(2)) + click(skull(3)) + clickNpc("stranger"));
		// The location stays registered, but once the block is no longer a skull, clicking it
		// gives no find.
		block.setType(Material.AIR);
		assertEquals("", click(block));
	}

	@Test
	void statsShowFoundOfTotalSkippingNumbersNoLongerRegistered() {
		Block block = register(1);
		register(2);
		npc("guide");
		npc("guard");
		click(block);
		clickNpc("guide");
		assertEquals("1/2 1/2", stats());
		// The getters return the live maps, so removing entries unregisters at once, and finds of
		// removed numbers stop counting: 1/2 becomes 0/1.
		plugin.getSkulls().remove(block.getLocation());
		plugin.getNpc().remove("guide");
		assertEquals("0/1 0/1", stats());
	}

	@Test
	void aPlayerWhoseRowCannotBeReadGetsErrorsAndNoFinds() throws Exception {
		// A separate connection to the same in-memory database drops easter_stats, so Bob's row
		// cannot be read.
		DriverManager.getConnection(url).createStatement().execute("DROP TABLE `easter_stats`");
		npc("guide");
		assertEquals("", click(register(1)) + clickNpc("guide"));
		assertEquals("<error> <error>", stats());
	}
}
