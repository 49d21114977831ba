// Stand-in for the Bukkit API's event listener marker.
package org.bukkit.event;

public interface Listener {
}
