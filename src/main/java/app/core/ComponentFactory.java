/*
 * Builds component instances from a ComponentContainer, with kind deciding what target holds. Kind
 * 0 treats target as an ExtractorImpl. It returns a LibraryVersion that pairs name with a value
 * read from the app Context, chosen by the extractor's own kind. Every other kind treats target as
 * a ComponentSpec and runs its factory inside a trace section labelled with name.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Trace;

import com.google.firebase.components.ComponentContainer;

import com.google.firebase.FirebaseCommonRegistrar;

import components.ComponentSpec;
import components.InstanceFactory;

import extractors.ExtractorImpl;

public final class ComponentFactory implements InstanceFactory {
    public final int kind;
    public final String name;
    public final Object target;
    /**
     * target must be an ExtractorImpl for kind 0 and a ComponentSpec for any other kind; otherwise
     * the casts in create throw ClassCastException.
     */
    public ComponentFactory(final int kind, final Object target, final String name) {
        this.kind = kind;
        this.name = name;
        this.target = target;
    }

    @Override
    public final Object create(final ComponentContainer container) {
        final int kind = this.kind;
        final String name = this.name;
        final Object target = this.target;
        switch (kind) {
            default: {
                final ComponentSpec spec = (ComponentSpec)target;
                try {
                    // The section is closed in finally, so it ends even when the factory throws.
                    Trace.beginSection(name);
                    return spec.factory.create(container);
                }
                finally {
                    Trace.endSection();
                }
            }
            case 0: {
                final Context context = (Context)container.get(Context.class);
                // Stays the value whenever the chosen extractor case finds nothing to read.
                String substring = "";
                switch (((ExtractorImpl)target).kind) {
                    default: {
                        // Extractor kinds other than 23, 24 and 25 report the installer package,
                        // passed through FirebaseCommonRegistrar.a. A null installer leaves the
                        // value empty.
                        final String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
                        if (installerPackageName != null) {
                            substring = FirebaseCommonRegistrar.a(installerPackageName);
                        }
                        return new LibraryVersion(name, substring);
                    }
                    case 25: {
                        // Features are checked in this order, so a device reporting more than one
                        // type gets the first match. A device reporting none gets an empty value.
                        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
                            substring = "tv";
                        }
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
                            substring = "watch";
                        }
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
                            substring = "auto";
                        }
                        else if (context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
                            substring = "embedded";
                        }
                        return new LibraryVersion(name, substring);
                    }
                    case 24: {
                        final ApplicationInfo applicationInfo = context.getApplicationInfo();
                        if (applicationInfo != null) {
                            // The SDK level is written as decimal text; for example, 21 becomes
                            // "21".
                            substring = String.valueOf(applicationInfo.minSdkVersion);
                        }
                        return new LibraryVersion(name, substring);
                    }
                    case 23: {
                        final ApplicationInfo applicationInfo2 = context.getApplicationInfo();
                        if (applicationInfo2 != null) {
                            substring = String.valueOf(applicationInfo2.targetSdkVersion);
                        }
                        return new LibraryVersion(name, substring);
                    }
                }
            }
        }
    }
}
