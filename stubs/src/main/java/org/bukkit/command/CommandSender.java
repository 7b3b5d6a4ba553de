// Stand-in for Bukkit's CommandSender: whoever can send a command and receive messages.
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);
}
