// Stand-in for the Bukkit API: a plug-in's plugin.yml, read with snakeyaml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class PluginDescriptionFile {
	private final Map<String, Object> yaml;

	public PluginDescriptionFile(InputStream in) {
		// Nothing is checked here, while Bukkit rejects a plugin.yml lacking name, version or main
		// with InvalidDescriptionException.
		this.yaml = new Yaml().load(in);
	}

	public String getName() {
		return (String) yaml.get("name");
	}

	public String getVersion() {
		return String.valueOf(yaml.get("version"));
	}

	public String getMain() {
		return (String) yaml.get("main");
	}

	// Each command's name, then its aliases.
	@SuppressWarnings("unchecked")
	public List<List<String>> getCommands() {
		List<List<String>> commands = new ArrayList<>();
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) yaml.get("commands");
		for (Map.Entry<String, Map<String, Object>> command : declared.entrySet()) {
			List<String> labels = new ArrayList<>(List.of(command.getKey()));
			if (command.getValue() != null && command.getValue().get("aliases") != null) {
				labels.addAll((List<String>) command.getValue().get("aliases"));
			}
			commands.add(labels);
		}
		return commands;
	}
}
