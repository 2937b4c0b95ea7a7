/*
 * Reads and writes ban and mute records kept in two YAML configs: Main.bans under "Bans.<uuid>"
 * and Main.mutes under "Mute.<uuid>". Each record has Tipo, Motivo and Por keys. Banir and Mute
 * write a record and save it at once, and DesBanir and desmutar clear it and save. The boolean Ban
 * and Mute checks test only whether a record exists, while banimentos and mutamentos read Tipo to
 * tell which mode applies. AoJoin and the command classes extend this class so they can call these
 * helpers without a prefix.
 */
package me.evmevik.Eventos;

import java.util.UUID;

import me.evmevik.main.Main;

import org.bukkit.OfflinePlayer;
import org.bukkit.entity.Player;

public class evento {
	/**
	 * Constant names are stored as text in Tipo through toString and compared with the literals
	 * "Ban" and "Mute", so renaming one stops existing records from matching.
	 */
	public static enum Modos {
		Ban,
		Mute,
	}

	/**
	 * The section being present is enough, whatever Tipo holds.
	 */
	public static boolean Ban(Player p) {
		if (Main.bans.getConfig().contains("Bans." + p.getUniqueId())) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * True when the entry's Tipo is the mode's name, for example "Ban".
	 */
	public static boolean Ban(OfflinePlayer player, Modos m) {
		if (m.toString().equals(Main.bans.getConfig().getString("Bans." + player.getUniqueId() + ".Tipo"))) {
			return true;
		} else {
			return false;
		}

	}

	public static boolean Ban(UUID uuid) {
		if (Main.bans.getConfig().contains("Bans." + uuid)) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * The ban is checked before the mute, so a player with both records yields Ban. The result is
	 * null when neither Tipo matches.
	 */
	public static Modos banimentos(Player p) {
		if (Ban(p, Modos.Ban)) {
			return Modos.Ban;
		}
		if (mutamentos(p) == Modos.Mute) {
			return Modos.Mute;
		}
		return null;
	}

	public static Modos banimentos(UUID uuid) {
		// Any Tipo other than "Ban" falls through to null.
		switch (Main.bans.getConfig().getString("Bans." + uuid + ".Tipo")) {
		case "Ban":
			return Modos.Ban;
		default:
			break;
		}
		return null;
	}

	/**
	 * Only Ban mode writes. Any other mode leaves the file untouched, and writing over an existing
	 * entry replaces its reason and staff name.
	 */
	public static void Banir(Player p, Modos m, String motivo, String por, String Data) {
		switch (m) {
		case Ban:
			Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Tipo", m.toString());
			Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Motivo", motivo);
			Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Por", por);
			Main.bans.save();
			break;
		default:
			break;
		}

	}

	public static void Banir(OfflinePlayer p, Modos m, String motivo, String por, String Data) {
		switch (m) {
		case Ban:
			Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Tipo", m.toString());
			Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Motivo", motivo);
			Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Por", por);
			Main.bans.save();
			break;
		default:
			break;
		}

	}

	/**
	 * Clearing the section makes Ban(UUID) return false at the next login check. Saving straight
	 * away keeps the unban across a restart.
	 */
	public static void DesBanir(OfflinePlayer p, Modos m) {
		Main.bans.getConfig().set("Bans." + p.getUniqueId(), null);
		Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Tipo", null);
		Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Motivo", null);
		Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Por", null);
		Main.bans.getConfig().set("Bans." + p.getUniqueId() + ".Data", null);
		Main.bans.save();

	}

	/**
	 * Only Mute mode writes a record.
	 */
	public static void Mute(OfflinePlayer p, Modos m, String motivo, String por, String Data) {
		switch (m) {
		case Mute:
			Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Tipo", m.toString());
			Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Motivo", motivo);
			Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Por", por);
			Main.mutes.save();
			break;
		default:
			break;
		}

	}

	public static void Mute(Player p, Modos m, String motivo, String por, String Data) {
		switch (m) {
		case Mute:
			Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Tipo", m.toString());
			Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Motivo", motivo);
			Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Por", por);
			Main.mutes.save();
			break;
		default:
			break;
		}

	}

	public static boolean Mute(UUID uuid) {
		if (Main.mutes.getConfig().contains("Mute." + uuid)) {
			return true;
		} else {
			return false;
		}

	}

	public static void desmutar(OfflinePlayer p, Modos m) {
		Main.mutes.getConfig().set("Mute." + p.getUniqueId(), null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Tipo", null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Motivo", null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Por", null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Data", null);
		Main.mutes.save();

	}

	public static void desmutar(Player p, Modos m) {
		Main.mutes.getConfig().set("Mute." + p.getUniqueId(), null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Tipo", null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Motivo", null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Por", null);
		Main.mutes.getConfig().set("Mute." + p.getUniqueId() + ".Data", null);
		Main.mutes.save();

	}

	public static Modos mutamentos(UUID uuid) {
		switch (Main.mutes.getConfig().getString("Mute." + uuid + ".Tipo")) {
		case "Mute":
			return Modos.Mute;
		default:
			break;
		}
		return null;
	}

	public static Modos mutamentos(Player p) {
		// A missing Tipo gives null here, because equals is called on the literal.
		if ("Mute".equals(Main.mutes.getConfig().getString("Mute." + p.getUniqueId() + ".Tipo"))) {
			return Modos.Mute;
		}
		return null;
	}
}
