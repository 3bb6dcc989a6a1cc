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

        // When kotlin.text.StringsKt.isBlank accepts the path nothing plays, but onComplete still runs so callers
        // waiting on it carry on.
        if (kotlin.text.StringsKt.isBlank(audioPath)) {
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
        androidx.navigation.s_2.x(kotlinx.coroutines.CoroutineScopeKt.MainScope(), null, 0, new PlayAudiosTask(this, onComplete, audioPaths, null), 3);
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
