package app.live.state;

import android.text.TextUtils;

import com.lornevik.live.net.response.info.ChildCategoryData;
import com.lornevik.live.net.response.info.LiveInfo;
import com.lornevik.live.net.response.info.LiveUrls;

import app.util.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the category and channel selection state
 */
public class CategoryNavigator {

    /**
     * Favorites category position
     */
    private static final int FAVORITE				    = 0;

    /**
     * No channel position
     */
    private static final int NO_POS                     = -1;

    /**
     * All the categories we have
     */
    public List<ChildCategoryData> categories;

    /**
     * User's current selection in the categories
     */
    public SelectionPosition position                  = new SelectionPosition();

    /**
     * Favorite channel ids
     */
    public List<Integer> favoriteIds                   = new ArrayList<>();

    /**
     * Removes a channel from the favorite ids.
     * @param liveId channel identifier that was removed
     */
    public void removeFavorite(int liveId) {
        // remove(Integer.valueOf(...)) removes by value, whereas remove(int) would treat liveId as
        // an index. Only the first occurrence goes, so an id added twice stays in the list once.
        if (favoriteIds.contains(liveId)){
            favoriteIds.remove(Integer.valueOf(liveId));
        }
    }

    /**
     * Puts a channel at the top of the favorites collection
     * @param liveId channel identifier to add
     */
    public void addFavorite(int liveId) {
        // There is no duplicate check. An id already present is inserted again, and
        // getFavoriteLives then lists that channel twice. Newest ids come first.
        favoriteIds.add(0, liveId);
    }

    /**
     * Checks whether a channel is currently in the favorites list
     * @param liveId channel identifier to look up
     * @return true if the channel is favorited
     */
    public boolean isFavorite(int liveId){
        return favoriteIds.contains(liveId);
    }

    /**
     * Returns the category identifier for the currently selected category
     * @return category id or 0 if nothing is selected
     */
    public int getCategoryId(){
        // Returns 0 when categories is unset or the category position lies outside the list,
        // including negative positions.
        int categoryId = 0;
        if (this.categories == null){
            return 0;
        }
        int findPos = position.getCategoryPos();

        for (int i = 0; i < this.categories.size(); i++) {
            if (i == findPos){
                categoryId = this.categories.get(i).category_id;
                break;
            }
        }
        return categoryId;
    }

    /**
     * Returns the current category index
     * @return category position
     */
    public int getCategoryPos(){
        return position.getCategoryPos();
    }

    /**
     * Returns the current channel index within the category
     * @return channel position
     */
    public int getChannelPos(){
        return position.getChannelPos();
    }

    /**
     * Returns the current stream URL index
     * @return URL position
     */
    public int getUrlPos(){
        return position.getUrlPos();
    }

    /**
     * When the favorites category is selected, moves the selection to the
     * channel's position in the other categories.
     * @param liveId channel identifier to locate
     */
    private void locateChannel(int liveId){
        // Acts only while favorites is selected. Category 0 is skipped so the channel is found in
        // a regular category. LiveInfo.category_id serves as the channel id here, as it does
        // throughout this class. The first match wins; with no match the selection is unchanged.
        if (getCategoryPos() == FAVORITE) {
            for (int i = 1; i < categories.size(); i++) {
                ChildCategoryData category = categories.get(i);
                List<LiveInfo> channels = category.contents;
                for (int j = 0; j < channels.size(); j++) {
                    LiveInfo details = channels.get(j);
                    if (details.category_id == liveId){
                        setCategoryPos(i);
                        setChannelPos(j);
                        return;
                    }
                }
            }
        }

    }

    /**
     * Retrieves the names of all categories
     * @return list of category names
     */
    public List<String> getCategoryNames(){
        List<String> categoryNames = new ArrayList<String>();
        // Requires categories to be set. Names follow category order, with index 0 being
        // favorites.
        for (ChildCategoryData category : categories) {
            categoryNames.add(category.categoryName);
        }
        return categoryNames;
    }

    /**
     * Returns the currently selected channel details
     * @return live details or null when no live is available
     */
    public LiveInfo getCurrentLive(){
        if (categories == null) return null;
        int categoryPos = position.getCategoryPos();
        int channelPosition = position.getChannelPos();
        int urlPos		= position.getUrlPos();

        // In favorites, the channel position indexes getFavoriteLives(). That list follows
        // favoriteIds order and skips unknown ids, so it can differ from the raw contents of
        // category 0.
        if (categoryPos == FAVORITE){
            List<LiveInfo> fav = getFavoriteLives();
            // A channel position of -1 (NO_POS) yields null.
            if (fav.size() > channelPosition && channelPosition >= 0){
                return fav.get(channelPosition);
            }
        } else if (categories.size() > categoryPos){
            List<LiveInfo> channels = categories.get(categoryPos).contents;
            if (channels != null
                    && channels.size() > channelPosition
                    && channelPosition >= 0){
                return channels.get(channelPosition);
            }
        }

        return null;
    }

    /**
     * Returns the streaming URL for the currently selected channel
     * @return stream url or empty string when none available
     */
    public String getStreamUrl(){
        String result = "";
        LiveInfo live = getCurrentLive();

        if (live == null) return result;
        List<LiveUrls> urls = live.live_urls;

        // Empty string when nothing is selected or the URL index is at or past the end of
        // live_urls.
        if (urls != null && position.getUrlPos() < urls.size()){
            result = urls.get(position.getUrlPos()).url;
        }
        return result;
    }

    /**
     * Returns the stream title for the current URL
     * @return urls title or empty string if missing
     */
    public String getStreamTitle() {
        String result = "";
        LiveInfo live = getCurrentLive();
        if (live == null)return result;
        List<LiveUrls> urls = live.live_urls;
        if (urls != null && getUrlPos() <  urls.size()){
            result = urls.get(getUrlPos()).title;
        }
        return result;
    }

    /**
     * Returns the channel name for the current selection
     * @return channel name or empty string if not available
     */
    public String getChannelName(){
        String result = "";
        LiveInfo live = getCurrentLive();
        if (live == null) return result;
        result = live.channelName;
        return result;
    }

    /**
     * Returns the current live identifier
     * @return live id or 0 when nothing is selected
     */
    public int getCurrentLiveId(){
        // 0 doubles as "nothing selected"; addFavoriteKeepingSelection and removeFavoriteKeepingSelection rely on this.
        int liveId = 0;
        LiveInfo live = getCurrentLive();
        if (live !=null){
            liveId = live.category_id;
        }
        return liveId;
    }

    /**
     * Returns the channels of the requested category pos
     * @param pos category position
     * @return list of channels
     */
    public List<LiveInfo> getChannels(int pos){
        // An out-of-range position gets a new empty list. Otherwise the category's own list is
        // returned, so changing it alters the stored categories. Position 0 gives the server's
        // favorites in their stored order, not in favoriteIds order.
        if (pos >= categories.size()) {
            return new ArrayList<LiveInfo>();
        }else {
            return categories.get(pos).contents;
        }

    }

    /**
     * Locates the index of the channel with the given id in the favorites
     * @param liveId channel identifier to find
     * @return index or current position when not found
     */
    private int indexOfChannel(String liveId){
        // Ids are compared as strings. When the channel is not among the favorites, the current
        // channel position is returned so the selection does not move.
        List<LiveInfo> currFavoriteChannels = getFavoriteLives();
        for (int i = 0; i < currFavoriteChannels.size(); i++) {
            LiveInfo live = currFavoriteChannels.get(i);
            String serverId = String.valueOf(live.category_id);
            if (TextUtils.equals(liveId, serverId)){
                return i;
            }
        }

        return getChannelPos();
    }

    /**
     * Returns the number of streaming URLs for the current channel
     * @return URL count or 0 when none available
     */
    public int getUrlCount(){
        LiveInfo live = getCurrentLive();
        if (live == null) return 0;
        List<LiveUrls> urls = live.live_urls;
        if (urls == null) return 0;
        return urls.size();
    }

    /**
     * Checks whether there is a URL at the given index
     * @param pos URL index to verify
     * @return true when the URL exists
     */
    public boolean hasUrlAt(int pos){
        return getUrlCount() > pos;
    }

    /**
     * Adds a channel to the top of the favorites. While the favorites category
     * is selected, the current channel stays selected.
     * @param liveId channel identifier to add
     */
    public void addFavoriteKeepingSelection(int liveId){
        // The current channel id must be read before adding. Inserting at index 0 shifts every
        // favorite down by one, e.g. a selected channel at index 2 moves to index 3, and
        // indexOfChannel then finds its new index.
        if (getCategoryPos() == FAVORITE){
            int currChannel = getCurrentLiveId();

            addFavorite(liveId);

            // Keep the previously selected channel selected
            if (currChannel != 0){
                setChannelPos(indexOfChannel(String.valueOf(currChannel)));
            }
        } else {
            addFavorite(liveId);
        }
    }

    /**
     * Checks whether there is anything to play
     * @return true when there are stream URLs available
     */
    public boolean hasStreamUrls() {
        LiveInfo live = getCurrentLive();
        if (live == null) return false;

        List<LiveUrls> urls = live.live_urls;
        if (urls == null || urls.size() <= 0) return false;
        return true;
    }

    /**
     * Removes a channel from the favorites collection. While the favorites
     * category is selected, the selection is moved accordingly.
     * @param liveId channel identifier to remove
     */
    public void removeFavoriteKeepingSelection(int liveId){

        if (getCategoryPos() == FAVORITE){
            // Read before removal for the same reason as in addFavoriteKeepingSelection. Removing a favorite above
            // the selected one moves the selection up, e.g. from index 3 to 2.
            int currChannel = getCurrentLiveId();
            removeFavorite(liveId);

            // Keep another current channel selected; otherwise locate the
            // removed channel in the other categories
            int favoriteCount = getFavoriteLives().size();
            // If favorites became empty or the removed channel was the selected one, the selection
            // moves to that channel in a regular category instead.
            if (favoriteCount != 0 && (currChannel != liveId)){
                if (currChannel != 0){
                    setChannelPos(indexOfChannel(String.valueOf(currChannel)));
                }
            } else {
                locateChannel(liveId);
            }
        } else {
            removeFavorite(liveId);
        }
    }

    /**
     * Updates the selected category index
     * @param pos category position to select
     */
    public void setCategoryPos(int pos){
        position.setCategoryPos(pos);
    }

    /**
     * Updates the selected channel index
     * @param pos channel position to select
     */
    public void setChannelPos(int pos){
        position.setChannelPos(pos);
    }

    /**
     * Updates the preferred streaming url index
     * @param pos url index to remember
     */
    public void setUrlPos(int pos){
        position.setUrlPos(pos);
    }

    /**
     * Returns the currently favorited channels
     * @return list of channel details
     */
    public List<LiveInfo> getFavoriteLives(){
        List<LiveInfo> favoriteChannels = new ArrayList<LiveInfo>();
        // Ids with no matching channel in any category are dropped, so indexes in this list can
        // differ from indexes in favoriteIds.
        for (Integer favoriteId : favoriteIds) {
            LiveInfo live = findLiveById(favoriteId);
            if (live != null){
                favoriteChannels.add(live);
            }
        }
        return favoriteChannels;
    }

    /**
     * Returns the favorite identifiers collection
     * @return favorite ids
     */
    public List<Integer> getFavoriteIds(){
        // Returns the live list; changes made by the caller change this navigator's favorites.
        return favoriteIds;
    }

    /**
     * Finds the channel details that match the provided id across all categories
     * @param liveId channel identifier to match
     * @return channel details or null when not found
     */
    private LiveInfo findLiveById(int liveId){
        // Searches every category, favorites included. The first match wins; unset categories
        // yields null.
        int categoryAmount = this.categories == null ? 0 : categories.size();

        for (int i = 0; i < categoryAmount; i++) {
            List<LiveInfo> channelDetails = categories.get(i).contents;
            for (LiveInfo liveInfo : channelDetails) {
                if (liveInfo.category_id == liveId){
                    return liveInfo;
                }
            }

        }

        return null;
    }

    /**
     * Returns all loaded categories from server response
     * @return category list
     */
    public List<ChildCategoryData> getCategories(){
        return categories;
    }

    /**
     * Stores the provided category list and resorts favorites
     * @param categories category list from server
     */
    public void setCategories(List<ChildCategoryData> categories){
        // categories must be assigned before sortFavorites, which reads them. Favorite ids are
        // then rebuilt from the server's category 0, discarding local adds and removes.
        this.categories = categories;
        sortFavorites();
    }

    /**
     * Returns whether the current channel is a favorite
     * @return true when the current channel is favorited
     */
    public boolean isCurrentFavorite(){
        int currentLive = getCurrentLiveId();
        return favoriteIds.contains(currentLive);
    }

    /**
     * Restores the default positions
     */
    public void reset(){
        // Same defaults as a new SelectionPosition: first regular category, no channel, first URL.
        position.setCategoryPos(1);
        position.setChannelPos(NO_POS);
        position.setUrlPos(0);
    }

    /**
     * Update all the positions at once
     * @param categoryPosition category index
     * @param channelPosition channel index
     * @param urlPos URL index
     */
    public void setPositions(int categoryPosition, int channelPosition, int urlPos){
        setCategoryPos(categoryPosition);
        setChannelPos(channelPosition);
        setUrlPos(urlPos);
    }

    /**
     * Compares current selection with the provided category and live identifiers
     * @param categoryId category id to compare
     * @param liveId live id to compare
     * @return true when both match the current selection
     */
    public boolean matchesSelection(String categoryId, String liveId){
        int currCategoryId = getCategoryId();
        int currLiveId = getCurrentLiveId();

        // Null arguments never match. With nothing selected, both current ids are 0, so the
        // arguments "0" and "0" match.
        if (categoryId != null && liveId != null){
            return categoryId.equals(String.valueOf(currCategoryId))
                    && liveId.equals(String.valueOf(currLiveId));
        }

        return false;
    }

    /**
     * Checks for a short category list
     * @return true if the category list has at most two items
     */
    public boolean isShortCategoryList() {
        return categories != null && categories.size() <= 2;
    }

    /**
     * Locates the channel matching the supplied identifiers and stores its positions
     * @param categoryId category identifier
     * @param liveId channel identifier
     */
    public void selectByIds(String categoryId, String liveId){
        Logger.info("categoryId:"+categoryId+",liveId:"+liveId);
        // These are the defaults when nothing matches: category 1, channel 0. Every match
        // overwrites them, so the last one found wins.
        int currCategoryPos = 1;
        int currChannelPos = 0;
        int categoryAmount = this.categories == null ? 0 : categories.size();

        //Find the positions of the matching channel
        for (int i = 0; i < categoryAmount; i++) {
            ChildCategoryData category = categories.get(i);

            // Favorites use getFavoriteLives() so the channel index lines up with
            // getCurrentLive(). A channel matches only under the category whose id was passed in.
            List<LiveInfo> channelDetails = i == 0 ? getFavoriteLives() : category.contents;

            for (int j = 0; j < channelDetails.size(); j++) {
                LiveInfo live = channelDetails.get(j);
                String liveIdText = String.valueOf(live.category_id);
                String categoryIdText = String.valueOf(category.category_id);
                if (liveIdText.equals(liveId) && categoryIdText.equals(categoryId)){
                    currCategoryPos = i;
                    currChannelPos = j;
                }
            }
        }

        setCategoryPos(currCategoryPos);
        setChannelPos(currChannelPos);
        Logger.info("currCategoryPos："+currCategoryPos+",currChannelPos:"+currChannelPos);
    }

    private void sortFavorites() {
        // With categories unset, favoriteIds is left unchanged; with an empty list, it is cleared.
        if (categories == null){
            return;
        }
        favoriteIds.clear();
        if (categories.size() > 0){
            List<LiveInfo> infos = categories.get(0).contents;
            // Sorts category 0's list in place, latest favorite time first; favoriteIds takes that
            // order.
            Collections.sort(infos, (o1, o2) -> Long.compare(o2.getFavTime(), o1.getFavTime()));

            for (LiveInfo liveInfo : infos) {
                favoriteIds.add(liveInfo.category_id);
            }
        }
    }


}
