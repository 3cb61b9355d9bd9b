/*
 * Lets players toggle "superpowers" through the superplayer command and applies them from two
 * event listeners. Toggled-on players are tracked by name in sps; only the presence of a key
 * matters. Each listener acts only when the player's name is in sps and the player also holds the
 * matching permission node or the all-powers node. Both crater effects share makeCrater, which
 * breaks the target block and its six face neighbours.
 */
package com.garvavel.Superplayer;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Superplayer extends JavaPlugin implements Listener {
	
	//"Global" vars
	final HashMap<String, Boolean> sps = new HashMap<String, Boolean>();
	/**
	 * Set in onEnable and read by onDisable, so the disable message relies on enable having run
	 * first.
	 */
	PluginDescriptionFile pdf;
	/**
	 * Chat prefix built from the plugin name; a name of Superplayer gives "[Superplayer] ".
	 */
	String pr;
	
	public void onEnable(){
		pdf = this.getDescription();
		pr = "["+ pdf.getName() +"] ";
		// Registering this object as a listener is what makes the two event handlers fire; without
		// it toggled powers would do nothing.
		this.getServer().getPluginManager().registerEvents(this, this);
		this.getLogger().info(pdf.getName() + " version "+ pdf.getVersion() +" has been enabled!");
	}
	
	public void onDisable(){
		this.getLogger().info(pdf.getName() + " version "+ pdf.getVersion() +" has been disabled!");
	}
	
	@EventHandler
	//If the player has superpowers, make a crater.
	public void onPlayerBreakBlock(BlockBreakEvent event){
		Player p = event.getPlayer();
		
		if(sps.containsKey(p.getName())){
			if(p.hasPermission("superplayer.powers.all") || p.hasPermission("superplayer.powers.blockcrater")){
				makeCrater(event.getBlock());
			}
		}
	}
	
	@EventHandler
	//If the player takes fall damage, make a crater in the ground (or an explosion on hard landings).
	public void onPlayerDamage(EntityDamageEvent event){
		if(event.getEntity() instanceof Player){
			Player p = (Player) event.getEntity();
			
			if(sps.containsKey(p.getName())){
				if(event.getCause().toString() == "FALL"){
					if(p.hasPermission("superplayer.powers.all") || p.hasPermission("superplayer.powers.fallcrater")){
						Block b = p.getLocation().getBlock();
						// The player's location block holds their feet, so one block lower is the
						// ground they landed on.
						Block newB = b.getWorld().getBlockAt(b.getX(), b.getY()-1, b.getZ());
						
						// A 10-damage fall carves a crater in that ground block; 15 or more
						// creates a power-5 explosion centred on it instead.
						if(event.getDamage() < 15){
							makeCrater(newB);
						}else{
							newB.getWorld().createExplosion(newB.getLocation(), 5);
						}
					}
				}
			
				// Unlike the crater checks, this is not limited to falls, so any damage cause is
				// zeroed for a toggled player.
				if(p.hasPermission("superplayer.powers.all") || p.hasPermission("superplayer.powers.nodamage")){
					event.setDamage(0);
				}
			}
		}
	}
	
	@SuppressWarnings("deprecation")
	//Manage superpowers
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args){
		if(cmd.getName().equalsIgnoreCase("superplayer")){
			if(args.length == 1){
				// A sender that is not a player, such as the console, skips the admin permission
				// check.
				if(!(sender instanceof Player) || sender.hasPermission("superplayer.admin")){
					Player target = this.getServer().getPlayer(args[0]);
					if(target != null && target.isOnline()){
						if(sps.containsKey(target.getName())){
							sender.sendMessage(ChatColor.GOLD + pr + args[0] + " have had there superpowers disabled!");
							sps.remove(target.getName());
						}else{
							sender.sendMessage(ChatColor.GOLD + pr + args[0] + " have had there superpowers enabled!");
							// The value stored is null; containsKey still reports the name as
							// present, so only the key acts as the toggle.
							sps.put(target.getName(), null);
						}
					}else{
						sender.sendMessage(ChatColor.RED + pr + "This player does not exist or is offline!");
					}
				}else{
					sender.sendMessage(ChatColor.RED + pr + "You do not have permission to perform this command!");
				}
			}else if(args.length == 0){
				// With no arguments only players can toggle themselves; other senders get no
				// reply.
				if(sender instanceof Player){
					Player p = (Player) sender;
					
					if(sender.hasPermission("superplayer.toggle")){
						if(sps.containsKey(p.getName())){
							sender.sendMessage(ChatColor.GOLD + pr + "Superpowers, DISABLED!");
							sps.remove(p.getName());
						}else{
							sender.sendMessage(ChatColor.GOLD + pr + "Superpowers, ACTIVATED!");
							sps.put(p.getName(), null);
						}
					}else{
						sender.sendMessage(ChatColor.RED + pr + "You do not have permission to perform this command!");
					}
				}
			}else{
				sender.sendMessage(ChatColor.RED + pr + "Incorrect args!");
			}
		}
		
		// Every path returns true, so Bukkit never shows the command's usage text.
		return true;
	}
	
	//Crater shape: the base block and its six direct neighbours.
	public void makeCrater(Block b){
		// Each of the seven blocks goes through breakBlock, so air positions in the shape are
		// skipped.
		breakBlock(b);
		breakBlock(b.getWorld().getBlockAt(b.getX() -1, b.getY(), b.getZ()));
		breakBlock(b.getWorld().getBlockAt(b.getX() +1, b.getY(), b.getZ()));
		breakBlock(b.getWorld().getBlockAt(b.getX(), b.getY() -1, b.getZ()));
		breakBlock(b.getWorld().getBlockAt(b.getX(), b.getY() +1, b.getZ()));
		breakBlock(b.getWorld().getBlockAt(b.getX(), b.getY(), b.getZ() -1));
		breakBlock(b.getWorld().getBlockAt(b.getX(), b.getY(), b.getZ() +1));
	}
	
	//If block is air, don't break it. If not, break it.
	public void breakBlock(Block b){
		if(b.getType() != Material.AIR){
			// breakNaturally removes the block and drops its items as if it had been mined.
			b.breakNaturally();
		}
	}
	
}
