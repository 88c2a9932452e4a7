/*
 * A Bukkit plugin that gives the player running /book a written book whose single page, author and
 * title come from the plugin config, with slash codes turned into chat colours and styles.
 * onEnable runs first and writes the config with its defaults to disk; onCommand then reads the
 * content, author and title keys each time the command runs. onDisable only logs the plugin name
 * and version.
 */
package me.evvevik.CustomBook;

import java.util.Arrays;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class CustomBook extends JavaPlugin implements Listener{

	/**
	 * Shared by onEnable and onDisable, which log the name and version from plugin.yml through it.
	 */
	public final Logger logger = Logger.getLogger("minecraft");
	
	@Override
	public void onDisable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been disabled!" + 
		"on version" + pdfFile.getVersion() );
	}
	
	@Override
	public void onEnable() {
		PluginDescriptionFile pdfFile = this.getDescription();
		this.logger.info(pdfFile.getName() + " Has been enabled!" + 
		"on version" + pdfFile.getVersion() );
		
		// Creating the configuration file
		getConfig().options().copyDefaults(true);
		// copyDefaults(true) fills keys missing from the loaded config with the defaults, and
		// saving writes the merged result so the file exists for editing.
		saveConfig();
	}
		
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args){
		// The label is the word the sender typed, compared without case, so "/BOOK" matches but an
		// alias with another spelling does not.
		if(label.equalsIgnoreCase("book")){
			if(sender instanceof Player){
				Player player = (Player) sender;
				// Players lacking the books.user node get the red refusal message instead of a
				// book.
				if(player.hasPermission("books.user")){
					ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
					BookMeta bm = (BookMeta) book.getItemMeta();
					// The whole content string becomes one page, since the list holds one element.
					// Each replaceAll swaps a slash code for the two-character colour code
					// ChatColor prints, so "/4Hi /lyou" gives a dark red "Hi " followed by bold
					// "you". The codes are plain regex text and the results contain no slash, so
					// the order of the replacements does not change the outcome.
					bm.setPages(Arrays.asList(
							getConfig().getString("content")
							.replaceAll("/0", ChatColor.BLACK + "" )
							.replaceAll("/1", ChatColor.DARK_BLUE + "")
							.replaceAll("/2", ChatColor.DARK_GREEN + "")
							.replaceAll("/3", ChatColor.DARK_AQUA + "")
							.replaceAll("/4", ChatColor.DARK_RED + "")
							.replaceAll("/5", ChatColor.DARK_PURPLE + "")
							.replaceAll("/6", ChatColor.GOLD + "")
							.replaceAll("/7", ChatColor.GRAY + "")
							.replaceAll("/8", ChatColor.DARK_GRAY + "")
							.replaceAll("/9", ChatColor.BLUE + "")
							.replaceAll("/a", ChatColor.GREEN + "")
							.replaceAll("/b", ChatColor.AQUA + "")
							.replaceAll("/c", ChatColor.RED + "")
							.replaceAll("/d", ChatColor.LIGHT_PURPLE + "")
							.replaceAll("/e", ChatColor.YELLOW + "")
							.replaceAll("/f", ChatColor.WHITE + "")
							.replaceAll("/m", ChatColor.STRIKETHROUGH + "")
							.replaceAll("/n", ChatColor.UNDERLINE + "")
							.replaceAll("/l", ChatColor.BOLD + "")
							.replaceAll("/k", ChatColor.MAGIC + "")
							.replaceAll("/o", ChatColor.ITALIC + "")
							.replaceAll("/r", ChatColor.RESET + "")
							)
							);
					// Same slash-code mapping as the page text, applied to the author key.
					bm.setAuthor(
							getConfig().getString("author")
							.replaceAll("/0", ChatColor.BLACK + "" )
							.replaceAll("/1", ChatColor.DARK_BLUE + "")
							.replaceAll("/2", ChatColor.DARK_GREEN + "")
							.replaceAll("/3", ChatColor.DARK_AQUA + "")
							.replaceAll("/4", ChatColor.DARK_RED + "")
							.replaceAll("/5", ChatColor.DARK_PURPLE + "")
							.replaceAll("/6", ChatColor.GOLD + "")
							.replaceAll("/7", ChatColor.GRAY + "")
							.replaceAll("/8", ChatColor.DARK_GRAY + "")
							.replaceAll("/9", ChatColor.BLUE + "")
							.replaceAll("/a", ChatColor.GREEN + "")
							.replaceAll("/b", ChatColor.AQUA + "")
							.replaceAll("/c", ChatColor.RED + "")
							.replaceAll("/d", ChatColor.LIGHT_PURPLE + "")
							.replaceAll("/e", ChatColor.YELLOW + "")
							.replaceAll("/f", ChatColor.WHITE + "")
							.replaceAll("/m", ChatColor.STRIKETHROUGH + "")
							.replaceAll("/n", ChatColor.UNDERLINE + "")
							.replaceAll("/l", ChatColor.BOLD + "")
							.replaceAll("/k", ChatColor.MAGIC + "")
							.replaceAll("/o", ChatColor.ITALIC + "")
							.replaceAll("/r", ChatColor.RESET + "")
							);
					// Same mapping again, applied to the title key.
					bm.setTitle(
							getConfig().getString("title")
							.replaceAll("/0", ChatColor.BLACK + "" )
							.replaceAll("/1", ChatColor.DARK_BLUE + "")
							.replaceAll("/2", ChatColor.DARK_GREEN + "")
							.replaceAll("/3", ChatColor.DARK_AQUA + "")
							.replaceAll("/4", ChatColor.DARK_RED + "")
							.replaceAll("/5", ChatColor.DARK_PURPLE + "")
							.replaceAll("/6", ChatColor.GOLD + "")
							.replaceAll("/7", ChatColor.GRAY + "")
							.replaceAll("/8", ChatColor.DARK_GRAY + "")
							.replaceAll("/9", ChatColor.BLUE + "")
							.replaceAll("/a", ChatColor.GREEN + "")
							.replaceAll("/b", ChatColor.AQUA + "")
							.replaceAll("/c", ChatColor.RED + "")
							.replaceAll("/d", ChatColor.LIGHT_PURPLE + "")
							.replaceAll("/e", ChatColor.YELLOW + "")
							.replaceAll("/f", ChatColor.WHITE + "")
							.replaceAll("/m", ChatColor.STRIKETHROUGH + "")
							.replaceAll("/n", ChatColor.UNDERLINE + "")
							.replaceAll("/l", ChatColor.BOLD + "")
							.replaceAll("/k", ChatColor.MAGIC + "")
							.replaceAll("/o", ChatColor.ITALIC + "")
							.replaceAll("/r", ChatColor.RESET + "")
							);
					// getItemMeta hands back a separate meta object, so the edits reach the item
					// only when the meta is set back here.
					book.setItemMeta(bm);
					player.getInventory().addItem(book);
				}else{
					player.sendMessage(ChatColor.DARK_RED + "You have no permission to preform this command!");
				}
			}else{
				// Reached from the console or any other non-player sender, which has no inventory
				// to give to.
				sender.sendMessage("Can't give items to others than players");
			}
		}
		
		
		// Returning false makes Bukkit send the command's usage text from plugin.yml, and this
		// happens on every path, including after a book is given.
		return false;
	}
}
