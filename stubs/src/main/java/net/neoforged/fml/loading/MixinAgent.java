// Part of the stand-in for the NeoForge loader: it applies the mod's mixins as the loader would.
package net.neoforged.fml.loading;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.Arrays;
import java.util.Collections;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;

public final class MixinAgent {
    private static final String[] SKIPPED = {"java.", "jdk.", "sun.", "org.spongepowered.", "org.objectweb."};

    public static void premain(String args, Instrumentation inst) throws Exception {
        MixinBootstrap.init();
        // The side is always set to client, where NeoForge uses the side it actually runs on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream(), StandardCharsets.UTF_8))) {
                String table = "";
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    line = line.trim();
                    // Reads only the lines that start with config inside a [[mixins]] table and
                    // takes the text between the first and last quote, rather than parsing the
                    // TOML.
                    if (line.startsWith("[")) {
                        table = line;
                    } else if (table.equals("[[mixins]]") && line.startsWith("config")) {
                        Mixins.addConfiguration(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
                    }
                }
            }
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        inst.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String path, Class<?> old, ProtectionDomain domain, byte[] bytes) {
                String name = path == null ? "" : path.replace('/', '.');
                if (loader == null || path == null || Arrays.stream(SKIPPED).anyMatch(name::startsWith)) {
                    return null;
                }
                try {
                    byte[] result = MixinService.transformer.transformClassBytes(name, name, bytes);
                    return Arrays.equals(result, bytes) ? null : result;
                } catch (Throwable t) {
                    t.printStackTrace();
                    return null;
                }
            }
        });
    }
}
