package app.pen.common;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.activity.s_2;

import app.utils.Logger;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.video.VideoSize;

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
/**
 * Coroutine body behind playAudios. It drops the request if something is still playing, builds the
 * player on first use, queues every path and starts playback. onComplete runs on each early exit,
 * and from the listener when playback ends or fails.
 */
@DebugMetadata(c = "com.welrora.xzwy.utils.ExoPlayerAudioManager$playAudios$1", f = "ExoPlayerAudioManager.kt", l = {}, m = "invokeSuspend")
public final class PlayAudiosTask extends SuspendLambda implements Function2 {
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
        // Each launch gets a fresh task carrying the same manager, callback and path list.
        return (Continuation<Unit>) (Continuation) new PlayAudiosTask(manager, onComplete, audioPaths, (Continuation) continuation);
    }

    public final List<String> audioPaths;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayAudiosTask) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        d.b_2.y(obj);

        AudioPlayerManager player = manager;

        ExoPlayerImpl currentPlayer = player.player;
        Function0<Unit> function0 = onComplete;
        // With no player yet nothing can be playing, so the busy check is skipped.
        if (currentPlayer != null) {
            currentPlayer.N();
            boolean busy;
            if (currentPlayer.X.g) {
                busy = true;
            } else {
                ExoPlayerImpl player2 = manager.player;
                Intrinsics.checkNotNull(player2);
                busy = player2.i() == 3 && player2.c() && player2.p() == 0;
            }
            // 如果当前有播放任务且其他音频没有播放完成，则此次播放不生效

            if (busy) {
                boolean enabled = Logger.enabled;
                AudioPlayerManager.SingletonHolder companion = AudioPlayerManager.companion;
                Logger.log("b", "其他资源播放中...");
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            }
        }

        // 过滤掉空字符串
        kotlin.collections.CollectionsKt.removeAll(audioPaths, BlankPathFilter.INSTANCE);

        // Checked after the filter step: an empty or fully filtered list ends here and still calls
        // onComplete.
        if (audioPaths.isEmpty()) {
            boolean enabled = Logger.enabled;
            AudioPlayerManager.SingletonHolder companion2 = AudioPlayerManager.companion;
            if (Logger.enabled) {
                Log.w("b", Logger.format(Logger.callerInfo(), "音频地址全部为空"));
            }
            if (function0 != null) {
                function0.invoke();
            }
            return Unit.INSTANCE;
        }

        // The player is created once and kept on the manager; release() sets it back to null.
        if (player.player == null) {
            Application base = s_2.c;
            // s_2.c must be set before the first playback, or this throws RuntimeException.
            if (base == null) {
                throw new RuntimeException("请先调用Utils.init");
            }
            Builder builder = new Builder(base);
            Assertions.d(!builder.r);
            builder.r = true;
            player.player = new ExoPlayerImpl(builder);
        }

        for (Iterator<String> iterator = audioPaths.iterator(); iterator.hasNext(); ) {
            String path = iterator.next();
            q4.d_2 exoPlayer;
            if (!kotlin.text.StringsKt.contains(path, "/")) {
                exoPlayer = manager.player;
                if (exoPlayer != null) {
                    String assetPath = "file:///android_asset/" + path;
                    MediaItem emptyMediaItem = MediaItem.g;
                    MediaItem.a_2 builder2 = new MediaItem.a_2();
                    Uri uri;
                    if (assetPath != null) {
                        uri = Uri.parse(assetPath);
                    } else {
                        uri = null;
                    }
                    builder2.b = uri;
                    exoPlayer.t(builder2.a());
                }
            } else {
                exoPlayer = manager.player;
                if (exoPlayer != null) {
                    MediaItem emptyMediaItem = MediaItem.g;
                    MediaItem.a_2 builder3 = new MediaItem.a_2();
                    builder3.b = Uri.parse(path);
                    exoPlayer.t(builder3.a());
                }
            }
        }

        // A new listener is added on every call. It is what calls onComplete when the queued audio
        // finishes or fails.
        PlayerEventListener playbackStateListener = new PlayerEventListener(manager, function0);
        ExoPlayerImpl current = manager.player;
        if (current != null) {
            current.k.a(playbackStateListener);
        }

        current = manager.player;
        if (current != null) {
            current.N();
            boolean playWhenReady = current.c();
            int command = current.x.e(2, playWhenReady);
            current.K(command, playWhenReady && command != 1 ? 2 : 1, playWhenReady);
            PlaybackInfo playbackInfo = current.X;
            // State 1 is the idle state that release() also writes; only a player in that state
            // gets the new PlaybackInfo here.
            if (playbackInfo.e == 1) {
                PlaybackInfo withoutError = playbackInfo.d(null);
                PlaybackInfo newPlaybackInfo = withoutError.e(withoutError.a.q() ? 4 : 2);
                current.C++;
                current.j.h.c(0).a();
                // -9223372036854775807L equals Long.MIN_VALUE + 1.
                current.L(newPlaybackInfo, 1, 1, false, 5, -9223372036854775807L);
            }
        }

        current = manager.player;
        if (current != null) {
            current.N();
            int command = current.x.e(current.i(), true);
            current.K(command, command == 1 ? 1 : 2, true);
        }

        return Unit.INSTANCE;
    }

    // Listener for a single request. Ending (state 4, Player.STATE_ENDED) and errors both stop the
    // player and then call onComplete, so the caller cannot tell them apart.
    public static final class PlayerEventListener implements Player.Listener {
        public final AudioPlayerManager manager;
        public final Function0<Unit> onComplete;

        @Override
        public final void N(MediaItem mediaItem, int value) {
        }

        @Override
        public final void X(int value, boolean flag) {
        }

        @Override
        public final void I(int value, boolean flag) {
        }

        @Override
        public final void F(int value, boolean flag) {
        }

        @Override
        public final void E(boolean flag) {
        }

        @Override
        public final void G(int state) {
            // All other playback states are ignored.
            if (state == 4) {
                AudioPlayerManager owner = this.manager;
                ExoPlayerImpl exoPlayer = owner.player;
                if (exoPlayer != null) {
                    exoPlayer.F(this);
                }

                // stop() runs before onComplete, so a callback that starts new audio finds the
                // player already stopped.
                owner.stop();
                Function0<Unit> function0 = this.onComplete;
                if (function0 != null) {
                    function0.invoke();
                }
            }
        }

        @Override
        public final void a0(PlaybackException error) {
            Intrinsics.checkNotNullParameter(error, "error");
            boolean enabled = Logger.enabled;
            AudioPlayerManager.SingletonHolder companion = AudioPlayerManager.companion;
            // The error is only logged; cleanup is the same as for a normal end.
            Logger.log("b", "播放错误:" + error.getMessage());
            AudioPlayerManager owner = this.manager;
            ExoPlayerImpl exoPlayer = owner.player;
            if (exoPlayer != null) {
                exoPlayer.F(this);
            }

            owner.stop();
            Function0<Unit> function0 = this.onComplete;
            if (function0 != null) {
                function0.invoke();
            }
        }

        @Override
        public final void Y(PlaybackParameters parameters) {
        }

        @Override
        public final void j0(boolean flag) {
        }

        @Override
        public final void b0(MediaMetadata mediaMetadata) {
        }

        @Override
        public final void V(List list) {
        }

        @Override
        public final void n(CueGroup cueGroup) {
        }

        @Override
        public final void b(VideoSize videoSize) {
        }

        @Override
        public final void c0(int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition) {
        }

        @Override
        public final void e0(PlaybackException error) {
        }

        @Override
        public final void f0(int width, int height) {
        }

        @Override
        public final void R(Player.Commands commands) {
        }

        @Override
        public final void K(int value) {
        }

        @Override
        public final void g() {
        }

        @Override
        public final void h0(Tracks tracks) {
        }

        @Override
        public final void y(DeviceInfo deviceInfo) {
        }

        @Override
        public final void j(Metadata metadata) {
        }

        @Override
        public final void O() {
        }

        @Override
        public final void p(boolean flag) {
        }

        @Override
        public final void s() {
        }

        @Override
        public final void o() {
        }

        @Override
        public final void m() {
        }

        @Override
        public final void x(int value) {
        }

        public PlayerEventListener(AudioPlayerManager audioPlayerManager, Function0<Unit> onComplete) {
            this.manager = audioPlayerManager;
            this.onComplete = onComplete;
        }
    }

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
