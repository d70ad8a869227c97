package app.vod.detail;

import android.text.TextUtils;

import androidx.annotation.LayoutRes;

import com.lornevik.vod.R;
import com.lornevik.vod.net.response.info.DetailInfo;
import com.lornevik.vod.net.response.info.FeatureInfo;
import com.lornevik.vod.net.response.info.SubtitleInfo;
import com.lornevik.vod.net.response.info.UrlInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A loaded VOD detail together with the chosen feature (source) and url (episode) in it.
 * Source index 1 is a series (a feature holds several episodes), 2 a movie whose features are
 * alternative sources of one video.
 */
public class VodDetailHelper {

    public static final int SOURCE_SERIES = 1;
    public static final int SOURCE_MOVIE = 2;

    /**
     * Item layout of an episode list and the number of columns of its grid.
     */
    public static class ItemLayout {
        public int spanCount;
        @LayoutRes
        public int layoutRes;

        public ItemLayout(int spanCount, @LayoutRes int layoutRes) {
            this.spanCount = spanCount;
            this.layoutRes = layoutRes;
        }
    }

    public static class ItemLayoutSpec extends ItemLayout {
        public ItemLayoutSpec(int spanCount, @LayoutRes int layoutRes) {
            super(spanCount, layoutRes);
        }
    }

    public final String productId;
    public final DetailInfo info;
    public int featureIndex;
    public int urlIndex;

    public VodDetailHelper(String productId, DetailInfo info) {
        this.productId = productId;
        this.info = info;
        // Starts on the feature the detail names by provider_id, else on the first one.
        List<FeatureInfo> features = getFeatures();
        for (int i = 0; i < features.size(); i++) {
            if (features.get(i) != null && !TextUtils.isEmpty(info.provider_id)
                    && info.provider_id.equals(features.get(i).provider_id)) {
                featureIndex = i;
                break;
            }
        }
    }

    private List<FeatureInfo> getFeatures() {
        return info.features == null ? Collections.<FeatureInfo>emptyList() : info.features;
    }

    private FeatureInfo getFeature() {
        List<FeatureInfo> features = getFeatures();
        return featureIndex >= 0 && featureIndex < features.size() ? features.get(featureIndex) : null;
    }

    private UrlInfo getUrlInfo() {
        List<UrlInfo> urls = getUrls();
        return urlIndex >= 0 && urlIndex < urls.size() ? urls.get(urlIndex) : null;
    }

    public int getSourceType() {
        for (FeatureInfo feature : getFeatures()) {
            if (feature != null && feature.urls != null && feature.urls.size() > 1) {
                return SOURCE_SERIES;
            }
        }
        return SOURCE_MOVIE;
    }

    public int getFeatureIndex() {
        return featureIndex;
    }

    public int getUrlIndex() {
        return urlIndex;
    }

    public void selectFeatureUrl(int featureIndex, int urlIndex) {
        this.featureIndex = featureIndex;
        this.urlIndex = urlIndex;
    }

    public List<String> getFeatureTitles() {
        List<String> titles = new ArrayList<>();
        for (FeatureInfo feature : getFeatures()) {
            titles.add(feature == null ? "" : feature.title);
        }
        return titles;
    }

    public boolean hasSingleFeature() {
        return getFeatures().size() <= 1;
    }

    public boolean hasMultipleFeatures() {
        return getFeatures().size() > 1;
    }

    public boolean isOutOfRange(int featureIndex) {
        return featureIndex < 0 || featureIndex >= getFeatures().size();
    }

    public boolean isCurrentFeature(int featureIndex) {
        return this.featureIndex == featureIndex;
    }

    /**
     * True for the episode playing now and for a position the feature does not have.
     */
    public boolean isCurrentOrMissing(int position, int featureIndex) {
        if (isOutOfRange(featureIndex) || position < 0 || position >= getUrlsAt(featureIndex).size()) {
            return true;
        }
        return featureIndex == this.featureIndex && position == urlIndex;
    }

    /** Urls (episodes) of the current feature. */
    public List<UrlInfo> getUrls() {
        return getUrlsAt(featureIndex);
    }

    public List<UrlInfo> getUrlsAt(int featureIndex) {
        if (isOutOfRange(featureIndex)) return Collections.emptyList();
        FeatureInfo feature = getFeatures().get(featureIndex);
        return feature == null || feature.urls == null ? Collections.<UrlInfo>emptyList() : feature.urls;
    }

    public String getCurrentUrl() {
        UrlInfo urlInfo = getUrlInfo();
        return urlInfo == null ? null : urlInfo.source;
    }

    /** The url of the next episode in the current feature, or null after the last one. */
    public String getNextUrl() {
        List<UrlInfo> urls = getUrls();
        int next = urlIndex + 1;
        return next >= 0 && next < urls.size() ? urls.get(next).source : null;
    }

    public boolean hasSubtitles() {
        return !getSubtitles().isEmpty();
    }

    public List<SubtitleInfo> getSubtitles() {
        UrlInfo urlInfo = getUrlInfo();
        return urlInfo == null || urlInfo.sub == null ? Collections.<SubtitleInfo>emptyList() : urlInfo.sub;
    }

    public List<String> getSubtitleSources() {
        List<String> sources = new ArrayList<>();
        for (SubtitleInfo subtitle : getSubtitles()) {
            sources.add(subtitle.sub_source);
        }
        return sources;
    }

    /** Index of the subtitle with this disc in the current url; 0 when none matches. */
    public int getSubtitleIndex(String disc) {
        List<SubtitleInfo> subtitles = getSubtitles();
        for (int i = 0; i < subtitles.size(); i++) {
            if (subtitles.get(i).disc != null && subtitles.get(i).disc.equals(disc)) {
                return i;
            }
        }
        return 0;
    }

    public String getSubtitleDisc(int position) {
        List<SubtitleInfo> subtitles = getSubtitles();
        return position >= 0 && position < subtitles.size() ? subtitles.get(position).disc : null;
    }

    /** The saved play position; the server keeps seconds, the player takes milliseconds. */
    public long getProgress() {
        return info.progress * 1000L;
    }

    /** The provider the playing episode is filed under: its feature's provider_id. */
    public String getProviderId() {
        FeatureInfo feature = getFeature();
        return feature == null || TextUtils.isEmpty(feature.provider_id) ? info.provider_id : feature.provider_id;
    }

    public String getListSort() {
        UrlInfo urlInfo = getUrlInfo();
        return urlInfo == null ? null : urlInfo.listSort;
    }

    /** Title for the full screen bar: the video title, for a series followed by the episode. */
    public String getDisplayTitle() {
        UrlInfo urlInfo = getUrlInfo();
        if (getSourceType() == SOURCE_SERIES && urlInfo != null && !TextUtils.isEmpty(urlInfo.name)) {
            return info.title + " " + urlInfo.name;
        }
        return info.title;
    }

    public VodDetailState getState() {
        return new VodDetailState(info);
    }

    private boolean hasWatchPoints() {
        for (UrlInfo urlInfo : getUrls()) {
            if (!TextUtils.isEmpty(urlInfo.watch_point)) return true;
        }
        return false;
    }

    @LayoutRes
    public int getLayoutRes() {
        return hasWatchPoints() ? R.layout.vod_series_item_watch : R.layout.vod_series_item;
    }

    public ItemLayoutSpec getItemLayout() {
        return new ItemLayoutSpec(hasWatchPoints() ? 3 : 5, getLayoutRes());
    }

    public ItemLayout getFullScreenItemLayout() {
        return new ItemLayout(hasWatchPoints() ? 2 : 4, getLayoutRes());
    }
}
