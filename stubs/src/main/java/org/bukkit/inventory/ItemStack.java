// Stand-in for the Bukkit API: an item; its meta is handed out as a copy and kept only through setItemMeta.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.BookMeta;

public class ItemStack {
	private final Material type;
	private BookMeta meta = new BookMeta();

	public ItemStack(Material type) {
		this.type = type;
	}

	public BookMeta getItemMeta() {
		return new BookMeta(meta);
	}

	public void setItemMeta(BookMeta meta) {
		this.meta = new BookMeta(meta);
	}

	@Override
	public String toString() {
		return type + " " + meta;
	}
}
