/*
 * Round-trips a small object graph through ValueConverter.toJsonValue, org.json text and
 * ValueParser.parse, checking both the intermediate map and the rebuilt object. Node covers a
 * string, an int, a Date, an enum, object and primitive arrays, a Collection and a nested list of
 * Node.
 */
package json.adapter;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;

public class ValueConverterTest {
    enum Kind { LEAF, TREE }

    /**
     * The children list nests Node inside Node, so both conversion directions must recurse.
     */
    public static class Node {
        String name;
        int count;
        Date when;
        Kind kind;
        String[] tags;
        int[] sizes;
        Collection<String> labels;
        List<Node> children;
    }

    @Test
    public void objectGraphRoundTripsThroughJsonText() throws Exception {
        Node leaf = new Node();
        leaf.name = "leaf";
        leaf.kind = Kind.LEAF;
        Node root = new Node();
        root.name = "root";
        root.count = 2;
        root.when = new Date(1700000000000L);
        root.kind = Kind.TREE;
        root.tags = new String[] {"a", "b"};
        root.sizes = new int[] {3, 1};
        root.labels = Arrays.asList("b", "a", "b");
        root.children = Arrays.asList(leaf);

        // In the intermediate map, a Date becomes its epoch milliseconds, an enum becomes its
        // name, and arrays become lists.
        Map<?, ?> json = (Map<?, ?>) ValueConverter.toJsonValue(root);
        assertEquals(1700000000000L, json.get("when"));
        assertEquals("TREE", json.get("kind"));
        assertEquals(Arrays.asList("a", "b"), json.get("tags"));
        assertEquals(Arrays.asList(3, 1), json.get("sizes"));

        String text = new JSONObject(json).toString();
        // Parsing re-reads the serialised text, so the parser meets org.json's own values, such as
        // a plain number for the date.
        Node back = (Node) ValueParser.parse(new JSONObject(text), Node.class);
        assertEquals("root", back.name);
        assertEquals(2, back.count);
        assertEquals(root.when, back.when);
        assertEquals(Kind.TREE, back.kind);
        assertArrayEquals(root.tags, back.tags);
        assertArrayEquals(root.sizes, back.sizes);
        // The labels collection keeps its order and the duplicate "b".
        assertEquals(root.labels, back.labels);
        assertEquals("leaf", back.children.get(0).name);
        assertEquals(Kind.LEAF, back.children.get(0).kind);
        // A field left null on the leaf is still null after the round trip.
        assertNull(back.children.get(0).tags);
    }
}
