// Stand-in for Bukkit's static access to the running server.
package org.bukkit;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	public static void broadcastMessage(String message) {
		server.players.values().forEach(player -> player.sendMessage(message));
		server.console.sendMessage(message);
	}
}
