// Stand-in for the Bukkit server API, not Bukkit: the server that hosts the plugin, its players, ban lists and commands.
package org.bukkit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

	private final File folder;
	private final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final ConsoleCommandSender console = new ConsoleCommandSender(this);
	private final Map<String, Player> players = new HashMap<>();
	private final Map<String, PluginCommand> commands = new HashMap<>();
	private final Set<String> bannedNames = new HashSet<>();
	private final Set<String> bannedAddresses = new HashSet<>();
	private final Set<String> operators = new HashSet<>();

	/**
	 * Plugins keep their files under folder/plugins; every message, kick and refused login is
	 * printed to out.
	 */
	public Server(File folder, PrintStream out) {
		this.folder = folder;
		this.out = out;
		Bukkit.server = this;
	}

	/**
	 * Loads the plugin described by the plugin.yml on the classpath.
	 */
	public Plugin load() throws IOException, ReflectiveOperationException {
		try (InputStream in = Server.class.getClassLoader().getResourceAsStream("plugin.yml")) {
			return load(new PluginDescriptionFile(in));
		}
	}

	/**
	 * Creates the main class, binds the described commands to it and enables it.
	 */
	public Plugin load(PluginDescriptionFile description) throws ReflectiveOperationException {
		JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
		plugin.init(this, description, new File(folder, "plugins/" + description.getName()));
		for (Map.Entry<String, String> command : description.getCommands().entrySet()) {
			commands.put(command.getKey().toLowerCase(), new PluginCommand(command.getKey(), command.getValue(), plugin));
		}
		plugin.setEnabled(true);
		plugin.onEnable();
		return plugin;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public PluginCommand getPluginCommand(String name) {
		return commands.get(name.toLowerCase());
	}

	/**
	 * Runs a command line without its leading /. The usage text is sent when the executor
	 * returns false.
	 */
	public void dispatchCommand(CommandSender sender, String line) {
		String[] words = line.trim().split(" +");
		PluginCommand command = getPluginCommand(words[0]);
		if (command == null || !command.getPlugin().isEnabled()) {
			sender.sendMessage("Unknown command: /" + words[0]);
		} else if (!command.getExecutor().onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length))) {
			sender.sendMessage(command.getUsage());
		}
	}

	/**
	 * Logs a player in from an address, or returns null when a listener or a ban refuses it.
	 */
	public Player join(String name, String address) throws IOException {
		InetAddress ip = InetAddress.getByAddress(address, InetAddress.getByName(address).getAddress());
		Player player = new Player(this, name, new InetSocketAddress(ip, 25565));
		PlayerPreLoginEvent preLogin = new PlayerPreLoginEvent(player.getUniqueId());
		pluginManager.callEvent(preLogin);
		if (preLogin.getResult() != PlayerPreLoginEvent.Result.ALLOWED) {
			log(name + "'s login was refused: " + preLogin.getKickMessage());
			return null;
		}
		PlayerLoginEvent login = new PlayerLoginEvent(player);
		if (player.isBanned() || bannedAddresses.contains(ip.getHostAddress())) {
			login.setResult(PlayerLoginEvent.Result.KICK_BANNED);
			login.setKickMessage("You are banned from this server.");
		}
		pluginManager.callEvent(login);
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			log(name + "'s login was refused: " + login.getKickMessage());
			return null;
		}
		players.put(name.toLowerCase(), player);
		log(name + " joined from " + ip.getHostAddress());
		return player;
	}

	public void quit(String name) {
		if (players.remove(name.toLowerCase()) != null) {
			log(name + " left");
		}
	}

	public void op(String name) {
		operators.add(name.toLowerCase());
	}

	public boolean isOp(String name) {
		return operators.contains(name.toLowerCase());
	}

	/**
	 * An online player by name in any case, else null.
	 */
	public Player getPlayer(String name) {
		return players.get(name.toLowerCase());
	}

	public OfflinePlayer getOfflinePlayer(String name) {
		return new OfflinePlayer(this, name);
	}

	public boolean isBanned(String name) {
		return bannedNames.contains(name.toLowerCase());
	}

	public void setBanned(String name, boolean banned) {
		if (banned) {
			bannedNames.add(name.toLowerCase());
		} else {
			bannedNames.remove(name.toLowerCase());
		}
	}

	public void banIP(String address) {
		bannedAddresses.add(address);
	}

	public void unbanIP(String address) {
		bannedAddresses.remove(address);
	}

	/**
	 * Goes to every online player and the console, so it is printed once.
	 */
	public void broadcastMessage(String message) {
		log("[everyone] " + message);
	}

	public void log(String line) {
		out.println(line);
	}
}
