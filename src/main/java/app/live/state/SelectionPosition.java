package app.live.state;

/**
 * Holds the currently selected category, channel and stream URL positions
 */
public class SelectionPosition {
    /**
     * Category 1 is the default because index 0 is the favorites category in CategoryNavigator;
     * channel -1 means no channel is selected.
     */
    public int categoryPos = 1;
    public int channelPos = -1;
    public int urlPos = 0;

    public SelectionPosition() {
    }

    /**
     * Returns the selected category position
     * @return category index
     */
    public int getCategoryPos(){
        return categoryPos;
    }

    /**
     * Returns the selected channel position within the current category
     * @return channel index
     */
    public int getChannelPos(){
        return channelPos;
    }

    /**
     * Returns the selected stream URL position
     * @return URL index
     */
    public int getUrlPos(){
        return urlPos;
    }

    /**
     * Updates the active category index
     * @param categoryPos position to store
     */
    public void setCategoryPos(int categoryPos) {
        this.categoryPos = categoryPos;
    }

    /**
     * Updates the active channel index
     * @param channelPos position to store
     */
    public void setChannelPos(int channelPos) {
        this.channelPos = channelPos;
    }

    /**
     * Updates the active stream URL index
     * @param urlPos position to store
     */
    public void setUrlPos(int urlPos) {
        this.urlPos = urlPos;
    }

    /**
     * Builds a holder with explicit category, channel and URL indices
     * @param categoryPos initial category index
     * @param channelPos initial channel index
     * @param urlPos initial URL index
     */
    public SelectionPosition(int categoryPos, int channelPos, int urlPos) {
        // Values are stored unchecked. CategoryNavigator.getCurrentLive range-checks the channel
        // position when it reads it.
        this.categoryPos = categoryPos;
        this.channelPos = channelPos;
        this.urlPos = urlPos;
    }

}
