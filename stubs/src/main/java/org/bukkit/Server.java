// Stand-in for Bukkit's Server: loads a plugin by its plugin.yml, keeps players and commands, prints messages.
package org.bukkit;

import java.io.InputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {

    private final PrintStream out;
    private final World world;
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandSender console = new CommandSender() {
        public boolean hasPermission(String permission) { return true; }
        public void sendMessage(String message) { out.println("[Console] " + message); }
    };

    public Server(PrintStream out) {
        this.out = out;
        world = new World(out);
    }

    @SuppressWarnings("unchecked")
    public JavaPlugin load(ClassLoader loader) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        Map<String, Map<String, String>> declared = (Map<String, Map<String, String>>) description.get("commands");
        for (String name : declared.keySet()) {
            // Only each command's usage is read here, whereas Bukkit also registers aliases and
            // checks a declared permission before the executor runs.
            commands.put(name.toLowerCase(), new PluginCommand(declared.get(name).get("usage")));
        }
        Class<?> main = loader.loadClass((String) description.get("main"));
        JavaPlugin plugin = (JavaPlugin) main.getDeclaredConstructor().newInstance();
        plugin.enable(this);
        out.println("Enabled " + description.get("name") + " " + description.get("version"));
        return plugin;
    }

    public Player join(String name, boolean op) {
        players.put(name.toLowerCase(), new Player(name, op, world, out));
        out.println(name + " joined");
        return getPlayer(name);
    }

    /**
     * Only an exact, case-insensitive name matches here; Bukkit's getPlayer also matches the start
     * of a name.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }
    public PluginCommand getPluginCommand(String name) { return commands.get(name.toLowerCase()); }
    public CommandSender getConsoleSender() { return console; }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }

    // The command line comes without its slash.
    public void dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
