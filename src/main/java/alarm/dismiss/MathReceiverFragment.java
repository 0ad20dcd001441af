/*
 * Dismisses a ringing alarm once the user has solved a set of randomly generated arithmetic
 * questions. onCreateView looks up each required child view into a TenViewBinding and fails with
 * the missing view's resource name if one is absent. onViewCreated formats the clock, starts the
 * alarm service, hides two buttons, wires listeners and asks the first question. newQuestion
 * stores the result in expectedAnswer, and checkAnswer compares typed input against it. It counts
 * correct answers in correctCount until the count equals the alarm's dismissQuantity, and then
 * showSolved reveals the buttons and hides the question area.
 */
package alarm.dismiss;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import binding.TenViewBinding;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import androidx.viewbinding.ViewBindings;

import logging.Logger;

import util.random.RandomBase;

public final class MathReceiverFragment extends AlarmDismissFragment {

  public static final int DEFAULT_INDEX = 0;
  public TenViewBinding binding;
  /**
   * Result of the question currently shown. Each newQuestion call overwrites it for levels 0 to 2;
   * any other dismiss level leaves it unchanged.
   */
  public int expectedAnswer;
  /**
   * Correct answers so far. It is only ever incremented, so the counter reads 0 until the first
   * right answer.
   */
  public int correctCount;

  @Override
  public final View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Logger.debug("--init--");
    // attachToRoot is false because the fragment host attaches the returned view itself.
    final View view = inflater.inflate(welrara.com.alarmclock.R.layout.fragment_receiver_math, container, false);
    // id is reassigned before every lookup. When a lookup returns null and the nesting falls
    // through, id still names the missing view for the error message below.
    int id = welrara.com.alarmclock.R.id.buttonDismissMath;
    Button dismissButton = (Button) ViewBindings.findChildViewById(view, id);
    if (dismissButton != null) {
      id = welrara.com.alarmclock.R.id.buttonSnoozeMath;
      Button snoozeButton = (Button) ViewBindings.findChildViewById(view, id);
      if (snoozeButton != null) {
        id = welrara.com.alarmclock.R.id.clock;
        TextClock clock = (TextClock) ViewBindings.findChildViewById(view, id);
        if (clock != null) {
          // The inflated root is itself the ConstraintLayout, and it is passed twice to the
          // binding constructor.
          ConstraintLayout layout = (ConstraintLayout) view;
          id = welrara.com.alarmclock.R.id.linearLayoutMath;
          LinearLayout questionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
          if (questionLayout != null) {
            id = welrara.com.alarmclock.R.id.mathAnswerET;
            AppCompatEditText answerInput = (AppCompatEditText) ViewBindings.findChildViewById(view, id);
            if (answerInput != null) {
              id = welrara.com.alarmclock.R.id.mathCurrentQuestion;
              TextView currentQuestion = (TextView) ViewBindings.findChildViewById(view, id);
              if (currentQuestion != null) {
                id = welrara.com.alarmclock.R.id.mathOkBtn;
                Button okButton = (Button) ViewBindings.findChildViewById(view, id);
                if (okButton != null) {
                  id = welrara.com.alarmclock.R.id.mathQuestion;
                  TextView question = (TextView) ViewBindings.findChildViewById(view, id);
                  if (question != null) {
                    binding = new TenViewBinding(layout, dismissButton, snoozeButton, clock, layout, questionLayout,
                        answerInput, currentQuestion, okButton, question);
                    return layout;
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup above returned null. getResourceName turns the failing id into a
    // readable resource name for the exception.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public final void onViewCreated(final View view, Bundle savedInstanceState) {
    TextClock clock = (TextClock) binding.P;
    applyClockFormat(clock);
    getAlarmViewModel().startService(requireActivity());

    ((Button) binding.O).setVisibility(View.INVISIBLE);
    ((Button) binding.N).setVisibility(View.INVISIBLE);
    ((Button) binding.N).setOnClickListener(new ButtonClickListener(this, 0));
    ((Button) binding.O).setOnClickListener(new ButtonClickListener(this, 1));
    // Shows the counter before any answer is given; newQuestion below refreshes it again.
    updateQuestionCounter();

    ((AppCompatEditText) binding.S).setOnEditorActionListener(new EditorActionListener(this));
    ((Button) binding.U).setOnClickListener(new ButtonClickListener(this, 2));

    newQuestion();
  }

  /**
   * Receives the raw input text. A wrong or unparseable answer only shows a toast and keeps the
   * same question, so expectedAnswer stays valid for another try.
   */
  public final void checkAnswer(final String text) {

    try {
      // Integer.parseInt throws NumberFormatException for empty or non-numeric text such as "12a",
      // and the catch below treats that as a wrong answer.
      if (expectedAnswer == Integer.parseInt(text)) {
        ++correctCount;
        // Compared with equality after the increment, so with dismissQuantity 3 the third correct
        // answer solves the challenge.
        if (correctCount == getAlarmViewModel().getAlarm().dismissQuantity) {
          showSolved();
        } else {
          Toast.makeText(requireContext(), getString(
            welrara.com.alarmclock.R.string.nextQuestion), Toast.LENGTH_LONG).show();
          // Another question follows, and newQuestion also refreshes the counter to show the
          // incremented correctCount.
          newQuestion();
        }
      } else {
        Toast.makeText(requireContext(), getString(
          welrara.com.alarmclock.R.string.incorrectAnswer), Toast.LENGTH_LONG).show();
      }
    } catch (Exception e) {
      // Parse failures are logged, then shown to the user exactly like a wrong answer.
      Logger.error(e);
      Toast.makeText(requireContext(), getString(
        welrara.com.alarmclock.R.string.incorrectAnswer), Toast.LENGTH_LONG).show();
    }
  }

  /**
   * Shows the first button, with the snooze label, only when snoozes remain. It shows the second
   * button, hides the question area, sets busy, and finally tries to hide the keyboard.
   */
  public final void showSolved() {
    if (hasSnoozeRemaining()) {
      ((Button) binding.O).setText(getSnoozeLabel());
      ((Button) binding.O).setVisibility(View.VISIBLE);
    }
    ((Button) binding.N).setVisibility(View.VISIBLE);
    ((LinearLayout) binding.R).setVisibility(View.INVISIBLE);
    getAlarmViewModel().busy.set(true);

    final InputMethodManager imm;
    final View v = (AppCompatEditText) binding.S;
    // requireActivity throws when the fragment is no longer attached, so a failure here is
    // recorded to Crashlytics instead of crashing the solved screen.
    try {
      imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
      imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    } catch (Exception err) {
      FirebaseCrashlytics.getInstance().recordException(err);
    }
  }

  /**
   * Chooses the question by the ordinal of the alarm's dismissLevel. Level 0 adds two numbers
   * drawn with bound 100, and level 1 adds three of them. Level 2 multiplies two numbers drawn
   * with bound 10 and adds one drawn with bound 100. Example for level 2: 7, 8 and 42 give the
   * text "7 * 8 + 42 = ?" and expectedAnswer 98.
   */
  public final void newQuestion() {
    switch (getAlarmViewModel().getAlarm().dismissLevel.ordinal()) {
      case 0: {
        final int first = RandomBase.DEFAULT.nextIntBounded(100);
        final int last = RandomBase.DEFAULT.nextIntBounded(100);
        ((TextView) binding.V).setText(first + " + " + last + " = ?");
        expectedAnswer = first + last;
        break;
      }
      case 1: {
        final int first = RandomBase.DEFAULT.nextIntBounded(100);
        final int middle = RandomBase.DEFAULT.nextIntBounded(100);
        final int last = RandomBase.DEFAULT.nextIntBounded(100);
        ((TextView) binding.V).setText(first + " + " + middle + " + " + last + " = ?");
        expectedAnswer = first + middle + last;
        break;
      }
      case 2: {
        final int first = RandomBase.DEFAULT.nextIntBounded(10);
        final int middle = RandomBase.DEFAULT.nextIntBounded(10);
        final int last = RandomBase.DEFAULT.nextIntBounded(100);
        ((TextView) binding.V).setText(first + " * " + middle + " + " + last + " = ?");
        expectedAnswer = first * middle + last;
        break;
      }
      // Any other ordinal keeps the previous question text and expectedAnswer.
      default:
        break;
    }
    // For every level the counter is refreshed and the input is cleared, so text typed for the
    // previous question does not remain.
    updateQuestionCounter();
    ((AppCompatEditText) binding.S).setText(null);
  }

  /**
   * Builds text such as "Question 2/3" from the Question string resource, correctCount and
   * dismissQuantity.
   */
  public final void updateQuestionCounter() {
    ((TextView) binding.T).setText(getString(
      welrara.com.alarmclock.R.string.Question) + " " + correctCount + "/" + getAlarmViewModel().getAlarm().dismissQuantity);
  }
}
