package app.vod.model;

/**
 * Posted on EventManager after a play record was uploaded: the product id and its watched
 * percentage.
 */
public class VodSelection {
    public String productId;
    public int progressPercent;

    public VodSelection(String productId, int progressPercent) {
        this.productId = productId;
        this.progressPercent = progressPercent;
    }
}
