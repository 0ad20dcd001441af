package alarm.dismiss;

import android.media.AudioManager;

import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverService;

import resume.ResumeHandle;

import suspend.SuspendFrame;

import suspendstate.SuspendState;

public final class ServiceRunContinuation extends SuspendFrame {
  public AudioManager audioManager;
  public AlarmReceiverService service;
  public int volume;
  public final AlarmReceiverService alarmService;
  public Object result;
  public int label;
  public int ringCount;

  public ServiceRunContinuation(AlarmReceiverService alarmReceiverService, ResumeHandle continuation) {
    super(continuation);
    this.alarmService = alarmReceiverService;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The high bit of label is set before this frame is passed back to startRinging; the fields
    // above keep its state across suspension.
    this.label |= Integer.MIN_VALUE;
    AlarmReceiverService.startRinging(this.alarmService, null, 0, this);
    return SuspendState.COROUTINE_SUSPENDED;
  }
}
