// Bukkit API stand-in; also a Location.
package org.bukkit.block;

import org.bukkit.Material;
import org.bukkit.Server;

public class Block {
	final Server world;
	final int x, y, z;
	Material type;
	
	public Block(Server world, int x, int y, int z){
		this.world = world; this.x = x; this.y = y; this.z = z;
		type = y < 64 ? Material.STONE : Material.AIR;
	}
	
	public Server getWorld(){ return world; }
	public int getX(){ return x; }
	public int getY(){ return y; }
	public int getZ(){ return z; }
	public Material getType(){ return type; }
	/**
	 * Returns the block itself, where Bukkit returns a separate Location.
	 */
	public Block getLocation(){ return this; }
	public Block getBlock(){ return this; }
	
	public void breakNaturally(){
		System.out.println("Broke " + type + " at " + x + " " + y + " " + z);
		type = Material.AIR;
	}
}
