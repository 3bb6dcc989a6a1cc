/*
 * Base renderer that keeps a lifecycle state, the current sample stream with its formats and time
 * offset, and how far samples have been read. Each lifecycle method asserts the state it expects
 * and then calls a hook that subclasses override. Subclasses pull data through readSource, which
 * shifts times by the stream offset. It also updates the reading position that hasReadStreamToEnd
 * and replaceStream consult.
 */
package activityresult;

import java.io.IOException;

import analytics.PlayerId;
import decoder.DecoderInputBuffer;
import mediacodec.MediaCodecUtil;
import source.SampleStream;
import util.Assertions;
import util.MediaClock;

public abstract class BaseRenderer implements Renderer, RendererCapabilities {
    public Format[] streamFormats;
    /**
     * Set while createRendererException queries supportsFormat, so a nested call made from
     * supportsFormat skips the query rather than recursing.
     */
    public boolean isHandlingError;
    public final androidx.room.i_2 inputBuffer;
    public SampleStream stream;
    public RendererConfiguration configuration;
    public final int trackType;
    public PlayerId streamInfo;
    public boolean streamIsFinal;
    /**
     * 0 after construction or disable, 1 after enable or stop, 2 after start.
     */
    public int state;
    public long streamOffset;
    public int index;
    /**
     * Highest sample time read so far, or Long.MIN_VALUE before any stream is set and once the end
     * of the stream has been read.
     */
    public long readingPositionUs;

    public BaseRenderer(int trackType) {
        this.trackType = trackType;
        inputBuffer = new androidx.room.i_2();
        readingPositionUs = Long.MIN_VALUE;
    }

    @Override
    public final int getTrackType() {
        return trackType;
    }

    /**
     * Allowed only from state 0. onEnabled runs before replaceStream. readingPositionUs is then
     * overwritten with positionUs, replacing whatever replaceStream set, before onPositionReset
     * receives that position.
     */
    @Override
    public final void enable(RendererConfiguration rendererConfiguration, Format[] formats, SampleStream sampleStream, long positionUs, boolean joining, boolean mayRenderStartOfStream, long startPositionUs, long offsetUs) throws PlayerException {
        Assertions.checkState(state == 0);
        configuration = rendererConfiguration;
        state = 1;
        onEnabled(joining, mayRenderStartOfStream);
        replaceStream(formats, sampleStream, startPositionUs, offsetUs);
        streamIsFinal = false;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, joining);
    }

    public void onEnabled(boolean joining, boolean mayRenderStartOfStream) throws PlayerException {
    }

    public void onStarted() throws PlayerException {
    }

    public void onStopped() {
    }

    public void onReset() {
    }

    /**
     * Fails while streamIsFinal is true. If the previous stream was read to its end, reading
     * resumes at startPositionUs; otherwise the current reading position is kept.
     */
    @Override
    public final void replaceStream(Format[] formats, SampleStream sampleStream, long startPositionUs, long offsetUs) throws PlayerException {
        Assertions.checkState(!streamIsFinal);
        stream = sampleStream;
        if (readingPositionUs == Long.MIN_VALUE) {
            readingPositionUs = startPositionUs;
        }
        streamFormats = formats;
        streamOffset = offsetUs;
        onStreamChanged(formats, startPositionUs, offsetUs);
    }

    @Override
    public final void setCurrentStreamFinal() {
        streamIsFinal = true;
    }

    @Override
    public final void start() throws PlayerException {
        Assertions.checkState(state == 1);
        state = 2;
        onStarted();
    }

    @Override
    public final void stop() {
        Assertions.checkState(state == 2);
        state = 1;
        onStopped();
    }

    /**
     * Allowed only from state 1, so a started renderer must be stopped first. Clearing the final
     * flag lets the next enable pass the check in replaceStream.
     */
    @Override
    public final void disable() {
        Assertions.checkState(state == 1);
        inputBuffer.a();
        state = 0;
        stream = null;
        streamFormats = null;
        streamIsFinal = false;
        onDisable();
    }

    @Override
    public final void reset() {
        Assertions.checkState(state == 0);
        inputBuffer.a();
        onReset();
    }

    @Override
    public final int getState() {
        return state;
    }

    @Override
    public final SampleStream getStream() {
        return stream;
    }

    @Override
    public final boolean hasReadStreamToEnd() {
        return readingPositionUs == Long.MIN_VALUE;
    }

    @Override
    public final long getReadingPositionUs() {
        return readingPositionUs;
    }

    /**
     * Has no state check; it clears the final flag, moves the reading position and tells the
     * subclass with joining false.
     */
    @Override
    public final void resetPosition(long positionUs) throws PlayerException {
        streamIsFinal = false;
        readingPositionUs = positionUs;
        onPositionReset(positionUs, false);
    }

    @Override
    public final boolean isCurrentStreamFinal() {
        return streamIsFinal;
    }

    @Override
    public MediaClock getMediaClock() {
        return null;
    }

    public final PlayerException createDrmRendererException(MediaCodecUtil.DecoderQueryException error, Format format) {
        return createRendererException(4002, format, error, false);
    }

    /**
     * Format support defaults to 4 and stays 4 when there is no format or during a nested call.
     * Otherwise only the low three bits of supportsFormat are kept, e.g. 27 & 7 = 3. A
     * PlayerException from the query keeps the default; any other throwable is rethrown after the
     * flag is cleared.
     */
    public final PlayerException createRendererException(int errorCode, Format format, Exception cause, boolean isRecoverable) {
        int formatSupport = 4;
        if (format != null && !isHandlingError) {
            isHandlingError = true;
            try {
                int supportsFormatResult = supportsFormat(format);
                isHandlingError = false;
                formatSupport = supportsFormatResult & 7;
            } catch (PlayerException e) {
                isHandlingError = false;
            } catch (Throwable th) {
                isHandlingError = false;
                throw th;
            }
        }
        return new PlayerException(1, cause, errorCode, getName(), index, format, formatSupport, isRecoverable);
    }

    @Override
    public final BaseRenderer getCapabilities() {
        return this;
    }

    @Override
    public int supportsMixedMimeTypeAdaptation() throws PlayerException {
        return 0;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws PlayerException {
    }

    @Override
    public void setPlaybackSpeed(float currentPlaybackSpeed, float targetPlaybackSpeed) {
    }

    /**
     * getClass() acts as a null check: with no stream, e.g. after disable, it throws
     * NullPointerException.
     */
    @Override
    public final void maybeThrowStreamError() throws IOException {
        SampleStream sampleStream = stream;
        sampleStream.getClass();
        sampleStream.maybeThrowError();
    }

    public abstract void onDisable();

    @Override
    public final void init(int index, PlayerId playerId) {
        this.index = index;
        streamInfo = playerId;
    }

    public abstract void onPositionReset(long positionUs, boolean joining) throws PlayerException;
    
    public abstract void onStreamChanged(Format[] formats, long startPositionUs, long offsetUs) throws PlayerException;

    // -4 means a sample was read into the buffer, -5 means a format was read into the holder.
    public final int readSource(androidx.room.i_2 formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // On a sample with flag 4, the reading position becomes Long.MIN_VALUE and -3 is returned
        // unless the stream is final. Other samples are shifted: timeUs 1000 with offset 500
        // becomes 1500, and readingPositionUs rises to at least 1500. A read format's subsample
        // offset of 200 becomes 700; Long.MAX_VALUE is left unchanged.
        SampleStream sampleStream = stream;
        sampleStream.getClass();
        int result = sampleStream.readData(formatHolder, buffer, readFlags);
        if (result == -4) {
            if (buffer.getFlag(4)) {
                readingPositionUs = Long.MIN_VALUE;
                return streamIsFinal ? -4 : -3;
            }
            long timeUs = buffer.timeUs + streamOffset;
            buffer.timeUs = timeUs;
            readingPositionUs = Math.max(readingPositionUs, timeUs);
        } else if (result == -5) {
            Format format = (Format) formatHolder.b;
            format.getClass();
            if (format.subsampleOffsetUs != Long.MAX_VALUE) {
                Format.Builder builder = format.buildUpon();
                builder.subsampleOffsetUs = format.subsampleOffsetUs + streamOffset;
                formatHolder.b = builder.build();
            }
        }
        return result;
    }
    
}
