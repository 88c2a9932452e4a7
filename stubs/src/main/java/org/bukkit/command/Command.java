// Stand-in for the Bukkit API: a command of the plug-in's plugin.yml, handed to onCommand.
package org.bukkit.command;

public class Command {
}
