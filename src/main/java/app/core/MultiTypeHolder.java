/*
 * Serves many unrelated callback and holder roles, selected by type and carried out on the untyped
 * target object. Each method casts target to the class its role needs, so a holder must be used
 * only through the methods that match how it was built. A mismatch throws ClassCastException. The
 * int constructor creates a default target for each type, and the other constructors build a
 * specific one. Type 29 holders keep a ConsentKind-to-ConsentSource map that toString encodes and
 * parseLevels decodes.
 */
package app.core;

import app.editor.ValueStore;
import app.effects.FragmentEffectUtils;
import app.session.ConsentKind;
import app.session.ConsentSource;

import androidx.profileinstaller.ProfileInstallReceiver;

import appset.AppSetClient;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import billing.ErrorMessage;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.internal.ads.g90;
import com.google.android.gms.internal.ads.nv;
import com.google.android.gms.internal.ads.p8_2;
import com.google.android.gms.internal.ads.r10;
import com.google.android.gms.internal.ads.ri1;
import com.google.android.gms.internal.ads.w51;
import com.google.android.gms.internal.ads.zzaqz;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Window;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.TextView;

import compat.DelegateImpl;

import diagnostics.DiagnosticsListener;

import events.EventCallback;

import factory.ProviderFactory;

import androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry;

import inject.InstanceSource;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;

import loader.LoadResult;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

import outcome.Outcome;


import profile.ProfileCallbacks;

import receivers.OutcomeSink;

import relay.OutcomeRelay;

import androidx.emoji2.viewsintegration.EmojiTextViewHelper;

import typeface.StyleExtractor;

import worker.WorkerThread;

public class MultiTypeHolder implements MenuPresenter.Callback, StatusListener, StyleExtractor, DiagnosticsListener, EventCallback, ProviderFactory, p8_2, w51, OutcomeRelay, Continuation {
    public static volatile MultiTypeHolder instance;
    /**
     * Its runtime class depends on type: for example, a ValueStore for 7, an ArrayList for 6, an
     * EnumMap keyed by ConsentKind for 29.
     */
    public Object target;
    public final int type;
    public MultiTypeHolder(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 15 wraps the view in an EmojiTextViewHelper. A null view is rejected before the helper
     * is built.
     */
    public MultiTypeHolder(final TextView view) {
        this.type = 15;
        if (view == null) {
            throw new NullPointerException("textView cannot be null");
        }
        this.target = new EmojiTextViewHelper(view);
    }

    @Override
    public final void onCloseMenu(final MenuBuilder menu, boolean allMenusAreClosing) {
        ((DelegateImpl)this.target).closeMenu(menu);
    }

    @Override
    public void onStatusChanged(final int n) {
    }

    @Override
    public void onStateChanged(final int n) {
    }

    @Override
    public final boolean onOpenSubMenu(final MenuBuilder menu) {
        Window.Callback callback = ((DelegateImpl)this.target).getWindowCallback();
        if (callback != null) {
            // The window callback is optional, and true is returned whether or not one exists.
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public final int getWeight(final Object o) {
        return ((FontFileResourceEntry)o).getWeight();
    }

    @Override
    public final boolean isItalic(final Object o) {
        return ((FontFileResourceEntry)o).isItalic();
    }

    public final void push(final Object o) {
        ((ArrayList)this.target).add(o);
    }

    /**
     * Type 6 uses its ArrayList as a stack: push appends and pop removes the last element. Calling
     * pop on an empty list throws IndexOutOfBoundsException from remove(-1).
     */
    public final Object pop() {
        final Object stack = this.target;
        return ((ArrayList)stack).remove(((ArrayList)stack).size() - 1);
    }

    @Override
    public final String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 29: {
                // Type 29 is encoded as "1" followed by one source code per ConsentKind in enum
                // order. UNSET stands in for kinds absent from the map.
                final StringBuilder sb = new StringBuilder("1");
                for (final ConsentKind kind : ConsentKind.values()) {
                    ConsentSource source = (ConsentSource)((EnumMap)this.target).get(kind);
                    if (source == null) {
                        source = ConsentSource.UNSET;
                    }
                    sb.append(source.code);
                }
                return sb.toString();
            }
        }
    }

    @Override
    public final void d(final Object o) {
        final ri1 b = (g90)this.target;
        final LoadResult l = (LoadResult)o;
        // Both d and s hand their value to the target while holding the target's monitor, so they
        // run one at a time with any other code that locks that object.
        synchronized (b) {
            b.g0(new r10(11, l));
        }
    }

    @Override
    public final void s(final Throwable t) {
        final ri1 b = (g90)this.target;
        final String message = t.getMessage();
        synchronized (b) {
            b.g0(new ErrorMessage(message, 1));
        }
    }

    @Override
    public final void onResultReceived(final int n, final Object o) {
        // The default profile callback sees the result first, and then it becomes the receiver's
        // result code.
        ProfileCallbacks.DEFAULT_CALLBACK.onResultReceived(n, o);
        ((ProfileInstallReceiver)this.target).setResultCode(n);
    }

    @Override
    public final void k(final zzaqz zzaqz) {
        ((nv)this.target).c(zzaqz);
    }

    @Override
    public final void deliver(final Outcome outcome) {
        ((OutcomeSink)this.target).deliver(outcome);
    }

    @Override
    public final Object then(final Task result) {
        final AppSetClient client = (AppSetClient)this.target;
        // Successful and cancelled tasks pass through untouched; only failures are examined.
        if (result.isSuccessful() || result.isCanceled()) {
            return result;
        } else {
            final Exception exception = result.getException();
            if (exception instanceof ApiException) {
                final int code = ((ApiException)exception).getStatusCode();
                if (code == 43001 || code == 43002 || code == 43003 || code == 17) {
                    // For these status codes, the failed task is replaced by a fresh fetch from
                    // the client's delegate.
                    return client.delegate.fetch();
                }
                else if (code == 43000) {
                    // Codes 43000 and 15 become failed tasks with readable messages. Any other
                    // failure, whether an ApiException or not, is returned as it is.
                    return Tasks.forException(new Exception("Failed to get app set ID due to an internal error. Please try again later."));
                }
                else if (code == 15) {
                    return Tasks.forException(new Exception("The operation to get app set ID timed out. Please try again later."));
                }
            }
            return result;
        }
    }

    public final ValueStore getStore() {
        return (ValueStore)this.target;
    }

    @Override
    public final void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final Object get() {
        // Supplies the package name of the Context from the injected source. A null name throws
        // rather than being returned.
        final String packageName = ((Context)((InstanceSource)this.target).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final boolean process(final String s) {
        // Each call starts a new WorkerThread and returns true at once, without waiting for the
        // thread.
        new WorkerThread(1, s).start();
        return true;
    }

    public static MultiTypeHolder createRangeInfo(float min, float max, float current) {
        // RangeInfo.obtain takes the range type first, then the minimum, maximum and current
        // values.
        return new MultiTypeHolder(12, AccessibilityNodeInfo.RangeInfo.obtain(1, min, max, current));
    }
    public MultiTypeHolder(FragmentEffectUtils effects) {
        // Type 20 keeps no target; the argument is not stored.
        this.type = 20;
    }
    public MultiTypeHolder(EnumMap paramEnumMap) {
        this(29);
        // The given map's entries are copied into a new EnumMap, so later changes to the argument
        // do not reach this holder.
        EnumMap levels = new EnumMap(ConsentKind.class);
        levels.putAll(paramEnumMap);
        this.target = levels;
    }
    public MultiTypeHolder(int paramInt) {
        super();
        this.type = paramInt;
        // Default targets by type: 7 gets a ValueStore, 28 a HashMap, 29 an empty EnumMap, 19 a
        // Handler on the main looper and 6 an ArrayList. Every other type gets a HashSet.
        switch (paramInt)
        {
        case 7:
            this.target = new ValueStore();
            break;
        case 28:
            this.target = new HashMap();
            break;
        case 29:
            this.target = new EnumMap(ConsentKind.class);
            break;
        case 19:
            this.target = new Handler(Looper.getMainLooper());
            break;
        case 6:
            this.target = new ArrayList();
            break;
        default:
            this.target = new HashSet();
            break;
        }
    }
    public static MultiTypeHolder parseLevels(String paramString) {
        EnumMap levels = new EnumMap(ConsentKind.class);
        // Input is accepted only when it has a leading '1' and is longer than the number of kinds.
        // With three kinds, for example, at least four characters are needed, and extra trailing
        // characters are ignored. Any other input yields an empty type 29 holder.
        if (paramString.length() > ConsentKind.values().length && paramString.charAt(0) == '1') {
            int index = 1;
            for (ConsentKind kind : ConsentKind.values()) {
                char code = paramString.charAt(index);
                index++;
                ConsentSource source = ConsentSource.UNSET;
                // A character that matches no ConsentSource code leaves that kind UNSET.
                for (ConsentSource candidate : ConsentSource.values()) {
                    if (candidate.code == code) {
                        source = candidate;
                        break;
                    }
                }
                levels.put(kind, source);
            }
            return new MultiTypeHolder(levels);
        }
        return new MultiTypeHolder(29);
    }
    public final void setLevel(ConsentKind kind, ConsentSource source)
    {
        ((EnumMap)this.target).put(kind, source);
    }

    public final void setLevelFromCode(ConsentKind kind, int code)
    {
        // The codes map as follows: -30 to TCF, -20 and 0 both to API, -10 to MANIFEST and 30 to
        // INITIALIZATION. Any other code stores UNSET, replacing whatever level the kind had.
        ConsentSource source = ConsentSource.UNSET;
        if (code == -30) {
            source = ConsentSource.TCF;
        } else if (code == -20) {
            source = ConsentSource.API;
        } else if (code == -10) {
            source = ConsentSource.MANIFEST;
        } else if (code == 0) {
            source = ConsentSource.API;
        } else if (code == 30) {
            source = ConsentSource.INITIALIZATION;
        }
        ((EnumMap)this.target).put(kind, source);
    }
}
