// Stand-in for Bukkit's JavaPlugin: the main class a plugin.yml names.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private Server server;

    public void onEnable() {
    }

    /**
     * Called by the server once it has declared the plugin's commands.
     */
    public final void enable(Server server) {
        this.server = server;
        onEnable();
    }

    public Server getServer() { return server; }

    /**
     * @return The command plugin.yml declares under that name, in any case, or null
     */
    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
}
