package xaero.map;

// Stand-in for Xaero's World Map's MapProcessor.
public class MapProcessor {
}
