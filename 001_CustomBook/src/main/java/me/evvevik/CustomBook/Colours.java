/*
 * Bukkit plugin that hands out written books whose pages, author and title come from config.yml.
 * On enable it writes default config values to disk and registers itself as its own join listener.
 * The join handler gives a one-time book to players holding books.join.1, and records who already
 * received it in the config's players list. Commands serve /book for a default book, and /b
 * (aliases cb, custombook, books) for a permission-filtered help list, a config reload and five
 * custom books whose command words are read from config. Each book is built the same way: read a
 * string, swap each two-character § formatting code for the matching ChatColor string, use the
 * result as a single page, set author and title, and add the item to the player's inventory.
 */
package me.evvevik.CustomBook;

import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as both the plugin main class and the event listener, so the instance that owns the
 * config also receives join events. onEnable must register it before any join is handled.
 */
public class Colours
  extends JavaPlugin
  implements Listener
{
  /**
   * Looked up by name through java.util.logging, which returns one shared instance per name, so
   * anything else asking for "minecraft" writes to this same logger. It carries the lifecycle
   * messages and every reply meant for a console sender.
   */
  public final Logger logger = Logger.getLogger("minecraft");
  
  /**
   * Logs the plugin name and version from the plugin description when the server disables the
   * plugin. It does not save, so config changes that no saveConfig call has written are not
   * persisted on shutdown.
   */
  public void onDisable()
  {
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " Has been disabled!" + "on version" + pdfFile.getVersion());
  }
  
  /**
   * Startup runs in order: log, make sure config.yml exists with its defaults, then start
   * listening. Registering the listener last means onPlayerJoin only runs once the config is in
   * place both on disk and in memory.
   */
  public void onEnable()
  {
    PluginDescriptionFile pdfFile = getDescription();
    this.logger.info(pdfFile.getName() + " Has been enabled!" + "on version" + pdfFile.getVersion());
    // copyDefaults(true) fills every key the loaded config lacks with the defaults bundled with
    // the plugin. The saveConfig call that follows writes that merged result to the data folder,
    // so the first start leaves a complete config.yml there for editing.
    getConfig().options().copyDefaults(true);
    saveConfig();
    // Passes this as both the listener and the owning plugin. Without this call onPlayerJoin is
    // never invoked.
    getServer().getPluginManager().registerEvents(this, this);
  }
  
  
  /**
   * Gives the join book once per player name, using the players list in config as the record of
   * who already got it. Removing a name from that list and reloading makes that player eligible
   * again.
   */
  @EventHandler
  public void onPlayerJoin(PlayerJoinEvent event)
  {
    Player p = event.getPlayer();
    // Players without books.join.1 are skipped entirely and are not added to the list. If the
    // permission is granted later, they still get the book on their next join.
    if (p.hasPermission("books.join.1"))
    {
      // Bukkit's getStringList returns an empty list when players is absent, so the first eligible
      // join starts a new list.
      List<String> playerList = getConfig().getStringList("players");
      // List.contains matches the exact, case-sensitive player name. A name already present ends
      // the handler before anything is given or written.
      if (playerList.contains(p.getName())) {
        return;
      }
      // The name is recorded and saved to disk before the book is built. If a later step throws,
      // the player still counts as served and will not get the join book on a later join.
      playerList.add(p.getName());
      getConfig().set("players", playerList);
      saveConfig();
      
      // Holds the name of the latest player to reach this point, overwriting the previous one. It
      // is set after the save call above, so this line by itself does not put the value on disk.
      getConfig().set("FirstJoiner", p.getName());
      
      
      // For a WRITTEN_BOOK, Bukkit returns a BookMeta, which is why the cast on the next line
      // holds. The meta is a separate object and only takes effect once it is set back on the
      // item.
      ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
      BookMeta bm = (BookMeta)book.getItemMeta();
      // Arrays.asList wraps one element, so the whole join-1-content string becomes exactly one
      // page. replaceAll takes a regex, but each pattern is § plus one letter or digit and each
      // replacement is a ChatColor string, so neither contains metacharacters and the matching is
      // literal. For example, "§aWelcome §lhome" has its §a and §l codes swapped for the
      // ChatColor.GREEN and ChatColor.BOLD strings, and the result is page one. The key must
      // resolve to a string, because replaceAll is called on it directly.
      bm.setPages(Arrays.asList(
        getConfig().getString("join-1-content").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + "")));
      
      // Author and title pass through the same 22 replacements as the content (ten digits, a to f,
      // and m, n, l, k, o, r). A formatting code written in config is therefore treated the same
      // way in all three fields.
      bm.setAuthor(getConfig().getString("join-1-author").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
      
      // The title is read from join-1-title. If this key or the author key gives no string, the
      // handler stops here, after the player was already recorded as served.
      bm.setTitle(getConfig().getString("join-1-title").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
      
      // Writes the edited meta back to the item; without this step the player would receive a
      // written book with none of the configured fields.
      book.setItemMeta(bm);
      // The book is handed over before the optional message is considered, so the message always
      // follows a delivery attempt.
      p.getInventory().addItem(book);
      // Bukkit's getBoolean yields false when join-1-message-enable is absent, so the join message
      // is only sent when the config turns it on.
      if (getConfig().getBoolean("join-1-message-enable")) {
        // The chat message goes through the same § code replacement as the book fields.
        p.sendMessage(getConfig().getString("join-1-message").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
      }
    }
  }
  
  /**
   * Dispatches on label, the alias the sender typed, rather than on the command's registered name,
   * so every alias must appear in the checks below to do anything. The /book block and the /b
   * block test different labels, so at most one of them runs per call. Every path returns false,
   * which Bukkit treats as a request to show the command's usage text from plugin.yml after
   * whatever this method already sent.
   */
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args)
  {
    // The reply texts are built on each call. noPermission and givenBook carry ChatColor codes,
    // while notPlayer is plain text because it is also written to the server log.
    String noPermission = ChatColor.DARK_RED + "You have no permission to perform this command";
    String notPlayer = "You can't perform this command bcause you ain't a player";
    String givenBook = ChatColor.YELLOW + "[CustomBook] " + ChatColor.BLUE + "You have been given a book";
    // /book gives the default book, and only to players.
    if (label.equalsIgnoreCase("book"))
    {
      if ((sender instanceof Player))
      {
        Player player = (Player)sender;
        // Either books.user or books.default is enough. A player holding neither gets the denial
        // and no book.
        if ((!player.hasPermission("books.user")) && (!player.hasPermission("books.default")))
        {
          player.sendMessage(noPermission);
        }
        else
        {
          // Built like the join book but from the book-* keys. No record is kept, so each run of
          // /book gives another copy.
          ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
          BookMeta bm = (BookMeta)book.getItemMeta();
          bm.setPages(Arrays.asList(
            getConfig().getString("book-content").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + "")));
          
          bm.setAuthor(getConfig().getString("book-author").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
          
          bm.setTitle(getConfig().getString("book-title").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
          
          book.setItemMeta(bm);
          player.getInventory().addItem(book);
          // The confirmation goes to sender, which in this branch is the same player who received
          // the book.
          sender.sendMessage(givenBook);
        }
      }
      else
      {
        // A console or other non-player sender gets only this text reply, and no book is built.
        sender.sendMessage(notPlayer);
      }
    }
    // All four remaining aliases share one handler, which branches on argument count: no arguments
    // shows help, one is either reload or a custom book name, and more than one is refused.
    if ((label.equalsIgnoreCase("cb")) || (label.equalsIgnoreCase("custombook")) || (label.equalsIgnoreCase("b")) || (label.equalsIgnoreCase("books")))
    {
      if (args.length == 0)
      {
        if ((sender instanceof Player))
        {
          // Help is for players only, and any one of books.help, books.user or books.* unlocks it.
          // Here books.* is checked as a literal node, so whether it also covers other nodes
          // depends on the server's permission setup, not on this code.
          if ((!sender.hasPermission("books.help")) && (!sender.hasPermission("books.user")) && (!sender.hasPermission("books.*")))
          {
            sender.sendMessage(noPermission);
          }
          else
          {
            Player player = (Player)sender;
            // Each line after the header is shown only when the player holds a permission that
            // belongs to that line.
            player.sendMessage(ChatColor.GOLD + "CustomBook" + ChatColor.AQUA + " help");
            player.sendMessage(ChatColor.YELLOW + "/b" + ChatColor.WHITE + " - " + ChatColor.GRAY + "Commands you are allowed to use");
            // A custom entry is listed for books.custom.N, books.user or books.custom.*, but the
            // give branch below checks only books.custom.N. The listed command word is the
            // configured name in lower case, which still works because the give branch ignores
            // case. For example, custom-1-name "Rules" is listed as /b rules, and typing /b RULES
            // also matches.
            if ((sender.hasPermission("books.custom.1")) || (sender.hasPermission("books.user")) || (sender.hasPermission("books.custom.*"))) {
              // toLowerCase is called directly on the configured name, so custom-1-name must be
              // set for this line to print. The description is appended as it stands, with no §
              // code replacement.
              sender.sendMessage(ChatColor.YELLOW + "/b " + getConfig().getString("custom-1-name").toLowerCase() + ChatColor.WHITE + " - " + ChatColor.GRAY + getConfig().getString("custom-1-description"));
            }
            if ((sender.hasPermission("books.custom.2")) || (sender.hasPermission("books.user")) || (sender.hasPermission("books.custom.*"))) {
              sender.sendMessage(ChatColor.YELLOW + "/b " + getConfig().getString("custom-2-name").toLowerCase() + ChatColor.WHITE + " - " + ChatColor.GRAY + getConfig().getString("custom-2-description"));
            }
            if ((sender.hasPermission("books.custom.3")) || (sender.hasPermission("books.user")) || (sender.hasPermission("books.custom.*"))) {
              sender.sendMessage(ChatColor.YELLOW + "/b " + getConfig().getString("custom-3-name").toLowerCase() + ChatColor.WHITE + " - " + ChatColor.GRAY + getConfig().getString("custom-3-description"));
            }
            if ((sender.hasPermission("books.custom.4")) || (sender.hasPermission("books.user")) || (sender.hasPermission("books.custom.*"))) {
              sender.sendMessage(ChatColor.YELLOW + "/b " + getConfig().getString("custom-4-name").toLowerCase() + ChatColor.WHITE + " - " + ChatColor.GRAY + getConfig().getString("custom-4-description"));
            }
            if ((sender.hasPermission("books.custom.5")) || (sender.hasPermission("books.user")) || (sender.hasPermission("books.custom.*"))) {
              sender.sendMessage(ChatColor.YELLOW + "/b " + getConfig().getString("custom-5-name").toLowerCase() + ChatColor.WHITE + " - " + ChatColor.GRAY + getConfig().getString("custom-5-description"));
            }
            // /book is listed for the same two permissions that the /book branch itself accepts.
            if ((sender.hasPermission("books.default")) || (sender.hasPermission("books.user"))) {
              sender.sendMessage(ChatColor.YELLOW + "/book" + ChatColor.WHITE + " - " + ChatColor.GRAY + "Default book");
            }
            // The reload line is listed only for books.reload, the same node the reload branch
            // checks for players.
            if (sender.hasPermission("books.reload")) {
              sender.sendMessage(ChatColor.YELLOW + "/b reload" + ChatColor.WHITE + " - " + ChatColor.GRAY + "Reload the plugin");
            }
          }
        }
        else
        {

          // Console help goes to the server log, because console senders cannot receive books. It
          // lists only /b and /b reload.
          this.logger.info("CustomBook help");
          this.logger.info("/b - Display this");
          this.logger.info("/b reload - Reload the config.yml");
          this.logger.info("You can't view book commands or use them because you ain't a player");
        }
      }
      else if (args.length == 1)
      {
        // reload is checked first, but not in the same else-if chain as the custom names. A custom
        // name of "reload" would therefore both reload the config and, for a permitted player,
        // give that book.
        if (args[0].equalsIgnoreCase("reload")) {
          if ((sender instanceof Player))
          {
            // Players need books.reload. The console branch below reloads without any permission
            // check.
            if (sender.hasPermission("books.reload"))
            {
              getConfig();
              // reloadConfig throws away the in-memory config and reads config.yml from disk
              // again. Manual edits take effect, and in-memory values that were never saved are
              // lost. saveConfig then writes the reloaded values back to the file.
              reloadConfig();
              saveConfig();
              sender.sendMessage(ChatColor.GREEN + "CustomBook successfuly reloaded!");
            }
            else
            {
              sender.sendMessage(noPermission);
            }
          }
          else
          {
            // The console reload does the same reload and save, and reports the result to the
            // server log.
            reloadConfig();
            saveConfig();
            this.logger.info("CustomBook successfully reloaded!");
          }
        }
        // Custom names are read from config on every call, so a reload changes the command words
        // immediately. equalsIgnoreCase returns false for a null argument, so an unset
        // custom-N-name never matches anything. Because this is an else-if chain, only the
        // lower-numbered slot is served when two slots share a name. An argument that matches
        // neither reload nor any name gets no message from this method, only the usage text Bukkit
        // shows for the false return.
        if (args[0].equalsIgnoreCase(getConfig().getString("custom-1-name")))
        {
          if ((sender instanceof Player))
          {
            // Slot 1 is granted only by its own node, books.custom.1; books.user and
            // books.custom.* are not checked here.
            if (sender.hasPermission("books.custom.1"))
            {
              // Same construction as /book, reading the custom-1-* keys. Each call gives another
              // copy.
              ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
              BookMeta bm = (BookMeta)book.getItemMeta();
              bm.setPages(Arrays.asList(
                getConfig().getString("custom-1-content").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + "")));
              



              bm.setAuthor(getConfig().getString("custom-1-author").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              bm.setTitle(getConfig().getString("custom-1-title").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              // The cast of sender to Player on the next line holds because of the instanceof
              // check above.
              book.setItemMeta(bm);
              ((Player)sender).getInventory().addItem(book);
              sender.sendMessage(givenBook);
            }
            else
            {
              sender.sendMessage(noPermission);
            }
          }
          else {
            // A console sender that names a custom book gets nothing back on its own channel. The
            // refusal is written to the server log instead.
            this.logger.info(notPlayer);
          }
        }
        else if (args[0].equalsIgnoreCase(getConfig().getString("custom-2-name")))
        {
          if ((sender instanceof Player))
          {
            // Slot 2 is granted only by books.custom.2.
            if (sender.hasPermission("books.custom.2"))
            {
              // Built from the custom-2-* keys with the same code replacement.
              ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
              BookMeta bm = (BookMeta)book.getItemMeta();
              bm.setPages(Arrays.asList(
                getConfig().getString("custom-2-content").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + "")));
              



              bm.setAuthor(getConfig().getString("custom-2-author").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              bm.setTitle(getConfig().getString("custom-2-title").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              book.setItemMeta(bm);
              ((Player)sender).getInventory().addItem(book);
              sender.sendMessage(givenBook);
            }
            else
            {
              sender.sendMessage(noPermission);
            }
          }
          else {
            this.logger.info(notPlayer);
          }
        }
        else if (args[0].equalsIgnoreCase(getConfig().getString("custom-3-name")))
        {
          if ((sender instanceof Player))
          {
            // Slot 3 is granted only by books.custom.3.
            if (sender.hasPermission("books.custom.3"))
            {
              // Built from the custom-3-* keys with the same code replacement.
              ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
              BookMeta bm = (BookMeta)book.getItemMeta();
              bm.setPages(Arrays.asList(
                getConfig().getString("custom-3-content").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + "")));
              



              bm.setAuthor(getConfig().getString("custom-3-author").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              bm.setTitle(getConfig().getString("custom-3-title").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              


              book.setItemMeta(bm);
              ((Player)sender).getInventory().addItem(book);
              sender.sendMessage(givenBook);
            }
            else
            {
              sender.sendMessage(noPermission);
            }
          }
          else {
            this.logger.info(notPlayer);
          }
        }
        else if (args[0].equalsIgnoreCase(getConfig().getString("custom-4-name")))
        {
          if ((sender instanceof Player))
          {
            // Slot 4 is granted only by books.custom.4.
            if (sender.hasPermission("books.custom.4"))
            {
              // Built from the custom-4-* keys with the same code replacement.
              ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
              BookMeta bm = (BookMeta)book.getItemMeta();
              bm.setPages(Arrays.asList(
                getConfig().getString("custom-4-content").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + "")));
              



              bm.setAuthor(getConfig().getString("custom-4-author").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              bm.setTitle(getConfig().getString("custom-4-title").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              book.setItemMeta(bm);
              ((Player)sender).getInventory().addItem(book);
              sender.sendMessage(givenBook);
            }
            else
            {
              sender.sendMessage(noPermission);
            }
          }
          else {
            this.logger.info(notPlayer);
          }
        }
        else if (args[0].equalsIgnoreCase(getConfig().getString("custom-5-name")))
        {
          if ((sender instanceof Player))
          {
            // Slot 5 is granted only by books.custom.5, and it is the last name tried in the
            // chain.
            if (sender.hasPermission("books.custom.5"))
            {
              // Built from the custom-5-* keys with the same code replacement.
              ItemStack book = new ItemStack(Material.WRITTEN_BOOK);
              BookMeta bm = (BookMeta)book.getItemMeta();
              bm.setPages(Arrays.asList(
                getConfig().getString("custom-5-content").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + "")));
              



              bm.setAuthor(getConfig().getString("custom-5-author").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              bm.setTitle(getConfig().getString("custom-5-title").replaceAll("§0", ChatColor.BLACK + "").replaceAll("§1", ChatColor.DARK_BLUE + "").replaceAll("§2", ChatColor.DARK_GREEN + "").replaceAll("§3", ChatColor.DARK_AQUA + "").replaceAll("§4", ChatColor.DARK_RED + "").replaceAll("§5", ChatColor.DARK_PURPLE + "").replaceAll("§6", ChatColor.GOLD + "").replaceAll("§7", ChatColor.GRAY + "").replaceAll("§8", ChatColor.DARK_GRAY + "").replaceAll("§9", ChatColor.BLUE + "").replaceAll("§a", ChatColor.GREEN + "").replaceAll("§b", ChatColor.AQUA + "").replaceAll("§c", ChatColor.RED + "").replaceAll("§d", ChatColor.LIGHT_PURPLE + "").replaceAll("§e", ChatColor.YELLOW + "").replaceAll("§f", ChatColor.WHITE + "").replaceAll("§m", ChatColor.STRIKETHROUGH + "").replaceAll("§n", ChatColor.UNDERLINE + "").replaceAll("§l", ChatColor.BOLD + "").replaceAll("§k", ChatColor.MAGIC + "").replaceAll("§o", ChatColor.ITALIC + "").replaceAll("§r", ChatColor.RESET + ""));
              



              book.setItemMeta(bm);
              ((Player)sender).getInventory().addItem(book);
              sender.sendMessage(givenBook);
            }
            else
            {
              sender.sendMessage(noPermission);
            }
          }
          else {
            // As with the other slots, the console refusal for slot 5 goes to the server log.
            this.logger.info(notPlayer);
          }
        }
        
      }
      else if ((sender instanceof Player)) {
        // Two or more arguments are refused: players see this message in chat, and the console
        // gets it in the log.
        sender.sendMessage(ChatColor.DARK_RED + "Too many arguments, /b");
      }
      else {
        this.logger.info("Too many arguments, /b");
      }
    }
    // Reached on every path, including those that gave a book or reloaded the config.
    return false;
  }
}
