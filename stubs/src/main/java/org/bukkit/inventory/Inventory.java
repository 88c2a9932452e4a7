// Stand-in for the Bukkit API: a player's inventory; each item added is printed as one line.
package org.bukkit.inventory;

import java.io.PrintStream;

public class Inventory {
	private final String owner;
	private final PrintStream out;

	public Inventory(String owner, PrintStream out) {
		this.owner = owner;
		this.out = out;
	}

	public void addItem(ItemStack... items) {
		for (ItemStack item : items) {
			out.println(owner + " got " + item);
		}
	}
}
