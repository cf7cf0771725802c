/*
 * Runs the consent flow for an activity. isAgreed checks a marker file, and showProtocolDialog
 * builds and shows the dialog with this object as its callback. onEvent then stores agreement,
 * passes on refusal, or opens a document page. Subclasses choose full-screen mode, supply the
 * dialog and page views, and respond to agree and refuse.
 */
package com.media.app.plugin.protocol;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.media.app.plugin.R;
import com.media.app.plugin.utils.FileAccessor;

import java.io.File;

public abstract class UserProtocolManager implements UserProtocolDialog.Callback {

    public static final String URL_USER_AGREEMENT = "http://protocol-host.example/userAgreement.html";
    public static final String URL_PRIVACY_POLICY = "http://protocol-host.example/privacyPolicy.html";

    private Activity context;

    private File agreeFile;

    public UserProtocolManager(Activity context) {
        this.context = context;
        // Marker path, relative to the app's private files directory from getFilesDir.
        agreeFile = new File(context.getFilesDir(), "plugin/protocol/agree");
    }

    public Activity getContext() {
        return context;
    }

    public boolean isAgreed() {
        // Counts as agreed only when the stored text equals "true"; any other content means not
        // agreed.
        return Boolean.TRUE.toString().equals(FileAccessor.getString(agreeFile));
    }

    private void setAgree() {
        FileAccessor.setString(agreeFile, Boolean.TRUE.toString());
    }

    public void showProtocolDialog() {
        new UserProtocolDialog.Builder(context)
                .setFullScreen(isFullScreen())
                .setDialogView(getDialogView())
                .setCallback(this)
                .build()
                .show();
    }

    @Override
    public void onEvent(Dialog dialog, int event) {
        switch (event) {
            // Agreement is stored before onAgree runs, and then the dialog closes; on refuse, this
            // switch leaves the dialog open.
            case UserProtocolDialog.EVENT_AGREE:
                setAgree();
                onAgree();
                dialog.dismiss();
                break;
            case UserProtocolDialog.EVENT_REFUSE:
                onRefuse();
                break;
            case UserProtocolDialog.EVENT_USER_AGREEMENT:
                // Document taps leave the dialog open under the new page, so the user comes back
                // to it after reading.
                startProtocolActivity(context.getString(R.string.plugin_user_protocol_user_agreement), URL_USER_AGREEMENT);
                break;
            case UserProtocolDialog.EVENT_PRIVACY_POLICY:
                startProtocolActivity(context.getString(R.string.plugin_user_protocol_privacy_policy), URL_PRIVACY_POLICY);
                break;
        }
    }

    private void startProtocolActivity(String title, String url) {
        startProtocolActivity(getContext(), getActivityView(), title, url);
    }

    public static void startProtocolActivity(Activity context, Class<? extends AbsProtocolActivityView> activityView, String title, String url) {
        Intent intent = new Intent(context, UserProtocolActivity.class);
        // Passes the class name rather than an instance, because UserProtocolActivity builds the
        // view itself by reflection.
        intent.putExtra(UserProtocolActivity.EXTRA_VIEW, activityView.getName());
        intent.putExtra(UserProtocolActivity.EXTRA_TITLE, title);
        intent.putExtra(UserProtocolActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    protected abstract boolean isFullScreen();

    protected abstract Class<? extends AbsProtocolActivityView> getActivityView();

    protected abstract AbsProtocolDialogView getDialogView();

    protected abstract void onAgree();

    protected abstract void onRefuse();
}
