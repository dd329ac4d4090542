// Stand-in for Bukkit's JavaPlugin: the main class a plugin.yml names.
package org.bukkit.plugin.java;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

public abstract class JavaPlugin {

    private Server server;

    public void onEnable() {
    }

    public final void enable(Server server) {
        this.server = server;
        onEnable();
    }

    public Server getServer() { return server; }

    public PluginCommand getCommand(String name) { return server.getPluginCommand(name); }
}
