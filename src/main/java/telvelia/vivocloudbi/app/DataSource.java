/*
 * Holds one data source area: id is the area's index from the server and name is its display
 * label.
 */
package telvelia.vivocloudbi.app;

public class DataSource {
    public int id = 0;
    public String name = "";

    public DataSource() {
    }
}
