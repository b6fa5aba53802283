package net.minecraftforge.event.server;

import net.minecraftforge.eventbus.api.Event;

// Stand-in for Forge's ServerStartedEvent.
public class ServerStartedEvent extends Event {
}
