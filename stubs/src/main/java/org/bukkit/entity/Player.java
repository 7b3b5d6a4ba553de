// Stand-in for Bukkit's Player: a player online with a name, a display name and permissions.
package org.bukkit.entity;

import java.util.Collection;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name, displayName;
	private final Collection<String> permissions;

	public Player(String name, String displayName, Collection<String> permissions) {
		this.name = name;
		this.displayName = displayName;
		this.permissions = permissions;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void sendMessage(String message) {
		System.out.println("[" + name + "] " + message);
	}
}
