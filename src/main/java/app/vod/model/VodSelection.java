package app.vod.model;

/**
 * Posted on EventManager after a play record was uploaded: label is the product id and index the
 * watched percentage.
 */
public class VodSelection {
    public String label;
    public int index;

    public VodSelection(String label, int index) {
        this.label = label;
        this.index = index;
    }
}
