package xaero.hud.path;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Xaero's Minimap's XaeroPath: a path of named nodes, equal when the nodes are.
public record XaeroPath(List<String> nodes) {
    public static XaeroPath root(String node) {
        return new XaeroPath(List.of(node));
    }

    public XaeroPath resolve(String node) {
        List<String> longer = new ArrayList<>(nodes);
        longer.add(node);
        return new XaeroPath(List.copyOf(longer));
    }

    public int getNodeCount() {
        return nodes.size();
    }

    /** The path up to and including the node at index. */
    public XaeroPath getAtIndex(int index) {
        return new XaeroPath(nodes.subList(0, index + 1));
    }

    public String getLastNode() {
        return nodes.get(nodes.size() - 1);
    }
}
