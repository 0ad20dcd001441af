package io.files;

import com.google.android.gms.internal.measurement.k4_2;

import app.alarm.support.Checks;

import strings.StringUtils;

import java.io.File;

public abstract class FileResolver extends k4_2 {
    /** Resolves subpath against parent; a rooted subpath is returned unchanged. **/
    public static final File resolveFile(File parent, String subpath) {
        File child = new File(subpath);
        String path = child.getPath();
        Checks.checkNotNullExpressionValue("getPath(...)", path);
        char separatorChar = File.separatorChar;
        int i = StringUtils.indexOf(path, separatorChar, 0, false, 4);
        int rootLength = 0;
        // A leading separator gives a root of 1. A doubled one runs through the next two
        // separators, so "//host/share/x" gives 13.
        if (i == 0) {
            if (path.length() > 1 && path.charAt(1) == File.separatorChar) {
                int p = StringUtils.indexOf(path, File.separatorChar, 2, false, 4);
                if (p >= 0) {
                    p = StringUtils.indexOf(path, File.separatorChar, p + 1, false, 4);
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
        } else if (i == -1 && StringUtils.containsChar(path, ':')) {
            rootLength = path.length();
        }
        // Only relative subpaths are joined to parent; rooted ones keep the File built from
        // subpath.
        if (rootLength <= 0) {
            String parentPath = parent.toString();
            Checks.checkNotNullExpressionValue("toString(...)", parentPath);
            boolean isEmpty = parentPath.length() == 0;      // parent is empty
            boolean containsSeparator = StringUtils.containsChar(parentPath, File.separatorChar);   // parent contains separator
            boolean doesNotContainSeparator = !containsSeparator;

            // A separator is inserted only when parent is non-empty and has none of its own;
            // otherwise the strings are joined directly.
            if (!isEmpty && doesNotContainSeparator) {        // if parent is not empty and does not contain separator
                child = new File(parentPath + File.separatorChar + path);
            } else {
                child = new File(parentPath + path);
            }
        }
        return child;
    }
}
