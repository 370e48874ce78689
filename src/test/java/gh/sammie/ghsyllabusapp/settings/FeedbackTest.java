/*
 * Checks that the feedback and suggestion forms turn their fields into a mail. Each test reaches
 * its form as a user would, from the dashboard's menu or through the More dialog. It fills the
 * form with send and reads the mail intent wrapped inside the chooser the form starts. The subject
 * gets the rating appended and the text gets the chosen type prefixed, so each assertion pairs a
 * spinner position and a star count with the expected strings.
 */
package gh.sammie.ghsyllabusapp.settings;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.settings.SettingsTest.fromHomeMenu;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import gh.sammie.ghsyllabusapp.Activities.FeedbackActivity;
import gh.sammie.ghsyllabusapp.Activities.MainMoreActivity;
import gh.sammie.ghsyllabusapp.Activities.SuggestionActivity;
import gh.sammie.ghsyllabusapp.R;

/** Issue 14: Feedback and Suggestion send a mail with what the form holds; More leads to Suggestion. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** Fills the form as a user would and presses its Send button (XML onClick nextPage); returns the mail intent. */
    private static Intent send(Activity form, int typePosition, String subject, String text, float stars) {
        ((Spinner) form.findViewById(R.id.spinner1)).setSelection(typePosition);
        ((EditText) form.findViewById(R.id.subject)).setText(subject);
        ((EditText) form.findViewById(R.id.description)).setText(text);
        ((RatingBar) form.findViewById(R.id.rating)).setRating(stars);
        // Lets the spinner selection and the field updates settle before the click.
        idle();
        ViewGroup fields = (ViewGroup) form.findViewById(R.id.rating).getParent();
        // The Send button is found as the last child of the layout that holds the rating bar, so
        // moving it within that layout would break this lookup.
        Button sendButton = (Button) fields.getChildAt(fields.getChildCount() - 1);
        sendButton.performClick();
        Intent chooser = started(form);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // started returns the intent the form launched. That intent is a chooser, and the mail
        // itself is its EXTRA_INTENT.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void feedbackFromHomeMenuMailsSubjectRatingTypeAndText() {
        Intent intent = fromHomeMenu(R.id.action_feedback);
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();

        // Position 1 with 4 stars gives the subject "Login(Rated:4.0)" and the prefix
        // "(Feedback)". The rating is a float, hence 4.0.
        Intent mail = send(feedback, 1, "Login", "I cannot sign in", 4);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("feedback@mail.example", mail.getData().getSchemeSpecificPart());
        assertEquals("Login(Rated:4.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("(Feedback)\nI cannot sign in", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreFromHomeMenuOffersSuggestionsWhichMailsTheForm() {
        Intent intent = fromHomeMenu(R.id.action_more);
        MainMoreActivity more = Robolectric.buildActivity(MainMoreActivity.class, intent).setup().get();
        // Opening More shows its dialog at once, with Suggestions as the first list item.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Suggestions", dialog.getListView().getAdapter().getItem(0).toString());
        shadowOf(dialog).clickOnItem(0);
        idle();
        Intent next = started(more);
        assertEquals(SuggestionActivity.class.getName(), next.getComponent().getClassName());

        SuggestionActivity suggestion = Robolectric.buildActivity(SuggestionActivity.class, next).setup().get();
        Intent mail = send(suggestion, 2, "Maths", "More past questions", 5);
        // Position 2 with 5 stars gives "(Question)" and "Rated:5.0". The recipient is compared
        // against the string resource, not written out.
        assertEquals(suggestion.getString(R.string.wisdom_email), mail.getData().getSchemeSpecificPart());
        assertEquals("Maths(Rated:5.0)", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("(Question)\nMore past questions", mail.getStringExtra(Intent.EXTRA_TEXT));

        // Cancel closes the dialog and the screen with it.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        // Finishing the activity is the proof that cancel closed the screen, not only the dialog.
        assertTrue(more.isFinishing());
    }
}
