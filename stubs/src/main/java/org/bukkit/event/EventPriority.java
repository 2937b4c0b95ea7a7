// Stand-in for the Bukkit server API, not Bukkit: handlers run in the order of these priorities.
package org.bukkit.event;

public enum EventPriority {
	NORMAL,
	HIGHEST
}
