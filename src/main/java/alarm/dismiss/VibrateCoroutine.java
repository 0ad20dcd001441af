/*
 * Coroutine body that starts the service's vibrator when the alarm intent asks for it. create
 * makes a fresh copy bound to a new continuation, and invoke runs its body at once and returns
 * Unit; the body never suspends.
 */
package alarm.dismiss;

import android.content.Intent;
import android.os.VibrationEffect;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverService;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class VibrateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Intent intent;
  public final AlarmReceiverService service;

  public VibrateCoroutine(Intent intent, AlarmReceiverService alarmReceiverService, Continuation continuation) {
    super(2, continuation);
    this.intent = intent;
    this.service = alarmReceiverService;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new VibrateCoroutine(this.intent, this.service, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    VibrateCoroutine vibrateCoroutine = (VibrateCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
    Unit unit = Unit.INSTANCE;
    vibrateCoroutine.invokeSuspend(unit);
    return unit;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons suspendState = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if the coroutine was resumed with a failure, before any vibration starts.
    ResultKt.throwOnFailure(obj);
    // An intent without IS_VIBRATE vibrates, which matches the true that
    // AlarmViewModel.startService puts when no alarm is set.
    if (this.intent.getBooleanExtra("IS_VIBRATE", true)) {
      int i = AlarmReceiverService.DEFAULT_ID;
      AlarmReceiverService alarmReceiverService = this.service;
      alarmReceiverService.getApplicationContext();
      // Timings alternate off and on, starting with off: 0 ms off, 1000 ms on, 1000 ms off, and
      // repeat index 0 loops the whole pattern until the vibrator is cancelled.
      VibrationEffect createWaveform = VibrationEffect.createWaveform(new long[]{0, 1000, 1000}, 0);
      alarmReceiverService.vibrator.vibrate(createWaveform);
    } else {
      int i2 = AlarmReceiverService.DEFAULT_ID;
      this.service.getClass();
    }
    return Unit.INSTANCE;
  }
}
