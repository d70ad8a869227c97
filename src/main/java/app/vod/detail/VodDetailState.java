/*
 * Read-only view of a DetailInfo for the detail page. Each getter returns its field unchanged,
 * except getDescription, which turns null into an empty string so it never returns null.
 */
package app.vod.detail;

import com.lornevik.vod.net.response.info.DetailInfo;

/**
 * The descriptive part of a VOD detail, as the detail page shows it.
 */
public class VodDetailState {
    public final DetailInfo info;

    public VodDetailState(DetailInfo info) {
        this.info = info;
    }

    public String getTitle() {
        return info.title;
    }

    public String getScore() {
        return info.Score;
    }

    public String getYear() {
        return info.onlineYear;
    }

    public String getActors() {
        return info.actors;
    }

    public String getDirectors() {
        return info.directors;
    }

    public String getDescription() {
        return info.description == null ? "" : info.description;
    }
}
