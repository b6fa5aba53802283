/*
 * Tests each behaviour of the mod from end to end. Each test boots a Host in a temporary game
 * directory and feeds it the commands a user would type. play can write a config file first, so
 * every call starts a fresh host that reads that file, and several tests boot more than once and
 * check the state after each boot. Results are read back through the player's mixin accessors, the
 * static Config fields, Xaero's waypoint sets and the client screen. Teleport requests can also be
 * sent straight onto the mod's channel to check what the server accepts.
 */
package com.symevik.wherediwakeup;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.symevik.wherediwakeup.init.NetworkHandler;
import com.symevik.wherediwakeup.packet.TeleportPacket;
import com.symevik.wherediwakeup.xaero.events.XaeroServerEvents;
import com.symevik.wherediwakeup.xaero.interfaces.PlayerWithXaeroBedInfo;
import com.symevik.wherediwakeup.xaero.keys.XaeroBedInfoKey;

import host.Host;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.living.LivingChangeTargetEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.network.PacketDistributor;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import xaero.hud.minimap.waypoint.WaypointColor;
import xaero.hud.minimap.world.MinimapWorld;
import xaero.map.gui.GuiMap;

/** Each job of the mod, played from the stand-in host as its commands play it. */
class JobsTest {
    @TempDir
    Path gameDir;

    /**
     * A null config leaves any existing file in place, so a later call in the same test boots with
     * whatever an earlier boot wrote or corrected. A given string replaces the file before the
     * host starts.
     */
    private Host play(String config, String... commands) throws Exception {
        if (config != null) {
            Files.createDirectories(gameDir.resolve("config"));
            Files.writeString(gameDir.resolve("config/wherediwakeup-common.toml"), config);
        }
        Host host = Host.start("--gameDir", gameDir.toString());
        for (String command : commands) host.run(command);
        return host;
    }

    /**
     * The cast only works on a player that the mixin has extended with the bed accessors.
     */
    private static List<XaeroBedInfoKey> beds(Player player) {
        return ((PlayerWithXaeroBedInfo) player).whered_i_wake_up$getBedInfoKey();
    }

    private static boolean mapOpen(Player player) {
        return ((PlayerWithXaeroBedInfo) player).whered_i_wake_up$getIsMapOpen();
    }

    private static List<String> names(Host host) {
        return beds(host.player).stream().map(XaeroBedInfoKey::bedName).toList();
    }

    @Test
    void loadWritesDefaultsAndReadsTheConfigFile() throws Exception {
        // No file exists on the first boot, so loading writes one that holds the defaults.
        play(null);
        assertTrue(Files.readString(gameDir.resolve("config/wherediwakeup-common.toml")).contains("MaxBeds = -1"));
        assertEquals(-1, Config.MaxBeds);
        assertTrue(Config.SaveBedsPlaced && Config.SaveBedsSleptIn);

        play("MaxBeds = 2\nSaveBedsSleptIn = false\nSaveBedsPlaced = false\n");
        assertEquals(2, Config.MaxBeds);
        assertFalse(Config.SaveBedsPlaced || Config.SaveBedsSleptIn);

        // -2 is below the range minimum of -1, so loading puts back the default -1.
        play("MaxBeds = -2\n");
        assertEquals(-1, Config.MaxBeds);
    }

    @Test
    void serverStartFillsTheBedColoursOnlyWithBothXaeroMods() throws Exception {
        // bedColors is static and outlives a host, so it is cleared first, or an earlier boot
        // would leave it filled.
        XaeroServerEvents.bedColors.clear();
        Host.start("--no-xaero", "--gameDir", gameDir.toString());
        assertTrue(XaeroServerEvents.bedColors.isEmpty());
        play(null);
        assertEquals(16, XaeroServerEvents.bedColors.size());
    }

    @Test
    void placingABedSavesItOnce() throws Exception {
        // Of these four placements, the third repeats the red bed at 0 64 0 and must not add it
        // again, and the stone block is not a bed. The blue bed has no name item, so its name
        // falls back to its coordinates.
        Host host = play(null, "place 0 64 0 red Home", "place 5 64 5 blue", "place 0 64 0 red Home", "place 1 64 1 stone");
        // The dye maps to a waypoint colour: red gives DARK_RED and blue gives DARK_BLUE.
        assertEquals(List.of(new XaeroBedInfoKey(new BlockPos(0, 64, 0), "Home", WaypointColor.DARK_RED),
                new XaeroBedInfoKey(new BlockPos(5, 64, 5), "x: 5, y: 64, z: 5", WaypointColor.DARK_BLUE)), beds(host.player));
    }

    @Test
    void placingSavesNothingWhenTurnedOffOrWithoutXaero() throws Exception {
        assertEquals(List.of(), beds(play("SaveBedsPlaced = false\n", "place 0 64 0 red").player));
        Host host = Host.start("--no-xaero", "--gameDir", gameDir.toString());
        host.run("place 0 64 0 red");
        assertEquals(List.of(), beds(host.player));
    }

    @Test
    void sleepingInABedSavesIt() throws Exception {
        // Placing is switched off, so the only entry comes from sleeping, and the held name item
        // Home names it.
        assertEquals(List.of("Home"), names(play("SaveBedsPlaced = false\n", "place 0 64 0 white", "sleep 0 64 0 Home")));
        // With both switches off, neither the placement nor the sleep saves a bed.
        assertEquals(List.of(), names(play("SaveBedsPlaced = false\nSaveBedsSleptIn = false\n", "place 0 64 0 white", "sleep 0 64 0")));
    }

    @Test
    void breakingABedDropsItsEntries() throws Exception {
        // The bed at 0 64 0 is saved by placing and is slept in as well. Breaking it must drop
        // whatever entries it has and leave only the bed at 5 64 5.
        Host host = play(null, "place 0 64 0 red Home", "sleep 0 64 0", "place 5 64 5 red", "break 0 64 0");
        assertEquals(List.of("x: 5, y: 64, z: 5"), names(host));
    }

    @Test
    void blowingUpBedsDropsTheirEntries() throws Exception {
        // The explosion has radius 3 around 0 64 0. The bed at 2 64 0 is 2 away and goes, and the
        // bed at 9 64 0 is 9 away and stays.
        Host host = play(null, "place 0 64 0 red", "place 2 64 0 red", "place 9 64 0 red", "explode 0 64 0 3");
        assertEquals(List.of("x: 9, y: 64, z: 0"), names(host));
    }

    @Test
    void relogKeepsTheBedsAndTheMapFlag() throws Exception {
        Host host = play(null, "place 0 64 0 red Home");
        ((PlayerWithXaeroBedInfo) host.player).whered_i_wake_up$setIsMapOpen(true);
        // The flag was set by hand just above, so the relog can be seen to carry it over.
        Player before = host.player;
        host.run("relog");
        // relog builds a new player object, so anything still present afterwards must have passed
        // through the save data.
        assertTrue(before != host.player);
        assertEquals(List.of("Home"), names(host));
        assertTrue(mapOpen(host.player));
    }

    @Test
    void respawnOpensTheMapWithAtMostMaxBedsWaypoints() throws Exception {
        Host host = play(null, "place 0 64 0 red Home", "place 5 64 5 blue", "die");
        assertEquals(List.of("Home", "x: 5, y: 64, z: 5"), names(host));
        // After death the client shows the world map, and the client player's flag is set.
        assertInstanceOf(GuiMap.class, host.mc.f_91080_);
        assertTrue(mapOpen(host.mc.f_91074_));
        MinimapWorld world = host.world(Level.OVERWORLD);
        // Both beds appear, because MaxBeds -1 sets no limit.
        assertEquals(2, world.getCurrentWaypointSet().size());
        assertEquals("Respawn Locations", world.getCurrentWaypointSet().name);

        // With MaxBeds = 1 and two saved beds, only one waypoint goes into the set.
        host = play("MaxBeds = 1\n", "place 0 64 0 red Home", "place 5 64 5 blue", "die");
        assertEquals(1, host.world(Level.OVERWORLD).getCurrentWaypointSet().size());
    }

    @Test
    void thePlayerIsSafeWhileTheRespawnMapIsOpen() throws Exception {
        Host host = play(null, "place 5 64 5 red", "die");
        // While the map flag from the death is set, hurt and targeting events on the player are
        // cancelled. A teleport clears the flag, and then both events go through.
        assertTrue(host.forgeBus.post(new LivingHurtEvent(host.player)).isCanceled());
        assertTrue(host.forgeBus.post(new LivingChangeTargetEvent(host.player)).isCanceled());
        host.run("tp 1");
        assertFalse(host.forgeBus.post(new LivingHurtEvent(host.player)).isCanceled());
        assertFalse(host.forgeBus.post(new LivingChangeTargetEvent(host.player)).isCanceled());
    }

    @Test
    void teleportMovesThePlayerToTheChosenBed() throws Exception {
        // tp 2 picks the second waypoint, the blue bed at 5 70 5, in the order the beds were
        // saved.
        Host host = play(null, "place 0 64 0 red Home", "place 5 70 5 blue", "die", "tp 2");
        assertEquals(List.of(5.0, 70.0, 5.0), List.of(host.player.x, host.player.y, host.player.z));
        // After the teleport the current set is back to Xaero's default one, and the client
        // player's flag is cleared.
        assertEquals("gui.xaero_default", host.world(Level.OVERWORLD).getCurrentWaypointSet().name);
        assertFalse(mapOpen(host.mc.f_91074_));

        // Died in the nether: the map still shows the nether's world, and the teleport goes back there.
        host = play(null, "dim the_nether", "place 3 70 3 red", "die", "tp 1");
        // The respawn put the player in the overworld, so ending in the nether shows that the
        // teleport changed dimension.
        assertEquals(Level.NETHER, host.player.m_9236_().m_46472_());
        assertEquals(List.of(3.0, 70.0, 3.0), List.of(host.player.x, host.player.y, host.player.z));
    }

    @Test
    void teleportRefusalsLeaveThePlayerWhereItIs() throws Exception {
        Host host = play(null, "place 5 70 5 red", "die");
        // Teleportation is disabled in the world's root config.
        host.world(Level.OVERWORLD).getRootConfig().teleportationEnabled = false;
        assertRefused(host, "gui.xaero_teleport_not_possible");

        host = play(null, "place 5 70 5 red", "die");
        // The waypoint has no y coordinate.
        host.world(Level.OVERWORLD).getCurrentWaypointSet().get(0).setYIncluded(false);
        assertRefused(host, "gui.xaero_teleport_y_unknown");

        host = play(null, "place 5 70 5 red", "die");
        // Waypoint coordinates are hidden in the HUD settings.
        host.hudMod.getSettings().hideWaypointCoordinates = true;
        assertRefused(host, "gui.xaero_teleport_coordinates_hidden");

        host = play(null, "dim the_nether", "place 3 70 3 red", "die");
        // The bed is in the nether but the player respawned in the overworld, and the two worlds
        // are disconnected here, so the cross-world teleport is refused.
        host.minimap.root.getSubWorldConnections().setConnected(host.world(Level.OVERWORLD), host.world(Level.NETHER), false);
        assertRefused(host, "gui.xaero_teleport_not_connected");

        // A new client player, as after a change of dimension, has no map flag, and the server ignores the request.
        host = play(null, "place 5 70 5 red", "die", "dim the_end", "dim overworld");
        host.run("tp 1");
        // The player stays at the respawn point 0 64 0.
        assertEquals(List.of(0.0, 64.0, 0.0), List.of(host.player.x, host.player.y, host.player.z));

        // The server, not the packet, decides: only to a saved bed, in a known dimension, while its own flag is set.
        host = play(null, "place 5 70 5 red", "place 0 64 9 red", "die");
        // This position has no saved bed, so the request is ignored.
        teleport(50, 70, 50, Level.OVERWORLD);
        // This dimension is not registered, so the request is ignored even at a saved bed's
        // coordinates.
        teleport(5, 70, 5, ResourceKey.m_135785_(Registries.f_256858_, new ResourceLocation("minecraft", "nowhere")));
        assertEquals(List.of(0.0, 64.0, 0.0), List.of(host.player.x, host.player.y, host.player.z));
        // The accepted tp 1 clears the server's flag, so the next request, even to the saved bed
        // at 0 64 9, is ignored and the player stays at 5 70 5.
        host.run("tp 1");
        teleport(0, 64, 9, Level.OVERWORLD);
        assertEquals(List.of(5.0, 70.0, 5.0), List.of(host.player.x, host.player.y, host.player.z));
    }

    /**
     * Sends the packet from the client side straight to the server, without going through Xaero's
     * teleport code as tp does.
     */
    private static void teleport(double x, double y, double z, ResourceKey<Level> dimension) {
        NetworkHandler.CHANNEL.send(PacketDistributor.SERVER.noArg(), new TeleportPacket(x, y, z, dimension, true));
    }

    /**
     * Each refusal must keep the player at the respawn point 0 64 0 and put exactly the given
     * message in the chat.
     */
    private static void assertRefused(Host host, String message) throws Exception {
        host.run("tp 1");
        assertEquals(List.of(0.0, 64.0, 0.0), List.of(host.player.x, host.player.y, host.player.z));
        assertTrue(host.mc.f_91065_.m_93076_().messages.stream().anyMatch(m -> m.getString().equals(message)));
    }
}
