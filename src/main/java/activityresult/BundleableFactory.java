/*
 * A single class whose kind picks among small callbacks. fromBundle rebuilds a heart rating for
 * kind 1, a star rating for kind 3, or a timeline window for any other kind. The same instance
 * also acts as an extractors factory that returns one container extractor, as a reflective
 * supplier of an extractor constructor, and as a listener event that reports the first rendered
 * frame.
 */
package activityresult;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.reflect.Constructor;
import java.util.Map;

import analytics.AnalyticsListener;
import container.ContainerExtractor;
import extractor.DefaultExtractorsFactory;
import extractor.Extractor;
import extractor.ExtractorsFactory;
import util.Assertions;
import util.FlagSet;
import util.ListenerSet;

public final class BundleableFactory implements ListenerSet.Event, Bundleable.Creator, ListenerSet.IterationFinishedEvent, DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier, ExtractorsFactory, TextInputLayout.f_2 {
    public final int kind;

    public BundleableFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Bundleable fromBundle(Bundle bundle) {
        switch (kind) {
            case 1:
                String ratedKey = HeartRating.FIELD_RATED;
                // The bundle's rating type must be 0, else checkArgument throws
                // IllegalArgumentException.
                Assertions.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 0);
                // A missing or false rated flag gives an unrated heart rating; otherwise the heart
                // flag is read, defaulting to false.
                HeartRating heartRating = bundle.getBoolean(HeartRating.FIELD_RATED, false) ? new HeartRating(bundle.getBoolean(HeartRating.FIELD_IS_HEART, false)) : new HeartRating();
                return heartRating;
            case 3:
                String maxStarsKey = StarRating.FIELD_MAX_STARS;
                Assertions.checkArgument(bundle.getInt(Rating.FIELD_RATING_TYPE, -1) == 2);
                // Max stars defaults to 5. A star value of -1, which is also the default when the
                // key is absent, means unrated, so a bundle with no rating gives an unrated
                // five-star rating.
                int maxStars = bundle.getInt(StarRating.FIELD_MAX_STARS, 5);
                float starRating = bundle.getFloat(StarRating.FIELD_STAR_RATING, -1f);
                return starRating == -1f ? new StarRating(maxStars) : new StarRating(starRating, maxStars);
            default:
                Bundle mediaItemBundle = bundle.getBundle(Timeline.Window.FIELD_MEDIA_ITEM);
                // A missing media item bundle gives MediaItem.EMPTY rather than null.
                MediaItem mediaItem = mediaItemBundle != null ? (MediaItem) MediaItem.CREATOR.fromBundle(mediaItemBundle) : MediaItem.EMPTY;
                // Absent time fields fall back to -9223372036854775807, as does durationUs below;
                // the default position, period indices and first-period position fall back to 0.
                long presentationStartTimeMs = bundle.getLong(Timeline.Window.FIELD_PRESENTATION_START_TIME_MS, -9223372036854775807L);
                long windowStartTimeMs = bundle.getLong(Timeline.Window.FIELD_WINDOW_START_TIME_MS, -9223372036854775807L);
                long elapsedRealtimeEpochOffsetMs = bundle.getLong(Timeline.Window.FIELD_ELAPSED_REALTIME_EPOCH_OFFSET_MS, -9223372036854775807L);
                boolean isSeekable = bundle.getBoolean(Timeline.Window.FIELD_IS_SEEKABLE, false);
                boolean isDynamic = bundle.getBoolean(Timeline.Window.FIELD_IS_DYNAMIC, false);
                Bundle liveConfigurationBundle = bundle.getBundle(Timeline.Window.FIELD_LIVE_CONFIGURATION);
                MediaItem.LiveConfiguration liveConfiguration = liveConfigurationBundle != null ? (MediaItem.LiveConfiguration) MediaItem.LiveConfiguration.CREATOR.fromBundle(liveConfigurationBundle) : null;
                boolean isPlaceholder = bundle.getBoolean(Timeline.Window.FIELD_IS_PLACEHOLDER, false);
                long defaultPositionUs = bundle.getLong(Timeline.Window.FIELD_DEFAULT_POSITION_US, 0);
                long durationUs = bundle.getLong(Timeline.Window.FIELD_DURATION_US, -9223372036854775807L);
                int firstPeriodIndex = bundle.getInt(Timeline.Window.FIELD_FIRST_PERIOD_INDEX, 0);
                int lastPeriodIndex = bundle.getInt(Timeline.Window.FIELD_LAST_PERIOD_INDEX, 0);
                long positionInFirstPeriodUs = bundle.getLong(Timeline.Window.FIELD_POSITION_IN_FIRST_PERIOD_US, 0);
                Timeline.Window window = new Timeline.Window();
                // The uid is always SINGLE_WINDOW_UID, since the bundle is not read for one. The
                // placeholder flag is applied separately because this set call does not pass it.
                window.set(Timeline.Window.SINGLE_WINDOW_UID, mediaItem, null, presentationStartTimeMs, windowStartTimeMs, elapsedRealtimeEpochOffsetMs, isSeekable, isDynamic, liveConfiguration, defaultPositionUs, durationUs, firstPeriodIndex, lastPeriodIndex, positionInFirstPeriodUs);
                window.isPlaceholder = isPlaceholder;
                return window;
        }
    }

    public final Extractor[] createExtractors() {
        return new Extractor[]{new ContainerExtractor()};
    }

    @Override
    public final Extractor[] createExtractors(Uri uri, Map map) {
        return createExtractors();
    }

    @Override
    public final Constructor getExtractorConstructor() throws ClassNotFoundException, NoSuchMethodException {
        int[] extractorOrder = DefaultExtractorsFactory.DEFAULT_EXTRACTOR_ORDER;
        return Class.forName("com.google.android.exoplayer2.decoder.midi.MidiExtractor").asSubclass(Extractor.class).getConstructor(new Class[0]);
    }

    @Override
    public final void accept(Object listener, FlagSet flags) {
        AnalyticsListener analyticsListener = (AnalyticsListener) listener;
    }

    /**
     * Listener-set event that calls onRenderedFirstFrame on the listener it is given.
     */
    @Override
    public final void invoke(Object listener) {
        ((Player.Listener) listener).onRenderedFirstFrame();
    }
}
