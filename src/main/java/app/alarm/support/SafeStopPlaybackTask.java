/*
 * Coroutine body that stops a MediaPlayer only if it can take the given lock without waiting. If
 * the lock is held by another thread, it returns at once and leaves playback alone. While it holds
 * the lock, it stops the player only when it is playing, and any exception is logged instead of
 * thrown.
 */
package app.alarm.support;

import android.media.MediaPlayer;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.Unit;

import logging.Logger;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SafeStopPlaybackTask extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final MediaPlayer player;

    public final ReentrantLock lock;

    public SafeStopPlaybackTask(ReentrantLock reentrantLock, MediaPlayer mediaPlayer, Continuation continuation) {
        super(2, continuation);
        lock = reentrantLock;
        player = mediaPlayer;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine start gets a fresh instance carrying the same lock and player.
        return new SafeStopPlaybackTask(lock, player, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates the instance for this call and runs its body directly with Unit as the resume
        // value.
        return ((SafeStopPlaybackTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        final MediaPlayer mediaPlayer = player;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure passed in as the resume value before any player work.
        ResultKt.throwOnFailure(obj);
        final Lock lock = this.lock;
        // tryLock does not block. If another thread holds the lock, the stop is skipped entirely.
        // A ReentrantLock already held by this thread is acquired again.
        if (!lock.tryLock()) {
            return Unit.INSTANCE;
        }
        try {
            try {
                // Stopping only while playing avoids calling stop on an idle player. Any exception
                // thrown here, such as one from a player in an invalid state, is logged and the
                // body still returns Unit.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    return Unit.INSTANCE;
                }
            } catch (Exception e) {
                Logger.logError(e);
            }
            return Unit.INSTANCE;
        } finally {
            // Runs on every path after a successful tryLock, including the early return from the
            // stop branch.
            lock.unlock();
        }
    }
}
