package alarm.dismiss;

import android.media.AudioManager;

import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverService;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ServiceRunContinuation extends ContinuationImpl {
  public AudioManager audioManager;
  public AlarmReceiverService service;
  public int volume;
  public final AlarmReceiverService alarmService;
  public Object result;
  public int label;
  public int ringCount;

  public ServiceRunContinuation(AlarmReceiverService alarmReceiverService, Continuation continuation) {
    super(continuation);
    this.alarmService = alarmReceiverService;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The high bit of label is set before this frame is passed back to graduallyRaiseVolume with the
    // fields above, which keep its state across suspension; its own result is handed back.
    this.label |= Integer.MIN_VALUE;
    return AlarmReceiverService.graduallyRaiseVolume(this.alarmService, this.audioManager, this.volume, this);
  }
}
