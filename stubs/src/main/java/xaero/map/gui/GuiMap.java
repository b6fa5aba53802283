package xaero.map.gui;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.Entity;
import xaero.map.MapProcessor;

// Stand-in for Xaero's World Map's GuiMap: the world map screen.
public class GuiMap extends Screen {
    public GuiMap(Screen parent, Screen escape, MapProcessor mapProcessor, Entity player) {
    }
}
