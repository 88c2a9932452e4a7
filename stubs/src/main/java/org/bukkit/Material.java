// Stand-in for the Bukkit API: the item materials the plug-ins hand out.
package org.bukkit;

public enum Material {
	WRITTEN_BOOK
}
