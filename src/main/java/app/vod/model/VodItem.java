package app.vod.model;

/**
 * One entry of a choice list (speed, subtitle or source), shown by its name.
 */
public class VodItem {
    public String name;

    public VodItem(String name) {
        this.name = name;
    }
}
