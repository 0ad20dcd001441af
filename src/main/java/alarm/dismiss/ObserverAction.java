/*
 * One lifecycle Observer class shared by several screens, where kind selects both the type of
 * target and the type of value it receives. Kind 0 loads a newly emitted alarm into
 * AlarmReceiverActivity once and shows the dismiss fragment for its type. Kind 1 updates the shake
 * screen and reveals its buttons once the count is reached; kind 2 updates the tap counter and
 * moves the round button. Kind 3 sets text on ActivityDismiss, and any other kind shows
 * AboutFragment's version check result. Each case casts target and value, so a wrong pairing fails
 * with ClassCastException.
 */
package alarm.dismiss;

import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import binding.SevenViewBinding;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import app.alarm.AlarmObject;
import app.alarm.support.Checks;
import app.dismiss.AlarmDefaultType;
import app.alarm.ui.AboutFragment;

import binding.LayoutBinding;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import analytics.Analytics;

import androidx.constraintlayout.widget.ConstraintSet;

import kotlin.Lazy;

import welrara.com.alarmclock.AlarmReceiver.AlarmReceiverActivity;
import welrara.com.alarmclock.Dismiss.ActivityDismiss;
import welrara.com.alarmclock.R;

import java.util.Locale;

import logging.Logger;

import bindings.ShakeBinding;

import util.random.RandomBase;

public final class ObserverAction implements Observer {
  public final int kind;
  public final Object target;

  public ObserverAction(int i, Object obj) {
    this.kind = i;
    this.target = obj;
  }

  @Override // androidx.lifecycle.Observer
  public final void onChanged(Object obj) {
    int i = this.kind;
    Object obj2 = this.target;
    switch (i) {
      case 0:
        AlarmReceiverActivity alarmReceiverActivity = (AlarmReceiverActivity) obj2;
        AlarmObject alarmObject = (AlarmObject) obj;
        int i2 = AlarmReceiverActivity.ZERO;
        Checks.checkNotNullParameter("this$0", alarmReceiverActivity);
        Checks.checkNotNull(alarmObject);
        try {
          // Only the first emission is handled; the flag is cleared before the work, so a later
          // emission is ignored even if this one fails inside the try block.
          if (!alarmReceiverActivity.isFirstLoad) {
            return;
          }
          alarmReceiverActivity.isFirstLoad = false;
          Logger.debug("select alarm " + alarmObject);
          Lazy lazy = alarmReceiverActivity.lazyAlarmViewModel;
          ((AlarmViewModel) lazy.getValue()).setAlarm(alarmObject);
          AlarmDefaultType alarmDefaultType = alarmObject.dismissType;
          ((ShakeViewModel) alarmReceiverActivity.lazyShakeViewModel.getValue()).setAlarm(alarmObject);
          ((TapViewModel) alarmReceiverActivity.lazyTapViewModel.getValue()).setAlarm(alarmObject);
          ((AlarmViewModel) lazy.getValue()).busy.set(false);
          // Ordinals 0 to 3 pick the button, shake, math and tap fragments; any other ordinal
          // shows no fragment but still logs the delay and the analytics event.
          int ordinal = alarmDefaultType.ordinal();
          if (ordinal != 0) {
            if (ordinal != 1) {
              if (ordinal != 2) {
                if (ordinal == 3) {
                  alarmReceiverActivity.showFragment(new TapReceiverFragment());
                }
              } else {
                alarmReceiverActivity.showFragment(new MathReceiverFragment());
              }
            } else {
              alarmReceiverActivity.showFragment(new ShakeReceiverFragment());
            }
          } else {
            alarmReceiverActivity.showFragment(new ReceiverButtonFragment());
          }
          alarmReceiverActivity.logAlarmDelay(alarmObject);
          Analytics analytics = Analytics.getInstance();
          // The event name is built from the lowercased type name, so a constant named ABC would
          // log dismiss_type_abc.
          String lowerCase = alarmDefaultType.name().toLowerCase(Locale.getDefault());
          Checks.checkNotNullExpressionValue("toLowerCase(...)", lowerCase);
          analytics.logEvent("dismiss_type_" + lowerCase, null);
          return;
        } catch (Exception e) {
          e.printStackTrace();
          Logger.exception(e);
          FirebaseCrashlytics.getInstance().recordException(e);
          return;
        }
      case 1:
        ShakeReceiverFragment shakeReceiverFragment = (ShakeReceiverFragment) obj2;
        String str = (String) obj;
        int i4 = ShakeReceiverFragment.DEFAULT_INDEX;
        Checks.checkNotNullParameter("this$0", shakeReceiverFragment);
        ShakeBinding shakeBinding = shakeReceiverFragment.binding;
        Checks.checkNotNull(shakeBinding);
        ((TextView) shakeBinding.messageText).setText(str);
        // The buttons appear once the count reaches the alarm's dismissQuantity: with a quantity
        // of 10 they show at count 10 and on every later emission, while counts 0 to 9 only update
        // the message.
        if (shakeReceiverFragment.getAlarmViewModel().count >= shakeReceiverFragment.getAlarmViewModel().getAlarm().dismissQuantity) {
          // The snooze button is given its label and shown only when hasSnoozeRemaining is true;
          // otherwise it is left as it was.
          if (shakeReceiverFragment.hasSnoozeRemaining()) {
            ShakeBinding shakeBinding3 = shakeReceiverFragment.binding;
            Checks.checkNotNull(shakeBinding3);
            ((Button) shakeBinding3.snoozeButton).setText(shakeReceiverFragment.getSnoozeLabel());
            ShakeBinding shakeBinding4 = shakeReceiverFragment.binding;
            Checks.checkNotNull(shakeBinding4);
            ((Button) shakeBinding4.snoozeButton).setVisibility(View.VISIBLE);
          }
          ShakeBinding shakeBinding5 = shakeReceiverFragment.binding;
          Checks.checkNotNull(shakeBinding5);
          ((Button) shakeBinding5.dismissButton).setVisibility(View.VISIBLE);
          ShakeBinding shakeBinding6 = shakeReceiverFragment.binding;
          Checks.checkNotNull(shakeBinding6);
          ((TextView) shakeBinding6.messageText).setVisibility(View.INVISIBLE);
          return;
        }
        return;
      case 2:
        TapReceiverFragment tapReceiverFragment = (TapReceiverFragment) obj2;
        Integer num = (Integer) obj;
        int i5 = TapReceiverFragment.DEFAULT_INDEX;
        Checks.checkNotNullParameter("this$0", tapReceiverFragment);
        try {
          // The counter label is tapCount, a slash, then the tap plural for dismissQuantity, which
          // is passed both as the count that picks the plural form and as its format argument.
          StringBuilder sb = new StringBuilder();
          sb.append(tapReceiverFragment.tapCount);
          sb.append('/');
          sb.append(tapReceiverFragment.getResources().getQuantityString(R.plurals.tap, tapReceiverFragment.getAlarmViewModel().getAlarm().dismissQuantity, Integer.valueOf(tapReceiverFragment.getAlarmViewModel().getAlarm().dismissQuantity)));
          String sb2 = sb.toString();
          SevenViewBinding tapBinding = tapReceiverFragment.binding;
          Checks.checkNotNull(tapBinding);
          ((TextView) tapBinding.O).setText(sb2);
          Logger.debug("viewMaxWidth " + tapReceiverFragment.viewMaxWidth + " viewMaxHeight " + tapReceiverFragment.viewMaxHeight + " roundButtonWidth " + tapReceiverFragment.roundButtonWidth + " " + tapReceiverFragment.roundButtonHeight);
          // Converts 60 dp to pixels for the current display; this amount is subtracted from the
          // vertical range along with the button height.
          int applyDimension = (int) TypedValue.applyDimension(1, 60.0f, tapReceiverFragment.requireContext().getResources().getDisplayMetrics());
          int i6 = tapReceiverFragment.viewMaxWidth;
          int i7 = tapReceiverFragment.roundButtonWidth;
          // A zero range on either axis ends the handler before any random draw or layout change,
          // e.g. viewMaxWidth 200 with roundButtonWidth 200.
          if (i6 - i7 == 0) {
            return;
          }
          int i8 = tapReceiverFragment.viewMaxHeight;
          int i9 = tapReceiverFragment.roundButtonHeight;
          if (i8 - i9 - applyDimension == 0) {
            return;
          }
          try {
            RandomBase randomBase = tapReceiverFragment.generator;
            // Each margin is drawn from nextIntBounded with the free space on its axis; for
            // viewMaxWidth 1080 and roundButtonWidth 200 the start margin comes from
            // nextIntBounded(880).
            int nextIntBounded = randomBase.nextIntBounded(i6 - i7);
            int nextIntBounded2 = randomBase.nextIntBounded(tapReceiverFragment.viewMaxHeight - i9 - applyDimension);
            // The margins are set on a clone of the layout's current constraints and applied back,
            // then a new layout pass is requested so the button moves.
            ConstraintSet constraintEditor = new ConstraintSet();
            SevenViewBinding tapBinding2 = tapReceiverFragment.binding;
            Checks.checkNotNull(tapBinding2);
            constraintEditor.clone((ConstraintLayout) tapBinding2.R);
            constraintEditor.setMargin(R.id.roundButton, ConstraintSet.START, nextIntBounded);
            constraintEditor.setMargin(R.id.roundButton, ConstraintSet.TOP, nextIntBounded2);
            SevenViewBinding tapBinding3 = tapReceiverFragment.binding;
            Checks.checkNotNull(tapBinding3);
            ConstraintLayout constraintLayout = (ConstraintLayout) tapBinding3.R;
            constraintEditor.applyTo(constraintLayout);
            constraintLayout.setConstraintSet(null);
            constraintLayout.requestLayout();
            SevenViewBinding tapBinding4 = tapReceiverFragment.binding;
            Checks.checkNotNull(tapBinding4);
            ((Button) tapBinding4.S).setVisibility(View.VISIBLE);
            return;
          } catch (Exception e3) {
            FirebaseCrashlytics.getInstance().recordException(e3);
            Logger.exception(e3);
            return;
          }
        } catch (Exception e4) {
          FirebaseCrashlytics.getInstance().recordException(e4);
          Logger.exception(e4);
          return;
        }
      case 3:
        ActivityDismiss activityDismiss = (ActivityDismiss) obj2;
        String str2 = (String) obj;
        int i10 = ActivityDismiss.DEFAULT_INDEX;
        Checks.checkNotNullParameter("this$0", activityDismiss);
        SevenViewBinding dismissBinding = activityDismiss.binding;
        Checks.checkNotNull(dismissBinding);
        ((TextView) dismissBinding.O).setText(str2);
        return;
      default:
        AboutFragment aboutFragment = (AboutFragment) obj2;
        Boolean bool = (Boolean) obj;
        int i11 = AboutFragment.DEFAULT_INDEX;
        Checks.checkNotNullParameter("this$0", aboutFragment);
        Logger.debug("is latest version " + bool);
        Checks.checkNotNull(bool);
        // True shows the latest-version text and hides third with GONE, releasing its space; false
        // shows a long toast and the update text and makes third visible again.
        if (bool.booleanValue()) {
          LayoutBinding aboutBinding = aboutFragment.binding;
          Checks.checkNotNull(aboutBinding);
          ((TextView) aboutBinding.fourth).setText(aboutFragment.getString(R.string.ThisIsLatestVersion));
          LayoutBinding aboutBinding2 = aboutFragment.binding;
          Checks.checkNotNull(aboutBinding2);
          ((Button) aboutBinding2.third).setVisibility(View.GONE);
          return;
        }
        Toast.makeText(aboutFragment.requireContext(), (int) R.string.AppNeedsToUpdate, 1).show();
        LayoutBinding aboutBinding3 = aboutFragment.binding;
        Checks.checkNotNull(aboutBinding3);
        ((TextView) aboutBinding3.fourth).setText(aboutFragment.getString(R.string.AppNeedsToUpdate));
        LayoutBinding aboutBinding4 = aboutFragment.binding;
        Checks.checkNotNull(aboutBinding4);
        ((Button) aboutBinding4.third).setVisibility(View.VISIBLE);
        return;
    }
  }
}
