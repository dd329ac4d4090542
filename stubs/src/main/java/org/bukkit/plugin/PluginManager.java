// Stand-in for Bukkit's PluginManager: calls listeners' EventHandler methods in priority order.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map.Entry;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private final List<Entry<Method, Listener>> handlers = new ArrayList<Entry<Method, Listener>>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        // Only public methods are found here; Bukkit also finds private declared handlers.
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                handlers.add(new SimpleEntry<Method, Listener>(method, listener));
            }
        }
        handlers.sort(Comparator.comparing(handler -> handler.getKey().getAnnotation(EventHandler.class).priority()));
    }

    public <T extends Event> T callEvent(T event) {
        for (Entry<Method, Listener> handler : handlers) {
            Method method = handler.getKey();
            if (method.getParameterTypes()[0].isInstance(event)
                    && !(method.getAnnotation(EventHandler.class).ignoreCancelled() && event.isCancelled())) {
                try {
                    method.invoke(handler.getValue(), event);
                } catch (ReflectiveOperationException ex) {
                    // A handler's exception propagates here and skips later handlers; Bukkit logs
                    // it and continues.
                    throw new IllegalStateException(ex.getCause());
                }
            }
        }
        return event;
    }
}
