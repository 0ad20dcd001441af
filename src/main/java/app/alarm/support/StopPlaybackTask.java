/*
 * Coroutine body that waits for the given lock and then stops the MediaPlayer without checking
 * whether it is playing. It does not catch exceptions, so a failing stop reaches the coroutine's
 * caller once the lock has been released.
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

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class StopPlaybackTask extends SuspendLambda
    implements Function2<Object, Object, Object> {
  public final MediaPlayer player;
  public final ReentrantLock lock;

  public StopPlaybackTask(ReentrantLock reentrantLock, MediaPlayer mediaPlayer, Continuation continuation) {
    super(2, continuation);
    lock = reentrantLock;
    player = mediaPlayer;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new StopPlaybackTask(lock, player, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    // Creates the instance for this call and runs its body directly with Unit as the resume value.
    return ((StopPlaybackTask) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    ResultKt.throwOnFailure(obj);

    MediaPlayer mediaPlayer = player;
    final Lock lock = this.lock;
    // lock blocks the running thread until the lock is free, unlike the tryLock used in
    // SafeStopPlaybackTask.
    lock.lock();
    try {
      // An exception from stop propagates, and the finally block still releases the lock.
      mediaPlayer.stop();
      return Unit.INSTANCE;

    } finally {
      lock.unlock();
    }
  }
}
