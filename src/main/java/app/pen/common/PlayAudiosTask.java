/*
 * Coroutine body that AudioPlayerManager.playAudios launches on a main-thread scope to queue and
 * start a list of audio paths on the shared ExoPlayer. It drops the request when the player is
 * already loading or playing, then strips blank paths, builds the player on first use, turns each
 * path into a MediaItem, attaches a PlayerEventListener and calls prepare and play. The listener
 * ends the session on completion or error by detaching itself, stopping the manager and running
 * onComplete; onComplete is also called at once when the request is dropped or left empty.
 */
package app.pen.common;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.activity.Utils;

import app.utils.Logger;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.exoplayer2.ExoPlayer.Builder;
@DebugMetadata(c = "com.welrora.xzwy.utils.ExoPlayerAudioManager$playAudios$1", f = "ExoPlayerAudioManager.kt", l = {}, m = "invokeSuspend")
public final class PlayAudiosTask extends SuspendLambda implements Function2<Object, Object, Object> {
    // The second argument becomes onComplete and the third the path list; the last is the
    // coroutine's continuation.
    public PlayAudiosTask(AudioPlayerManager audioPlayerManager, Function0<Unit> continuation, List<String> continuation2, Continuation<? super PlayAudiosTask> continuation3) {
        super(2, (Continuation) continuation3);
        this.manager = audioPlayerManager;
        this.onComplete = continuation;
        this.audioPaths = continuation2;
    }

    public final AudioPlayerManager manager;
    public final Function0<Unit> onComplete;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a fresh instance sharing the same manager, callback and list.
        return (Continuation<Unit>) (Continuation) new PlayAudiosTask(manager, onComplete, audioPaths, (Continuation) continuation);
    }

    public final List<String> audioPaths;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invokeSuspend has no suspension points, so the whole body runs in this one call.
        return ((PlayAudiosTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure.
        kotlin.ResultKt.throwOnFailure(obj);

        AudioPlayerManager player = manager;

        ExoPlayer currentPlayer = player.player;
        Function0<Unit> function0 = onComplete;
        if (currentPlayer != null) {
            boolean busy;
            if (currentPlayer.isLoading()) {
                busy = true;
            } else {
                ExoPlayer player2 = manager.player;
                Intrinsics.checkNotNull(player2);
                // Counts as busy only while actively playing: ready, play-when-ready set and no
                // suppression. A paused or ended player counts as free, so new items are added to
                // whatever playlist it still holds.
                busy = player2.getPlaybackState() == Player.STATE_READY && player2.getPlayWhenReady() && player2.getPlaybackSuppressionReason() == Player.PLAYBACK_SUPPRESSION_REASON_NONE;
            }
            // 如果当前有播放任务且其他音频没有播放完成，则此次播放不生效

            if (busy) {
                boolean enabled = Logger.enabled;
                AudioPlayerManager.SingletonHolder companion = AudioPlayerManager.companion;
                Logger.log("b", "其他资源播放中...");
                if (function0 != null) {
                    // The dropped request still reports completion at once, so callers don't wait
                    // on audio that never starts.
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
        }

        // 过滤掉空字符串
        kotlin.collections.CollectionsKt.removeAll(audioPaths, BlankPathFilter.INSTANCE);

        // The removeAll above edits the caller's list in place; if every entry was blank, for
        // example "" and " ", nothing is queued.
        if (audioPaths.isEmpty()) {
            boolean enabled = Logger.enabled;
            AudioPlayerManager.SingletonHolder companion2 = AudioPlayerManager.companion;
            if (Logger.enabled) {
                Log.w("b", "音频地址全部为空");
            }
            if (function0 != null) {
                function0.invoke();
            }
            return Unit.INSTANCE;
        }

        // Built once and kept on the manager until release clears it.
        if (player.player == null) {
            Application base = Utils.c;
            // Utils.c must be set before the first playback, or this throws RuntimeException.
            if (base == null) {
                throw new RuntimeException("请先调用Utils.init");
            }
            player.player = new ExoPlayer.Builder(base).build();
        }

        for (Iterator<String> iterator = audioPaths.iterator(); iterator.hasNext(); ) {
            String path = iterator.next();
            ExoPlayer exoPlayer;
            if (!kotlin.text.StringsKt.contains(path, "/", false)) {
                exoPlayer = manager.player;
                if (exoPlayer != null) {
                    String assetPath = "file:///android_asset/" + path;
                    MediaItem.Builder builder2 = new MediaItem.Builder();
                    Uri uri;
                    if (assetPath != null) {
                        uri = Uri.parse(assetPath);
                    } else {
                        uri = null;
                    }
                    builder2.setUri(uri);
                    // addMediaItem appends, so the paths play in list order after any items still
                    // queued.
                    exoPlayer.addMediaItem(builder2.build());
                }
            } else {
                exoPlayer = manager.player;
                if (exoPlayer != null) {
                    MediaItem.Builder builder3 = new MediaItem.Builder();
                    builder3.setUri(Uri.parse(path));
                    exoPlayer.addMediaItem(builder3.build());
                }
            }
        }

        // A new listener is added per request; each one removes itself when it fires, so later
        // requests don't trigger an old callback.
        PlayerEventListener playbackStateListener = new PlayerEventListener(manager, function0);
        ExoPlayer current = manager.player;
        if (current != null) {
            current.addListener(playbackStateListener);
        }

        current = manager.player;
        if (current != null) {
            // prepare and then play start loading and playback of the queued items.
            current.prepare();
        }

        current = manager.player;
        if (current != null) {
            current.play();
        }

        return Unit.INSTANCE;
    }

    public static final class PlayerEventListener implements Player.Listener {
        public final AudioPlayerManager manager;
        public final Function0<Unit> onComplete;

        @Override
        public final void onPlaybackStateChanged(int state) {
            // Only STATE_ENDED ends the session; buffering or ready changes are ignored.
            if (state == Player.STATE_ENDED) {
                AudioPlayerManager owner = this.manager;
                ExoPlayer exoPlayer = owner.player;
                if (exoPlayer != null) {
                    exoPlayer.removeListener(this);
                }

                // stop also clears the playlist, so the next request starts from an empty queue.
                owner.stop();
                Function0<Unit> function0 = this.onComplete;
                if (function0 != null) {
                    function0.invoke();
                }
            }
        }

        @Override
        public final void onPlayerError(PlaybackException error) {
            Intrinsics.checkNotNullParameter(error, "error");
            boolean enabled = Logger.enabled;
            AudioPlayerManager.SingletonHolder companion = AudioPlayerManager.companion;
            // Errors end the session the same way as reaching the end, so onComplete still runs.
            Logger.log("b", "播放错误:" + error.getMessage());
            AudioPlayerManager owner = this.manager;
            ExoPlayer exoPlayer = owner.player;
            if (exoPlayer != null) {
                exoPlayer.removeListener(this);
            }

            owner.stop();
            Function0<Unit> function0 = this.onComplete;
            if (function0 != null) {
                function0.invoke();
            }
        }

        public PlayerEventListener(AudioPlayerManager audioPlayerManager, Function0<Unit> onComplete) {
            this.manager = audioPlayerManager;
            this.onComplete = onComplete;
        }
    }

    // Predicate handed to removeAll, shared through INSTANCE.
    public static final class BlankPathFilter extends Lambda implements Function1 {
        @Override
        public final Object invoke(Object obj) {
            // A null entry throws here. The result is kotlin.text.StringsKt.isBlank, the same test playAudio applies to
            // its single path.
            String path = (String) obj;
            Intrinsics.checkNotNullParameter(path, "it");
            return kotlin.text.StringsKt.isBlank(path);
        }

        /** 过滤空白字符串 */
        public static final BlankPathFilter INSTANCE = new BlankPathFilter();

        public BlankPathFilter() {
            super(1);
        }
    }
}
