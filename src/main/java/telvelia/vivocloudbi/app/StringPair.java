/*
 * Mutable pair of strings whose key and value both start out empty.
 */
package telvelia.vivocloudbi.app;

public class StringPair {
    public String key = "";
    public String value = "";

    public StringPair() {
    }
}
