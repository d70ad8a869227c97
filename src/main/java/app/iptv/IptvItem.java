/*
 * Holds one IPTV entry as a mutable record of three strings (name, image, domain) and three ints
 * (sort, type, state). All fields are public and have plain accessors, and no value is checked.
 */
package app.iptv;

public class IptvItem {

    public String image;
    public String domain;
    public String name;
    public int state;
    public int type;
    public int sort;

    /**
     * Arguments go name, image, domain, sort, type, state, which is not the field order; the three
     * trailing ints share a type, so swapping them at a call site still compiles.
     */
    public IptvItem(String name, String image, String domain, int sort, int type, int state) {

        this.name = name;
        this.image = image;
        this.domain = domain;
        this.sort = sort;
        this.type = type;
        this.state = state;
    }

    public String getImage() {
        return image;
    }

    public String getDomain() {
        return domain;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public int getType() {
        return type;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setType(int type) {
        this.type = type;
    }
}
