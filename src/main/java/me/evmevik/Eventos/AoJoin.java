/*
 * Enforces stored bans when a player tries to log in and stored mutes when a player chats. It
 * reads the records through the static helpers inherited from evento. A login is refused only when
 * a "Bans.<uuid>" entry exists and its Tipo reads "Ban". Chat is blocked only when a "Mute.<uuid>"
 * entry has Tipo "Mute".
 */
package me.evmevik.Eventos;

import me.evmevik.main.Main;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerPreLoginEvent;

public class AoJoin extends evento implements Listener {

	@EventHandler
	public void ban(PlayerPreLoginEvent e) {
		// The entry's existence is checked first, so banimentos reads Tipo only for players who
		// have a record.
		if (Ban(e.getUniqueId())) {
			switch (banimentos(e.getUniqueId())) {
			case Ban:
				// KICK_BANNED refuses the login. {staff} is filled from the entry's Por key and
				// {reason} from Motivo.
				e.setResult(PlayerPreLoginEvent.Result.KICK_BANNED);
				for (String texto : Main.getLang().getStringList("Ban.player-kick-banned")) {
					// Each line of the list is added below the ones before it.
					e.setKickMessage((e.getKickMessage().isEmpty() ? "" : e.getKickMessage() + "\n") + ChatColor
							.translateAlternateColorCodes('&',
									texto)
							.replace("&",
									"§")
							.replace("{staff}",
									Main.bans.getConfig()
											.getString("Bans." + e.getUniqueId() + ".Por"))
							.replace("{reason}",
									Main.bans.getConfig()
											.getString("Bans." + e.getUniqueId() + ".Motivo"))
							.replace("{line}",
									"\n"));
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * HIGHEST runs after lower-priority chat listeners, so this cancel has the last word over
	 * theirs.
	 */
	@EventHandler(priority = EventPriority.HIGHEST)
	public void mute(AsyncPlayerChatEvent e) {
		Player p = e.getPlayer();
		if (Mute(p.getUniqueId())) {
			switch (mutamentos(p.getUniqueId())) {
			case Mute:
				for (String texto : Main.getLang().getStringList("Mute.Player-muted")) {
					p.sendMessage(ChatColor
							.translateAlternateColorCodes('&',
									texto)
							.replace("&",
									"§")
							.replace("{reason}",
									Main.mutes.getConfig().getString("Mute." + p.getUniqueId() + ".Motivo"))
							.replace("{line}",
									"\n"));
				}
				// Cancelling keeps the message from other players. The muted player sees only the
				// lines sent above.
				e.setCancelled(true);
				break;
			default:
				break;
			}
		}
	}
}
