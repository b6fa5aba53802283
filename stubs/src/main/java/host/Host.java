// Part of the stand-in host: loads the mod as Forge would, then plays the game's part from typed commands.
package host;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlParser;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.util.BlockSnapshot;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;
import net.minecraftforge.event.server.ServerStartedEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.network.simple.SimpleChannel;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import xaero.common.HudMod;
import xaero.common.minimap.waypoints.Waypoint;
import xaero.hud.minimap.BuiltInHudModules;
import xaero.hud.minimap.module.MinimapSession;
import xaero.hud.minimap.waypoint.WaypointTeleport;
import xaero.hud.minimap.world.MinimapWorld;
import xaero.map.WorldMapSession;

public class Host {
    private static final String NAME = "Dev";
    public final EventBus modBus = new EventBus(), forgeBus = new EventBus();
    public final MinecraftServer server = new MinecraftServer();
    public final Minecraft mc = new Minecraft();
    public final HudMod hudMod = new HudMod();
    public final MinimapSession minimap = new MinimapSession("Multiplayer_localhost");
    public ServerPlayer player;
    private WaypointTeleport waypointTeleport;

    /** Options: --no-xaero leaves Xaero's Minimap and World Map out; --gameDir DIR holds config/. */
    public static Host start(String... args) throws Exception {
        List<String> options = Arrays.asList(args);
        int gameDir = options.indexOf("--gameDir");
        return new Host().load(options.contains("--no-xaero"), Path.of(gameDir < 0 ? "." : args[gameDir + 1]));
    }

    public static void main(String[] args) throws Exception {
        Host host = start(args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            try {
                host.run(line);
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    private Host load(boolean noXaero, Path gameDir) throws Exception {
        // Forge's part: the mod from its mods.toml, its event subscribers, its configs.
        URL modsToml = ClassLoader.getSystemResource("META-INF/mods.toml");
        String modId = ((List<Config>) new TomlParser().parse(modsToml).get("mods")).get(0).get("modId");
        // The loaded set is fixed to the mod plus both Xaero ids, or to the mod alone with
        // --no-xaero. Under Forge the set is whatever mods are actually present.
        ModList.setLoaded(noXaero ? Set.of(modId) : Set.of(modId, "xaerominimap", "xaeroworldmap"));
        URI uri = modsToml.toURI();
        if (uri.getScheme().equals("jar")) FileSystems.newFileSystem(uri, Map.of());
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        try (Stream<Path> files = Files.walk(Path.of(uri).getParent().getParent())) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                // Read without loading: a mixin class may not be loaded.
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                for (AnnotationNode annotation : node.visibleAnnotations == null ? List.<AnnotationNode>of() : node.visibleAnnotations) {
                    if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod;") && modId.equals(annotation.values.get(1))) {
                        modClass = Class.forName(node.name.replace('/', '.'));
                    } else if (annotation.desc.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                        // Every class carrying @EventBusSubscriber is registered here, whatever
                        // its modid or dist. Forge skips a subscriber whose dist does not include
                        // the running side.
                        subscribers.add(Class.forName(node.name.replace('/', '.')));
                    }
                }
            }
        }
        ModLoadingContext.get().activeModId = modId;
        ModLoadingContext.get().configs.clear();
        modClass.getConstructor().newInstance();
        for (Class<?> subscriber : subscribers) {
            Mod.EventBusSubscriber.Bus bus = subscriber.getAnnotation(Mod.EventBusSubscriber.class).bus();
            (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(subscriber);
        }
        for (ModConfig config : ModLoadingContext.get().configs) {
            loadConfig(config, gameDir.resolve("config").resolve(config.getFileName()));
            modBus.post(new ModConfigEvent.Loading(config));
        }
        System.out.println("Loaded " + modClass.getName() + ", " + subscribers.size() + " event subscribers");

        // The game's part: the server starts, and one player joins it from this client.
        forgeBus.post(new ServerStartedEvent());
        // The player joins without a login event, which Forge posts when a player logs in.
        player = new ServerPlayer(server, NAME, server.m_129880_(Level.OVERWORLD));
        player.m_6021_(0, 64, 0);
        server.m_6846_().m_11314_().add(player);
        SimpleChannel.connectedPlayer = () -> player;
        BuiltInHudModules.MINIMAP.setCurrentSession(minimap);
        WorldMapSession.setCurrentSession(new WorldMapSession());
        syncClient(true);
        // The minimap's worlds of one server start out connected.
        minimap.root.getSubWorldConnections().setConnected(world(Level.OVERWORLD), world(Level.NETHER), true);
        minimap.root.getSubWorldConnections().setConnected(world(Level.OVERWORLD), world(Level.END), true);
        minimap.root.getSubWorldConnections().setConnected(world(Level.NETHER), world(Level.END), true);
        minimap.getWorldStateUpdater().update();
        waypointTeleport = new WaypointTeleport(hudMod, minimap);
        System.out.println(NAME + " joined the game");
        return this;
    }

    /** Forge writes a missing file with its defaults and comments, and puts a value out of range back to its default. */
    private static void loadConfig(ModConfig config, Path path) throws Exception {
        Files.createDirectories(path.getParent());
        try (CommentedFileConfig file = CommentedFileConfig.builder(path).preserveInsertionOrder().build()) {
            file.load();
            for (ForgeConfigSpec.ConfigValue<?> value : config.getSpec().values) {
                if (!value.accepts(file.get(value.path))) file.set(value.path, value.defaultValue);
                file.setComment(value.path, " " + value.comment);
                value.set(file.get(value.path));
            }
            file.save();
        }
    }

    public MinimapWorld world(ResourceKey<Level> dimension) {
        return minimap.getWorld(dimension);
    }

    /** The client learns where the server put its player; a new dimension or a respawn makes a new client player. */
    private void syncClient(boolean newPlayer) {
        ResourceKey<Level> dimension = player.level.m_46472_();
        if (newPlayer || mc.f_91074_.level.m_46472_() != dimension) mc.f_91074_ = new Player(NAME, new Level(dimension));
        mc.f_91074_.m_6021_(player.x, player.y, player.z);
    }

    public void run(String line) throws Exception {
        String[] a = line.trim().split("\\s+");
        switch (a[0]) {
            case "place" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = new BlockState(a[4].equals("stone") ? new Block() : new BedBlock(DyeColor.valueOf(a[4].toUpperCase(Locale.ROOT))));
                player.mainHandItem = heldItem(a, 5);
                player.m_9236_().blocks.put(pos, state);
                // The block is already in place and stays even if a listener cancels the event.
                // Forge restores the snapshot on cancel.
                forgeBus.post(new BlockEvent.EntityPlaceEvent(new BlockSnapshot(pos), state, player));
                System.out.println("Placed " + a[4] + " at " + pos);
            }
            case "sleep" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = player.m_9236_().blocks.get(pos);
                if (state == null || !(state.m_60734_() instanceof BedBlock bed)) {
                    System.out.println("No bed at " + pos);
                    return;
                }
                player.mainHandItem = heldItem(a, 4);
                System.out.println("Used the bed: " + bed.use(state, player.m_9236_(), pos, player, InteractionHand.MAIN_HAND, new BlockHitResult()));
            }
            case "break" -> {
                BlockPos pos = pos(a, 1);
                BlockState state = player.m_9236_().blocks.get(pos);
                if (state == null) {
                    System.out.println("Nothing at " + pos);
                } else if (!forgeBus.post(new BlockEvent.BreakEvent(pos, state, player)).isCanceled()) {
                    player.m_9236_().blocks.remove(pos);
                    System.out.println("Broke the block at " + pos);
                }
            }
            case "explode" -> {
                BlockPos center = pos(a, 1);
                double radius = Double.parseDouble(a[4]);
                ServerLevel level = player.m_9236_();
                List<BlockPos> affected = level.blocks.keySet().stream().filter(p -> Math.pow(p.x() - center.x(), 2)
                        + Math.pow(p.y() - center.y(), 2) + Math.pow(p.z() - center.z(), 2) <= radius * radius).toList();
                forgeBus.post(new ExplosionEvent.Detonate(level, affected));
                // Removal goes by this unmodifiable list, so no listener can spare a block. In
                // Forge, taking a position out of the Detonate event's affected list keeps that
                // block.
                affected.forEach(level.blocks::remove);
                System.out.println("A creeper blew up " + affected);
            }
            case "hurt" -> System.out.println(forgeBus.post(new LivingHurtEvent(player)).isCanceled() ? "Damage cancelled" : "The player took damage");
            case "target" -> System.out.println(forgeBus.post(new LivingChangeTargetEvent(player)).isCanceled() ? "Targeting cancelled" : "The mob targets the player");
            case "die" -> {
                ServerPlayer original = player;
                // Respawn always lands at the overworld's 0 64 0, ignoring any bed or respawn
                // point the game would use.
                player = replacePlayer(server.m_129880_(Level.OVERWORLD));
                player.m_6021_(0, 64, 0);
                forgeBus.post(new PlayerEvent.Clone(player, original));
                syncClient(true);
                System.out.println(NAME + " died and respawned at the world spawn");
                forgeBus.post(new PlayerEvent.PlayerRespawnEvent(player, false));
            }
            case "dim" -> {
                ResourceLocation location = location(a[1]);
                ServerLevel level = server.m_129880_(ResourceKey.m_135785_(Registries.f_256858_, location));
                if (level == null) {
                    System.out.println("No dimension " + a[1]);
                    return;
                }
                // Only the level changes here: no dimension-change event is posted as Forge would
                // post one, and the player keeps its coordinates.
                player.level = level;
                syncClient(false);
                minimap.getWorldStateUpdater().update();
                System.out.println(NAME + " is now in " + location);
            }
            case "relog" -> {
                CompoundTag tag = new CompoundTag();
                // A relog here is only a save-data round trip onto a new player, and none of
                // Forge's login or logout events are posted.
                player.addAdditionalSaveData(tag);
                ServerPlayer original = player;
                player = replacePlayer(original.m_9236_());
                player.m_6021_(original.x, original.y, original.z);
                player.readAdditionalSaveData(tag);
                syncClient(true);
                System.out.println(NAME + " left and rejoined the game");
            }
            case "beds" -> System.out.println("Saved beds: " + call(player, "whered_i_wake_up$getBedInfoKey")
                    + "; map open: " + call(player, "whered_i_wake_up$getIsMapOpen"));
            case "map" -> {
                MinimapWorld.WaypointSet set = minimap.getWorldManager().getCurrentWorld().getCurrentWaypointSet();
                System.out.println("Screen: " + (mc.f_91080_ == null ? "none" : mc.f_91080_.getClass().getSimpleName())
                        + "; waypoint set: " + set.name);
                for (int i = 0; i < set.size(); i++) {
                    System.out.println("  " + (i + 1) + ". " + set.get(i));
                }
            }
            case "tp" -> {
                MinimapWorld world = minimap.getWorldManager().getCurrentWorld();
                Waypoint waypoint = world.getCurrentWaypointSet().get(Integer.parseInt(a[1]) - 1);
                waypointTeleport.teleportToWaypoint(waypoint, world, mc.f_91080_, true);
                syncClient(false);
                System.out.println(NAME + " is in " + player.level.m_46472_().m_135782_() + " at " + player.x + " " + player.y + " " + player.z);
            }
            default -> System.out.println("Commands: place X Y Z DYE|stone [NAME], sleep X Y Z [NAME], break X Y Z, explode X Y Z R, "
                    + "hurt, target, die, dim DIMENSION, relog, beds, map, tp N, quit");
        }
    }

    private ServerPlayer replacePlayer(ServerLevel level) {
        List<ServerPlayer> players = server.m_6846_().m_11314_();
        players.remove(player);
        ServerPlayer replacement = new ServerPlayer(server, NAME, level);
        players.add(replacement);
        return replacement;
    }

    private static BlockPos pos(String[] a, int from) {
        return new BlockPos(Integer.parseInt(a[from]), Integer.parseInt(a[from + 1]), Integer.parseInt(a[from + 2]));
    }

    private static ItemStack heldItem(String[] a, int from) {
        return new ItemStack("bed", a.length > from ? String.join(" ", Arrays.copyOfRange(a, from, a.length)) : null);
    }

    private static ResourceLocation location(String name) {
        String[] parts = (name.contains(":") ? name : "minecraft:" + name).split(":", 2);
        return new ResourceLocation(parts[0], parts[1]);
    }

    /** The mod's additions to the player, which only the mixin gives it. */
    private static Object call(Object target, String method) throws ReflectiveOperationException {
        return target.getClass().getMethod(method).invoke(target);
    }

    /** Forge's event bus: each static @SubscribeEvent method gets the events of its parameter's type. */
    public static class EventBus {
        private final List<Method> listeners = new ArrayList<>();

        void register(Class<?> subscriber) {
            for (Method method : subscriber.getMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.isAnnotationPresent(SubscribeEvent.class)) listeners.add(method);
            }
        }

        /**
         * Listeners run in registration order, and each one sees the event even after it is
         * cancelled. Forge orders listeners by priority and by default skips those not marked to
         * receive cancelled events.
         */
        public <E extends Event> E post(E event) throws ReflectiveOperationException {
            for (Method listener : listeners) {
                if (listener.getParameterTypes()[0].isInstance(event)) {
                    try {
                        listener.invoke(null, event);
                    } catch (InvocationTargetException e) {
                        if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                        throw e;
                    }
                }
            }
            return event;
        }
    }
}
