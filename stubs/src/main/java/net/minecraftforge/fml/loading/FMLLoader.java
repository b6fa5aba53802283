package net.minecraftforge.fml.loading;

// Stand-in for Forge's FMLLoader. The stand-in host is a development launch, never a production one.
public class FMLLoader {
    public static boolean isProduction() {
        return false;
    }
}
