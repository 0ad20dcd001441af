package io.files;

import app.alarm.support.Checks;

import kotlin.text.StringsKt;

import java.io.File;

public abstract class FileResolver {
    /** Resolves subpath against parent; a rooted subpath is returned unchanged. **/
    public static final File resolveFile(File parent, String subpath) {
        File child = new File(subpath);
        String path = child.getPath();
        Checks.checkNotNullExpressionValue("getPath(...)", path);
        char separatorChar = File.separatorChar;
        int i = StringsKt.indexOf(path, separatorChar, 0, false);
        int rootLength = 0;
        // A leading separator gives a root of 1. A doubled one runs through the next two
        // separators, so "//host/share/x" gives 13.
        if (i == 0) {
            if (path.length() > 1 && path.charAt(1) == File.separatorChar) {
                int p = StringsKt.indexOf(path, File.separatorChar, 2, false);
                if (p >= 0) {
                    p = StringsKt.indexOf(path, File.separatorChar, p + 1, false);
                    if (p >= 0) {
                        rootLength = p + 1;
                    } else {
                        rootLength = path.length();
                    }
                } else {
                    rootLength = 1;
                }
            } else {
                rootLength = 1;
            }
        } else if (i > 0 && path.charAt(i - 1) == ':') {
            rootLength = i + 1;
        } else if (i == -1 && StringsKt.endsWith(path, ':', false)) {
            rootLength = path.length();
        }
        // Only relative subpaths are joined to parent; rooted ones keep the File built from
        // subpath.
        if (rootLength <= 0) {
            String parentPath = parent.toString();
            Checks.checkNotNullExpressionValue("toString(...)", parentPath);
            boolean isEmpty = parentPath.length() == 0;      // parent is empty
            boolean endsWithSeparator = StringsKt.endsWith(parentPath, File.separatorChar, false);   // parent ends with separator
            boolean doesNotEndWithSeparator = !endsWithSeparator;

            // A separator is inserted only when parent is non-empty and does not end with one;
            // otherwise the strings are joined directly.
            if (!isEmpty && doesNotEndWithSeparator) {        // if parent is not empty and does not end with separator
                child = new File(parentPath + File.separatorChar + path);
            } else {
                child = new File(parentPath + path);
            }
        }
        return child;
    }
}
