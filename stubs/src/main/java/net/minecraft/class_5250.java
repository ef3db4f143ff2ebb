// Stand-in for Minecraft's MutableText (intermediary class_5250); no registry serves Minecraft.
package net.minecraft;

import com.google.gson.Gson;

import java.net.URI;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** A translatable (or empty) text with appended parts; getString resolves keys from every assets/NS/lang/en_us.json. */
public class class_5250 implements class_2561 {
    private static Map<String, String> language;

    private final String key;
    private final Object[] args;
    private final List<Object> siblings = new ArrayList<>();
    public class_124 formatting;

    class_5250(String key, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27693(String text) {
        siblings.add(text);
        return this;
    }

    /**
     * Replaces earlier formatting; Minecraft adds to the style, so bold then red stays bold.
     */
    public class_5250 method_27692(class_124 value) {
        formatting = value;
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(key == null ? "" : translate());
        siblings.forEach(part -> out.append(part instanceof class_2561 text ? text.getString() : part));
        return out.toString();
    }

    private String translate() {
        String pattern = language().get(key);
        if (pattern == null) {
            return key;
        }
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof class_2561 text ? text.getString() : arg).toArray();
        try {
            // Any conversion formats here; Minecraft's translations accept only %s, indexed or
            // not, and %%, else show the raw pattern.
            return String.format(Locale.ROOT, pattern, resolved);
        } catch (IllegalFormatException exception) {
            return pattern;
        }
    }

    @SuppressWarnings("unchecked")
    private static synchronized Map<String, String> language() {
        if (language == null) {
            language = new HashMap<>();
            try {
                for (URI root : Collections.list(class_5250.class.getClassLoader().getResources("assets")).stream().map(url -> {
                    try {
                        return url.toURI();
                    } catch (Exception exception) {
                        throw new IllegalStateException(exception);
                    }
                }).toList()) {
                    Path assets;
                    if ("jar".equals(root.getScheme())) {
                        try {
                            assets = FileSystems.newFileSystem(root, Map.of()).getPath("assets");
                        } catch (FileSystemAlreadyExistsException exception) {
                            assets = FileSystems.getFileSystem(root).getPath("assets");
                        }
                    } else {
                        assets = Path.of(root);
                    }
                    // Merges en_us.json from every namespace; Minecraft's server reads only the
                    // minecraft namespace's file.
                    for (Path namespace : Files.list(assets).toList()) {
                        Path file = namespace.resolve("lang/en_us.json");
                        if (Files.exists(file)) {
                            language.putAll(new Gson().fromJson(Files.readString(file), Map.class));
                        }
                    }
                }
            } catch (Exception exception) {
                throw new IllegalStateException("Could not read the language files", exception);
            }
        }
        return language;
    }
}
