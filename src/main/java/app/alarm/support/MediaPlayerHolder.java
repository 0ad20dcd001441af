/*
 * Bundles a MediaPlayer, its preferences and a ReentrantLock created for each holder. The scope is
 * built on first access by a LazyInitializer that receives this holder.
 */
package app.alarm.support;

import android.media.MediaPlayer;

import kotlin.LazyKt;

import common.LazyInitializer;

import di.Preferences;

import java.util.concurrent.locks.ReentrantLock;

import kotlin.Lazy;

public final class MediaPlayerHolder {
  public final MediaPlayer mediaPlayer;
  public final Preferences options;
  public final ReentrantLock lock;
  public final Lazy scope;

  public MediaPlayerHolder(MediaPlayer player, Preferences options) {
    this.mediaPlayer = player;
    this.options = options;
    lock = new ReentrantLock();
    scope = LazyKt.lazy(new LazyInitializer(6, this));
  }
}
