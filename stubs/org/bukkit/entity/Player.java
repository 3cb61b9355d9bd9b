// Bukkit API stand-in.
package org.bukkit.entity;

import java.util.List;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	final String name;
	final Block location;
	final List<String> permissions;
	
	public Player(String name, Block location, List<String> permissions){
		this.name = name; this.location = location; this.permissions = permissions;
	}
	
	public String getName(){ return name; }
	public Block getLocation(){ return location; }
	/**
	 * Always true, unlike Bukkit, which reports whether the player is connected.
	 */
	public boolean isOnline(){ return true; }
	public boolean hasPermission(String permission){ return permissions.contains(permission); }
	public void sendMessage(String message){ System.out.println("[" + name + "] " + message); }
}
