/*
 * Drives the plugin end to end through the test Server. Each test gets a fresh server in a
 * temporary folder, loads the plugin from plugin.yml, makes Staff an operator and logs Staff in.
 * Commands are then given by chat or from the console. Outcomes are checked by what was printed,
 * who is online, whether a join returns null, and the YAML the plugin writes. Every message,
 * broadcast, kick and refused login goes into one buffer, which printed() reads and empties.
 */
package me.evmevik.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Server;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the plugin as plugin.yml describes it, on the stand-in server, with Staff as an operator.
 */
class MainTest {

	/**
	 * JUnit gives each test a new empty folder, so ban and mute files never carry over between
	 * tests.
	 */
	@TempDir
	File folder;

	/**
	 * The PrintStream built on this buffer flushes on each line and encodes in UTF-8, the same
	 * charset printed() decodes with, so the § signs compare correctly.
	 */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Server server;
	private Plugin plugin;
	private Player staff;

	@BeforeEach
	void start() throws Exception {
		// Constructing a Server also makes it the static Bukkit server, so the plugin's Bukkit
		// calls reach this instance.
		server = new Server(folder, new PrintStream(printed, true, "UTF-8"));
		plugin = server.load();
		server.op("Staff");
		staff = server.join("Staff", "127.0.0.2");
	}

	/**
	 * What was printed since the last call.
	 */
	private String printed() throws Exception {
		String text = printed.toString("UTF-8");
		// Resetting makes the next call return only newer output; tests that check several strings
		// from one step keep the text in a local variable instead of calling twice.
		printed.reset();
		return text;
	}

	private void console(String line) {
		// The line has no leading slash, and the console sender has every permission and is named
		// CONSOLE.
		server.dispatchCommand(server.getConsoleSender(), line);
	}

	@Test
	void banOfOnlinePlayerKicksStoresAndRefusesLogin() throws Exception {
		server.join("Steve", "127.0.0.5");
		staff.chat("/ban Steve grief spam");
		// kickPlayer removes the player from the online map, so null here proves the ban kicked
		// Steve.
		assertNull(server.getPlayer("Steve"));
		assertTrue(printed().contains("Steve was kicked: §cVoce foi banido por Staff.\n§cMotivo: §fgrief spam"));
		// The server derives the UUID from the name alone, so this is the same id the plugin
		// stored under Bans.
		String entry = "Bans." + server.getOfflinePlayer("Steve").getUniqueId();
		// A plugin's data folder is folder/plugins/ plus the name from plugin.yml.
		YamlConfiguration bans = YamlConfiguration.loadConfiguration(new File(folder, "plugins/GuBan/bans.yml"));
		assertEquals("grief spam", bans.getString(entry + ".Motivo"));
		assertEquals("Staff", bans.getString(entry + ".Por"));
		assertNull(server.join("Steve", "127.0.0.5"));
		assertTrue(printed().contains("Steve's login was refused: §cVoce esta banido deste servidor.\n§cBanido por: §fStaff\n§cMotivo: §fgrief spam"));
		// The changed lines are only set in memory, yet the next refusal uses them with {staff}
		// and {reason} filled in, so the message is read again at each login.
		Main.lang.getConfig().set("Ban.player-kick-banned", Arrays.asList("&cBanido por {staff}.", "&cMotivo: &f{reason}"));
		assertNull(server.join("Steve", "127.0.0.5"));
		assertTrue(printed().contains("Steve's login was refused: §cBanido por Staff.\n§cMotivo: §fgrief spam"));
	}

	@Test
	void consoleBansOfflinePlayer() throws Exception {
		console("ban Alex hacking");
		assertTrue(printed().contains("[everyone] §cAlex foi banido por CONSOLE."));
		// Alex was never online; a ban by name still refuses the first join.
		assertNull(server.join("Alex", "127.0.0.6"));
	}

	@Test
	void unbanLetsPlayerJoinAgain() throws Exception {
		console("ban Alex hacking");
		staff.chat("/unban Alex");
		assertTrue(printed().contains("[everyone] §aAlex foi desbanido por Staff."));
		assertNotNull(server.join("Alex", "127.0.0.6"));
	}

	@Test
	void banIpOfOnlinePlayerRefusesItsAddress() throws Exception {
		server.join("Steve", "127.0.0.5");
		staff.chat("/banip Steve alt");
		assertNull(server.getPlayer("Steve"));
		assertTrue(printed().contains("Steve was kicked: §cSeu IP foi banido por Staff."));
		assertNull(server.join("Steve", "127.0.0.5"));
		assertTrue(printed().contains("Steve's login was refused: §cSteve, voce esta banido deste servidor por IP."));
		server.join("Bob", "127.0.0.7");
		// The console path of /banip must also ban the address, checked by a join from the same
		// address.
		console("banip Bob alt");
		assertNull(server.join("Bob", "127.0.0.7"));
	}

	@Test
	void kickRemovesPlayer() throws Exception {
		server.join("Steve", "127.0.0.5");
		staff.chat("/kick Steve afk");
		assertNull(server.getPlayer("Steve"));
		String text = printed();
		assertTrue(text.contains("[everyone] §cSteve foi expulso."));
		assertTrue(text.contains("Steve was kicked: §cVoce foi expulso por Staff.\n§cMotivo: §fafk"));
		// Steve is gone after the first kick, so the plugin answers that he is not online.
		staff.chat("/kick Steve afk");
		assertTrue(printed().contains("[Staff] §cEsse jogador nao esta online."));
	}

	@Test
	void muteCancelsChatUntilUnmute() throws Exception {
		Player steve = server.join("Steve", "127.0.0.5");
		staff.chat("/mute Steve spam");
		steve.chat("hello");
		String text = printed();
		assertTrue(text.contains("[Steve] §cVoce esta mutado. Motivo: §fspam"));
		// The mute cancels the chat event, so nothing is broadcast.
		assertFalse(text.contains("<Steve> hello"));
		staff.chat("/unmute Steve");
		steve.chat("hello");
		assertTrue(printed().contains("[everyone] <Steve> hello"));
	}

	@Test
	void checkShowsAddressOfOnlinePlayerOnly() throws Exception {
		server.join("Steve", "127.0.0.5");
		staff.chat("/check Steve");
		assertTrue(printed().contains("[Staff] §7IP: §f127.0.0.5"));
		staff.chat("/check Alex");
		assertTrue(printed().contains("[Staff] §cEsse jogador nao esta online."));
		console("check Steve");
		assertTrue(printed().contains("[console] §7IP: §f127.0.0.5"));
	}

	@Test
	void commandWithoutArgumentsGetsItsUsageAndNonOperatorIsRefused() throws Exception {
		staff.chat("/ban");
		assertTrue(printed().contains("[Staff] §cUse: /ban <Jogador> <Motivo>"));
		Player steve = server.join("Steve", "127.0.0.5");
		steve.chat("/kick Staff afk");
		// Steve is not an operator, so hasPermission is false and neither command may act on
		// Staff.
		steve.chat("/ban Staff afk");
		assertNotNull(server.getPlayer("Staff"));
		assertNotNull(server.join("Staff", "127.0.0.2"));
	}

	@Test
	void muteOfOfflinePlayerIsStoredOnce() throws Exception {
		staff.chat("/mute Alex spam");
		assertFalse(printed().contains("ja esta mutado"));
		// A second mute of the same name is refused, from a player and from the console alike.
		staff.chat("/mute Alex spam");
		assertTrue(printed().contains("[Staff] §cEsse jogador ja esta mutado."));
		console("mute Alex spam");
		assertTrue(printed().contains("[console] §cEsse jogador ja esta mutado."));
		// The mute was stored while Alex was offline and applies once he joins.
		Player alex = server.join("Alex", "127.0.0.6");
		alex.chat("hello");
		assertFalse(printed().contains("<Alex> hello"));
		console("unmute Alex");
		alex.chat("hello");
		assertTrue(printed().contains("[everyone] <Alex> hello"));
	}

	@Test
	void unbanAndUnmuteOfPlayerWithoutRecordAreRefused() throws Exception {
		staff.chat("/unban Alex");
		staff.chat("/unmute Alex");
		String text = printed();
		assertTrue(text.contains("[Staff] §cEsse jogador nao esta banido."));
		assertTrue(text.contains("[Staff] §cEsse jogador nao esta mutado."));
		// Nothing is broadcast when there is no record to lift.
		assertFalse(text.contains("[everyone]"));
	}

	@Test
	void unbanIpLiftsNameThenAddress() throws Exception {
		server.join("Steve", "127.0.0.5");
		staff.chat("/banip Steve alt");
		// A usage line starting with /banip would appear if the executor had returned false; its
		// absence shows the ban ran.
		assertFalse(printed().contains("[Staff] /banip"));
		staff.chat("/unbanip Steve");
		// Unbanning by name leaves the address ban in place, so the join is still refused until
		// the address itself is unbanned.
		assertNull(server.join("Steve", "127.0.0.5"));
		console("unbanip 127.0.0.5");
		assertNotNull(server.join("Steve", "127.0.0.5"));
	}

	@Test
	void banHelpListsCommandsToOperator() throws Exception {
		staff.chat("/banhelp");
		assertTrue(printed().contains("[Staff] §a/Ban <Jogador> <Motivo>"));
	}

	@Test
	void changedPluginYmlLeavesPluginDisabled() throws Exception {
		assertTrue(plugin.isEnabled());
		assertFalse(printed().contains("Pirataria"));
		// The path is relative, so the test must run with the project folder as working directory.
		String yml = new String(Files.readAllBytes(Paths.get("src/main/resources/plugin.yml")), "UTF-8");
		// The second server takes over the static Bukkit server and prints into the same buffer.
		Server other = new Server(new File(folder, "other"), new PrintStream(printed, true, "UTF-8"));
		// replace only matches the quoted '2.0'; if plugin.yml wrote the version otherwise,
		// nothing would change and the test would fail.
		plugin = other.load(new PluginDescriptionFile(new ByteArrayInputStream(yml.replace("'2.0'", "'2.1'").getBytes("UTF-8"))));
		assertFalse(plugin.isEnabled());
		assertTrue(printed().contains("[everyone] §cPirataria Detectada"));
		other.op("Staff");
		other.join("Steve", "127.0.0.5");
		other.join("Staff", "127.0.0.2").chat("/ban Steve grief");
		// Commands of a disabled plugin get Unknown command from dispatchCommand, so Steve stays
		// online.
		assertNotNull(other.getPlayer("Steve"));
	}
}
