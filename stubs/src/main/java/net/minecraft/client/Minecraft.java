/*
 * State lives in public fields that callers set directly, and m_91087_ returns the last Minecraft
 * built rather than one client made at startup.
 */
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.ChatVisiblity;
import net.minecraft.world.entity.player.Player;

// Stand-in for Minecraft 1.20.1's client: its player, open screen, game mode, chat and options.
public class Minecraft {
    private static Minecraft instance;
    public Player f_91074_;
    public Screen f_91080_;
    public final GameMode f_91072_ = new GameMode();
    public final Gui f_91065_ = new Gui();
    public final Options f_91066_ = new Options();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /**
     * Only stores the screen, without the game's removal of the old screen and setup of the new
     * one.
     */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
    }

    public static class GameMode {
        public boolean survival = true;

        /** True in survival and adventure, where the player has experience. */
        public boolean m_105205_() {
            return survival;
        }
    }

    public static class Gui {
        private final ChatComponent chat = new ChatComponent();

        public ChatComponent m_93076_() {
            return chat;
        }
    }

    public static class ChatComponent {
        public final List<Component> messages = new ArrayList<>();

        public void m_93785_(Component message) {
            messages.add(message);
            System.out.println("[chat] " + message);
        }
    }

    public static class Options {
        public final OptionInstance<ChatVisiblity> chatVisibility = new OptionInstance<>(ChatVisiblity.FULL);

        public OptionInstance<ChatVisiblity> m_232090_() {
            return chatVisibility;
        }
    }

    public static class OptionInstance<T> {
        public T value;

        OptionInstance(T value) {
            this.value = value;
        }

        public T m_231551_() {
            return value;
        }
    }
}
