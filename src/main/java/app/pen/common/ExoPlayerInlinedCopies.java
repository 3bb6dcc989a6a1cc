// Out of the build: AudioPlayerManager and PlayAudiosTask as recovered, where R8 had inlined ExoPlayerImpl internals
// (release, stop, clearMediaItems, prepare, play, the Player.Listener bridge) into the app's methods. The built
// classes call ExoPlayer's public API instead; these copies stay for reference.

package app.pen.common;

import android.media.AudioTrack;
import android.view.Surface;

import androidx.activity.s_2;

import com.google.android.exoplayer2.AudioFocusManager;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.ExoPlayerLibraryInfo;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.StreamVolumeManager;
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.util.Log;
import com.google.android.exoplayer2.util.Util;

import java.util.HashSet;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import activityresult.a0_2;

/**
 * Audio player shared by the whole process through companion.getInstance(). The ExoPlayerImpl
 * inside is created on first playback and cleared by release().
 */
public final class AudioPlayerManager {
    public static volatile AudioPlayerManager instance;

    public static final SingletonHolder companion;

    /**
     * 双重检查加锁获取单例
     */
    public static final class SingletonHolder {
        /**
         * instance is volatile, so the unlocked first read sees a fully built manager. The second
         * read under the lock keeps two threads from both constructing one.
         */
        public final AudioPlayerManager getInstance() {
            AudioPlayerManager result;
            if ((result = AudioPlayerManager.instance) == null) {
                synchronized (this) {
                    result = AudioPlayerManager.instance;
                    if (result == null) {
                        result = new AudioPlayerManager();
                        AudioPlayerManager.instance = result;
                    }
                }
            }
            return result;
        }
    }

    static {
        companion = new SingletonHolder();
    }

    /** 当前的ExoPlayer实例 */
    public ExoPlayerImpl player;

    /**
     * 播放单个音频文件
     */
    public final void playAudio(final String audioPath, final Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(audioPath, "audioPath");

        // When qc.i_2.F accepts the path nothing plays, but onComplete still runs so callers
        // waiting on it carry on.
        if (qc.i_2.F(audioPath)) {
            if (onComplete != null) {
                onComplete.invoke();
            }
            return;
        }
        playAudios(s_2.r(new String[]{audioPath}), onComplete);
    }

    /**
     * 播放多个音频文件（支持相对路径和绝对路径）
     */
    public final void playAudios(final List<String> audioPaths, final Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(audioPaths, "audioPaths");
        // The work runs in PlayAudiosTask, which drops the request when another audio is still
        // playing.
        androidx.navigation.s_2.x(rc.b0_2.b(), null, 0, new PlayAudiosTask(this, onComplete, audioPaths, null), 3);
    }

    /**
     * 释放资源
     */
    public final void release() {
        // stop() runs first while player is still set, and the teardown below works on that same
        // instance. With no player both steps are skipped, so release() can be called repeatedly.
        stop();
        ExoPlayerImpl exoPlayer = player;
        if (exoPlayer != null) {
            StringBuilder builder = new StringBuilder("Release ")
                    .append(Integer.toHexString(System.identityHashCode(exoPlayer))).append(" [ExoPlayerLib/2.18.5] [")
                    .append(Util.e).append("] [");
            HashSet hashSet = ExoPlayerLibraryInfo.a;
            String modules;
            synchronized (ExoPlayerLibraryInfo.class) {
                modules = ExoPlayerLibraryInfo.b;
            }
            Log.e("ExoPlayerImpl", builder.append(modules).append("]").toString());
            exoPlayer.N();
            if (Util.a < 21) {
                AudioTrack track = exoPlayer.K;
                if (track != null) {
                    track.release();
                    exoPlayer.K = null;
                }
            }
            exoPlayer.w.a();
            StreamVolumeManager volumeManager = exoPlayer.y;
            StreamVolumeManager.VolumeChangeReceiver receiver = volumeManager.e;
            if (receiver != null) {
                try {
                    // A failed unregister is logged and the receiver is still cleared, so the rest
                    // of the teardown still runs.
                    volumeManager.a.unregisterReceiver(receiver);
                } catch (RuntimeException e) {
                    Log.g("StreamVolumeManager", "Error unregistering stream volume receiver", e);
                }
                volumeManager.e = null;
            }
            exoPlayer.z.getClass();
            exoPlayer.A.getClass();
            AudioFocusManager focusManager = exoPlayer.x;
            focusManager.c = null;
            focusManager.a();
            if (!exoPlayer.j.z()) {
                exoPlayer.k.e(10, new a0_2(0));
            }
            exoPlayer.k.d();
            exoPlayer.i.d();
            exoPlayer.s.g(exoPlayer.q);
            PlaybackInfo idleInfo = exoPlayer.X.e(1);
            exoPlayer.X = idleInfo;
            PlaybackInfo playbackInfo = idleInfo.a(idleInfo.b);
            exoPlayer.X = playbackInfo;
            playbackInfo.p = playbackInfo.r;
            exoPlayer.X.q = 0L;
            exoPlayer.q.release();
            exoPlayer.h.b();
            Surface surface = exoPlayer.M;
            if (surface != null) {
                surface.release();
                exoPlayer.M = null;
            }
            String str = CueGroup.c;
        }
        // Cleared even if it was already null, so the next playAudios builds a new ExoPlayerImpl.
        player = null;
    }

    /**
     * 停止当前播放
     */
    public final void stop() {
        // With no player, both blocks are skipped, so stop() is harmless to call at any time.
        ExoPlayerImpl exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.N();
            exoPlayer.N();
            exoPlayer.x.e(1, exoPlayer.c());
            exoPlayer.J(null);
            com.google.common.collect.i0_2 ImmutableList_EMPTY = com.google.common.collect.i0_2.e;
            long j = exoPlayer.X.r;
            new CueGroup(j, ImmutableList_EMPTY);
        }

        // 清空播放列表
        exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.N();
            int size = exoPlayer.n_2.size();
            // Math.min with Integer.MAX_VALUE always returns size, since an int cannot exceed it.
            // For example, size 3 gives min 3, so the block runs whenever n_2 holds any item.
            int min = Math.min(0x7FFFFFFF, size);
            // 如果超出范围则不生效；如果移除后下标未变，也不生效
            if (size > 0 && min != 0) {
                PlaybackInfo newPlaybackInfo = exoPlayer.G(min);
                boolean positionDiscontinuity = !newPlaybackInfo.b.a.equals(exoPlayer.X.b.a);
                exoPlayer.L(newPlaybackInfo, 0, 1, positionDiscontinuity, 4, exoPlayer.y(newPlaybackInfo));
            }
        }
    }
}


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

import activityresult.w_2;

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
        wb.j_2.z(audioPaths, BlankPathFilter.INSTANCE);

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
            w_2 builder = new w_2(base);
            Assertions.d(!builder.r);
            builder.r = true;
            player.player = new ExoPlayerImpl(builder);
        }

        for (Iterator<String> iterator = audioPaths.iterator(); iterator.hasNext(); ) {
            String path = iterator.next();
            q4.d_2 exoPlayer;
            if (!qc.m_2.N(path, "/")) {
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
            // A null entry throws here. The result is qc.i_2.F, the same test playAudio applies to
            // its single path.
            String path = (String) obj;
            Intrinsics.checkNotNullParameter(path, "it");
            return qc.i_2.F(path);
        }

        /** 过滤空白字符串 */
        public static final BlankPathFilter INSTANCE = new BlankPathFilter();

        public BlankPathFilter() {
            super(1);
        }
    }
}
