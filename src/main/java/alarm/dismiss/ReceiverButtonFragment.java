/*
 * Plain button screen for dismissing or snoozing a ringing alarm. onCreateView inflates the layout
 * and binds its dismiss button, snooze button and clock into binding. onViewCreated then marks the
 * view model busy, starts the ringing service and wires both buttons to ReceiverClickListener,
 * with kind 0 for dismiss and 1 for snooze.
 */
package alarm.dismiss;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.alarm.support.Checks;

import binding.LayoutBinding;

import welrara.com.alarmclock.R;

import logging.Logger;

import androidx.viewbinding.ViewBindings;

public final class ReceiverButtonFragment extends AlarmDismissFragment {
   public static final int ARG_INDEX;
   /**
    * Set in onCreateView and read in onViewCreated, so it is only valid once the view has been
    * created.
    */
   public LayoutBinding binding;

   static {
      ARG_INDEX = 0;
   }

   public ReceiverButtonFragment() {
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      Checks.checkNotNullParameter("view", view);
      LayoutBinding current = this.binding;
      Checks.checkNotNull(current);
      TextClock clock = (TextClock)current.third;
      Checks.checkNotNullExpressionValue("clockDefault", clock);
      this.applyClockFormat(clock);
      // Marks the view model busy before starting the service; the activity's observer sets it
      // back to false when it loads an alarm.
      this.getAlarmViewModel().busy.set(true);
      // The service starts as soon as the view exists, using the alarm stored on the view model,
      // or fixed defaults if none is set.
      this.getAlarmViewModel().startService(this.requireActivity());
      current = this.binding;
      Checks.checkNotNull(current);
      ((Button)current.first).setOnClickListener(new ReceiverClickListener(this, 0));
      Logger.debug("viewModel.alarmObj.snooze  " + this.getAlarmViewModel().getAlarm().snooze);
      // With no snooze left the button becomes INVISIBLE (4) and keeps its place in the layout;
      // otherwise it is shown (0) with the snooze label.
      if (this.hasSnoozeRemaining()) {
         current = this.binding;
         Checks.checkNotNull(current);
         ((Button)current.second).setVisibility(0);
         current = this.binding;
         Checks.checkNotNull(current);
         ((Button)current.second).setText(this.getSnoozeLabel());
      } else {
         current = this.binding;
         Checks.checkNotNull(current);
         ((Button)current.second).setVisibility(4);
      }

      current = this.binding;
      Checks.checkNotNull(current);
      ((Button)current.second).setOnClickListener(new ReceiverClickListener(this, 1));
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
      Checks.checkNotNullParameter("inflater", inflater);
      StringBuilder builder = new StringBuilder();
      builder.append("--init--  ");
      builder.append(System.currentTimeMillis());
      builder.append(" ");
      builder.append(this);
      Logger.debug(builder.toString());
      View view = inflater.inflate(R.layout.fragment_receiver_button, group, false);
      // tracks the view id being looked up, for the error message below
      int id = R.id.buttonDismissDefault;
      // Lookups run in the order dismiss, snooze, clock; the first missing view stops the chain
      // and its id names it in the thrown exception, so a missing snooze button reports the
      // resource name of buttonSnoozeDefault.
      Button dismissButton = (Button)ViewBindings.findChildViewById(view, R.id.buttonDismissDefault);
      if (dismissButton != null) {
         id = R.id.buttonSnoozeDefault;
         Button snoozeButton = (Button)ViewBindings.findChildViewById(view, R.id.buttonSnoozeDefault);
         if (snoozeButton != null) {
            id = R.id.clockDefault;
            TextClock clock = (TextClock)ViewBindings.findChildViewById(view, R.id.clockDefault);
            if (clock != null) {
               ConstraintLayout layout = (ConstraintLayout)view;
               // The same ConstraintLayout fills both layout slots of the binding, and
               // binding.root is what is returned as the fragment's view.
               this.binding = new LayoutBinding(layout, dismissButton, snoozeButton, clock, layout);
               return (ConstraintLayout)this.binding.root;
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }
}
