/*
 * Loads a YAML document once into nested maps and answers lookups by walking a dotted key through
 * them, returning the caller's default when the path is missing or the value has the wrong type.
 */
package net.rentatix.simpleprivatechat.utils;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/**
 * Reads a YAML file once; a key is a dotted path into its sections.
 */
public class BasicConfigurationHandler {

    private Object values;

    public BasicConfigurationHandler(String path) {
        try (Reader reader = Files.newBufferedReader(Paths.get(path))) {
            values = new Yaml().load(reader);
        } catch (IOException e) {
            // No file: every key gives its default.
        }
    }

    public String getString(String key, String def) {
        Object value = get(key);
        return value == null ? def : value.toString();
    }

    public boolean getBool(String key, boolean def) {
        Object value = get(key);
        // Only a real YAML boolean counts: a quoted 'true' is a string and gives the default.
        return value instanceof Boolean ? (Boolean) value : def;
    }

    private Object get(String key) {
        Object value = values;
        for (String part : key.split("\\.")) {
            // Reached when values is null or a scalar sits mid-path, e.g. "messages.prefix" when
            // messages is a plain string.
            if (!(value instanceof Map))
                return null;
            value = ((Map<?, ?>) value).get(part);
        }
        return value;
    }
}
