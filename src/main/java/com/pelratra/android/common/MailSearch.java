package com.pelratra.android.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;

import java.io.File;

/**
 * An e-mail to send: subject, body and an optional attached file, handed to a mail app with
 * {@link #openMailBox()} or to one chosen app with {@link #openShareMailBox(String, String)}.
 * The static helpers build the HTML pieces (line breaks, spaces, links) the bodies are made of.
 */
public class MailSearch {
    private final Context context;
    private final String subject;
    private final String body;
    private final String attachmentPath;
    private final boolean html;
    private final boolean chooser;

    private MailSearch(Context context, String subject, String body, String attachmentPath, boolean html, boolean chooser) {
        this.context = context;
        this.subject = subject;
        this.body = body;
        this.attachmentPath = attachmentPath;
        this.html = html;
        this.chooser = chooser;
    }

    /** A plain-text mail opened through a chooser. */
    public static MailSearch getInstance(Context context, String subject, String body) {
        return new MailSearch(context, subject, body, null, false, true);
    }

    /** html: the body is HTML. */
    public static MailSearch getInstance(Context context, String subject, String body, boolean html) {
        return new MailSearch(context, subject, body, null, html, true);
    }

    /** html: the body is HTML; chooser: let the user pick the mail app. */
    public static MailSearch getInstance(Context context, String subject, String body, boolean html, boolean chooser) {
        return new MailSearch(context, subject, body, null, html, chooser);
    }

    /** html: the body is HTML; chooser: let the user pick the mail app. */
    public static MailSearch getInstance(Context context, boolean html, String subject, String body, boolean chooser) {
        return new MailSearch(context, subject, body, null, html, chooser);
    }

    /** An HTML mail with the file at attachmentPath (if any) attached. */
    public static MailSearch getInstance(Context context, String subject, String body, String attachmentPath, boolean chooser) {
        return new MailSearch(context, subject, body, attachmentPath, true, chooser);
    }

    public static String br() {
        return "<br/>";
    }

    public static String br(int count) {
        return repeat(br(), count);
    }

    public static String nbsp() {
        return "&nbsp;";
    }

    public static String nbsp(int count) {
        return repeat(nbsp(), count);
    }

    /** A space: the HTML entity, or with html false a plain space. */
    public static String nbsp(boolean html) {
        return html ? nbsp() : " ";
    }

    /** An HTML link, or with html false the text followed by the address. */
    public static String link(String text, String url, boolean html) {
        return html ? "<a href=\"" + url + "\">" + text + "</a>" : text + " " + url;
    }

    private static String repeat(String piece, int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(piece);
        }
        return builder.toString();
    }

    private Intent buildIntent() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(html ? "text/html" : "text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, html ? Html.fromHtml(body == null ? "" : body) : body);
        if (attachmentPath != null) {
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(attachmentPath)));
        }
        return intent;
    }

    private void start(Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Hands the mail to a mail app, through a chooser when asked. */
    public void openMailBox() {
        Intent intent = buildIntent();
        start(chooser ? Intent.createChooser(intent, subject) : intent);
    }

    /** Hands the mail to the given activity of the given app. */
    public void openShareMailBox(String packageName, String className) {
        Intent intent = buildIntent();
        intent.setClassName(packageName, className);
        start(intent);
    }
}
