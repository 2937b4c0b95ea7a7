/*
 * Plugin entry point. onEnable publishes the instance through static fields and runs an integrity
 * check on the plugin description. It then creates the messages, bans and mutes settings, writes
 * the default config, and wires each command class both as an event listener and as the executor
 * for its command. The command classes read lang, getLang and plugin statically, so they rely on
 * onEnable having run. If the check fails, onEnable returns before any of that, leaving the
 * settings fields null.
 */
package me.evmevik.main;

import me.evmevik.Eventos.AoJoin;
import me.evmevik.Eventos.SettingsManager;
import me.evmevik.comandos.Ban;
import me.evmevik.comandos.BanIP;
import me.evmevik.comandos.Check;
import me.evmevik.comandos.ComandList;
import me.evmevik.comandos.Kick;
import me.evmevik.comandos.Mute;
import me.evmevik.comandos.UnBan;
import me.evmevik.comandos.UnBanIP;
import me.evmevik.comandos.UnMute;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	/**
	 * After onEnable, plugin, instance and main all hold the same object.
	 */
	public static Plugin plugin;
	public static Main instance;
	
	public static SettingsManager lang;
	
	public static SettingsManager bans;
	public static SettingsManager mutes;
	
	public static Main main;

	
	/**
	 * Returns the main field, which onEnable sets beside plugin and instance.
	 */
	public static Main getPlugin() {
		return main;
	}

	@Override
	public void onEnable() {
		
		plugin = this;
		instance = this;
		main = this;
		
		// antPirate reads the static plugin field, so the three assignments above must come first.
		if (antPirate()) {
			return;
		}
		
		lang = new SettingsManager(this, "messages");
		
		bans = new SettingsManager(this, "bans");
		mutes = new SettingsManager(this, "mutes");
		
		PluginManager pm = Bukkit.getServer().getPluginManager();
		
		// saveDefaultConfig writes the jar's config.yml only when no file exists yet, and
		// copyDefaults lets missing keys such as Perm.broadcastMessage-Kick fall back to the jar's
		// values.
		getConfig().options().copyDefaults(true);
		getConfig().options().copyDefaults();
		saveDefaultConfig();
		// Each class gets its own listener instance here, and the executors below are separate
		// instances again.
		pm.registerEvents(new Ban(), this);
		pm.registerEvents(new BanIP(), this);
		pm.registerEvents(new UnBan(), this);
		pm.registerEvents(new AoJoin(), this);
		pm.registerEvents(new Kick(), this);
		pm.registerEvents(new Mute(), this);
		pm.registerEvents(new UnMute(), this);
		pm.registerEvents(new Check(), this);
		pm.registerEvents(new UnBanIP(), this);
		getDescription();
		

		// Every name must be declared in plugin.yml, since getCommand returns null for an unknown
		// command.
		getCommand("Ban").setExecutor(new Ban());
		getCommand("BanIP").setExecutor(new BanIP());	
		getCommand("UnBanIP").setExecutor(new UnBanIP());
		getCommand("UnBan").setExecutor(new UnBan());
		getCommand("Kick").setExecutor(new Kick());
		getCommand("Mute").setExecutor(new Mute());
		getCommand("UnMute").setExecutor(new UnMute());
		getCommand("Check").setExecutor(new Check());
		getCommand("BanHelp").setExecutor(new ComandList(this));
	}
	
	/**
	 * Returns true and disables the plugin when the description's authors, text, name or version
	 * differ from fixed expected values. Only a single listed author with the expected name passes
	 * the first two checks.
	 */
	public boolean antPirate() {
		  // The flag starts false, and each check that fails sets it.
		  boolean pirata = false;
		  if (plugin.getDescription().getAuthors().size() > 1) pirata = true;
		  if (!plugin.getDescription().getAuthors().contains("Tovren")) pirata = true;
		  if (!plugin.getDescription().getDescription().equalsIgnoreCase("Plugin de ban.")) pirata = true;
		  if (!plugin.getDescription().getName().equalsIgnoreCase("GuBan")) pirata = true;
		  if (!plugin.getDescription().getVersion().equalsIgnoreCase("2.0")) pirata = true;

		  if (pirata) {
		    Bukkit.getConsoleSender().sendMessage("");
		    Bukkit.getConsoleSender().sendMessage("§cPlugin Desabilitado");
		    Bukkit.getConsoleSender().sendMessage("§cPirataria Detectada");
		    Bukkit.getConsoleSender().sendMessage("");

		    Bukkit.broadcastMessage("");
		    Bukkit.broadcastMessage("§cPlugin Desabilitado");
		    Bukkit.broadcastMessage("§cPirataria Detectada");
		    Bukkit.broadcastMessage("");
		    // Every listed author other than the expected one is named in a broadcast and, if
		    // online, also messaged directly.
		    for (String playername : plugin.getDescription().getAuthors()) {
		      if (!playername.equalsIgnoreCase("Tovren")) {
		        Bukkit.broadcastMessage(playername + " §cSou um bosta por tirar os creditos do tovren.");
		        Player p = Bukkit.getPlayer(playername);
		        if (p != null) p.sendMessage("§cMUDE O NOME/DESCRICAO/VERSAO/AUTHOR DO PLUGIN PARA O NORMAL FDP");
		      }
		    }
		    // The plugin is disabled from inside onEnable, and onEnable still has to return on a
		    // true result, which it does.
		    Bukkit.getPluginManager().disablePlugin(plugin);
		  }
		  return pirata;
		}
	
	/**
	 * Returns the same settings object as the lang field, for callers that use a method.
	 */
	public static SettingsManager getLang() {
		return lang;
	}
	
}
