// Bukkit server stand-in: console, plugin manager, world.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.block.Block;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	final Map<String, Player> players = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
	final Map<String, Block> blocks = new HashMap<>();
	Listener listener;
	
	public void sendMessage(String message){ System.out.println("[console] " + message); }
	public boolean hasPermission(String permission){ return true; }
	public Player getPlayer(String name){ return players.get(name); }
	public Server getPluginManager(){ return this; }
	/**
	 * Keeps only the latest listener, whereas Bukkit's plugin manager registers every listener
	 * passed to it.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){ this.listener = listener; }
	
	public void callEvent(Object event) throws Exception {
		for(Method m : listener.getClass().getMethods()){
			if(m.isAnnotationPresent(EventHandler.class) && m.getParameterTypes()[0].isInstance(event)){
				m.invoke(listener, event);
			}
		}
	}
	
	public Block getBlockAt(int x, int y, int z){
		return blocks.computeIfAbsent(x + " " + y + " " + z, k -> new Block(this, x, y, z));
	}
	
	/**
	 * Only prints a line, whereas Bukkit's createExplosion affects the world.
	 */
	public void createExplosion(Block b, float power){
		System.out.println("Explosion of power " + power + " at " + b.getX() + " " + b.getY() + " " + b.getZ());
	}
	
	public static void main(String[] args) throws Exception {
		Server s = new Server();
		PluginDescriptionFile pdf = new PluginDescriptionFile();
		pdf.load(Server.class.getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName(pdf.getProperty("main")).getConstructor().newInstance();
		plugin.server = s;
		plugin.description = pdf;
		plugin.onEnable();
		Scanner in = new Scanner(System.in);
		while(in.hasNextLine()){
			String[] w = in.nextLine().trim().split(" +");
			Player p = s.getPlayer(w[0]);
			if(w.length < 2){
				continue;
			}else if(w[1].equals("join")){
				s.players.put(w[0], new Player(w[0], s.getBlockAt(0, 64, 0), Arrays.asList(w).subList(2, w.length)));
			}else if(w[1].equals("break")){
				s.callEvent(new BlockBreakEvent(s.getBlockAt(Integer.parseInt(w[2]), Integer.parseInt(w[3]), Integer.parseInt(w[4])), p));
			}else if(w[1].equals("damage")){
				EntityDamageEvent e = new EntityDamageEvent(p, EntityDamageEvent.DamageCause.valueOf(w[2]), Double.parseDouble(w[3]));
				s.callEvent(e);
				System.out.println(w[0] + " takes " + e.getDamage() + " damage");
			}else{
				String name = w[1].substring(1);
				plugin.onCommand(w[0].equals("console") ? s : p, new Command(name), name, Arrays.copyOfRange(w, 2, w.length));
			}
		}
		plugin.onDisable();
	}
}
