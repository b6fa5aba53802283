package xaero.hud.minimap;

import xaero.hud.minimap.module.MinimapSession;

// Stand-in for Xaero's Minimap's BuiltInHudModules: the minimap module and its session.
public class BuiltInHudModules {
    public static final Module<MinimapSession> MINIMAP = new Module<>();

    public static class Module<S> {
        private S currentSession;

        public S getCurrentSession() {
            return currentSession;
        }

        public void setCurrentSession(S session) {
            currentSession = session;
        }
    }
}
