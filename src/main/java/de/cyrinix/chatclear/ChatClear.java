/*
 * Clears chat by sending many blank lines, either to every player through the cc command or to one
 * player through pcc, then sends a notice read from the config. onCommand picks a branch by
 * command name, argument count, sender kind (console, player, or anything else such as a command
 * block) and permission, then calls publicchatClear or playerChatClear. The two formatting helpers
 * turn the stored texts into colored messages. onEnable runs loadConfig first so the line count
 * and every message key have values before any command arrives.
 */
package de.cyrinix.chatclear;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class ChatClear extends JavaPlugin {
	/**
	 * Shared by both formatting helpers, which read message texts through it rather than through a
	 * fresh getConfig() call.
	 */
	FileConfiguration cfg = getConfig();
	
	public void onEnable(){
		loadConfig();
	}
	
	 boolean displayName = getConfig().getBoolean("settings.playerDisplayName");	
	 
	
	
	/**
	 * Returns true on every path, so the server never prints the command's usage text, even when
	 * an argument count or sender matches no branch.
	 */
	public boolean onCommand(CommandSender sender, Command cmd,
			String label, String[] args) {
	//=======================================  cc Befehl - start ===================================================
		if(cmd.getName().equalsIgnoreCase("cc")){
			// cc acts only with no arguments; any argument makes it silently do nothing.
			if(args.length == 0){
				if(sender instanceof ConsoleCommandSender){
					publicchatClear();
					Bukkit.broadcastMessage(cfgGetAndFormateop("messages.cc_by_console"));
				} else {
					if(sender instanceof Player){
						Player p = (Player) sender;
						if(p.hasPermission("ChatClear.cc")){
							publicchatClear();
							Bukkit.broadcastMessage(cfgGetAndFormate("messages.cc_by_player", p));

						} else {
							p.sendMessage(cfgGetAndFormateop("messages.noPermission"));
							}
					} else {
						publicchatClear();
						Bukkit.broadcastMessage(cfgGetAndFormateop("messages.cc_by_cmdBlock"));					}
					}
				} 
		}

		
	//========================================  cc Befehl end =========================================================

	// ======================================== pcc Befehl start =======================================================
		if(cmd.getName().equalsIgnoreCase("pcc")){	
		// pcc without arguments works only for players; the console or a command block gets no
		// reply.
		if(args.length == 0){
		 if (sender instanceof Player){
			 Player p = (Player) sender;
			 if(p.hasPermission("ChatClear.pcc")){
				 playerChatClear(p);
				 p.sendMessage(cfgGetAndFormateop("messages.pcc"));
			 } else {
				 p.sendMessage(cfgGetAndFormateop("messages.noPermission"));
			 }
			
		 } 
		}	else if(args.length == 1){
			// The lookup runs before the sender check, and every branch returns quietly when no
			// online player matches, so an unknown name produces no message.
			Player s = getServer().getPlayer(args[0]);
			if(sender instanceof ConsoleCommandSender){	
					if(s == null) return true;
					playerChatClear(s);
					s.sendMessage(cfgGetAndFormateop("messages.pcc_by_console"));
				} else {
					if(sender instanceof Player){
						Player p = (Player) sender;
						if(p.hasPermission("ChatClear.pcc.other")){
							if(s == null) return true;
							playerChatClear(s);
							// The target is told who cleared their chat, and the sender is told
							// whose chat they cleared, so %player% is filled with a different
							// player in each message.
							s.sendMessage(cfgGetAndFormate("messages.pcc_by_player", p));
							sender.sendMessage(cfgGetAndFormate("messages.pcc_to_player", s));
							} else {
								p.sendMessage(cfgGetAndFormateop("messages.noPermission"));
							}
					} else {
								if(s == null) return true;
								playerChatClear(s);
								s.sendMessage(cfgGetAndFormateop("messages.pcc_by_cmdBlock"));					
					}
						
			}
		}
		}
		return true;
		// =====================================pcc Befehl ende===========================
		
	}

	// ==============================load config.yml - start=====================================================
	
public void loadConfig(){
		
		// Sets how many blank messages each clear sends; with the default 100, cc broadcasts 100
		// newline messages.
		getConfig().addDefault("settings.lines_to_clear", 100);
		getConfig().addDefault("settings.playerDisplayName", false);
		getConfig().addDefault("messages.cc_by_player", "&3Der Chat wurde von &d%player% &3geleert!");
		getConfig().addDefault("messages.cc_by_console", "&3Der Chat wurde von der &6Konsole &3geleert!");
		getConfig().addDefault("messages.cc_by_cmdBlock", "&3Der Chat wurde von einem &6Befehlsblock &3geleert!");
		getConfig().addDefault("messages.pcc_by_console", "&3Dein Chat wurde von der &6Konsole &3geleert!");
		getConfig().addDefault("messages.pcc_by_cmdBlock", "&3Dein Chat wurde von einem &6Befehlsblock &3geleert!");
		getConfig().addDefault("messages.pcc_by_player", "&3Dein Chat wurde von &d%player% &3geleert!");
		getConfig().addDefault("messages.pcc_to_player", "&3Du hast den Chat von &d%player% &3geleert!");
		getConfig().addDefault("messages.pcc", "&3Du hast deinen Chat geleert!");
		getConfig().addDefault("messages.cc_reload", "&3Du hast die &6config.yml &3neugeladen!");
		getConfig().addDefault("messages.noPermission", "&3&cDu hast nicht die n\ufffdtigen Berechtigungen um diese Aktion auszuf\ufffdhren!");
		getConfig().options().header("Spieler: %player%\nWenn playerDisplayName auf false steht wird sein normaler Name verwendet, andernfalls sein Anzeigename!");
		// copyDefaults adds only the keys missing from config.yml and keeps values the admin
		// changed, then the file is saved and read back.
		getConfig().options().copyDefaults(true);
		saveConfig();
	    reloadConfig();
		
			
	}
	// ==================================================================load config ende=========================


// =================================================================public Chat clear methode ============================================================================
public void publicchatClear(){
	// The limit is read from the config on each pass, and a value of zero or below sends nothing.
	for(int i = 0;i<getConfig().getInt("settings.lines_to_clear");i++){
		Bukkit.broadcastMessage("\n");
	}
}
// ===================================================================ende public Chat clear methode=====================================================================

// ======================================================================player chat clear ============================================================================
public void playerChatClear(Player p){
	for(int i = 0;i<getConfig().getInt("settings.lines_to_clear");i++){
		p.sendMessage("\n");
		}
	}
	// ========================================================ende player chat clear methode=========================================================================

public String cfgGetAndFormate(String path, Player p){
	String s = cfg.getString(path);
	// Every ampersand becomes a section sign, so "&3text" turns into the color code "§3text",
	// including ampersands meant as plain text.
	s = s.replace("&", "§");
	// When settings.playerDisplayName is true the player's display name replaces %player%,
	// otherwise the account name does.
	if(getConfig().getBoolean("settings.playerDisplayName")){
		s = s.replace("%player%", p.getDisplayName());
	} else {
		s = s.replace("%player%", p.getName());
	}
	return s;
}

/**
 * For messages without a player; a %player% placeholder in such a text stays as literal text.
 */
public String cfgGetAndFormateop(String path){
	String s = cfg.getString(path);
	s = s.replace("&", "§");
	return s;
}

public void declareVariables(){
	displayName = getConfig().getBoolean("settings.playerDisplayName"); 
}
}
