package xaero.map;

// Stand-in for Xaero's World Map's WorldMapSession.
public class WorldMapSession {
    private static WorldMapSession currentSession;
    private final MapProcessor mapProcessor = new MapProcessor();

    public static WorldMapSession getCurrentSession() {
        return currentSession;
    }

    public static void setCurrentSession(WorldMapSession session) {
        currentSession = session;
    }

    public MapProcessor getMapProcessor() {
        return mapProcessor;
    }
}
