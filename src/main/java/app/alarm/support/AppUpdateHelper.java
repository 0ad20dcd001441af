/*
 * Builds a Play Core task for this app's update info and store links for its package, and offers
 * feedback email, store opening, app sharing and a feedback dialog. The constructor creates a
 * process-wide update component once under a class lock, then either posts a remote update-info
 * request to the service connection's handler or, with no connection, stores a task that has
 * already failed. checkForUpdate puts listeners on that stored task and suspends until a deferred
 * receives the outcome. Dialog buttons call back into this class through DialogClickListener. The
 * theme dialog listeners write CHANGE_THEME_TIME through prefs.
 */
package app.alarm.support;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import analytics.Analytics;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.di2.FeedbackClickListener;

import appupdate.UpdateComponent;
import appupdate.UpdateComponentHolder;
import appupdate.UpdateManager;
import appupdate.UpdateModule;
import appupdate.UpdateService;

import callbacks.ResultCallback;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.android.play.core.install.InstallException;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

import welrara.com.alarmclock.R;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import listeners.ConfigResultListener;

import logging.Logger;

import playcore.InstanceProvider;
import playcore.RemoteTask;
import playcore.ServiceConnector;

import playlog.PlayCoreLogger;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.TaskExecutors;

import java.util.concurrent.Executor;

public final class AppUpdateHelper {
    /**
     * The update-info task is created once per helper, and every checkForUpdate call listens on
     * this same task. A Task that has already completed hands its result straight to new
     * listeners, so the result is reused rather than fetched again.
     */
    public final Task updateManager;
    /**
     * Shared with ThemeDialogLaterListener and ThemeDialogYesListener, which store the next
     * theme-prompt time here.
     */
    public final SharedPreferences prefs;
    public final String playStoreUrl;
    public final String marketUrl;

    public AppUpdateHelper(Context context, SharedPreferences sharedPreferences) {
        UpdateComponent componentHolder;
        // Locking on the class means concurrent constructors build at most one component, and
        // every helper in the process then shares it.
        synchronized (UpdateComponentHolder.class) {
            if (UpdateComponentHolder.component == null) {
                Context applicationContext;
                // The application context is preferred so the cached component does not hold on to
                // an activity; the given context is used only if getApplicationContext returns
                // null.
                UpdateModule updateModule = new UpdateModule((applicationContext = context.getApplicationContext()) == null ? context
                        : applicationContext);
                UpdateComponentHolder.component = new UpdateComponent(updateModule);
            }
            componentHolder = UpdateComponentHolder.component;
        }
        Task localTaskResult;
        UpdateManager playCoreUpdateManager = (UpdateManager) ((InstanceProvider) componentHolder.S).get();
        Checks.checkNotNullExpressionValue("create(...)", playCoreUpdateManager);
        String packageName = playCoreUpdateManager.context.getPackageName();
        PlayCoreLogger playCoreLogger = UpdateService.logger;
        UpdateService updateManager = playCoreUpdateManager.service;
        ServiceConnector onServiceAvailable = updateManager.connection;
        // With no service connection, the error -9 is logged when PlayCore error logging is
        // enabled, and the task is created already failed with InstallException(-9).
        // checkForUpdate then takes its failure path instead of waiting.
        if (onServiceAvailable == null) {
            Object[] args = new Object[1];
            args[0] = -9;
            playCoreLogger.getClass();
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore", PlayCoreLogger.format(playCoreLogger.tag, "onError(%d)", args));
            }
            localTaskResult = UpdateComponentHolder.forException(new InstallException(-9));
        } else {
            playCoreLogger.log("requestUpdateInfo(%s)", packageName);
            // The request is wrapped twice, first with the service and package name and then with
            // the connection, before being posted to the connection's handler. The returned task
            // stays pending until that completion source is completed.
            TaskCompletionSource taskResult = new TaskCompletionSource();
            RemoteTask bridge = new RemoteTask(updateManager, taskResult, packageName, taskResult);

            RemoteTask task = new RemoteTask(onServiceAvailable, taskResult, taskResult, bridge);

            onServiceAvailable.getHandler().post(task);
            localTaskResult = taskResult.getTask();
        }
        Checks.checkNotNullExpressionValue("getAppUpdateInfo(...)", localTaskResult);
        this.updateManager = localTaskResult;

        String packageName2 = context.getPackageName();
        Checks.checkNotNullExpressionValue("getPackageName(...)", packageName2);
        this.playStoreUrl = "https://play.google.com/store/apps/details?id=".concat(packageName2);
        marketUrl = "market://details?id=".concat(packageName2);
        prefs = sharedPreferences;
    }

    /**
     * SENDTO with "mailto:" data limits the chooser to mail apps. With no mail app the failure is
     * logged and reported, not rethrown, as in shareApp.
     */
    public static void sendFeedbackEmail(Activity activity) {
        Analytics.getInstance().logEvent("open_email_for_sending_feed_back", null);
        Intent intent = new Intent("android.intent.action.SENDTO");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@mail.example"});
        // The subject puts the localized app name and a fixed bracketed tag between the Android
        // prefix and the closing text.
        intent.putExtra("android.intent.extra.SUBJECT", "[Android][" + activity.getString(R.string.app_name) + "][" + "114 vs 4.3.9" + "]: Question & Feedback");
        intent.setData(Uri.parse("mailto:"));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.logError(e);
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * The Yes button goes to DialogClickListener selector 2, which sends the feedback email and
     * logs its own event. The analytics event below is logged only after show returns.
     */
    public final void showFeedbackDialog(FragmentActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyDialogTheme);
        Object yesListener = new DialogClickListener(this, 2, activity);
        FeedbackClickListener feedbackClickListener = new FeedbackClickListener(1);
        builder.setPositiveButton(R.string.Yes, (android.content.DialogInterface.OnClickListener) yesListener);
        builder.setNeutralButton(R.string.later, feedbackClickListener);
        builder.setTitle(R.string.feedback);
        builder.setMessage(R.string.Do_you_want_to_send_feedback);
        builder.create().show();
        Analytics.getInstance().logEvent("dialog_ask_for_sending_feed_back", null);
    }

    /**
     * Suspends until the deferred completes. The success and failure listeners both hand the
     * deferred its result, so a failed check completes it with its exception.
     */
    public final Object checkForUpdate(Continuation continuation) {
        CompletableDeferred deferred = CompletableDeferredKt.CompletableDeferred(null);
        Logger.log("isNeedUpdate");

        // One callback is shared by the success and failure listeners, so whichever fires first
        // completes the deferred.
        ResultCallback resultCallback = new ResultCallback(7, deferred);
        ConfigResultListener successListener = new ConfigResultListener(17, resultCallback);

        Task task = updateManager;
        // Both listeners run on the main thread.
        Executor executor = TaskExecutors.MAIN_THREAD;
        task.addOnSuccessListener(executor, successListener);

        task.addOnFailureListener(executor, new ConfigResultListener(16, resultCallback));

        // await returns the value if the deferred is already complete, otherwise the suspension
        // marker. It is passed back unchanged so the caller's coroutine resumes when the task
        // finishes.
        Object result = deferred.await(continuation);
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Does nothing for a null activity. The market: link is tried first, and any exception from it
     * falls back to the https link. An exception thrown by the fallback reaches the caller.
     */
    public final void openStorePage(FragmentActivity activity) {
        if (activity != null) {
            try {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(marketUrl)));
            } catch (Exception unused) {
                activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(playStoreUrl)));
            }
        }
    }

    /**
     * Does nothing for a null activity. The share event is logged before the intent is built, so
     * it counts attempts that later fail. The text is the recommendation string, a blank line,
     * then the https store link, offered through a chooser. Any exception is logged and recorded,
     * not rethrown.
     */
    public final void shareApp(Activity activity) {
        if (activity != null) {
            try {
                Analytics.getInstance().logEvent("sharing_app", null);
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                intent.putExtra("android.intent.extra.SUBJECT", activity.getApplicationContext().getString(R.string.app_name));
                intent.putExtra("android.intent.extra.TEXT", activity.getApplicationContext().getString(R.string.RecommandTheApp) + "\n\n " + playStoreUrl);
                activity.startActivity(Intent.createChooser(intent, "choose one"));
            } catch (Exception e) {
                Logger.logError(e);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    /** The user will rate the app: the store page opens. */
    public final void onRateAccepted(FragmentActivity activity) {
        openStorePage(activity);
    }

    /** The user will not rate the app now: ask what we can do better instead. */
    public final void onRateDeclined(FragmentActivity activity) {
        showFeedbackDialog(activity);
    }
}
