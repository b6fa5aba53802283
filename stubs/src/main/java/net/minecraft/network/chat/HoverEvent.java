/*
 * Only the show-text action exists here.
 */
package net.minecraft.network.chat;

// Stand-in for Minecraft 1.20.1's HoverEvent.
public record HoverEvent(Action<?> action, Object value) {
    public static class Action<T> {
        public static final Action<Component> f_130831_ = new Action<>();

        @Override
        public String toString() {
            return "show_text";
        }
    }
}
