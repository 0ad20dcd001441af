package alarm.dismiss;

import resume.ResumeHandle;

import suspend.SuspendFrame;

public final class StartContinuation extends SuspendFrame {
  public final AlarmReceiverViewModel owner;
  public Object result;
  public int label;

  public StartContinuation(AlarmReceiverViewModel alarmReceiverViewModel, ResumeHandle continuation) {
    super(continuation);
    this.owner = alarmReceiverViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // The high bit of label is set before this frame goes to rescheduleAlarm, whose result is
    // returned as is.
    this.label |= Integer.MIN_VALUE;
    return AlarmReceiverViewModel.rescheduleAlarm(this.owner, null, 0, this);
  }
}
