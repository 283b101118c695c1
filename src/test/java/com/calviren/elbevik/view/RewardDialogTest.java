/*
 * Shows a RewardDialog over a bare Robolectric activity, types a name, taps the reward button, and
 * checks that the listener received the typed text and that the dialog has closed.
 */
package com.calviren.elbevik.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.widget.EditText;

import com.calviren.elbevik.R;
import com.calviren.elbevik.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardDialogTest {
    /** The entered name reaches the listener when the button is tapped, and the dialog closes. */
    @Test
    public void theEnteredNameGoesToTheListener() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda hand back the name, since a lambda may only capture
        // effectively final locals.
        String[] back = new String[1];
        RewardDialog dialog = new RewardDialog(host, "打赏", name -> back[0] = name);
        dialog.show();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("煲机达人");
        Ui.click(dialog.findViewById(R.id.btn_reward));
        assertEquals("煲机达人", back[0]);
        assertFalse(dialog.isShowing());
    }
}
