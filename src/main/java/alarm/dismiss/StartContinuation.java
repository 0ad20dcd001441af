/*
 * Suspension frame for AlarmReceiverViewModel.rescheduleAlarm: on resume it records the value,
 * sets the high bit of label and calls rescheduleAlarm again with itself, returning that call's
 * result.
 */
package alarm.dismiss;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StartContinuation extends ContinuationImpl {
  public final AlarmReceiverViewModel owner;
  public Object result;
  public int label;

  public StartContinuation(AlarmReceiverViewModel alarmReceiverViewModel, Continuation continuation) {
    super(continuation);
    this.owner = alarmReceiverViewModel;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.rescheduleAlarm(null, 0, this);
  }
}
