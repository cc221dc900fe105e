/*
 * Launches the splash activity, follows the intent it starts to the next screen, and prints that
 * screen's class name, its visible views and any dialog message to standard output. print walks
 * the view tree depth-first and skips any view that is not visible, together with its children.
 * Spinners print their current text with a " v" marker. Other text views print their text, or
 * their hint in parentheses when the text is empty.
 */
package es.zentetec.emprego.mobem;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaredrummler.materialspinner.MaterialSpinner;

import es.zentetec.emprego.mobem.activities.splash.MESplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app at its launcher activity against the backend stand-in and prints the login
 * screen: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void start() {
        Robolectric.buildActivity(MESplashActivity.class).setup();
        Activity login = open(nextActivity());
        System.out.println("== " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());
        System.out.println("== dialog: " + dialogMessage());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // The spinner is checked first so that it always takes its own format, ahead of the plain
        // text view case.
        if (view instanceof MaterialSpinner) {
            System.out.println("[" + ((MaterialSpinner) view).getText() + " v]");
        } else if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(text.getText().length() > 0 ? text.getText() : "(" + text.getHint() + ")");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
