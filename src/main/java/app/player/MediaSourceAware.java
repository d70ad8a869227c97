/*
 * Lets a player component be given the CategoryNavigator it plays from.
 */
package app.player;

import app.live.state.CategoryNavigator;

public interface MediaSourceAware {
    void setSource(CategoryNavigator source);
}
