// Stand-in for the Bukkit server's plug-in base class: no reachable registry serves the Bukkit API.
package org.bukkit.plugin.java;

/**
 * Unlike Bukkit's class, this stub has no members.
 */
public class JavaPlugin {
}
