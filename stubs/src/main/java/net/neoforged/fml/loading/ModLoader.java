// Stand-in for NeoForge 21.4 (the loader): finds each mod by its META-INF/neoforge.mods.toml, constructs its
// @Mod classes with the mod bus and container, registers its @EventBusSubscriber classes for the client
// dist, then fires registration, renderer and payload registration on the mod bus, as NeoForge does.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public class ModLoader {
    private static final String MODS_TOML = "META-INF/neoforge.mods.toml";
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);

    public static List<ModContainer> load() {
        List<ModContainer> mods = new ArrayList<>();
        try {
            for (URL url : Collections.list(ModLoader.class.getClassLoader().getResources(MODS_TOML))) {
                String toml;
                try (InputStream in = url.openStream()) {
                    toml = new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
                }
                Matcher matcher = MOD_ID.matcher(toml);
                if (!matcher.find()) continue;
                Path root = Paths.get(url.toURI()).getParent().getParent();
                mods.add(loadMod(matcher.group(1), root));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        return mods;
    }

    private static ModContainer loadMod(String modId, Path root) throws IOException, ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().build();
        ModContainer container = new ModContainer(modId);
        List<String> modClasses = new ArrayList<>();
        List<String> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class"))::iterator) {
                List<String> annotations = annotationsOf(Files.readAllBytes(file));
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".").replaceAll("\\.class$", "");
                if (annotations.contains("Lnet/neoforged/fml/common/Mod;")) modClasses.add(name);
                if (annotations.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) subscribers.add(name);
            }
        }
        Collections.sort(modClasses);
        Collections.sort(subscribers);
        for (String name : modClasses) {
            Class<?> type = Class.forName(name);
            Mod mod = type.getAnnotation(Mod.class);
            // Only @Mod classes that accept the client dist are constructed, as if this always ran
            // on a client.
            if (mod.value().equals(modId) && Arrays.asList(mod.dist()).contains(Dist.CLIENT)) construct(type, modBus, container);
        }
        for (String name : subscribers) {
            Class<?> type = Class.forName(name);
            // The subscriber's modid is never checked, so any subscriber class under this mod's
            // root is registered, where NeoForge registers only those that belong to the mod.
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        // Fires the register event for just these four registries, in this order, where NeoForge
        // fires one for every registry.
        modBus.post(new RegisterEvent(BuiltInRegistries.BLOCK.key()));
        modBus.post(new RegisterEvent(BuiltInRegistries.ITEM.key()));
        modBus.post(new RegisterEvent(BuiltInRegistries.ENTITY_TYPE.key()));
        modBus.post(new RegisterEvent(BuiltInRegistries.CREATIVE_MODE_TAB.key()));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        modBus.post(new RegisterPayloadHandlersEvent());
        Language.load(modId);
        return container;
    }

    private static void construct(Class<?> type, IEventBus modBus, ModContainer container) throws ReflectiveOperationException {
        // Uses whichever public constructor reflection lists first and passes null for any
        // parameter that is not the bus, container or dist, where NeoForge rejects unsupported
        // parameter types.
        Constructor<?> constructor = type.getConstructors()[0];
        Object[] args = new Object[constructor.getParameterCount()];
        for (int i = 0; i < args.length; i++) {
            Class<?> param = constructor.getParameterTypes()[i];
            args[i] = param == IEventBus.class ? modBus : param == ModContainer.class ? container : param == Dist.class ? Dist.CLIENT : null;
        }
        constructor.newInstance(args);
    }

    private static List<String> annotationsOf(byte[] bytes) {
        List<String> found = new ArrayList<>();
        new ClassReader(bytes).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                found.add(descriptor);
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        return found;
    }
}
