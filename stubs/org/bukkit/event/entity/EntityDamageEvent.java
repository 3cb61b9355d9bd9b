// Bukkit API stand-in.
package org.bukkit.event.entity;

public class EntityDamageEvent {
	/**
	 * Only two of Bukkit's many damage causes exist here.
	 */
	public enum DamageCause { FALL, FIRE }
	
	final Object entity;
	final DamageCause cause;
	double damage;
	
	public EntityDamageEvent(Object entity, DamageCause cause, double damage){
		this.entity = entity; this.cause = cause; this.damage = damage;
	}
	
	public Object getEntity(){ return entity; }
	public DamageCause getCause(){ return cause; }
	public double getDamage(){ return damage; }
	public void setDamage(double damage){ this.damage = damage; }
}
