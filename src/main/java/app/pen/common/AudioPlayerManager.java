package app.pen.common;

import com.google.android.exoplayer2.ExoPlayer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

/**
 * Audio player shared by the whole process through companion.getInstance() (and the other spellings
 * below). The ExoPlayer inside is created on first playback and cleared by release().
 */
public final class AudioPlayerManager {
    public static volatile AudioPlayerManager instance = new AudioPlayerManager();

    public static final SingletonHolder companion;

    /** Other callers' spellings of companion and of companion.getInstance(). */
    public static final SingletonHolder Companion;

    public static AudioPlayerManager getInstance() {
        return companion.getInstance();
    }

    public static final class Provider {
        public static AudioPlayerManager get() {
            return companion.getInstance();
        }
    }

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

        public final AudioPlayerManager getPlayer() {
            return getInstance();
        }
    }

    static {
        companion = new SingletonHolder();
        Companion = companion;
    }

    /** 当前的ExoPlayer实例 */
    public ExoPlayer player;

    /** Another spelling of playAudio. */
    public final void play(final String audioPath, final Function0<Unit> onComplete) {
        playAudio(audioPath, onComplete);
    }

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
        playAudios(kotlin.collections.CollectionsKt.mutableListOf(new String[]{audioPath}), onComplete);
    }

    /**
     * 播放多个音频文件（支持相对路径和绝对路径）
     */
    public final void playAudios(final List<String> audioPaths, final Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(audioPaths, "audioPaths");
        // The work runs in PlayAudiosTask, which drops the request when another audio is still
        // playing.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.MainScope(), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PlayAudiosTask(this, onComplete, audioPaths, null));
    }

    /**
     * 释放资源
     */
    public final void release() {
        // stop() runs first while player is still set, and the teardown below works on that same
        // instance. With no player both steps are skipped, so release() can be called repeatedly.
        stop();
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        // Cleared even if it was already null, so the next playAudios builds a new ExoPlayer.
        player = null;
    }

    /**
     * 停止当前播放
     */
    public final void stop() {
        // With no player, both blocks are skipped, so stop() is harmless to call at any time.
        ExoPlayer exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.stop();
        }

        // 清空播放列表
        exoPlayer = player;
        if (exoPlayer != null) {
            exoPlayer.clearMediaItems();
        }
    }
}
