// Part of the stand-in host that plays Forge's part: boots Mixin as Forge's loader would.
package host;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;
import java.util.regex.Pattern;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;

public class Agent implements ClassFileTransformer {
    private static final Pattern UNMIXED = Pattern.compile(
            "(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb|com/google)/.*|host/(Agent|MixinService).*");

    public static void premain(String config, Instrumentation inst) throws ReflectiveOperationException {
        MixinBootstrap.init();
        Mixins.addConfiguration(config);
        // The side is fixed to CLIENT here, whereas Forge's loader takes it from the distribution
        // it is running.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        // Both phases are entered at once, before any game class loads.
        gotoPhase.invoke(null, Phase.DEFAULT);
        inst.addTransformer(new Agent());
    }

    @Override
    public byte[] transform(ClassLoader loader, String name, Class<?> old, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || UNMIXED.matcher(name).matches()) {
            return null;
        }
        try {
            String dotted = name.replace('/', '.');
            return MixinService.transformer.transformClassBytes(dotted, dotted, bytes);
        } catch (Throwable t) {
            // the JVM would swallow this and define the class unmixed
            System.err.println("Mixin failed on " + name + ", stopping");
            t.printStackTrace();
            Runtime.getRuntime().halt(1);
            return null;
        }
    }
}
