// Stand-in for the Languages plug-in's LangsLoadEvent: fired on a reload, for the plug-ins to add their messages again.
package es.minetsii.languages.events.custom;

import es.minetsii.languages.utils.LanguageUtils;

import org.bukkit.event.Event;
import org.bukkit.plugin.Plugin;

public class LangsLoadEvent extends Event {

    public void addPlugin(Plugin plugin) { LanguageUtils.loadPlugin(plugin); }
}
