package app.alarm.support;

import android.media.MediaPlayer;

import com.google.android.gms.internal.measurement.t4_2;

import common.LazyInitializer;

import di.PlaybackOptions;

import java.util.concurrent.locks.ReentrantLock;

import lang.Lazy;

public final class MediaPlayerHolder {
  public final MediaPlayer player;
  public final PlaybackOptions options;
  public final ReentrantLock lock;
  public final Lazy lazyJob;

  public MediaPlayerHolder(MediaPlayer player, PlaybackOptions options) {
    this.player = player;
    this.options = options;
    lock = new ReentrantLock();
    // The initializer gets this holder, so whatever it builds can reach player, options and lock.
    // The lock is assigned first.
    lazyJob = t4_2.j(new LazyInitializer(6, this));
  }
}
