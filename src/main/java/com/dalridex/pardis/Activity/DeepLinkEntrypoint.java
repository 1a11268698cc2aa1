/*
 * Receives Firebase Dynamic Links for account emails and routes them by the link's mode parameter.
 * Both onCreate and onNewIntent ask FirebaseDynamicLinks for the link in an intent. When that task
 * succeeds, a local handler reads mode, oobCode and continueUrl, takes email, firstName and
 * lastName from the continueUrl, and starts ForgetPasswordWaitActivity for resetPassword or
 * AccountVerificationActivity for verifyEmail. Any other mode, a missing link or a failed lookup
 * closes the activity. The two local handlers hold identical logic, so a change to the routing
 * must be made in both.
 */
package com.dalridex.pardis.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.dalridex.pardis.R;
import com.dalridex.pardis.Utils.ExtensionsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DeepLinkEntrypoint extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the link lookup, which completes asynchronously. This screen
        // stays up until a listener routes the link or finishes the activity.
        this.setContentView(R.layout.activity_deep_link_entrypoint);
        ExtensionsKt.changeStatusBar(this);
        Intent intent = this.getIntent();

        // The Task's result may be null; the handler treats a null result as having no mode, which
        // ends in finish().
        Task<PendingDynamicLinkData> linkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
        final class DynamicLinkHandler implements Function1<PendingDynamicLinkData, Unit> {
            @Override
            public Unit invoke(PendingDynamicLinkData linkData) {
                // Each parameter re-reads the link with the same null checks. A null linkData or
                // link leaves mode, oobCode and continueUrl all null.
                Uri link = linkData != null ? linkData.getLink() : null;
                String mode = link != null ? link.getQueryParameter("mode") : null;
                link = linkData != null ? linkData.getLink() : null;
                String oobCode = link != null ? link.getQueryParameter("oobCode") : null;
                link = linkData != null ? linkData.getLink() : null;
                String continueUrl = link != null ? link.getQueryParameter("continueUrl") : null;
                String email = "";
                String firstName = "";
                String lastName = "";
                boolean noContinueUrl;
                // A null or empty continueUrl leaves the three user fields as empty strings, never
                // null, so the extras below always carry strings.
                if (continueUrl != null && continueUrl.length() != 0) {
                    noContinueUrl = false;
                } else {
                    noContinueUrl = true;
                }

                // The user's details travel inside the continue URL
                if (!noContinueUrl) {
                    // continueUrl is itself a URL, so it is parsed again to read its own query.
                    // For example, a continueUrl whose query is firstName=A&lastName=B gives
                    // firstName A, lastName B and an empty email.
                    String value = Uri.parse(continueUrl).getQueryParameter("email");
                    if (value != null) {
                        email = value;
                    }

                    value = Uri.parse(continueUrl).getQueryParameter("firstName");
                    if (value != null) {
                        firstName = value;
                    }

                    value = Uri.parse(continueUrl).getQueryParameter("lastName");
                    if (value != null) {
                        lastName = value;
                    }
                }

                // mode is compared with the constant on the left, so a null mode fails both tests
                // without throwing. Both targets get the same four extras: the email goes under
                // the key email_2, and oobCode may be null. This activity is not finished after a
                // successful route.
                if ("resetPassword".equals(mode)) {
                    DeepLinkEntrypoint.this.startActivity((new Intent(DeepLinkEntrypoint.this, ForgetPasswordWaitActivity.class)).putExtra("oobCode", oobCode).putExtra("email_2", email).putExtra("firstName", firstName).putExtra("lastName", lastName));
                } else if ("verifyEmail".equals(mode)) {
                    DeepLinkEntrypoint.this.startActivity((new Intent(DeepLinkEntrypoint.this, AccountVerificationActivity.class)).putExtra("oobCode", oobCode).putExtra("email_2", email).putExtra("firstName", firstName).putExtra("lastName", lastName));
                } else {
                    DeepLinkEntrypoint.this.finish();
                }
                return Unit.INSTANCE;
            }
        }

        Function1<PendingDynamicLinkData, Unit> handler = new DynamicLinkHandler();
        // The success listener passes the result to the handler. A failed lookup finishes the
        // activity without routing.
        linkTask.addOnSuccessListener(result -> onDynamicLinkSuccess(handler, result))
                .addOnFailureListener(e -> onDynamicLinkFailure(this, e));
    }

    /**
     * Handles a dynamic link delivered to the already running activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The link is read from the intent passed to this method, not from getIntent().
        Task<PendingDynamicLinkData> linkTask = FirebaseDynamicLinks.getInstance().getDynamicLink(intent);
        final class NewIntentDynamicLinkHandler implements Function1<PendingDynamicLinkData, Unit> {

            @Override
            public Unit invoke(PendingDynamicLinkData linkData) {
                Uri link = linkData != null ? linkData.getLink() : null;
                String mode = link != null ? link.getQueryParameter("mode") : null;
                link = linkData != null ? linkData.getLink() : null;
                String oobCode = link != null ? link.getQueryParameter("oobCode") : null;
                link = linkData != null ? linkData.getLink() : null;
                String continueUrl = link != null ? link.getQueryParameter("continueUrl") : null;
                String email = "";
                String firstName = "";
                String lastName = "";
                boolean noContinueUrl;
                if (continueUrl != null && continueUrl.length() != 0) {
                    noContinueUrl = false;
                } else {
                    noContinueUrl = true;
                }

                // The user's details travel inside the continue URL
                if (!noContinueUrl) {
                    String value = Uri.parse(continueUrl).getQueryParameter("email");
                    if (value != null) {
                        email = value;
                    }

                    value = Uri.parse(continueUrl).getQueryParameter("firstName");
                    if (value != null) {
                        firstName = value;
                    }

                    value = Uri.parse(continueUrl).getQueryParameter("lastName");
                    if (value != null) {
                        lastName = value;
                    }
                }

                if ("resetPassword".equals(mode)) {
                    DeepLinkEntrypoint.this.startActivity((new Intent(DeepLinkEntrypoint.this, ForgetPasswordWaitActivity.class)).putExtra("oobCode", oobCode).putExtra("email_2", email).putExtra("firstName", firstName).putExtra("lastName", lastName));
                } else if ("verifyEmail".equals(mode)) {
                    DeepLinkEntrypoint.this.startActivity((new Intent(DeepLinkEntrypoint.this, AccountVerificationActivity.class)).putExtra("oobCode", oobCode).putExtra("email_2", email).putExtra("firstName", firstName).putExtra("lastName", lastName));
                } else {
                    DeepLinkEntrypoint.this.finish();
                }
                return Unit.INSTANCE;
            }
        }

        Function1<PendingDynamicLinkData, Unit> handler = new NewIntentDynamicLinkHandler();
        linkTask.addOnSuccessListener(result -> onNewIntentSuccess(handler, result))
                .addOnFailureListener(e -> onNewIntentFailure(this, e));

    }

    /**
     * The Task listeners call these static helpers. The success helpers pass the result through an
     * untyped Function1, so it must be a PendingDynamicLinkData or null, or the handler's invoke
     * throws ClassCastException. The failure helpers ignore the exception and finish the activity.
     */
    static public void onNewIntentSuccess(Function1 handler, Object result){
        handler.invoke(result);
    }

    static public void onNewIntentFailure(DeepLinkEntrypoint activity, Exception e){
        activity.finish();
    }


    static public void onDynamicLinkSuccess(Function1 handler, Object result){
        handler.invoke(result);
    }

    static public void onDynamicLinkFailure(DeepLinkEntrypoint activity, Exception e){
        activity.finish();
    }
}
