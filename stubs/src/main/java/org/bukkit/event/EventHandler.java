// Stand-in for Bukkit's EventHandler: a listener method PluginManager calls, skipped once the event is
// cancelled if ignoreCancelled.
package org.bukkit.event;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
    EventPriority priority() default EventPriority.NORMAL;
    boolean ignoreCancelled() default false;
}
