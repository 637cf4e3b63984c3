package com.huawei.cloudlink.applicationdi;

import unnamed.ConfLogReporter;
import unnamed.TextSink;

/**
 * The app's sink for the UI hook's user events (SdkInitializer): each event goes to the
 * usage-tracking handle the app was started with, under the page or class name it came from.
 */
public class AppUtReporter implements TextSink {
    public final ConfLogReporter reporter;

    public AppUtReporter(ConfLogReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public void sendText(String namespace, String text) {
        reporter.logPair(namespace, text);
    }

    @Override
    public void clearText(String namespace) {
        reporter.logTag(namespace);
    }

    @Override
    public void replaceText(String namespace, String oldText, String newText) {
        reporter.logThreeStrings(namespace, oldText, newText);
    }

    @Override
    public void appendStyled(String namespace, String kind, CharSequence text) {
        reporter.logTriple(namespace, kind, text == null ? "" : text.toString());
    }

    @Override
    public void updateText(String namespace, String text) {
        reporter.logKeyValue(namespace, text);
    }

    @Override
    public void removeText(String namespace) {
        reporter.logMessage(namespace);
    }

    @Override
    public void insertText(String namespace, String text) {
        reporter.logPair2(namespace, text);
    }
}
